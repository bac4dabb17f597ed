package statements;

import statementparts.Session;
import tracking.Statement;

/**
 * The media was played to its completion threshold; the time is where that happened.
 */
public class CompletedStatement extends Statement {
    public CompletedStatement(Session profile, String titleId, String titleName, String resourceId, String sessionId,
            int position, MediaType type, String extra) {
        super(profile, "http://adlnet.gov/expapi/verbs/completed", "completed", titleId, titleName, resourceId,
                type.getActivityType(), sessionId, extra, timeResult(TIME, position));
        getResult().setCompletion(true);
    }
}
