/*
 * Tests the sync adapter against the stub server. It covers account setup and scheduling, what the
 * first sync uploads and stores, how a later sync applies status changes and restores a missing
 * menu, retrying the catalogue after tokens are revoked, and offline handling. Local work is
 * queued through the app's LRS client, its state store and ScormStorage before Backend.sync runs.
 * Results are read from the server's recorded statements and from the DataSynchronizer stores, off
 * the main thread.
 */
package com.nornetor.newadvantagenx.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.test.core.app.ApplicationProvider;

import com.calrifen.BriveDex;
import com.calrifen.PreferencesStorageManager;
import com.calrifen.auth.Auth;
import com.calrifen.beans.suggestionhistory.PaginationValues;
import com.nornetor.herbalife.R;
import com.nornetor.newadvantagenx.EvteLixApplication;
import com.nornetor.newadvantagenx.testing.AppTestRunner;
import com.nornetor.newadvantagenx.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import lrs.ActorIds;
import lrs.ScormRecord;
import lrs.StateStore;
import scorm.ScormStorage;
import statements.OpenedEvent;
import statements.ProgressEvent;
import stubserver.StubServer;
import sync.DataSynchronizer;
import sync.SyncAdapter;

@RunWith(AppTestRunner.class)
public class SyncServiceTest {
    /**
     * The sync account is registered against this content authority, so sync requests and periodic
     * syncs are looked up under it.
     */
    private static final String AUTHORITY = "com.nornetor.herbalife.contentprovider";
    private static final String SCORM_ACTIVITY = "urn:nx:resource:res-scorm";

    /** The stores the sync writes to, as the app's graph hands them out. */
    private static DataSynchronizer stores(EvteLixApplication app) {
        DataSynchronizer stores = new DataSynchronizer(app, SyncAdapter.getSyncPreferences(app));
        EvteLixApplication.applicationComponent.injectDataSynchronizer(stores);
        return stores;
    }

    private static <T> T offMain(Callable<T> read) throws Exception {
        return Executors.newSingleThreadExecutor().submit(read).get(30, TimeUnit.SECONDS);
    }

    private static EvteLixApplication signedIn(String user) {
        Backend.signIn(user);
        EvteLixApplication app = ApplicationProvider.getApplicationContext();
        app.cleanDeletedUsers();
        return app;
    }

    @Test
    public void firstSyncFillsTheStoresAndSendsWhatIsQueued() throws Exception {
        StubServer server = Backend.server();
        EvteLixApplication app = signedIn("learner");
        Account account = SyncAdapter.getOrCreateAccount(app);
        // Signing in requests exactly one sync for the account.
        assertEquals(1, ShadowContentResolver.getStatus(account, AUTHORITY).syncRequests);
        // Periodic sync runs every 3 * 60 * 60 = 10800 seconds, since the period of a PeriodicSync
        // is in seconds.
        assertEquals(3 * 60 * 60, ContentResolver.getPeriodicSyncs(account, AUTHORITY).get(0).period);

        app.getLrsClient().track(new OpenedEvent(null, "ttl-video", "Welcome video", "res-video", "s-1", "video", null));
        StateStore states = app.getLrsClient().getStateStore();
        String actor = ActorIds.getActorId(app.getLrsClient().getProfile());
        states.putState(SCORM_ACTIVITY, "bookmark", actor, null, "text/plain", "page-3".getBytes(StandardCharsets.UTF_8));
        ScormStorage.save(new ScormRecord(0, "{\"cmi.core.lesson_location\":\"page-3\"}", "urn:nx:title:ttl-scorm",
                SCORM_ACTIVITY, "s-2", "2026-01-01T10:05:00Z", "2026-01-01T10:00:00Z"), app, true);
        // The statement count is taken before the sync, so only statements sent by this sync are
        // searched through the subList.
        int sent = server.lrs.statements.size();

        Backend.sync();

        assertTrue(server.lrs.statements.subList(sent, server.lrs.statements.size()).toString().contains("urn:nx:resource:res-video"));
        assertTrue(app.getLrsClient().getStatementStore().unsentStatements().isEmpty());
        // After sync nothing is left unsent or marked changed, yet the bookmark state still reads
        // page-3 locally.
        assertTrue(states.getChangedStates().isEmpty());
        assertEquals("page-3", new String(states.getState(SCORM_ACTIVITY, "bookmark", actor, null), StandardCharsets.UTF_8));
        // ScormStorage lists no activity ids while the record's map, with page-3, can still be
        // loaded.
        assertTrue(ScormStorage.getActivityIds(app).isEmpty());
        assertTrue(ScormStorage.load(SCORM_ACTIVITY, app).getScormMapJson().contains("page-3"));
        DataSynchronizer stores = stores(app);
        assertEquals("completed", offMain(() -> stores.getDataSource().getTitle("ttl-scorm").getProgressString()));
        assertNotNull(offMain(() -> stores.getDataSource().getTitle("ttl-pdf")));
        PaginationValues suggestions = PreferencesStorageManager.getSuggestionsPaginationValues(app);
        // Suggestion pagination has advanced, and its total equals the number of stored titles.
        assertTrue(suggestions.getOffset() > 0);
        assertEquals(suggestions.getTotal(), (int) offMain(() -> stores.homeRepo.getTitles().size()));
    }

