package lrs;

import java.util.UUID;

/**
 * One SCORM map of an activity, as kept in the scormMap table: the map json of a session with its
 * title and activity ids, the session dates, the sync flag and the player's map version. The player
 * fills it through the activity/title/access/modified setters; the sync reads the xapi getters.
 */
public class ScormRecord {
    private int synced;
    private String scormMapJsonString;
    private String titleIdXapi;
    private String activityIdXapi;
    private String sessionId;
    private String endSessionDate;
    private String startSessionDate;
    private long creationDate;
    private String version;

    /**
     * createEmpty leaves the session id null; otherwise a new random session id is made.
     */
    public ScormRecord(boolean createEmpty) {
        if (!createEmpty) {
            sessionId = UUID.randomUUID().toString();
        }
    }

    public ScormRecord(int synced, String scormMapJsonString, String titleIdXapi, String activityIdXapi,
                       String sessionId, String endSessionDate, String startSessionDate) {
        this.synced = synced;
        this.scormMapJsonString = scormMapJsonString;
        this.titleIdXapi = titleIdXapi;
        this.activityIdXapi = activityIdXapi;
        this.sessionId = sessionId;
        this.endSessionDate = endSessionDate;
        this.startSessionDate = startSessionDate;
    }

    public boolean isSynced() {
        return synced != 0;
    }

    public int getSynced() {
        return synced;
    }

    public String getScormMapJsonString() {
        return scormMapJsonString;
    }

    public String getScormMapJson() {
        return scormMapJsonString;
    }

    public String getTitleIdXapi() {
        return titleIdXapi;
    }

    public String getActivityIdXapi() {
        return activityIdXapi;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getEndSessionDate() {
        return endSessionDate;
    }

    public String getStartSessionDate() {
        return startSessionDate;
    }

    public long getCreationDate() {
        return creationDate;
    }

    public String getVersion() {
        return version;
    }

    public void setScormMapJson(String scormMapJson) {
        this.scormMapJsonString = scormMapJson;
    }

    /**
     * The time of the last change ends the session.
     */
    public void setModifiedDate(String modifiedDate) {
        this.endSessionDate = modifiedDate;
    }

    /**
     * 0 marks the map as changed on the device (not synced).
     */
    public void setStatus(int status) {
        this.synced = status;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setActivityId(String activityId) {
        this.activityIdXapi = activityId;
    }

    public void setTitleId(String titleId) {
        this.titleIdXapi = titleId;
    }

    /**
     * The time the content was opened dates the record.
     */
    public void setAccessTime(long accessTime) {
        this.creationDate = accessTime;
    }

    /**
     * The date the content was opened starts the session.
     */
    public void setAccessDate(String accessDate) {
        this.startSessionDate = accessDate;
    }
}
