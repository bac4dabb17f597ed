/*
 * Holds the disclaimer flow's decisions and keeps them apart from Android view code. The stored
 * source is sent to the view, and accept is forwarded to the acceptance listener with the profile
 * id. A confirmed acceptance marks the profile, then opens the pin code screen or completes login
 * with a result code. Decline and server rejection take the same path: clear the session, then let
 * the view log out.
 */
package com.nornetor.newadvantagenx.disclaimer;

import android.text.TextUtils;

import com.nornetor.newadvantagenx.EvteLixApplication;
import com.nornetor.newadvantagenx.login.PinCodeActivity;

import app.brivedex.AuthSession;
import app.brivedex.Logger;

import app.ui2.AuthFlowHelper;

class DisclaimerPresenterImpl implements DisclaimerPresenter {

    private final DisclaimerView view;
    private final AuthSession userSession;
    private final Logger tracker;
    private final ResultListener resultListener;// use to handle activity result code
    private final AcceptanceListener acceptListener;
    private final EvteLixApplication application;

    private String disclaimerSource;

    DisclaimerPresenterImpl(EvteLixApplication application,
                            DisclaimerView view,
                            AuthSession userSession,
                            Logger tracker,
                            ResultListener resultListener,
                            AcceptanceListener acceptListener) {
        this.view = view;
        this.userSession = userSession;
        this.tracker = tracker;
        this.resultListener = resultListener;
        this.acceptListener = acceptListener;
        this.application = application;
    }

    private void logoutAndFinish() {
        // The session is cleared before the view starts the login flow, so that flow begins
        // without it.
        userSession.logout();// clear session
        view.logout();
    }

    @Override
    public void onContinue() {
        userSession.getProfile().setDisclaimerAccepted(true);
        // AuthFlowHelper decides from the session and whether a non-empty PIN is stored for this
        // profile id.
        if (AuthFlowHelper.shouldShowPinCode(userSession, !TextUtils.isEmpty(PinCodeActivity.getStoredPin(application, userSession.getProfile().profileId)))) {
            view.navigateToPinCode();
        } else {
            tracker.logEvent("LOGIN");
            tracker.debug("USER_ID", userSession.getProfile().profileId);
            // The result code is set before the view closes, so the caller receives it when the
            // activity finishes.
            resultListener.onResult(918);
            view.closeDisclaimer();
        }
    }

    @Override
    public void loadDisclaimer() {
        // The source string itself is what the view shows; it stays null if setSource was never
        // called.
        view.showDisclaimerHtml(disclaimerSource);
    }

    @Override
    public void acceptDisclaimer() {
        acceptListener.onAcceptanceRequested(userSession.getProfile().profileId);
    }

    @Override
    public void rejectDisclaimer() {
        logoutAndFinish();
    }

    @Override
    public void setSource(String disclaimerSource) {
        this.disclaimerSource = disclaimerSource;
    }

    @Override
    public void declineDisclaimer() {
        logoutAndFinish();
    }
}
