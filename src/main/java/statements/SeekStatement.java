/*
 * Builds the seeked statement, with the start and end positions of the jump as result extensions
 * in seconds.
 */
package statements;

import statementparts.Session;
import tracking.Statement;

/**
 * The learner moved playback from one position to another.
 */
public class SeekStatement extends Statement {
    public SeekStatement(Session profile, MediaType type, String titleId, String titleName, String resourceId,
            long from, long to, String sessionId, String extra) {
        super(profile, "https://w3id.org/xapi/video/verbs/seeked", "seeked", titleId, titleName, resourceId,
                type.getActivityType(), sessionId, extra,
                timeResult("https://w3id.org/xapi/video/extensions/time-from", from));
        // Converted the same way timeResult converts from: 90500 ms becomes 90.5.
        getResult().putExtension("https://w3id.org/xapi/video/extensions/time-to", to / 1000.0);
    }
}
