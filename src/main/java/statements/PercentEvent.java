package statements;

import statementparts.ProfileTitleDaoImpl;
import statementparts.Session;
import tracking.Statement;

/**
 * The learner read a book up to the completion threshold; the position is where that happened.
 */
public class PercentEvent extends Statement {
    public PercentEvent(Session profile, String titleId, String titleName, String resourceId, String sessionId,
            double position, String extra) {
        super(profile, "http://adlnet.gov/expapi/verbs/completed", "completed", titleId, titleName, resourceId,
                "http://id.tincanapi.com/activitytype/book", sessionId, extra, new ProfileTitleDaoImpl());
        getResult().setCompletion(true);
        getResult().putExtension(EXTENSION + "position", position);
    }
}
