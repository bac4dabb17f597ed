/*
 * Raises a session-timeout callback after a delay taken from the profile, using a delayed Handler
 * message as the timer. register stores the callback and starts the timer unless locked, and
 * setTimeoutEnabled and resume restart or stop it. Each restart first drops any pending message,
 * so only one countdown is pending. Storing or clearing the callback and cancelling the timer
 * happen only when there is no profile or the organization and profile enable a PIN code.
 */
package session.timeout;

import android.os.Handler;
import android.os.Message;

import com.calrifen.beans.CompatibilityUtils;
import com.calrifen.beans.Profile;
import com.calrifen.beans.organization.OrganizationProfile;

import app.brivedex.AuthSession;

import app.ui2.AuthFlowHelper;

public class SessionTimeout implements TimeoutControl {

    private static final int MSG_EXPIRED = 0x23930;

    private AuthSession host;

    private AuthFlowHelper.Callback callback;

    private boolean active = false;

    private boolean locked = false;

    public SessionTimeout(AuthSession host) {
        this.host = host;
    }

    /**
     * Built with the no-argument Handler constructor during field setup, so it binds to the Looper
     * of the thread constructing this object. That thread must have a Looper, and the callback
     * runs on it.
     */
    private Handler timeoutHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            if (msg.what == MSG_EXPIRED) {
                if (callback != null) {
                    callback.onSessionTimeout();
                }
            }
        }
    };

    /**
     * Records the flag after acting, so resume later restarts the countdown only if it was last
     * enabled.
     */
    @Override
    public void setTimeoutEnabled(boolean enabled) {
        if (enabled) {
            scheduleTimeout();
        } else {
            cancelTimeout();
        }
        setActive(enabled);
    }

    @Override
    public void clear() {
        Profile profile = host.getProfile();
        OrganizationProfile organisationProfile = host.getOrganisationProfile();
        if (profile == null || CompatibilityUtils.pinCodeEnabled(organisationProfile, profile)) {
            this.callback = null;
        }
    }

    @Override
    public void register(AuthFlowHelper.Callback callback) {
        Profile profile = host.getProfile();
        OrganizationProfile organisationProfile = host.getOrganisationProfile();
        if (profile == null || CompatibilityUtils.pinCodeEnabled(organisationProfile, profile)) {
            this.callback = callback;
            // While locked, the callback is stored but no countdown starts.
            if (!locked) {
                setTimeoutEnabled(true);
            }
        }
    }

    @Override
    public void resume() {
        if (active) {
            scheduleTimeout();
        }
    }

    public void cancelTimeout() {
        Profile profile = host.getProfile();
        OrganizationProfile organisationProfile = host.getOrganisationProfile();
        if(profile == null || CompatibilityUtils.pinCodeEnabled(organisationProfile, profile)) {
            timeoutHandler.removeMessages(MSG_EXPIRED);
        }
    }

    /**
     * Each call restarts rather than extends the countdown, because pending expiry messages are
     * removed first. With a 300000 ms timeout and a second call after 200000 ms, expiry comes
     * 300000 ms after the second call. When not logged in or without a profile, it returns after
     * the removal and leaves no timer.
     */
    public void scheduleTimeout() {
        Profile profile = host.getProfile();

        // Remove any old messages
        timeoutHandler.removeMessages(MSG_EXPIRED);

        // Not logged in yet.  Don't establish the timeout.
        if (!host.logged() || profile == null) {
            return;
        }

        // Send the message so the callback is notified after the timeout elapses
        timeoutHandler.sendEmptyMessageDelayed(MSG_EXPIRED, profile.sessionTimeoutMillis);
    }

    private void setActive(boolean active) {
        this.active = active;
    }

    @Override
    public void setLocked(boolean locked) {
        this.locked = locked;
    }
}
