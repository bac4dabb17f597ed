/*
 * Gson model of a sync agent: an object-type string and an account.
 */
package com.calrifen.sync.tincan;

import com.calrifen.beans.AccountSyncObj;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AgentSyncObj
{
	@Expose
    @SerializedName("objectType")
	public String objectType;
	@Expose
    @SerializedName("account")
	public AccountSyncObj accountSyncObj;

	/**
	 * The account is created here so callers can set userId and homePage on it directly, as the
	 * sync object constructors do.
	 */
	public AgentSyncObj()
	{
		objectType = "Agent";
		accountSyncObj = new AccountSyncObj();
	}
}
