package com.nornetor.newadvantagenx.history;

import android.app.Activity;
import android.net.Uri;
import android.webkit.WebView;

import androidx.test.core.app.ApplicationProvider;

import com.calrifen.auth.Auth;
import com.google.android.material.tabs.TabLayout;
import com.nornetor.herbalife.R;
import com.nornetor.newadvantagenx.EvteLixHandsetActivity;
import com.nornetor.newadvantagenx.login.NewLoginActivity;
import com.nornetor.newadvantagenx.testing.Backend;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Steps of the profile-area tests: a signed-in learner's handset profile tab, with what sync and the background service stored. */
public final class AppJobs {
    private AppJobs() {
    }

    /** The handset home's profile tab of a learner who gave the data privacy consent, after the app's first sync. */
    public static Activity profileTab(String user) throws Exception {
        return profileTab(Backend.signIn(user));
    }

    public static Activity profileTab(Auth auth) throws Exception {
        auth.storeDataPrivacyFlag(auth.getProfile().profileId, true);
        Backend.sync();
        Activity home = Robolectric.buildActivity(EvteLixHandsetActivity.class).setup().get();
        ((TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(2).select();
        runStartedServices();
        return home;
    }

    /** Signs in through the app's login screen with the SSO organisation's web sign-in page. */
    public static Auth signInWithSso(String user) throws Exception {
        Backend.server();
        Activity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        ((com.google.android.material.textfield.TextInputLayout) login.findViewById(R.id.login_organization_text_input_layout))
                .getEditText().setText("northwind-sso");
        login.findViewById(R.id.continue_btn).performClick();
        WebView web = null;
        for (int i = 0; i < 100 && (web = Backend.find(login.getWindow().getDecorView(), WebView.class)) == null; i++) {
            settle();
        }
        Uri page = Uri.parse(Shadows.shadowOf(web).getLastLoadedUrl());
        HttpURLConnection form = (HttpURLConnection) new URL(page.buildUpon().clearQuery().build().toString()).openConnection();
        form.setInstanceFollowRedirects(false);
        form.setDoOutput(true);
        form.getOutputStream().write(("organisationCode=northwind-sso&returnUrl=" + Uri.encode(page.getQueryParameter("returnUrl"))
                + "&username=" + user + "&password=" + Uri.encode(Backend.PASSWORD)).getBytes(StandardCharsets.UTF_8));
        Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, form.getHeaderField("Location"));
        for (int i = 0; i < 100 && !login.isFinishing(); i++) {
            settle();
        }
        Shadows.shadowOf(login.getApplication()).clearNextStartedActivities();
        return Auth.with(ApplicationProvider.getApplicationContext());
    }

    /** Runs the background services the app started and lets their results reach the screens. */
    public static void runStartedServices() throws InterruptedException {
        Backend.runStartedServices();
        settle();
    }

    /** Lets the store's observers deliver to the main thread. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        ShadowLooper.idleMainLooper();
    }
}
