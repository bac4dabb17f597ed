package tracking;

import org.joda.time.DateTime;

import java.util.UUID;

import app.statement.ActivityStatement;
import logging.Logger;
import statementparts.ActivityObject;
import statementparts.ProfileTitleDaoImpl;
import statementparts.Session;
import statementparts.StatementContext;
import statementparts.TitleDaoImpl;
import xapi.XapiIds;

/**
 * A statement the players send about a resource of a title: the resource is the object, the title
 * its parent, the viewing session the registration. A null actor is filled in with the learner by
 * the LRS client when the statement is tracked.
 */
public abstract class Statement extends ActivityStatement {
    public static final String EXTENSION = "urn:nx:extension:";

    protected Statement(Session actor, String verbId, String verbName, String titleId, String titleName,
            String resourceId, String activityType, String sessionId, String extra, ProfileTitleDaoImpl result) {
        super(actor, new TitleDaoImpl(verbId, verbName),
                new ActivityObject(XapiIds.toActivityId(resourceId), titleName, activityType), result,
                new StatementContext());
        setTimestamp(DateTime.now());
        StatementContext context = getContext();
        context.setPlatform("Android");
        context.setParent(new ActivityObject(XapiIds.toTitleId(titleId), titleName, null), statementparts.TitleDao.getDefault());
        if (sessionId != null && isUuid(sessionId)) {
            context.setRegistration(sessionId);
        } else if (sessionId != null) {
            context.putExtension(EXTENSION + "session", sessionId);
        }
        if (extra != null) {
            context.putExtension(EXTENSION + "extra", extra);
        }
    }

    private static boolean isUuid(String value) {
        try {
            UUID.fromString(value);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /**
     * Marks a statement the content sent through the app's xAPI proxy.
     */
    public void markProxied() {
        getContext().putExtension(EXTENSION + "proxied", "true");
    }

    public void log() {
        Logger.log("Statement", toJson());
    }

    /**
     * A result carrying a media time, in seconds as the xAPI video and audio profiles give it.
     */
    protected static ProfileTitleDaoImpl timeResult(String extension, long millis) {
        ProfileTitleDaoImpl result = new ProfileTitleDaoImpl();
        result.putExtension(extension, millis / 1000.0);
        return result;
    }

    protected static final String TIME = "https://w3id.org/xapi/video/extensions/time";
}
