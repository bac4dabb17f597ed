package com.nornetor.newadvantagenx.testing;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.calrifen.BriveDex;
import com.calrifen.Urls;
import com.calrifen.auth.Auth;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;

import stubserver.StubServer;

/** The stand-in backend on the port the app's own setting (assets/urls.properties) names. */
public final class Backend {
    public static final String ORG = "northwind";
    public static final String PASSWORD = "Passw0rd!";

    private Backend() {
    }

    public static StubServer server() {
        Application app = ApplicationProvider.getApplicationContext();
        int port = Uri.parse(new Urls(false).load(app).getNxBasePath()).getPort();
        try {
            return StubServer.shared(port);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Signs the user in through the app's own client, as a finished login leaves the session. */
    public static Auth signIn(String user) {
        server();
        Application app = ApplicationProvider.getApplicationContext();
        BriveDex client = new BriveDex(app, null, false, null, null);
        Auth auth = Auth.with(app);
        try {
            auth.setOrganisationProfile(client.getOrganizationProfile(ORG, ""));
            client.login(user, PASSWORD, ORG);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return auth;
    }

    /** Starts the activity the app asked for last (or returns null), as the system would. */
    public static Activity followStartedActivity() {
        Application app = ApplicationProvider.getApplicationContext();
        Intent next = Shadows.shadowOf(app).getNextStartedActivity();
        if (next == null) {
            return null;
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            ShadowLooper.idleMainLooper();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts a person sees on the activity's screen, in layout order. */
    public static String visibleTexts(Activity activity) {
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        return texts.toString().trim();
    }

    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append('[').append(((TextView) view).getText()).append("] ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
