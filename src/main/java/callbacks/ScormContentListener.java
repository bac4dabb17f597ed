package callbacks;

/**
 * The host of a SCORM course: getHostTitle gives the stored SCORM state (the cmi values as JSON,
 * or null), notifyHost receives the state to store.
 */
public interface ScormContentListener {
    String getHostTitle();

    void notifyHost(String message);
}
