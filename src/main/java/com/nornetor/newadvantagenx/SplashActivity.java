/*
 * Launch entry point. It locks orientation by device type, injects preferences and stores any deep
 * link from the intent. It then hands over to the home screen when a user is signed in, or to the
 * login flow otherwise, and finishes itself in every case.
 */
package com.nornetor.newadvantagenx;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.nornetor.herbalife.R;
import com.nornetor.newadvantagenx.login.LoginActivity;
import com.nornetor.newadvantagenx.main.DeepLink;

public class SplashActivity extends AppCompatActivity {
    public SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(EvteLixApplication.tablet ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Injection must come before handleDeepLink, which reads the injected preferences.
        EvteLixApplication.getInstance(this).getComponent().injectSplashActivity(this);

        boolean intentWithDeepLink = handleDeepLink();

        // A launcher start into a task that already has activities only finishes this screen, so
        // the existing task comes back instead of a second home; any deep link has already been
        // stored.
        if (!isTaskRoot()
                && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)
                && getIntent().getAction() != null
                && getIntent().getAction().equals(Intent.ACTION_MAIN)) {

            finish();
            return;
        }

        // When a deep link was saved, home starts in a new, cleared task. Without a signed-in
        // user the login flow opens instead, and the saved link waits for the home screen.
        if (EvteLixApplication.getInstance(this).authModel.logged()) {
            AdvantageMainHomeActivity.startMainActivity(this, intentWithDeepLink);
        } else {
            LoginActivity.startLoginFlow(this);
        }
        finish();
    }

    private boolean handleDeepLink() {
        // Intents without an action store nothing and report false.
        if (getIntent().getAction() != null) {
            Uri data = getIntent().getData();
            return DeepLink.saveFromUri(preferences, data, getString(R.string.nx_learner_url_deepLink));
        }
        return false;
    }
}
