/*
 * Gson model of one state record: activity, registration, state id, last-update time and ETag,
 * each read from the JSON member named in its annotation. StateChanged and StateError extend it,
 * and TincanSyncObj holds it as the list of deleted states.
 */
package com.calrifen.sync.tincan;

import com.google.gson.annotations.SerializedName;

public class StateToSync
{
	/**
	 * The id of the activity that this state is related to.
	 */
	@SerializedName("activityId")
    String activityId;

	@SerializedName("registration")
    String registration;

	@SerializedName("stateId")
    String stateId;

	@SerializedName("lastUpdated")
    String lastUpdated;

	/**
	 * This field is reached through geteTag and seteTag, which are named after it.
	 */
	@SerializedName("etag")
    String eTag;

	public String getActivityId()
	{
		return activityId;
	}

	public String getLastUpdated()
	{
		return lastUpdated;
	}

	public String getRegistration()
	{
		return registration;
	}

	public String getStateId()
	{
		return stateId;
	}

	public String geteTag()
	{
		return eTag;
	}

	public void setActivityId(String activityId)
	{
		this.activityId = activityId;
	}

	public void setLastUpdated(String lastUpdated)
	{
		this.lastUpdated = lastUpdated;
	}

	public void setRegistration(String registration)
	{
		this.registration = registration;
	}

	public void setStateId(String stateId)
	{
		this.stateId = stateId;
	}

	public void seteTag(String eTag)
	{
		this.eTag = eTag;
	}


}
