/*
 * Record of one SCORM session: the tracking data as a raw JSON string and as a parsed JsonObject,
 * session and attempt ids, start and end timestamps, xAPI ids and a sync flag. With a Gson that
 * honours only @Expose, output carries the parsed map, both ids and both timestamps. The raw
 * string, creation date, xAPI ids and sync flag stay local. setMapJson has to run after
 * setScormMapJsonString for the parsed map to reflect the string.
 */
package com.calrifen.beans;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.UUID;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ScormMapItem {

    @Expose(deserialize = false, serialize = false)
    private long creationDate;
    @Expose(deserialize = true, serialize = true)
    @SerializedName("mapJsonString")
    private JsonObject mapJson;
    @Expose(deserialize = false, serialize = false)
    private String scormMapJsonString;
    /**
     * Field names and JSON keys are crossed: sessionId is written as "attemptId" and attemptId as
     * "sessionId". The constructor and setSessionId always assign the two fields together.
     */
    @Expose(deserialize = false, serialize = true)
    @SerializedName("attemptId")
    private String sessionId;
    @Expose(deserialize = false, serialize = true)
    @SerializedName("endSessionTimeStamp")
    private String endSessionDate;
    @Expose(deserialize = false, serialize = true)
    @SerializedName("startSessionTimeStamp")
    private String startSessionDate;
    @Expose(deserialize = false, serialize = true)
    @SerializedName("sessionId")
    private String attemptId;
    @Expose(deserialize = false, serialize = false)
    @SerializedName("activityId")
    private String activityIdXapi;
    @Expose(deserialize = false, serialize = false)
    @SerializedName("titleId")
    private String titleIdXapi;


    public static final int UNSYNCED = 0;
    public static final int SYNCED = 1;
    @Expose(deserialize = false, serialize = false)
    private int synced = UNSYNCED;


    /**
     * With createEmpty false, one random UUID becomes both the session id and the attempt id. With
     * true, both stay null.
     */
    public ScormMapItem(boolean createEmpty) {
        if (!createEmpty) {
            sessionId = UUID.randomUUID().toString();
            attemptId = sessionId;
        }
    }

    /**
     * Source-only marker for the UNSYNCED and SYNCED values. It lists no allowed values, so
     * nothing checks the range at compile time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SyncedFlag {
    }

    /**
     * The boxed overload unboxes its argument, so passing null throws NullPointerException.
     */
    public void setCreationDate(Long creationDate) {
        this.creationDate = creationDate;
    }

    public void setCreationDate(long date) {
        this.creationDate = date;
    }

    public void setMapJson() {
        if (scormMapJsonString != null) {
            // A null string leaves the previous mapJson unchanged. Malformed JSON makes Gson
            // throw, and JSON that is not an object throws IllegalStateException from
            // getAsJsonObject.
            mapJson = new JsonParser().parse(scormMapJsonString).getAsJsonObject();
        }
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
        this.attemptId = sessionId;
    }

    public String getActivityIdXapi() {
        return activityIdXapi;
    }

    public long getCreationDate() {
        return creationDate;
    }

    public String getEndSessionDate() {
        return endSessionDate;
    }

    public JsonObject getMapJson() {
        return mapJson;
    }

    public String getScormMapJsonString() {
        return scormMapJsonString;
    }


    public String getSessionId() {
        return sessionId;
    }

    public String getStartSessionDate() {
        return startSessionDate;
    }

    @SyncedFlag
    public int getSyncedFlag() {
        return synced;
    }

    public String getTitleIdXapi() {
        return titleIdXapi;
    }

    public boolean isSynced() {
        // Any value other than 0 counts as synced, not only SYNCED.
        return synced != UNSYNCED;
    }

    public void setActivityIdXapi(String activityIdXapi) {
        this.activityIdXapi = activityIdXapi;
    }

    public void setEndSessionDate(String endSessionDate) {
        this.endSessionDate = endSessionDate;
    }

    public void setScormMapJsonString(String scormMapJsonString) {
        this.scormMapJsonString = scormMapJsonString;
    }

    public void setStartSessionDate(String startSessionDate) {
        this.startSessionDate = startSessionDate;
    }

    public void setSyncedFlag(@SyncedFlag int synced) {
        this.synced = synced;
    }

    public void setTitleIdXapi(String titleIdXapi) {
        this.titleIdXapi = titleIdXapi;
    }
}
