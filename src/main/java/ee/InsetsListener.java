/*
 * Callback interface that receives the window insets once they have been applied.
 */
package ee;

import androidx.core.view.WindowInsetsCompat;

public interface InsetsListener {
    
    void onInsetsApplied(WindowInsetsCompat insetsCompat);
}
