/*
 * A state entry that adds the "errorCode" value, which stays 0 when absent.
 */
package com.calrifen.sync.tincan;

import com.google.gson.annotations.SerializedName;

public class StateError extends StateToSync
{

	@SerializedName("errorCode")
	int errorCode;

	public int getErrorCode()
	{
		return errorCode;
	}
}
