package com.nornetor.newadvantagenx.services;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.calrifen.BriveDex;
import com.calrifen.auth.Auth;
import com.calrifen.beans.organization.OrganizationProfile;
import com.nornetor.newadvantagenx.NxBaseActivity;
import com.nornetor.newadvantagenx.SplashActivity;
import com.nornetor.newadvantagenx.testing.Backend;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

/** Steps the content tests share: a signed-in home with its catalogue; waiting on the app's threads. */
public final class ContentJobs {
    private ContentJobs() {
    }

    /** The home screen after the content tests' learner has logged in, once the first sync has stored the catalogue. */
    public static NxBaseActivity signedInHome() throws Exception {
        return signedInHome(Backend.ORG, "trainee");
    }

    public static NxBaseActivity signedInHome(String org, String user) throws Exception {
        Backend.server();
        Application app = ApplicationProvider.getApplicationContext();
        BriveDex client = new BriveDex(app, null, false, null, null);
        OrganizationProfile organisation = client.getOrganizationProfile(org, "");
        organisation.setOrgCode(org);
        Auth.with(app).setOrganisationProfile(organisation);
        client.login(user, Backend.PASSWORD, org);
        Robolectric.buildActivity(SplashActivity.class).setup();
        NxBaseActivity home = (NxBaseActivity) Backend.followStartedActivity();
        Backend.sync();
        await(() -> db(() -> home.repo.getTitle("ttl-assess")) != null);
        return home;
    }

    /** Room refuses queries on the main thread. */
    public static <T> T db(Callable<T> call) throws Exception {
        return Executors.newSingleThreadExecutor().submit(call).get();
    }

    public interface Condition {
        boolean holds() throws Exception;
    }

    /** Waits for work on the app's own threads, letting the main looper run meanwhile. */
    public static void await(Condition condition) throws Exception {
        for (int i = 0; i < 150 && !condition.holds(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        if (!condition.holds()) {
            throw new AssertionError("timed out");
        }
    }
}
