package callbacks;

/**
 * Told when the content is done and its screen should close; the message, if any, is the result
 * for the caller.
 */
public interface ContentEventListener {
    void onContentFinished(String message);
}
