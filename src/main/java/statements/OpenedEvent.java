/*
 * Builds an xAPI opened statement with no activity type and no result. The content type is added
 * as a context extension once the superclass has built the context.
 */
package statements;

import statementparts.Session;
import tracking.Statement;

/**
 * A content screen was opened for a resource.
 */
public class OpenedEvent extends Statement {
    public OpenedEvent(Session profile, String titleId, String titleName, String resourceId, String sessionId,
            String contentType, String extra) {
        super(profile, "http://activitystrea.ms/schema/1.0/open", "opened", titleId, titleName, resourceId,
                null, sessionId, extra, null);
        getContext().putExtension(EXTENSION + "content-type", contentType);
    }
}
