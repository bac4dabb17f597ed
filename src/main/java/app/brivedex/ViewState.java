/*
 * Declares view lifecycle hooks for starting and for restoring state from an Android Bundle.
 */
package app.brivedex;

import android.os.Bundle;

public interface ViewState {
    void onStart();

    void onRestoreState(Bundle savedInstanceState);
}
