package statements;

/**
 * The kind of media a statement is about, with its xAPI activity type.
 */
public enum MediaType {
    AUDIO("https://w3id.org/xapi/audio/activity-type/audio"),
    VIDEO("https://w3id.org/xapi/video/activity-type/video");

    private final String activityType;

    MediaType(String activityType) {
        this.activityType = activityType;
    }

    public String getActivityType() {
        return activityType;
    }
}
