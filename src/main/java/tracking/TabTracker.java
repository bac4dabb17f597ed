package tracking;

import android.content.Context;

import com.nornetor.newadvantagenx.EvteLixApplication;

/**
 * Records which home tabs the user opens in the application's analytics.
 */
public final class TabTracker {

    private TabTracker() {
    }

    public static void trackProfile(Context context) {
        EvteLixApplication.getInstance(context).analyticsModel.logEvent("PROFILE_TAP");
    }
}
