/*
 * Collects an email address and asks a background service to send a password-reset message for the
 * organisation code taken from the launch intent. A tap on send checks connectivity, hides the
 * keyboard and hands the email to the presenter, which validates it and starts the service. The
 * service's outcome returns as a local broadcast. The receiver turns it into a presenter callback,
 * and the presenter calls back one of the show methods here. The receiver is registered only
 * between onStart and onStop, so results that arrive while the screen is stopped are not handled.
 * After a success, resetDone turns the send button into a close action.
 */
package com.nornetor.newadvantagenx.login.forget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.downloads.BrandingColorUtils;
import app.ui2.LaunchActivityEvent;
import app.brivedex.AuthSession;

import javax.inject.Inject;

import com.google.android.material.snackbar.Snackbar;
import com.nornetor.herbalife.R;
import com.nornetor.newadvantagenx.EvteLixApplication;

public class ForgetPasswordActivity  extends AppCompatActivity implements ForgetPasswordView {

  /**
   * Extra key written by both start and newInstance and read back into orgCode in onCreate.
   */
  private final static String ORG_CODE_KEY = "org_code_key";

  /**
   * Filled by the injection call in onCreate, which must run before the session supplies the
   * organisation profile for button branding.
   */
  @Inject public AuthSession session;

  private ForgetPasswordPresenter presenter;

  private TextView emailInput;
  private TextView titleLabel;
  private TextView secondaryLabel;
  private Button sendButton;

  private View successImage;
  private View progressBar;

  private String orgCode;

  /**
   * Set only by showResetSucceeded; after that a tap on the send button closes the screen instead
   * of sending another request.
   */
  private boolean resetDone;

  /**
   * Listens on the same action string the presenter uses to start the service, so the service's
   * reply reaches this screen.
   */
  private final BroadcastReceiver resultReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      // A missing extra reads as 0, which falls to the default branch and counts as a failure.
      int code = intent.getIntExtra("forgot_password_result_code", 0);
      switch (code) {
        // Both 200 and 204 mean success; any other code, such as 429, is passed to the presenter
        // to choose the failure display.
        case 200:
        case 204:
          presenter.onResetSucceeded();
          break;
        default:
          presenter.onResetFailed(code);
          break;
      }
    }
  };

  /**
   * Builds a navigation event carrying the org code under the same extras key that onCreate reads,
   * as an alternative to start.
   */
  public static LaunchActivityEvent newInstance(String orgCode) {
    Bundle extras = new Bundle();
    extras.putString(ORG_CODE_KEY, orgCode);
    return new LaunchActivityEvent(R.id.forgetPasswordActivity, extras, null, false);
  }

  private void submitRequest() {
    // Refreshes the connection state first so that the connected flag read on the next line is
    // current.
    EvteLixApplication.getInstance(this).connection.refresh();
    if (!EvteLixApplication.getInstance(this).connection.connected) {
      Snackbar.make(findViewById(R.id.root_view),
              getString(R.string.connection_not_available_go_settings), -1).show();
    } else if (resetDone) {
      // After success the button reads as login, so a tap only closes this screen.
      finish();
    } else {
      // Each show method of the view hides this progress bar again, whatever the outcome.
      progressBar.setVisibility(View.VISIBLE);
      emailInput.clearFocus();
      InputMethodManager imm = (InputMethodManager) EvteLixApplication.getInstance(
              this).getSystemService(Context.INPUT_METHOD_SERVICE);
      // Hides the soft keyboard using the content root's window token, so it works whichever view
      // held focus.
      imm.hideSoftInputFromWindow(findViewById(android.R.id.content).getWindowToken(), 0);
      // The email is passed exactly as typed; the presenter validates it and calls
      // showInvalidEmail for a bad address.
      presenter.requestReset(orgCode, emailInput.getText().toString());
    }
  }

  public static void start(Context context, String orgCode) {
    Intent intent = new Intent(context, ForgetPasswordActivity.class);
    intent.putExtra(ORG_CODE_KEY, orgCode);
    context.startActivity(intent);
  }

  @Override
  public void showResetFailed() {
    // Swaps the labels to the failure texts but leaves the email field visible so the user can
    // retry.
    titleLabel.setText(R.string.forget_main_label_wrong);
    secondaryLabel.setText(R.string.forget_secondary_label_wrong);
    progressBar.setVisibility(View.GONE);
  }

  @Override
  public void showResetSucceeded() {
    // Hides the email field and shows the success image; later taps on the button go through the
    // resetDone branch of submitRequest.
    resetDone = true;
    sendButton.setText(R.string.login);
    titleLabel.setText(R.string.forget_main_label_done);
    secondaryLabel.setText(null);

    emailInput.setVisibility(View.INVISIBLE);
    successImage.setVisibility(View.VISIBLE);
    progressBar.setVisibility(View.GONE);
  }

  @Override
  public void showInvalidEmail() {
    Snackbar.make(findViewById(R.id.root_view), R.string.forget_invalid_email,
        Snackbar.LENGTH_LONG).show();
    progressBar.setVisibility(View.GONE);
  }

  @Override
  public void showMessage(String message) {
    // Unlike the other messages this one anchors on the content root rather than root_view.
    Snackbar snackbar = Snackbar.make(
        findViewById(android.R.id.content),
        message,
        Snackbar.LENGTH_LONG
    );
    TextView snackTextView =
        snackbar.getView().findViewById(R.id.snackbar_text);
    // Allows up to five lines so that longer server messages are not cut short.
    snackTextView.setMaxLines(5);
    snackbar.show();
    progressBar.setVisibility(View.GONE);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    EvteLixApplication.getInstance(this).getComponent().injectForgetPasswordActivity(this);
    setContentView(R.layout.activity_forget_password);
    setSupportActionBar(findViewById(R.id.toolbar));
    getSupportActionBar().setDisplayShowTitleEnabled(false);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    // Stays null if the activity was started without the extra.
    orgCode = getIntent().getStringExtra(ORG_CODE_KEY);

    // The activity serves as both the context and the view for the presenter.
    presenter = new ForgetPasswordPresenterImpl(this, this);

    successImage = findViewById(R.id.pass_forgot_success_image);
    emailInput = findViewById(R.id.email_text_input_layout);
    titleLabel = findViewById(R.id.title);
    secondaryLabel = findViewById(R.id.secondary_label);
    sendButton = findViewById(R.id.send_request);
    progressBar = findViewById(R.id.progressBar);
    BrandingColorUtils.applyLoginButtonColor(sendButton, session.getOrganisationProfile());
    sendButton.setOnClickListener(this::onSendClicked);
    // Tablets follow the sensor in landscape; phones are locked to portrait.
    setRequestedOrientation(EvteLixApplication.tablet
            ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The toolbar up arrow, enabled above, closes the screen.
    if (item.getItemId() == android.R.id.home) {
      finish();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Registered here and removed in onStop so that the receiver never outlives the started state.
    LocalBroadcastManager.getInstance(this).registerReceiver(resultReceiver,
            new IntentFilter("com.nornetor.herbalife.ACTION.MSG_GET_FORGET_PASSWORD"));
  }

  @Override
  protected void onStop() {
    super.onStop();
    LocalBroadcastManager.getInstance(this).unregisterReceiver(resultReceiver);
  }

  private void onSendClicked(View v) {
    submitRequest();
  }
}
