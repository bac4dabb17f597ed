/*
 * A click shows the progress bar and starts EvteLixService with the RESEND_EMAIL action and the
 * stored user name and organisation code. The receiver, registered for that same action only
 * between onStart and onStop, hides the progress bar and shows the result in a snackbar. Back, the
 * home button and a success snackbar that times out all lead to the login flow and close this
 * screen. The extras read in onCreate come from start or getResendEmailRoute, which use the same
 * keys.
 */
package com.nornetor.newadvantagenx.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.navigation.ActivityNavigator;

import app.downloads.BrandingColorUtils;
import app.ui2.LaunchActivityEvent;
import com.google.android.material.snackbar.Snackbar;
import com.nornetor.herbalife.R;
import com.nornetor.newadvantagenx.services.EvteLixService;

/**
 * Screen that asks EvteLixService to resend an email for a user and organisation. It shows the
 * outcome from a local broadcast.
 */
public class ResendEmailActivity extends AppCompatActivity {

    /**
     * Shown while a request is outstanding and hidden by emailResentReceiver.
     */
    private View progressBar;
    private String userName;
    private String orgCode;

    public static LaunchActivityEvent getResendEmailRoute(String userName, String orgCode, int buttonColor) {
        ActivityNavigator.Extras.Builder builder = new ActivityNavigator.Extras.Builder();
        builder.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

        Bundle data = new Bundle();
        data.putString("userName", userName);
        data.putString("orgCode", orgCode);
        data.putInt("btnColor", buttonColor);
        return new LaunchActivityEvent(R.id.resendEmailActivity, data,
                builder.build(), true);
    }

    /**
     * A missing "emailResent" extra counts as failure.
     */
    private final BroadcastReceiver emailResentReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            progressBar.setVisibility(View.GONE);
            if (intent.getBooleanExtra("emailResent", false)) {
                Snackbar mailHasBeenSent = Snackbar.make(findViewById(android.R.id.content), getString(R.string.snack_mail_has_been_sent), Snackbar.LENGTH_SHORT);
                mailHasBeenSent.addCallback(new Snackbar.Callback() {
                    @Override
                    public void onDismissed(Snackbar transientBottomBar, int event) {
                        // Only a timed-out snackbar navigates, so a swipe or another dismissal
                        // leaves the user on this screen.
                        if (event == Snackbar.Callback.DISMISS_EVENT_TIMEOUT) {
                            LoginActivity.startLoginFlow(ResendEmailActivity.this);
                            ResendEmailActivity.this.finish();
                        }
                    }
                });
                mailHasBeenSent.show();
            } else {
                Snackbar.make(findViewById(android.R.id.content), getString(R.string.something_went_wrong), Snackbar.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * The service receives the values under "username" and "organisation_id", not under this
     * activity's own extra keys.
     */
    private void resendEmail(View view) {
        progressBar.setVisibility(View.VISIBLE);
        Intent intent = new Intent(this, EvteLixService.class);
        intent.setAction("com.nornetor.herbalife.ACTION.RESEND_EMAIL");
        intent.putExtra("username", userName);
        intent.putExtra("organisation_id", orgCode);
        startService(intent);
    }

    public static void start(Context context, String username, String code, int btnColor) {
        Intent intent = new Intent(context, ResendEmailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("userName", username);
        intent.putExtra("orgCode", code);
        intent.putExtra("btnColor", btnColor);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        LoginActivity.startLoginFlow(this);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recend_email_activity);

        userName = getIntent().getExtras().getString("userName");
        orgCode = getIntent().getExtras().getString("orgCode");
        progressBar = findViewById(R.id.progress_bar);

        Button resendButton = findViewById(R.id.resend_email_button);
        // Without the "btnColor" extra, 0 is passed on.
        BrandingColorUtils.setButtonColor(resendButton,getIntent().getExtras().getInt("btnColor",0));

        findViewById(R.id.resend_email_button).setOnClickListener(this::resendEmail);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Broadcasts sent while the activity is stopped are not delivered to it, so the progress
        // bar stays as it was until the next result arrives.
        LocalBroadcastManager.getInstance(this).registerReceiver(emailResentReceiver, new IntentFilter("com.nornetor.herbalife.ACTION.RESEND_EMAIL"));
    }

    @Override
    protected void onStop() {
        super.onStop();

        LocalBroadcastManager.getInstance(this).unregisterReceiver(emailResentReceiver);
    }
}
