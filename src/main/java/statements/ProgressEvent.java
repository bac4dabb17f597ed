/*
 * Builds the progressed statement for a book, with the reading position as a result extension;
 * PdfContentFragment passes the share read, from 0 to 1.
 */
package statements;

import statementparts.ProfileTitleDaoImpl;
import statementparts.Session;
import tracking.Statement;

/**
 * The reading position in a book when the learner leaves it.
 */
public class ProgressEvent extends Statement {
    public ProgressEvent(Session profile, String titleId, String titleName, String resourceId, String sessionId,
            Double position, String extra) {
        super(profile, "http://adlnet.gov/expapi/verbs/progressed", "progressed", titleId, titleName, resourceId,
                "http://id.tincanapi.com/activitytype/book", sessionId, extra, new ProfileTitleDaoImpl());
        // Stored as given, not converted to seconds like media times.
        getResult().putExtension(EXTENSION + "position", position);
    }
}
