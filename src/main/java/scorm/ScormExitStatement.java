/*
 * Builds an xAPI exited statement whose activity is typed as a course. It carries no result, so no
 * position is sent.
 */
package scorm;

import statementparts.Session;
import tracking.Statement;

/**
 * The learner left a SCORM course.
 */
public class ScormExitStatement extends Statement {
    public ScormExitStatement(Session profile, String titleId, String titleName, String resourceId, String sessionId,
            String extra) {
        super(profile, "http://adlnet.gov/expapi/verbs/exited", "exited", titleId, titleName, resourceId,
                "http://adlnet.gov/expapi/activities/course", sessionId, extra, null);
    }
}
