package app.util;

import android.view.View;

/**
 * Small helpers for views driven by LiveData values.
 */
public final class DataFlows {
    private DataFlows() {
    }

    /**
     * Shows the view for true and removes it from layout for false or null.
     */
    public static void setVisible(View view, Boolean visible) {
        view.setVisibility(Boolean.TRUE.equals(visible) ? View.VISIBLE : View.GONE);
    }
}
