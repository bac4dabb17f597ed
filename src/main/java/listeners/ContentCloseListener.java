package listeners;

/**
 * Told when a content view is closed by its close button or by back; the message is null for a
 * plain close.
 */
public interface ContentCloseListener {
    void onContentClosed(String message);
}
