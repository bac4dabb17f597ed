package statements;

import statementparts.Session;
import tracking.Statement;

/**
 * Playback was started, paused or resumed at a position, in the foreground or background, by the
 * user or through an error.
 */
public class PlaybackStatement extends Statement {
    public PlaybackStatement(Session profile, MediaType type, PlaybackAction action, String titleId, String titleName,
            String resourceId, long position, String playerMode, String reason, String sessionId, String extra) {
        super(profile, action.getVerbId(), action.getVerbName(), titleId, titleName, resourceId,
                type.getActivityType(), sessionId, extra, timeResult(TIME, position));
        getContext().putExtension(EXTENSION + "player-mode", playerMode);
        getContext().putExtension(EXTENSION + "reason", reason);
    }
}
