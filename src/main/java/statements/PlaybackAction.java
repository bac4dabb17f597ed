/*
 * Maps each playback action to the xAPI verb id and display name that PlaybackStatement puts into
 * its statement; PLAY and PAUSE use video-profile verbs, RESUME an ADL verb.
 */
package statements;

/**
 * What the learner did to playback, with its xAPI verb.
 */
public enum PlaybackAction {
    PLAY("https://w3id.org/xapi/video/verbs/played", "played"),
    PAUSE("https://w3id.org/xapi/video/verbs/paused", "paused"),
    RESUME("http://adlnet.gov/expapi/verbs/resumed", "resumed");

    private final String verbId;
    private final String verbName;

    PlaybackAction(String verbId, String verbName) {
        this.verbId = verbId;
        this.verbName = verbName;
    }

    public String getVerbId() {
        return verbId;
    }

    public String getVerbName() {
        return verbName;
    }
}
