package com.nornetor.newadvantagenx.testing;

import android.app.Activity;
import android.app.Application;
import android.content.ISyncAdapter;
import android.content.ISyncContext;
import android.content.Intent;
import android.content.SyncResult;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Process;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.calrifen.BriveDex;
import com.calrifen.Urls;
import com.calrifen.auth.Auth;
import com.calrifen.beans.organization.OrganizationProfile;
import com.nornetor.herbalife.R;
import com.nornetor.newadvantagenx.EvteLixApplication;
import com.nornetor.newadvantagenx.services.DownloadService;
import com.nornetor.newadvantagenx.services.EvteLixService;
import com.nornetor.newadvantagenx.sync.SyncService;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowBinder;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;
import sync.SyncAdapter;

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
            OrganizationProfile organisation = client.getOrganizationProfile(ORG, "");
            organisation.setOrgCode(ORG);
            auth.setOrganisationProfile(organisation);
            client.login(user, PASSWORD, ORG);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return auth;
    }

    /**
     * Runs a sync as the system does on the app's request: binds the sync service and starts its adapter as the
     * system's uid (the adapter ignores other callers). Returns when it has finished and, for a signed-in profile
     * online, when the profile's first sync (run from the adapter's retry timer) is stored. The main looper is left
     * to the caller (Robolectric delivers two queued ordered broadcasts to one receiver wrongly, e.g. two 401s).
     */
    public static void sync() {
        EvteLixApplication app = ApplicationProvider.getApplicationContext();
        CountDownLatch finished = new CountDownLatch(1);
        ShadowBinder.setCallingUid(Process.SYSTEM_UID);
        try {
            ISyncAdapter.Stub.asInterface(Robolectric.buildService(SyncService.class).create().get().onBind(null)).startSync(
                    new ISyncContext.Stub() {
                        @Override
                        public void sendHeartbeat() {
                        }

                        @Override
                        public void onFinished(SyncResult result) {
                            finished.countDown();
                        }
                    }, "com.nornetor.herbalife.contentprovider", SyncAdapter.getOrCreateAccount(app), new Bundle());
            ShadowBinder.setCallingUid(Process.myUid());
            await(() -> finished.getCount() == 0);
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
        if (Auth.with(app).logged() && app.connection.isConnected()) {
            String firstSync = app.getString(R.string.sp_first_launch_initialised) + app.getProfileUserId();
            await(() -> SyncAdapter.getSyncPreferences(app).getBoolean(firstSync, false));
        }
    }

    /**
     * Runs each background service the app started, as the system does: the intent crosses processes as a copy;
     * EvteLixService handles it on its own worker thread (returns once the service has stopped itself, with its local
     * broadcasts delivered), DownloadService on its executor.
     */
    public static void runStartedServices() {
        Application app = ApplicationProvider.getApplicationContext();
        for (Intent started; (started = Shadows.shadowOf(app).getNextStartedService()) != null; ) {
            Parcel parcel = Parcel.obtain();
            started.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            Intent intent = Intent.CREATOR.createFromParcel(parcel);
            parcel.recycle();
            if (intent.getComponent().getClassName().equals(EvteLixService.class.getName())) {
                EvteLixService service = Robolectric.buildService(EvteLixService.class, intent).create().startCommand(0, 1).get();
                await(() -> Shadows.shadowOf(service).isStoppedBySelf());
            } else if (intent.getComponent().getClassName().equals(DownloadService.class.getName())) {
                Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Waits up to 30 s for the app, running what its threads post to the main looper meanwhile. */
    public static void awaitRunningMainLooper(BooleanSupplier condition) {
        await(() -> {
            ShadowLooper.idleMainLooper();
            return condition.getAsBoolean();
        });
    }

    /** Waits up to 30 s for work on the app's own threads (the main looper does not run meanwhile). */
    public static void await(BooleanSupplier condition) {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out waiting for the app");
        }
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

    /** The first view of the type in the view's tree (the view itself included). */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
