/*
 * Builds an xAPI exited statement for audio or video: the activity type comes from MediaType, and
 * the result records the position under TIME.
 */
package statements;

import statementparts.Session;
import tracking.Statement;

/**
 * The learner left the media at a position.
 */
public class ExitStatement extends Statement {
    public ExitStatement(Session profile, String titleId, String titleName, String resourceId, String sessionId,
            int position, MediaType type, String extra) {
        super(profile, "http://adlnet.gov/expapi/verbs/exited", "exited", titleId, titleName, resourceId,
                type.getActivityType(), sessionId, extra, timeResult(TIME, position));
    }
}
