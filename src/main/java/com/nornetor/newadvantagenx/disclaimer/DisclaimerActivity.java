/*
 * Hosts the disclaimer screen and offers two ways to open it: a LaunchActivityEvent for
 * navigation, or a direct Intent. Both carry the same "disclaimer_source_key" extra and start with
 * new-task and clear-top flags. Once created, the screen locks its orientation by device type and
 * keeps its contents out of screenshots. Back leaves the whole task instead of returning to
 * earlier screens.
 */
package com.nornetor.newadvantagenx.disclaimer;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.ActivityNavigator;

import app.ui2.LaunchActivityEvent;

import com.nornetor.herbalife.R;
import com.nornetor.newadvantagenx.EvteLixApplication;

public class DisclaimerActivity extends AppCompatActivity {

    /**
     * Targets the disclaimerActivity destination; a null source is stored as-is, so the fragment
     * later reads the key back as null.
     */
    public static LaunchActivityEvent createDisclaimerRoute(@Nullable String source) {
        ActivityNavigator.Extras.Builder intentBuilder = new ActivityNavigator.Extras.Builder();
        intentBuilder.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        Bundle bundle = new Bundle();
        bundle.putString("disclaimer_source_key", source);

        return new LaunchActivityEvent(R.id.disclaimerActivity, bundle, intentBuilder.build(), true);
    }

    public static void launchDisclaimer(Context context, @Nullable String source) {
        Intent intent = new Intent(context, DisclaimerActivity.class);
        // NEW_TASK lets a non-activity Context start this screen; CLEAR_TOP removes activities
        // above an existing instance instead of stacking another.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("disclaimer_source_key", source);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disclaimer);
        setRequestedOrientation(EvteLixApplication.tablet
                ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // FLAG_SECURE blocks screenshots and hides the window in the recent-apps preview.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    public void onBackPressed() {
        // Finishes this activity and those below it with the same affinity, so back cannot reveal
        // screens behind the disclaimer.
        finishAffinity();
    }
}
