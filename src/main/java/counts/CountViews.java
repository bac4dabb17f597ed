package counts;

import android.widget.TextView;

/**
 * Writes a count into a label.
 */
public final class CountViews {

    private CountViews() {
    }

    /**
     * formatRes 0 shows the bare number; otherwise the count goes into that string's %d.
     */
    public static void setCount(TextView view, int count, int formatRes) {
        view.setText(formatRes == 0 ? String.valueOf(count) : view.getResources().getString(formatRes, count));
    }
}
