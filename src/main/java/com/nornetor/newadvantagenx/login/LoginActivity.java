/*
 * Hosts the login screen, with screenshots and screen recording blocked and orientation fixed by
 * device type. startLoginFlow opens NewLoginActivity after stopping the audio service and the
 * local server. Between onStart and onStop the activity listens for an SSL error broadcast and
 * shows one dialog at a time; closing that dialog in any way finishes the task affinity. Back
 * leaves the app entirely unless the user is logged in.
 */
package com.nornetor.newadvantagenx.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.brivedex.AuthSession;

import com.nornetor.herbalife.R;
import com.nornetor.newadvantagenx.EvteLixApplication;

public class LoginActivity extends AppCompatActivity {

    public static void startLoginFlow(Context context) {
        Intent startIntent = new Intent(context, NewLoginActivity.class);
        // NEW_TASK lets a non-activity context such as the application start the activity;
        // CLEAR_TOP drops activities above an existing instance in the task.
        startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        EvteLixApplication.getInstance(context).stopAudioService();
        EvteLixApplication.getInstance(context).stopLocalServer();

        context.startActivity(startIntent);
    }

    /**
     * Set by the injector call in onCreate; onBackPressed needs it non-null.
     */
    public AuthSession authManager;

    private AlertDialog sslErrorDialog;
    private BroadcastReceiver sslErrorReceiver;

    private void showErrorDialog(String title, String message) {
        // Each call replaces the stored dialog, which the receiver checks to avoid stacking
        // dialogs.
        sslErrorDialog = new AlertDialog.Builder(this).create();
        sslErrorDialog.setTitle(title);
        sslErrorDialog.setMessage(message);
        sslErrorDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK",
                this::onDialogOkClicked);
        // Every dismissal, whether by OK, back or cancel, ends in finishAffinity.
        sslErrorDialog.setOnDismissListener(this::onDialogDismissed);
        sslErrorDialog.show();
    }

    @Override
    public void onBackPressed() {
        // Flagged ready before either branch runs.
        EvteLixApplication.getInstance(this).updateReady(true);

        // A logged-in user goes back normally; otherwise every activity of this affinity is
        // finished, so no screen behind login stays reachable.
        if (authManager.logged()) {
            super.onBackPressed();
        } else {
            finishAffinity();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection runs before the layout is set, so authManager is ready for any later callback.
        EvteLixApplication.getInstance(this).getComponent().injectLoginActivity(this);

        setContentView(R.layout.activity_login);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Non-null because setSupportActionBar was just given the toolbar.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Tablets follow the sensor between the two landscape orientations, and handsets are
        // locked to portrait.
        setRequestedOrientation(EvteLixApplication.tablet ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE); // Prevent from screen records
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A fresh receiver is created on every start and unregistered in onStop, so broadcasts are
        // only handled while the activity is visible.
        sslErrorReceiver = createSslErrorReceiver();
        IntentFilter filter = new IntentFilter("com.calrifen.auth.ssl_error");
        // From Android 14 a receiver for the app's own broadcasts must say it is not exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(sslErrorReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            // Older versions use the two-argument form, which takes no export flag.
            registerReceiver(sslErrorReceiver, filter);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (sslErrorReceiver != null) {
            unregisterReceiver(sslErrorReceiver);
        }
    }

    private BroadcastReceiver createSslErrorReceiver() {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // While a dialog is showing, further SSL error broadcasts are ignored.
                if (sslErrorDialog == null || !sslErrorDialog.isShowing()) {
                    showErrorDialog(getString(R.string.ssl_cert_expired_title), getString(R.string.ssl_cert_expired_msg));
                }
            }
        };
    }

    private void onDialogOkClicked(DialogInterface dialog, int which) {
        // cancel also dismisses, so the dismiss listener then finishes the task affinity.
        sslErrorDialog.cancel();
    }

    private void onDialogDismissed(DialogInterface dialog) {
        this.finishAffinity();
    }
}
