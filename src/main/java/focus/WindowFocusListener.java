package focus;

/**
 * A content fragment told by its activity when the window gains or loses focus.
 */
public interface WindowFocusListener {
    void onWindowFocusChanged(boolean hasFocus);
}
