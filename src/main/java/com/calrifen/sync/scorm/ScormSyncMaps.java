/*
 * Gson-mapped group of SCORM map items tied to one activity id and one title id, used as an
 * element of ScormSyncObj's "scormMaps" list.
 */
package com.calrifen.sync.scorm;

import com.calrifen.beans.ScormMapItem;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ScormSyncMaps
{
	@Expose
    @SerializedName("maps")
	List<ScormMapItem> scormMaps;

	@Expose
    @SerializedName("activityId")
	String activityIdXapi;

	@Expose
    @SerializedName("titleId")
	String titleIdXapi;

	public String getActivityIdXapi() {
		return activityIdXapi;
	}

	public List<ScormMapItem> getScormMaps() {
		return scormMaps;
	}

	public String getTitleIdXapi() {
		return titleIdXapi;
	}

	public void setActivityIdXapi(String activityIdXapi) {
		this.activityIdXapi = activityIdXapi;
	}

	/**
	 * This setter takes an ArrayList, while the getter returns a List.
	 */
	public void setScormMaps(ArrayList<ScormMapItem> scormMaps) {
		this.scormMaps = scormMaps;
	}

	public void setTitleIdXapi(String titleIdXapi) {
		this.titleIdXapi = titleIdXapi;
	}
}
