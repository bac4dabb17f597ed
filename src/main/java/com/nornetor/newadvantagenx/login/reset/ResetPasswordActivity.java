/*
 * Lets a user set a new password. Both fields are checked locally before the new password goes to
 * the presenter, which starts the service and relays its reply as onPasswordReset or showError.
 * The presenter is attached in onStart and detached in onStop, so replies are handled only while
 * the screen is started. A successful change switches to a success panel and logs the session out.
 * From then on, back and the login button both lead to the login flow. The logoutOnBack extra,
 * which defaults to true, decides whether leaving returns to login or to the previous screen.
 */
package com.nornetor.newadvantagenx.login.reset;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.downloads.BrandingColorUtils;
import app.brivedex.AuthSession;

import javax.inject.Inject;

import com.calrifen.beans.ResponseResult;
import com.google.android.material.snackbar.Snackbar;
import com.nornetor.herbalife.R;
import com.nornetor.newadvantagenx.EvteLixApplication;
import com.nornetor.newadvantagenx.login.LoginActivity;

import ui.binding.ResetPasswordBinding;

public class ResetPasswordActivity extends AppCompatActivity implements ResetPasswordView {

  /**
   * Extra key the presenter uses to carry the new password to the service.
   */
  public static String PASSWORD_KEY = "password";
  @Inject
  public AuthSession session;
  private static String LOGOUT_ON_BACK_KEY_EXTRA = "LOGOUT_ON_BACK_KEY";
  private ResetPasswordPresenter presenter;
  /**
   * Lets onResume tell the first resume apart from a return after the screen was left.
   */
  private boolean firstResume = true;
  /**
   * Read in onCreate; if the extra is missing it is true.
   */
  private boolean logoutOnBack;
  private boolean passwordChanged;
  private ResetPasswordBinding binding;

  /**
   * Only code 400 with a known error string, compared case-insensitively, gets a specific text.
   * For example, 400 with "passwordtooshort" gives password_too_short, while 500, or 400 with a
   * null or unknown message, gives something_went_wrong.
   */
  private static int getErrorMessageRes(ResponseResult response) {
    String errorMsg = response.getErrorMessage();
    if (response.getCode() == 400 && errorMsg != null) {
      if ("PasswordNotChanged".equalsIgnoreCase(errorMsg)) {
        return R.string.reset_passwords_not_changed;
      } else if ("passwordTooLong".equalsIgnoreCase(errorMsg)) {
        return R.string.password_too_long;
      } else if ("passwordTooShort".equalsIgnoreCase(errorMsg)) {
        return R.string.password_too_short;
      } else if ("PasswordShouldContainUppercaseLetter".equalsIgnoreCase(errorMsg)) {
        return R.string.password_must_contain_uppercase;
      } else if ("PasswordShouldContainLowercaseLetter".equalsIgnoreCase(errorMsg)) {
        return R.string.password_must_contain_lowercase;
      } else if ("PasswordShouldContainNumber".equalsIgnoreCase(errorMsg)) {
        return R.string.password_must_contain_number;
      } else if ("PasswordShouldContainSpecialCharacter".equalsIgnoreCase(errorMsg)) {
        return R.string.password_must_contain_special;
      }
    }
    return R.string.something_went_wrong;
  }

  /**
   * Logs two analytics events, stops the audio service and local server, and clears the session
   * before opening the login flow. It then finishes, so this screen is not left behind.
   */
  private void logout() {
    EvteLixApplication.getInstance(this).analyticsModel.logEvent("LOGOUT_TAP");
    EvteLixApplication.getInstance(this).analyticsModel.logEvent("USER_LOGOUT");
    EvteLixApplication.getInstance(this).stopAudioService();
    EvteLixApplication.getInstance(this).stopLocalServer();
    session.logout();
    LoginActivity.startLoginFlow(this);
    finish();
  }

