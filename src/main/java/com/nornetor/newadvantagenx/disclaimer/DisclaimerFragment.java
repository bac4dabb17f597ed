/*
 * Shows the disclaimer text and turns button taps into presenter calls. The presenter calls back
 * into this fragment through DisclaimerView, AcceptanceListener and ResultListener, all
 * implemented here. Accept first checks connectivity, then hands the profile id to the service.
 * The reply is only received between onResume and onPause and is routed to onContinue or
 * rejectDisclaimer. The finishRequested flag separates deliberate closes from the user leaving the
 * screen, which otherwise finishes the activity on pause.
 */
package com.nornetor.newadvantagenx.disclaimer;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.downloads.BrandingColorUtils;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.nornetor.herbalife.R;
import com.nornetor.newadvantagenx.EvteLixApplication;
import com.nornetor.newadvantagenx.login.LoginActivity;
import com.nornetor.newadvantagenx.login.PinCodeActivity;
import com.nornetor.newadvantagenx.services.EvteLixService;

import app.di.BaseFragment;

import ui.binding.DisclaimerBinding;

/**
 * Acceptance is sent to EvteLixService, and the outcome arrives as a broadcast. Declining logs
 * out at once.
 */
public class DisclaimerFragment extends BaseFragment implements DisclaimerView, AcceptanceListener {

    private DisclaimerPresenter presenter;
    private DisclaimerBinding binding;

    /**
     * A missing or false "serverAccepted" extra counts as a rejection, which clears the session
     * and starts the login flow.
     */
    private final BroadcastReceiver acceptReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean accepted = intent.getBooleanExtra("serverAccepted", false);
            if (accepted) {
                presenter.onContinue();
            } else {
                presenter.rejectDisclaimer();
            }
        }
    };

    /**
     * Set before every intentional finish so onPause does not treat that exit as the user walking
     * away.
     */
    private boolean finishRequested = false;

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            @Nullable Bundle savedInstanceState) {

        binding = DisclaimerBinding.inflate(inflater);

        // Both buttons only delegate to the presenter; every decision about accept and decline is
        // made there.
        binding.acceptButton.setOnClickListener(this::onAcceptClicked);
        binding.declineButton.setOnClickListener(this::onDeclineClicked);
        BrandingColorUtils.applyLoginButtonColor(binding.declineButton, authSession.getOrganisationProfile());
        BrandingColorUtils.applyLoginButtonColor(binding.acceptButton, authSession.getOrganisationProfile());

        // use presenter for business logic
        presenter = new DisclaimerPresenterImpl(
                EvteLixApplication.getInstance(requireActivity()),
                this,
                authSession,
                EvteLixApplication.getInstance(requireActivity()).analyticsModel,
                this::setActivityResult,
                this);

        // Reads the source from the host activity's extras under the key both DisclaimerActivity
        // launch paths use; it must be set here, before onStart calls loadDisclaimer.
        Bundle bundle = requireActivity().getIntent().getExtras();
        if (null != bundle && bundle.containsKey("disclaimer_source_key")) {
            presenter.setSource(bundle.getString("disclaimer_source_key", null));
        }
        return binding.getRoot();
    }

    @Override
    public void showDisclaimerHtml(String html) {
        // Null or empty html skips conversion and goes straight to the web view. The two-argument
        // fromHtml exists only above API 23 (M).
        if (!TextUtils.isEmpty(html)) {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                //noinspection deprecation
                html = Html.fromHtml(html).toString();
            } else {
                html = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString();
            }
        }
        // The text is loaded as text/html with no base URL; after conversion it is plain text, and
        // a null html argument is passed through unchanged.
        binding.disclaimerWebView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }

    @Override
    public void logout() {
        FragmentActivity activity = requireActivity();
        // Only logs and navigates; the presenter has already cleared the session before calling
        // this.
        EvteLixApplication.getInstance(activity).analyticsModel.logEvent("LOGOUT_TAP");
        EvteLixApplication.getInstance(activity).analyticsModel.logEvent("USER_LOGOUT");
        LoginActivity.startLoginFlow(activity);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so returning to the screen redraws from the stored source.
        presenter.loadDisclaimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The receiver uses the same action string the service request is sent with; a result that
        // arrives while paused is not delivered to this fragment.
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(acceptReceiver, new IntentFilter("com.nornetor.herbalife.ACTION.MSG_POST_DISCLAIMER_ACCEPTED"));
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(acceptReceiver);
        // Any pause not caused by navigateToPinCode or closeDisclaimer finishes the activity. For
        // example, pressing home closes the disclaimer instead of leaving it in the background.
        if (!finishRequested && !requireActivity().isFinishing()) {
            requireActivity().finish();
        }
    }

    @Override
    public void onAcceptanceRequested(String userId) {
        FragmentActivity activity = requireActivity();
        // The connection state is refreshed before it is read, so the check reflects the current
        // network; when offline, only a short snackbar is shown and nothing is sent.
        EvteLixApplication.getInstance(activity).connection.refresh();
        if (EvteLixApplication.getInstance(activity).connection.connected) {
            Intent intent = new Intent(requireActivity(), EvteLixService.class);
            intent.setAction("com.nornetor.herbalife.ACTION.MSG_POST_DISCLAIMER_ACCEPTED");
            intent.putExtra("userId", userId);
            requireActivity().startService(intent);
        } else {
            Snackbar.make(getView(), getString(R.string.please_check_your_internet), BaseTransientBottomBar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void navigateToPinCode() {
        // Set before finishing so the onPause that follows skips its own finish call.
        finishRequested = true;
        Activity activity = requireActivity();
        PinCodeActivity.startPinCode(activity);
        activity.finish();
    }

    /**
     * Closing the disclaimer page
     */
    @Override
    public void closeDisclaimer() {
        finishRequested = true;
        requireActivity().finish();
    }

    private void onAcceptClicked(View v) {
        presenter.acceptDisclaimer();
    }

    private void onDeclineClicked(View v) {
        presenter.declineDisclaimer();
    }

    /**
     * Passed to the presenter as its ResultListener; sets the code the caller receives once this
     * activity finishes.
     */
    private void setActivityResult(int resultCode) {
        requireActivity().setResult(resultCode);
    }
}
