package ee;

import androidx.core.view.i0_2;

/**
 * Receives the window insets after they have been applied.
 */
public interface InsetsListener {
    
    void onInsetsApplied(i0_2 insetsCompat);
}