  private void submitNewPassword() {
    // Hides the keyboard first; if no view holds focus there is nothing to hide.
    View focusedView = getCurrentFocus();
    if (focusedView != null) {
      InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
    }
    // Refreshes the connection state before reading the connected flag.
    EvteLixApplication.getInstance(this).connection.refresh();
    if (!EvteLixApplication.getInstance(this).connection.connected) {
      Snackbar.make(findViewById(android.R.id.content),
              getString(R.string.connection_not_available_go_settings), -1).show();
    } else if (TextUtils.isEmpty(binding.newPasswordLayout.getText())) {
      // An empty new password is reported first, and focus moves to that field.
      Snackbar.make(findViewById(android.R.id.content), R.string.enter_new_pass, Snackbar.LENGTH_LONG).show();
      binding.newPasswordLayout.requestFocus();
    } else if (TextUtils.isEmpty(binding.confirmPasswordLayout.getText())) {
      Snackbar.make(findViewById(android.R.id.content), R.string.reenter_new_pass, Snackbar.LENGTH_LONG).show();
      binding.confirmPasswordLayout.requestFocus();
    } else if (presenter.passwordsMatch(binding.newPasswordLayout.getText(), binding.confirmPasswordLayout.getText())) {
      // Only the new password is sent; the confirmation stays local.
      presenter.requestReset(binding.newPasswordLayout.getText().toString());
    } else {
      Snackbar.make(findViewById(android.R.id.content), R.string.passwords_must_match, Snackbar.LENGTH_LONG).show();
    }
  }

  private void showPasswordChangedState() {
    binding.resetViewContainer.setVisibility(View.GONE);
    binding.resetSuccessContainer.setVisibility(View.VISIBLE);
    // Makes a later back press go to the login flow.
    passwordChanged = true;
  }

  public static void start(Context context, boolean logoutOnBack) {
    Intent intent = new Intent(context, ResetPasswordActivity.class);
    intent.putExtra(LOGOUT_ON_BACK_KEY_EXTRA, logoutOnBack);
    context.startActivity(intent);
  }

  /**
   * The session is logged out at once, so the user must sign in again with the new password.
   */
  @Override
  public void onPasswordReset() {
    showPasswordChangedState();
    session.logout();
  }

  @Override
  public void onBackPressed() {
    // Back goes to login when requested by the launcher or once the password has changed.
    // Otherwise it calls updateReady(false) and does a normal back.
    if (logoutOnBack || passwordChanged) {
      session.logout();
      LoginActivity.startLoginFlow(this);
    } else {
      EvteLixApplication.getInstance(this).updateReady(false);
      super.onBackPressed();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    EvteLixApplication.getInstance(this).getComponent().injectResetPasswordActivity(this);
    // A missing extra defaults to true, so leaving the screen logs out.
    logoutOnBack = getIntent().getBooleanExtra(LOGOUT_ON_BACK_KEY_EXTRA, true);
    binding = ResetPasswordBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    setRequestedOrientation(EvteLixApplication.tablet
            ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    // FLAG_SECURE blocks screenshots and hides the window content in the recent-apps preview while
    // passwords are on screen.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    presenter = new ResetPasswordPresenterImpl(this);
    // The action key on the confirmation field submits, just like the button.
    binding.confirmPasswordLayout.setOnEditorActionListener(this::onEditorAction);
    binding.resetPasswordButton.setOnClickListener(this::onSubmitClicked);
    BrandingColorUtils.applyLoginButtonColor(binding.resetPasswordButton, session.getOrganisationProfile());
    BrandingColorUtils.applyLoginButtonColor(binding.resetLoginButton, session.getOrganisationProfile());
    // The success panel's login button goes through the full logout path.
    binding.resetLoginButton.setOnClickListener(this::onLogoutClicked);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Coming back to this screen after leaving it ends the reset flow.
    if (!firstResume) {
      if (logoutOnBack) {
        logout();
      } else {
        finish();
      }
    }
    firstResume = false;
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Attaching here pairs with detaching in onStop, which also registers and removes the
    // presenter's receiver.
    presenter.attachView(this);
  }

  @Override
  protected void onStop() {
    super.onStop();
    presenter.detachView();
  }

  private boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
    // A hardware Enter key sends a down and an up event. Only the down is handled; other key
    // actions are consumed, so one press submits once.
    if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
      return true;
    }
    // IME_NULL covers Enter from a hardware keyboard; other actions return false and keep their
    // default handling.
    if (actionId == EditorInfo.IME_ACTION_DONE
        || actionId == EditorInfo.IME_NULL) {
      submitNewPassword();
      return true;
    }
    return false;
  }

  private void onSubmitClicked(View v) {
    submitNewPassword();
  }

  private void onLogoutClicked(View v) {
    logout();
  }

  @Override
  public void showError(ResponseResult response) {
    Snackbar.make(findViewById(android.R.id.content), getErrorMessageRes(response),
            Snackbar.LENGTH_LONG).show();
  }
}
