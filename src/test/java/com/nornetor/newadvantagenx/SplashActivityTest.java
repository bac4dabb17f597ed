/*
 * Launches the splash screen through Robolectric and checks where it sends the user: to login
 * without a session, to the handset or tablet home with one, and on to a title's detail screen
 * from a deep link. launch() points the intent at the splash screen, runs its setup and returns
 * the next activity it started. The deep-link tests also check the link stays in the default
 * shared preferences under deep_link_title_id until it has been handled. They further check that a
 * lookup finishing while home is paused shows its result only after the next resume.
 */
package com.nornetor.newadvantagenx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.preference.PreferenceManager;

import androidx.test.core.app.ApplicationProvider;

import com.nornetor.herbalife.R;
import com.nornetor.newadvantagenx.login.NewLoginActivity;
import com.nornetor.newadvantagenx.main.DeepLink;
import com.nornetor.newadvantagenx.testing.AppTestRunner;
import com.nornetor.newadvantagenx.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

@RunWith(AppTestRunner.class)
public class SplashActivityTest {
    private static Activity launch() {
        return launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    private static Activity launch(Intent intent) {
        Backend.server();
        // Setting the class name makes the intent explicit for the splash screen, whatever action
        // and data it carries.
        intent.setClassName(ApplicationProvider.getApplicationContext(), SplashActivity.class.getName());
        Robolectric.buildActivity(SplashActivity.class, intent).setup();
        return Backend.followStartedActivity();
    }

    @Test
    public void withoutSessionOpensLogin() {
        Activity next = launch();
        assertEquals(NewLoginActivity.class, next.getClass());
        System.out.println(Backend.visibleTexts(next));
    }

    @Test
    public void withSessionOpensHandsetHome() {
        Backend.signIn("learner");
        assertEquals(EvteLixHandsetActivity.class, launch().getClass());
    }

    @Test
    public void deepLinkIsKeptAndOpensItsTitleOnceSignedIn() {
        Context app = ApplicationProvider.getApplicationContext();
        Uri link = Uri.parse("https://" + app.getString(R.string.nx_learner_url_deepLink) + "/learner/title/ttl-pdf");
        // Without a session the link cannot open yet, so the splash goes to login while the link
        // is kept for later.
        assertEquals(NewLoginActivity.class, launch(new Intent(Intent.ACTION_VIEW, link)).getClass());

        Backend.signIn("learner");
        Backend.sync();
        // This launch carries no link, so the title must come from the one kept by the first
        // launch.
        launch();
        List<String> opened = new ArrayList<>();
        Backend.awaitRunningMainLooper(() -> {
            // Drains every activity started so far, recording each as its short class name and
            // extras, until a detail screen appears.
            for (Intent next; (next = shadowOf((Application) app).getNextStartedActivity()) != null; ) {
                opened.add(next.getComponent().getShortClassName() + ":" + next.getExtras());
            }
            return opened.toString().contains("DetailHandsetActivity");
        });
        assertTrue(opened.toString(), opened.stream().anyMatch(started -> started.contains("DetailHandsetActivity") && started.contains("ttl-pdf")));
        // The stored link is cleared once its title has been opened, so it is not handled twice.
        assertNull(PreferenceManager.getDefaultSharedPreferences(app).getString("deep_link_title_id", null));
    }

    @Test
    public void deepLinkLookedUpAfterTheHomePausedWaitsForItsResume() {
        Context app = ApplicationProvider.getApplicationContext();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);
        Backend.signIn("learner");
        Backend.sync();
        ActivityController<EvteLixHandsetActivity> home = Robolectric.buildActivity(EvteLixHandsetActivity.class).setup().pause();
        DeepLink.saveFromUri(preferences, Uri.parse("https://" + app.getString(R.string.nx_learner_url_deepLink) + "/learner/title/ttl-retired"),
                app.getString(R.string.nx_learner_url_deepLink));

        // The lookup the last resume started (on its own thread) finishes once the screen has paused.
        DeepLink link = DeepLink.fromJson(preferences.getString("deep_link_title_id", null));
        CompletableFuture.runAsync(() -> home.get().deepLinkPresenter.handleDeepLink(link)).join();
        // The link is still stored because the screen was paused when the lookup finished.
        assertNotNull(preferences.getString("deep_link_title_id", null));

        home.resume();
        Backend.awaitRunningMainLooper(() -> preferences.getString("deep_link_title_id", null) == null);
        ShadowLooper.idleMainLooper();
        // ttl-retired is expected to be absent from the synced catalogue, so the feedback shown on
        // resume is the not-found message.
        assertTrue(Backend.visibleTexts(home.get()).contains(app.getString(R.string.deep_link_message_feedback_not_found)));
    }

    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp-land")
    public void withSessionOpensTabletHome() {
        Backend.signIn("learner");
        assertTrue(launch() instanceof AdvantageMainNxTabletActivity);
    }
}
