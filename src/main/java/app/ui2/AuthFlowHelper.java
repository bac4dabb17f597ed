package app.ui2;

import android.app.Activity;
import android.text.TextUtils;

import com.calrifen.beans.CompatibilityUtils;
import com.calrifen.beans.Profile;
import com.nornetor.newadvantagenx.EvteLixApplication;
import com.nornetor.newadvantagenx.login.PinCodeActivity;

import app.brivedex.AuthSession;

/**
 * Decides when the PIN screen comes up: after a login, when the organisation (or the profile)
 * has the PIN enabled and the user has no PIN yet or must enter it again, and when the session
 * times out while a PIN is stored.
 */
public final class AuthFlowHelper {

    /**
     * Told by the session timeout (session.timeout.TimeoutControl) when the session has expired.
     */
    public interface Callback {
        void onSessionTimeout();
    }

    private AuthFlowHelper() {
    }

    public static boolean shouldShowPinCode(AuthSession session, boolean hasStoredPin) {
        Profile profile = session.getProfile();
        if (!session.logged() || profile == null
                || !CompatibilityUtils.pinCodeEnabled(session.getOrganisationProfile(), profile)) {
            return false;
        }
        return !hasStoredPin || profile.pinCodeRequired;
    }

    /**
     * Locks the app behind the PIN screen once the session times out, for a user who has a PIN.
     */
    public static void observe(AuthSession session, Activity activity) {
        final EvteLixApplication app = EvteLixApplication.getInstance(activity);
        app.appLockManager.register(() -> {
            Profile profile = session.getProfile();
            if (session.logged() && profile != null
                    && !TextUtils.isEmpty(PinCodeActivity.getStoredPin(app, profile.profileId))) {
                PinCodeActivity.start(app, false);
            }
        });
    }
}
