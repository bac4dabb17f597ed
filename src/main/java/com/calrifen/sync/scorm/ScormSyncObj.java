package com.calrifen.sync.scorm;

import com.calrifen.sync.tincan.AgentSyncObj;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Sync payload holding the last sync marker, the LRS url, the agent and the SCORM maps to send.
 */
public class ScormSyncObj
{
	@Expose
	@SerializedName("lastSynchronized")
	String lastSynchronized;

	/**
	 * The url of the LRS.
	 */
	@Expose
	@SerializedName("lrsUrl")
	String lrsUrl;

	/**
	 * The agent identifying the user through an account holding the user id and the home page.
	 */
	@Expose
	@SerializedName("agent")
	public AgentSyncObj agent;

	/**
	 * List of scormSyncMaps
	 */
	@Expose
	@SerializedName("scormMaps")
	ArrayList<ScormSyncMaps> scormMaps = new ArrayList<>();

	/**
	 * Constructor to build a {@link ScormSyncObj} object
	 *
	 * @param lastSynchronizedDate
	 *            The last synchronization date
	 * @param envVirtualPath
	 *            The home page of the user's account
	 * @param userId
	 *            The user id of the user's account
	 * @param lrsUrl
	 *            The url of the LRS
	 */
	public ScormSyncObj(String lastSynchronizedDate, String envVirtualPath, String userId, String lrsUrl)
	{
		// AgentSyncObj creates its account, so userId and homePage can be assigned directly.
		this.agent = new AgentSyncObj();
		this.agent.accountSyncObj.userId = userId;
		this.agent.accountSyncObj.homePage = envVirtualPath;
		this.lrsUrl = lrsUrl;
		this.lastSynchronized = lastSynchronizedDate;
	}

	public static ScormSyncObj parseJSON(String json)
	{
		// This class has no no-arg constructor, so Gson builds it without running the constructor
		// or field initializers. Members absent from the JSON stay null, scormMaps included.
		return new GsonBuilder().create().fromJson(json, ScormSyncObj.class);
	}

	/**
	 * Turns the given object into a Json.
	 * 
	 * @param resourceObj
	 *            The object to serialize
	 * @return The Json version of the object
	 */
	public static String toJson(ScormSyncObj resourceObj)
	{
		// The TypeToken pins the declared type used for serialization.
		return new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(resourceObj, new TypeToken<ScormSyncObj>()
                                          {
                                          }.getType());
	}

	public AgentSyncObj getAgent()
	{
		return agent;
	}

	public String getLastSynchronized()
	{
		return lastSynchronized;
	}

	public String getLrsUrl()
	{
		return lrsUrl;
	}


	public ArrayList<ScormSyncMaps> getScormMaps() {
		return scormMaps;
	}

	public void setAgent(AgentSyncObj agent) {
		this.agent = agent;
	}

	public void setLastSynchronized(String lastSynchronized) {
		this.lastSynchronized = lastSynchronized;
	}

	public void setLrsUrl(String lrsUrl) {
		this.lrsUrl = lrsUrl;
	}

	public void setScormMaps(ArrayList<ScormSyncMaps> scormMaps) {
		this.scormMaps = scormMaps;
	}

	/**
	 * @return At least one scorm map
	 */
	public boolean somethingToSend()
	{
		// getScormMaps() may be null after parseJSON without a
		// "scormMaps" member. A null or empty list gives false.
		int scormMaps = getScormMaps() == null ? 0 : getScormMaps().size();
		return (scormMaps != 0);
	}
}
