/*
 * Runs the login screen as a short series of steps: the user enters an organization code, the
 * organization profile is fetched, and then credentials or an external sign-in are shown according
 * to that profile's authentication method. Clicks and login callbacks call into LoginViewModel,
 * and its results come back through one LiveData observer that sends them to handleLoginResult or
 * handleOrganizationProfile. The fields orgCode, loginInProgress, defaultOrgApplied and
 * pinCodeShown are shared by these handlers and decide which step animateToStep shows next. After
 * a successful login the user is sent to profile update, password expiry, disclaimer, PIN code or
 * the home screen. The chosen organization code is kept in private preferences so it can be
 * restored on resume.
 */
package com.nornetor.newadvantagenx.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.downloads.BrandingColorUtils;

import app.service.TaskState;

import com.calrifen.beans.CompatibilityUtils;
import com.calrifen.beans.Profile;
import com.calrifen.beans.extrafields.RegistrationGroups;
import com.calrifen.beans.extrafields.UserExtraFields;
import com.calrifen.beans.organization.OrganizationProfile;
import com.calrifen.beans.suggestionhistory.ClientSettings;
import com.google.android.material.snackbar.Snackbar;
import com.nornetor.herbalife.R;
import com.nornetor.newadvantagenx.AdvantageMainHomeActivity;
import com.nornetor.newadvantagenx.EvteLixApplication;
import com.nornetor.newadvantagenx.disclaimer.DisclaimerActivity;
import com.nornetor.newadvantagenx.gui.LoginView;
import com.nornetor.newadvantagenx.login.forget.ForgetPasswordActivity;
import com.nornetor.newadvantagenx.login.passwordexp.PasswordExpiredAct;
import com.nornetor.newadvantagenx.registration.RegistrationUpdateProfileActivity;

import app.util.DeviceUtils;
import app.di.BaseFragment;

import connectivity.ConnectivityAware;

import java.net.HttpURLConnection;
import java.util.ArrayList;

import javax.inject.Inject;

import app.ui2.ResultObject;
import app.ui2.AuthFlowHelper;
import app.ui2.RegistrationView;
import app.ui2.RegistrationDataListener;

import app.util.RegistrationFields2;

import app.login.LoginViewModel;

import ui.binding.LoginBinding;

