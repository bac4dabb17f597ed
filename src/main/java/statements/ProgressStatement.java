/*
 * Builds the progressed statement sent while audio or video plays, with the position as a media
 * time and the player mode as a context extension.
 */
package statements;

import statementparts.Session;
import tracking.Statement;

/**
 * Periodic report of the playback position while media plays.
 */
public class ProgressStatement extends Statement {
    public ProgressStatement(Session profile, String titleId, String titleName, String resourceId, String sessionId,
            int position, MediaType type, String playerMode, String extra) {
        // position is in milliseconds; timeResult stores it in seconds, so 45000 becomes 45.0.
        super(profile, "http://adlnet.gov/expapi/verbs/progressed", "progressed", titleId, titleName, resourceId,
                type.getActivityType(), sessionId, extra, timeResult(TIME, position));
        getContext().putExtension(EXTENSION + "player-mode", playerMode);
    }
}
