package xapi;

/**
 * The xAPI identifiers (IRIs) of the app's titles and resources, as content, statements, states
 * and SCORM maps use them.
 */
public final class XapiIds {
    private static final String TITLE = "urn:nx:title:";
    private static final String ACTIVITY = "urn:nx:resource:";

    private XapiIds() {
    }

    public static String toActivityId(String resourceId) {
        return ACTIVITY + resourceId;
    }

    public static String toTitleId(String titleId) {
        return TITLE + titleId;
    }
}
