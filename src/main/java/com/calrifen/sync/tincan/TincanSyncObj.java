package com.calrifen.sync.tincan;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Tin Can sync payload holding the agent, the LRS url, the last sync marker, and the changed,
 * deleted and errored states.
 */
public class TincanSyncObj
{
	@SerializedName("lastSynchronized")
    String lastSynchronized;

	/**
	 * The url of the LRS.
	 */
	@SerializedName("lrsUrl")
    String lrsUrl;

	@SerializedName("agent")
    AgentSyncObj agent;

	@SerializedName("statesChanged")
    List<StateChanged> statesChanged = new ArrayList<>();
	@SerializedName("statesDeleted")
    List<StateToSync> statesDeleted = new ArrayList<>();
	/**
	 * This field has no initializer, so it stays null unless the JSON carries "error". Gson skips
	 * null fields by default, so toJson then omits it.
	 */
	@SerializedName("error")
    List<StateError> statesError;

	/**
	 * Constructor to build a {@link TincanSyncObj} object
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
	public TincanSyncObj(String lastSynchronizedDate, String envVirtualPath, String userId, String lrsUrl)
	{
		// homePage and userId are set on the account that AgentSyncObj creates, and the order of
		// these two assignments does not matter.
		this.agent = new AgentSyncObj();
		this.agent.accountSyncObj.homePage = envVirtualPath;
		this.agent.accountSyncObj.userId = userId;
		this.lrsUrl = lrsUrl;
		this.lastSynchronized = lastSynchronizedDate;
	}

	public static TincanSyncObj parseJSON(String json)
	{
		// Gson builds this object without the constructor or field initializers, so a missing
		// "statesChanged" or "statesDeleted" member leaves that list null.
		return new GsonBuilder().create().fromJson(json, TincanSyncObj.class);
	}

	/**
	 * Turns the given object into a Json.
	 * 
	 * @param resourceObj
	 *            The object to serialize
	 * @return The Json version of the object
	 */
	public static String toJson(TincanSyncObj resourceObj)
	{
		return new GsonBuilder().create().toJson(resourceObj, new TypeToken<TincanSyncObj>()
                                          {
                                          }.getType());
	}

	public void setStatesChanged(List<StateChanged> statesChanged)
	{
		this.statesChanged = statesChanged;
	}

	/**
	 * @return At least one state Changed/Deleted
	 */
	public boolean somethingToSend()
	{
		// A list left null by parseJSON counts as empty. Errors are not counted, so 0 changed and
		// 2 deleted states gives true.
		int statesC = getStatesChanged() == null ? 0 : getStatesChanged().size();
		int statesD = getStatesDeleted() == null ? 0 : getStatesDeleted().size();


		return (statesC != 0 || statesD != 0);
	}

	/**
	 * Java picks this overload for an ArrayList argument, and the List overload otherwise. Both
	 * overloads assign the same field.
	 */
	public void setStatesChanged(ArrayList<StateChanged> statesChanged)
	{
		this.statesChanged = statesChanged;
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

	public List<StateChanged> getStatesChanged()
	{
		return statesChanged;
	}

	public List<StateToSync> getStatesDeleted()
	{
		return statesDeleted;
	}

	public List<StateError> getStatesError()
	{
		return statesError;
	}

	public void setAgent(AgentSyncObj agent)
	{
		this.agent = agent;
	}

	public void setLastSynchronized(String lastSynchronized)
	{
		this.lastSynchronized = lastSynchronized;
	}

	public void setLrsUrl(String lrsUrl)
	{
		this.lrsUrl = lrsUrl;
	}

	public void setStatesDeleted(ArrayList<StateToSync> statesDeleted)
	{
		this.statesDeleted = statesDeleted;
	}

}