public class LoginFragment extends BaseFragment implements View.OnClickListener, LoginView.LoginListener, ConnectivityAware,
        RegistrationDataListener {

    private LoginBinding binding;
    private OrganizationProfile organizationProfile;
    private ClientSettings clientSettings;
    /**
     * A null value means no organization has been chosen yet, which resolveNextScreen treats as
     * the organization-code step. A non-empty value leads to the credentials step or the PIN check
     * instead.
     */
    private String orgCode = null;
    private String userName;
    /**
     * Set before a login request is sent and cleared when the result arrives or the device is
     * offline. This blocks double submits, and it also stops onConnectionUnavailable from
     * resetting the screen during a login.
     */
    private boolean loginInProgress = false;
    private RegistrationView presenter;
    /**
     * Set only by applyDefaultOrganisation in single-organization builds and never cleared here.
     * When set, fallback navigation goes to step 3 (retry view) instead of step 2, and the toolbar
     * is kept visible.
     */
    private boolean defaultOrgApplied;
    /**
     * Keeps resolveNextScreen from launching the PIN screen twice. It is reset whenever the
     * organization or credentials step is shown.
     */
    private boolean pinCodeShown;

    private LoginViewModel loginViewModel;

    @Inject
    public ViewModelProvider.Factory viewModelFactory;


    /**
     * Returns true when input is missing and a message was shown, so callers go on only when it
     * returns false. An empty field counts only while isUserVisible() is true. Both empty gives
     * the combined message, and one empty gives the message for that field.
     */
    private boolean validateCredentials(String username, String password) {
        final boolean pwd = TextUtils.isEmpty(password) && isUserVisible();
        final boolean user = TextUtils.isEmpty(username) && isUserVisible();
        if (pwd && user) {
            Snackbar.make(binding.getRoot(), getString(R.string.please_enter_credentials), Snackbar.LENGTH_LONG).show();
            return true;
        }
        if (user || pwd) {
            Snackbar.make(binding.getRoot(), user ? getString(R.string.please_enter_username)
                    : getString(R.string.please_enter_password), Snackbar.LENGTH_LONG).show();
            return true;
        }
        return false;
    }

    /**
     * Checks connectivity again just before the request, because the connection flag may be out of
     * date. The user name is kept so that the activation-resend path can reuse it if the login
     * fails.
     */
    private void startLogin(String user, String pass) {
        if (!loginInProgress) {
            binding.userPassContainer.hideKeyboard();
            loginInProgress = true;
            EvteLixApplication.getInstance(getHostActivity())
                    .connection.checkConnection();
            final boolean connected = EvteLixApplication.getInstance(getHostActivity())
                    .connection.connected;
            if (!connected) {
                Snackbar.make(binding.getRoot(), getString(R.string.connection_not_available_go_settings),
                        Snackbar.LENGTH_SHORT).show();
                loginInProgress = false;
                return;
            }
            setLoading(true);
            userName = user;
            loginViewModel.login(user, pass, orgCode);
        }
    }

    /**
     * Developer-mode shortcut that logs in with a built-in test account and organization. It skips
     * the connectivity check that startLogin makes.
     */
    private void loginTestUser() {
        if (!loginInProgress) {
            binding.userPassContainer.hideKeyboard();
            loginInProgress = true;
            setLoading(true);
            loginViewModel.login("testuser003", "TEST_USER_PASSWORD", "nx");
        }
    }

    /**
     * Handles the login TaskState sent through the view model's message LiveData. On success the
     * progress bar stays up, because this screen is about to be replaced by the next one.
     */
    private void handleLoginResult(TaskState localTaskState) {
        final boolean logged = localTaskState.isDone();
        setLoading(logged);
        saveLoggedState(logged);
        loginInProgress = false;
        if (logged) {
            EvteLixApplication.getInstance(getHostActivity()).cleanDeletedUsers();
            // The organization code is saved only after a successful login, so a failed attempt
            // does not overwrite the stored one.
            saveOrganisationId(getHostActivity(), orgCode);
            // Profile-update requirements take priority over password expiry and the normal path.
            // The extra fields are passed on only when the profile itself is flagged for update,
            // and otherwise an empty list is filled by addRegistrationFields.
            if (RegistrationFields2.requiresAction(authSession.getOrganisationProfile(), authSession.getProfile())) {
                final Profile profile = authSession.getProfile();
                final ArrayList<UserExtraFields> userExtraFields = profile.isProfileUpdateRequired() ?
                        profile.getUserExtraFields() : new ArrayList<>();
                RegistrationFields2.addRegistrationFields(authSession.getOrganisationProfile(), userExtraFields,
                        !profile.firstLoginPasswordReset && organizationProfile.getForceResetPasswordFirstLogin(),
                        profile.firstName, profile.lastName,
                        profile.mailbox, profile.isProfileUpdateRequired(), profile.isTermsAndConditionsAccepted(),
                        "update_profile");

                RegistrationUpdateProfileActivity.Companion.start(getHostActivity(),
                        userExtraFields, orgCode, "update_profile", null);
                getHostActivity().finish();
            } else if (authSession.isPasswordExpired() || authSession.getPasswordExpiryDaysLeft() >= 0) {
                PasswordExpiredAct.Companion.start(getHostActivity(), authSession.isPasswordExpired(),
                        authSession.getPasswordExpiryDaysLeft());
                getHostActivity().finish();
            } else {
                AdvantageMainHomeActivity.startMainActivity(getContext(), true);
                EvteLixApplication.getInstance(getContext()).getLoadingItemsKeeper().reset();
                // When there is no disclaimer text, the disclaimer is marked accepted, so the
                // check below continues to the PIN or finish step.
                if (clientSettings == null || TextUtils.isEmpty(clientSettings.getDisclaimer())) {
                    authSession.getProfile().setDisclaimerAccepted(true);
                }
                if (authSession.getProfile().isDisclaimerAccepted() || clientSettings == null || TextUtils.isEmpty(clientSettings.getDisclaimer())) {
                    // The PIN screen is chosen by AuthFlowHelper, which is told whether a PIN is
                    // already stored for this profile id.
                    if (AuthFlowHelper.shouldShowPinCode(authSession, !TextUtils.isEmpty(PinCodeActivity.getStoredPin(EvteLixApplication.getInstance(getHostActivity()),
                            authSession.getProfile().profileId)))) {
                        PinCodeActivity.startPinCode(getHostActivity());
                        getHostActivity().finish();
                    } else {
                        finishWithLogin("LOGIN");
                    }
                } else {
                    DisclaimerActivity.launchDisclaimer(getHostActivity(), clientSettings.getDisclaimer());
                    getHostActivity().finish();
                }
            }
        } else {
            // On failure, the task's progress value is compared with HTTP status codes: 403 on an
            // organization that needs activation opens the resend-email screen, and 409 shows the
            // account-locked message.
            final int progress = localTaskState.getProgress();
            if (progress == HttpURLConnection.HTTP_FORBIDDEN && organizationProfile.isRequiredActivation()) {
                ResendEmailActivity.start(getHostActivity(), userName, orgCode, BrandingColorUtils.getLoginButtonColor(organizationProfile));
                getHostActivity().finish();
            } else if (progress == HttpURLConnection.HTTP_CONFLICT) {
                final Snackbar snack = Snackbar.make(binding.getRoot(), getText(R.string.login_fragment_account_locked), Snackbar.LENGTH_SHORT);
                final TextView tv = snack.getView().findViewById(R.id.snackbar_text);
                if (tv != null) {
                    // The locked-account text is longer than the default snackbar line limit, so
                    // up to five lines are allowed.
                    tv.setMaxLines(5);
                }
                snack.show();
            } else {
                EvteLixApplication.getInstance(getHostActivity()).analyticsModel.logEvent("LOGIN FAILED");
                String msg = localTaskState.getMessage();
                final String limitMsg = buildLimitMessage(msg);
                // For a server message containing "Limitcount = 2/5", buildLimitMessage gives ". "
                // plus the limit text filled with 3 left of 5, which is added after the
                // wrong-credentials text. With no limit, only the base text is shown.
                msg = getString(R.string.snack_wrong_user_pass) + (TextUtils.isEmpty(limitMsg) ? "" : limitMsg);
                Snackbar.make(binding.getRoot(), msg, Snackbar.LENGTH_SHORT).show();
                if (binding.userPassContainer != null) {
                    binding.userPassContainer.resetWebHistory();
                }
            }
        }
    }

    /**
     * Returns null unless exactly two numbers were parsed and used is less than max. For example,
     * 5/5 adds nothing.
     */
    private String buildLimitMessage(String message) {
        final int[] limit = parseAttemptLimit(message);
        if (limit != null && limit.length == 2 && limit[0] < limit[1]) {
            final int left = limit[1] - limit[0];
            return ". " + getString(R.string.login_fragment_limit, left, limit[1]);
        }
        return null;
    }

    // The server message carries the attempts as "Limitcount = used/max".
    private int[] parseAttemptLimit(String msg) {
        try {
            if (!TextUtils.isEmpty(msg) && msg.contains("Limitcount =")) {
                // The offset 12 is the length of "Limitcount =", so the substring begins right
                // after the marker. The trim removes the space before the numbers.
                String mes = msg.substring(msg.indexOf("Limitcount =") + 12).trim();
                return DeviceUtils.parseIntArray(mes.split("/"));
            }
        } catch (Exception e) {
            Log.e("LoginFragment", "cannot parse limit value: " + msg, e);
        }
        return null;
    }

    /**
     * Does nothing for an empty code. When offline it falls back to the organization or retry
     * step. When online, the result comes back through handleOrganizationProfile.
     */
    private void fetchOrganization() {
        if (!TextUtils.isEmpty(orgCode)) {
            if (EvteLixApplication.getInstance(getHostActivity()).connection.connected) {
                setLoading(true);
                loginViewModel.fetchOrganizationProfile(orgCode, getHostActivity().getString(R.string.auth_custom_scheme));
            } else {
                animateToStep(defaultOrgApplied ? 3 : 2);
                Snackbar.make(binding.getRoot(), getString(R.string.connection_not_available_go_settings), Snackbar.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * A profile counts as valid only if it has a non-empty authentication method. A null or
     * incomplete profile shows the wrong-code message and returns to the organization step.
     */
    private void handleOrganizationProfile(OrganizationProfile profile) {
        setLoading(false);
        this.organizationProfile = profile;
        if (organizationProfile != null && organizationProfile.getAuthenticationMethod() != null &&
                !TextUtils.isEmpty(organizationProfile.getAuthenticationMethod().getAuthenticationMethod())) {
            // The code is copied onto the profile and the profile is stored in authSession,
            // because later steps read it from there and not from this field.
            organizationProfile.setOrgCode(orgCode);
            saveAuthMethod(organizationProfile.getAuthenticationMethod().getAuthenticationMethod());
            clientSettings = organizationProfile.getClientSettings();
            authSession.setOrganisationProfile(organizationProfile);
            binding.userPassContainer.setAuthMethod(organizationProfile.getAuthenticationMethod(),
                    binding.rootContainer, organizationProfile);
            // Self-registration needs both the build to allow it and the organization to permit
            // it.
            final boolean registration = DeviceUtils.isSelfRegistrationAvailable() && organizationProfile.getAllowSelfRegistration();
            binding.userPassContainer.setRegistrationEnabled(registration);
            resolveNextScreen();
        } else {
            Snackbar.make(binding.getRoot(), getString(R.string.snack_wrong_org_code), Snackbar.LENGTH_SHORT).show();
            animateToStep(defaultOrgApplied ? 3 : 2);
        }
    }

    /**
     * Disables the credential input while loading, and toggles the shared progress bar that the
     * registration callbacks also use.
     */
    private void setLoading(boolean b) {
        binding.userPassContainer.setEnabled(!b);
        View v = binding.getRoot().findViewById(R.id.progressBar);
        v.setVisibility(b ? View.VISIBLE : View.INVISIBLE);
    }

    private void saveAuthMethod(String authType) {
        PreferenceManager.getDefaultSharedPreferences(getHostActivity()).edit()
                .putString(getString(R.string.pref_auth_method), authType).apply();
    }

    /**
     * Reached when the login button is pressed while already logged in. updateLoginButton then
     * switches the button back to a login label with the fields shown.
     */
    private void logoutUser() {
        loginInProgress = false;
        authSession.logout();
        updateLoginButton();
    }

    /**
     * Picks the step from orgCode and session state. If orgCode is empty but not null and the user
     * is not logged in, no branch runs and the current view stays.
     */
    private void resolveNextScreen() {
        if (orgCode == null) {
            animateToStep(defaultOrgApplied ? 3 : 2);
            pinCodeShown = false;
        } else if (!TextUtils.isEmpty(orgCode) && !authSession.logged()) {
            animateToStep(1);
            pinCodeShown = false;
        } else if (isPinCodeRequired() && !pinCodeShown) {
            pinCodeShown = true;
            PinCodeActivity.startPinCode(getHostActivity());
            getHostActivity().finish();
        }
    }

    /**
     * Needs an active session, a profile, and PIN codes enabled for this organization and profile.
     */
    private boolean isPinCodeRequired() {
        final Profile profile = authSession.getProfile();
        final OrganizationProfile organizationProfile = authSession.getOrganisationProfile();
        return authSession.logged() && profile != null && CompatibilityUtils.pinCodeEnabled(organizationProfile, profile);
    }

    private void saveLoggedState(boolean logged) {
        PreferenceManager.getDefaultSharedPreferences(getHostActivity()).edit()
                .putBoolean(getString(R.string.pref_user_logged), logged).apply();
    }

    /**
     * applyDefaultOrganisation must run before setupListeners, because defaultOrgApplied decides
     * whether setupListeners calls resolveNextScreen. restoreOrgState comes after so it can see
     * the listeners and any default code.
     */
    @Override
    public void onResume() {
        super.onResume();
        EvteLixApplication.getInstance(getHostActivity()).connection.checkConnection();
        setToolbarVisible(true);
        applyDefaultOrganisation();
        setupListeners(binding.getRoot());
        setHasOptionsMenu(true);
        updateLoginButton();
        restoreOrgState();
        updateActionBar();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        EvteLixApplication.getInstance(getHostActivity())
                .getComponent().injectLoginFragment(this);

        // Injection must happen before the ViewModelProvider call, which needs viewModelFactory.
        binding = LoginBinding.inflate(inflater, container, false);

        loginViewModel = new ViewModelProvider(this, viewModelFactory).get(LoginViewModel.class);
        loginViewModel.getMessageLiveData().observe(getViewLifecycleOwner(),
                event -> {
                    // take() may return null, and that event is skipped. The code string picks
                    // which handler receives the data, and unknown codes are ignored.
                    final ResultObject message = event.take();
                    if (message != null) {
                        switch (message.getCode()) {
                            case "com.nornetor.herbalife.ACTION.MSG_LOGIN":
                                handleLoginResult((TaskState) message.getData());
                                break;
                            case "com.nornetor.herbalife.ACTION.MSG_GET_ORGANIZATION_PROFILE":
                                handleOrganizationProfile((OrganizationProfile) message.getData());
                                break;
                        }
                    }
                });
        pinCodeShown = false;
        EvteLixApplication.getInstance(getHostActivity()).updateReady(false);
        return binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            if (!isPinCodeRequired() && !pinCodeShown) {
                orgCode = null;
            }
            clearSavedOrganisationId(getHostActivity());
            authSession.logout();
            setLoading(false);
            binding.userPassContainer.hideKeyboard();
            resolveNextScreen();
        }
        return true;
    }

    @Override
    public void onConnectionUnavailable() {
        if (!loginInProgress) {
            binding.userPassContainer.setVisibility(View.GONE);
            animateToStep(defaultOrgApplied ? 3 : 2);
            Snackbar.make(binding.getRoot()
                    , getString(R.string.connection_not_available_go_settings), Snackbar.LENGTH_SHORT).show();
        }


    }

    @Override
    public void onStart() {
        super.onStart();
        EvteLixApplication.getInstance(getHostActivity()).connection.addListener(this);
        presenter.onDataLoaded(this);
    }

    @Override
    public void onStop() {
        EvteLixApplication.getInstance(getHostActivity()).connection.removeListener(this);
        super.onStop();
        presenter.onRefresh();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        EvteLixApplication.getInstance(getHostActivity()).connection.checkConnection();
        final int resId = view.getId();
        switch (resId) {
            case R.id.continue_btn:
                // Surrounding whitespace is trimmed before use. An empty code is allowed only in
                // developer mode.
                orgCode = binding.organizationContainer.getOrgCode().trim();
                if (TextUtils.isEmpty(orgCode) && !EvteLixApplication.developerMode) {
                    if (isUserVisible()) {
                        Snackbar.make(binding.getRoot(), getString(R.string.please_enter_organization_code),
                                Snackbar.LENGTH_LONG).show();
                    }
                } else {
                    binding.userPassContainer.hideKeyboard();
                    fetchOrganization();
                }
                break;
            case R.id.retry_btn:
                fetchOrganization();
                break;
            case R.id.login_test_user:
                loginTestUser();
                break;
        }
    }

    @Override
    public void onLogin(String user, String pass) {
        if (!isLoggedIn()) {
            if (!validateCredentials(user, pass)) {
                startLogin(user, pass);
            }
        } else {
            logoutUser();
        }
    }

    @Override
    public void onAuthResult(String token, String extra) {
        if (!TextUtils.isEmpty(token)) {
            loginViewModel.fetchUserProfile(token, extra);
        } else {
            animateToStep(defaultOrgApplied ? 3 : 2);
            Snackbar.make(binding.getRoot(), getString(R.string.snack_login_failed), Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSupportLink() {
        // The organization's support link is used when present. Otherwise the app's default
        // support link is opened.
        String url = organizationProfile.getBranding().getContactSupportSection().getHref();
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(TextUtils.isEmpty(url) ? getString(R.string.contact_support_link) : url)));
    }

    @SuppressLint("SetTextI18n")
    private void setupListeners(View rootView) {

        binding.userPassContainer.setLoginListener(this);
        if (EvteLixApplication.developerMode) {
            rootView.findViewById(R.id.login_test_user).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.login_test_user).setOnClickListener(this);
        }
        binding.organizationContainer.setContinueClickListener(this);
        binding.retryButton.setOnClickListener(this);
        if (!defaultOrgApplied) {
            resolveNextScreen();
        }
    }

    private void updateActionBar() {
        // The up arrow is shown once an organization code is set, so the user can go back to code
        // entry through onOptionsItemSelected.
        final AppCompatActivity activity = (AppCompatActivity) getHostActivity();
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(orgCode != null);
        }
    }

    // Step 1 shows the credentials, step 2 the organization code, step 3 the retry view.
    private void animateToStep(final int step) {
        // Dims from full to half opacity in 250 ms and reverses once, 500 ms in total. The views
        // are swapped in onAnimationRepeat, at the dimmest moment, so the change is hidden.
        AlphaAnimation fxAnimation = new AlphaAnimation(1.0f, 0.5f);
        fxAnimation.setStartOffset(0);
        int duration = 250;
        fxAnimation.setDuration(duration);
        int repeatCount = 1;
        fxAnimation.setRepeatCount(repeatCount);
        fxAnimation.setRepeatMode(Animation.REVERSE);

        fxAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                binding.mainCredentialContainer.setVisibility(View.VISIBLE);
                switch (step) {
                    case 1: {
                        showCredentialsView(true);
                        break;
                    }
                    case 2: {
                        showCredentialsView(false);
                        break;
                    }
                    case 3: {
                        // In multi-organization builds step 3 only hides the header, because the
                        // retry view needs defaultOrgApplied.
                        showOrgFallbackLink();
                        break;
                    }
                }
                updateActionBar();
            }
        });

        binding.getRoot().startAnimation(fxAnimation);
    }

    private void showOrgFallbackLink() {
        binding.headLayout.setVisibility(View.GONE);
        binding.retryView.setVisibility(defaultOrgApplied ? View.VISIBLE : View.GONE);
    }

    /**
     * Switches between the credentials layout (true) and the organization-code layout (false).
     * Multi-organization builds show the organization image instead of the title on the
     * credentials step. Single-organization builds keep the header visible.
     */
    private void showCredentialsView(boolean show) {
        setHeaderVisible(show);
        binding.headLayout.setVisibility(show || !DeviceUtils.isMultiOrganizationBuild() ? View.VISIBLE : View.GONE);
        binding.retryView.setVisibility(View.GONE);
        binding.organizationContainer.clearFocus();
        binding.organizationContainer.setVisibility(show ? View.GONE : View.VISIBLE);
        binding.userPassContainer.setVisibility(show ? View.VISIBLE : View.GONE);
        binding.loginDescription.setText(show ? R.string.please_enter_credentials : R.string.please_enter_organization_code);
        // On the credentials step the title is the organization code in lower case. An empty or
        // null code is passed through unchanged, to avoid calling toLowerCase on null.
        binding.loginTitle.setText(show ? TextUtils.isEmpty(orgCode) ? orgCode : orgCode.toLowerCase() : getResources().
                getString(R.string.login_title));
        binding.orgImage.setVisibility(show && DeviceUtils.isMultiOrganizationBuild() ? View.VISIBLE : View.GONE);
        binding.loginTitle.setVisibility(show && DeviceUtils.isMultiOrganizationBuild() ? View.GONE : View.VISIBLE);
        setToolbarVisible(!show);
    }

    private void setToolbarVisible(boolean visible) {
        // The toolbar is hidden only on the code-entry step when there is no default organization.
        if (!visible && !defaultOrgApplied) {
            ((AppCompatActivity) getHostActivity()).getSupportActionBar().hide();
        } else {
            ((AppCompatActivity) getHostActivity()).getSupportActionBar().show();
        }
    }

    private void setHeaderVisible(boolean visible) {
        View view = binding.emptyView;
        if (null != view) {
            view.setVisibility(visible ? View.GONE : View.VISIBLE);
        }
    }

    private void restoreOrgState() {
        // The saved code is restored only when nothing is in progress: credentials are hidden, the
        // field is empty and there is no default organization.
        if (binding.userPassContainer.getVisibility() != View.VISIBLE && TextUtils.isEmpty(binding.organizationContainer.getOrgCode()) && !defaultOrgApplied) {
            orgCode = LoginFragment.getSavedOrganisationId(getHostActivity());
        }
        if (!TextUtils.isEmpty(orgCode)) {
            // If the credentials are hidden, the code is filled in and Continue is clicked, going
            // through onClick. If they are already shown, the organization is fetched again to
            // refresh the profile.
            if (binding.userPassContainer.getVisibility() != View.VISIBLE) {
                binding.organizationContainer.setOrgCode(orgCode);
                binding.getRoot().clearAnimation();
                binding.organizationContainer.clickContinue();
            } else {
                binding.userPassContainer.setVisibility(View.GONE);
                EvteLixApplication.getInstance(getHostActivity()).connection.checkConnection();
                fetchOrganization();
            }
        }
    }

    private void updateLoginButton() {
        binding.userPassContainer.setFieldsHidden(isLoggedIn());
        binding.userPassContainer.setLoginBtnLabel(getString(isLoggedIn() ? R.string.logout : R.string.login));
    }

    private boolean isLoggedIn() {
        return authSession.logged();
    }

    /**
     * Logs the analytics event and the user id, sets a fixed result code on the host activity, and
     * closes it.
     */
    private void finishWithLogin(String loginEvent) {
        EvteLixApplication.getInstance(getHostActivity()).analyticsModel.logEvent(loginEvent);
        EvteLixApplication.getInstance(getHostActivity()).analyticsModel.
                debug("USER_ID", authSession.getProfile().profileId);
        getHostActivity().setResult(918);
        binding.userPassContainer.hideKeyboard();
        getHostActivity().finish();
    }

    private void applyDefaultOrganisation() {
        // Multi-organization builds get an empty code, so nothing is applied. Single-organization
        // builds fix orgCode to a built-in value and hide the header.
        final String testOrg = DeviceUtils.isMultiOrganizationBuild() ? "" : "herbalife";
        if (!TextUtils.isEmpty(testOrg)) {
            defaultOrgApplied = true;
            setToolbarVisible(true);
            orgCode = testOrg;
            binding.headLayout.setVisibility(defaultOrgApplied ?
                    View.GONE : View.VISIBLE);
        }
    }

    //region === Organisation id ===
    public static void clearSavedOrganisationId(Context context) {
        final SharedPreferences prefs = context.getSharedPreferences("loginSp", Context.MODE_PRIVATE);
        // commit writes at once, unlike the apply used when saving.
        prefs.edit().remove("organisation_id").commit();
    }

    public static String getSavedOrganisationId(Context context) {
        final SharedPreferences prefs = context.getSharedPreferences("loginSp", Context.MODE_PRIVATE);
        return prefs.getString("organisation_id", null);
    }

    private static void saveOrganisationId(Context context, String id) {
        // Empty ids are ignored, so a stored code is never replaced by a blank one.
        if (!TextUtils.isEmpty(id)) {
            final SharedPreferences prefs = context.getSharedPreferences("loginSp", Context.MODE_PRIVATE);
            final SharedPreferences.Editor edit = prefs.edit();
            edit.putString("organisation_id", id);
            edit.apply();
        }
    }
    //endregion

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created here, before onStart and onStop use it.
        presenter = new LoginPresenter(getHostActivity());
    }

    @Override
    public void onRegister() {
        saveOrganisationId(getHostActivity(), orgCode);
        EvteLixApplication.getInstance(getHostActivity()).connection.setAutoCheck(false);
        if (!EvteLixApplication.getInstance(getHostActivity()).connection.connected) {
            Snackbar.make(binding.getRoot(), getString(R.string.connection_not_available_go_settings),
                    Snackbar.LENGTH_SHORT).show();
            return;
        }
        binding.progressBar.setVisibility(View.VISIBLE);
        presenter.onError(orgCode);
    }

    @Override
    public void onComplete() {
        // Hides the progress bar and shows the generic error message.
        binding.progressBar.setVisibility(View.INVISIBLE);
        Snackbar.make(binding.getRoot(), getString(R.string.something_went_wrong),
                Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void onNetworkAvailable(boolean show) {
        // Retries the organization fetch when connectivity comes back, but only while the retry
        // view of a default organization is on screen.
        if (defaultOrgApplied && binding.retryView.getVisibility() == View.VISIBLE) {
            fetchOrganization();
        }
    }

    @Override
    public void onExtraFieldsLoaded(ArrayList<UserExtraFields> extraFields, RegistrationGroups registrationGroups) {
        // Opens registration with blank names and the registration mode flags, passing the loaded
        // fields and groups.
        binding.progressBar.setVisibility(View.INVISIBLE);
        RegistrationFields2.addRegistrationFields(authSession.getOrganisationProfile(), extraFields, true, "",
                "", "", true, false, "registration");

        RegistrationUpdateProfileActivity.Companion.start(getHostActivity(),
                extraFields, orgCode, "registration", registrationGroups);
    }

    @Override
    public void onLoadingChanged(boolean loading) {
        setLoading(loading);
    }

    @Override
    public void onForgotPassword() {
        ForgetPasswordActivity.start(getHostActivity(), orgCode);
    }
}