    @Test
    public void laterSyncSendsStatementsTakesTheStatusDiffAndAMissingMenu() throws Exception {
        EvteLixApplication app = signedIn("syncer");
        Backend.sync();
        DataSynchronizer stores = stores(app);
        assertEquals("notattempted", offMain(() -> stores.getDataSource().getTitle("ttl-tincan").getProgressString()));

        // A 0.5 progress event is queued and the profile's menu is cleared, so the next sync must
        // send one and restore the other.
        app.getLrsClient().track(new ProgressEvent(null, "ttl-tincan", "Customer conversations", "res-tincan", "s-3", 0.5, null));
        Auth.with(app).getProfile().setMenu(null);
        Backend.sync();

        assertEquals("inprogress", offMain(() -> stores.getDataSource().getTitle("ttl-tincan").getProgressString()));
        assertNotNull(Auth.with(app).getProfile().getMenu());
    }

    @Test
    public void firstSyncRetriesTheCatalogueUntilItLoads() throws Exception {
        StubServer server = Backend.server();
        EvteLixApplication app = signedIn("syncer");
        // With the tokens revoked, catalogue calls fail. The helper thread waits until the counter
        // kept under CATALOGUE_FIRST_CALL_TAG reaches 16 and then signs in again, so a later retry
        // can load the catalogue.
        server.accounts.revokeTokens("syncer");
        Thread signInAgain = new Thread(() -> {
            Backend.await(() -> BriveDex.mPref.getInt(BriveDex.CATALOGUE_FIRST_CALL_TAG, 0) == 16);
            Backend.signIn("syncer");
        });
        signInAgain.start();

        Backend.sync();

        // Joining makes sure the second sign-in has finished before the stores are read.
        signInAgain.join();
        assertNotNull(offMain(() -> stores(app).getDataSource().getTitle("ttl-pdf")));
    }

    @Test
    public void offlineSyncIsMissedAndReconnectRequestsOne() throws Exception {
        EvteLixApplication app = signedIn("learner");
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The disconnected state is broadcast, and the looper is idled so the app's receiver sees
        // it before the sync.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();

        Backend.sync();
        // A sync attempted while offline stores no titles.
        assertNull(offMain(() -> stores(app).getDataSource().getTitle("ttl-pdf")));

        Account account = SyncAdapter.getOrCreateAccount(app);
        int requested = ShadowContentResolver.getStatus(account, AUTHORITY).syncRequests;
        // commit writes synchronously. The last sync is backdated by 20 * 60 * 1000 = 1,200,000
        // ms, and with that timestamp a reconnect must request exactly one more sync.
        SyncAdapter.getSyncPreferences(app).edit()
                .putLong(app.getString(R.string.pref_sync_adapter_timestamp), System.currentTimeMillis() - 20 * 60 * 1000).commit();
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        assertEquals(requested + 1, ShadowContentResolver.getStatus(account, AUTHORITY).syncRequests);
    }
}
