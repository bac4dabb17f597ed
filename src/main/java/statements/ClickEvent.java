package statements;

import statementparts.Session;
import tracking.Statement;

/**
 * A content screen was opened from a link the learner clicked.
 */
public class ClickEvent extends Statement {
    public ClickEvent(Session profile, String titleId, String titleName, String resourceId, String sessionId,
            String contentType, String extra) {
        super(profile, "http://adlnet.gov/expapi/verbs/launched", "launched", titleId, titleName, resourceId,
                null, sessionId, extra, null);
        getContext().putExtension(EXTENSION + "content-type", contentType);
    }
}
