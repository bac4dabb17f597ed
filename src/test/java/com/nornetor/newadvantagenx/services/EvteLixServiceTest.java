/*
 * Tests the request and answer protocol of EvteLixService. A screen starts the service with an
 * action intent and string extras, and the service answers with local broadcasts. send listens for
 * the given answer actions plus "error_action", runs the started service and then stops listening,
 * so only broadcasts sent during that run are collected. The tests are grouped by the screens that
 * send the requests (login, catalogue, player and profile) and check the answers against the stub
 * backend and the stores DataSynchronizer exposes. Store reads go through offMain with a 30-second
 * limit, and flows are read by their first value.
 */
package com.nornetor.newadvantagenx.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.test.core.app.ApplicationProvider;

import com.calrifen.BriveDex;
import com.calrifen.auth.Auth;
import com.calrifen.beans.ContentUrlsObj;
import com.calrifen.beans.ResponseResult;
import com.calrifen.beans.organization.OrganizationProfile;
import com.evtelix.content.tincan.DocumentContentProvider;
import com.nornetor.herbalife.R;
import com.nornetor.newadvantagenx.EvteLixApplication;
import com.nornetor.newadvantagenx.login.reset.ResetPasswordActivity;
import com.nornetor.newadvantagenx.testing.AppTestRunner;
import com.nornetor.newadvantagenx.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import lrs.ScormRecord;
import scorm.ScormStorage;
import stubserver.StubServer;
import sync.DataSynchronizer;
import sync.SyncAdapter;

@RunWith(AppTestRunner.class)
public class EvteLixServiceTest {
    /**
     * Every request action, and usually its answer action, is this prefix followed by a name.
     */
    private static final String ACTION = "com.nornetor.herbalife.ACTION.";

    /** Starts the service with the request as its screen does; returns the broadcasts it answered with. */
    private static List<Intent> send(Intent request, String... answers) {
        Context app = ApplicationProvider.getApplicationContext();
        List<Intent> received = new ArrayList<>();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        };
        // error_action is always listened for, so an error answer is collected and fails the
        // caller's count or action checks.
        IntentFilter filter = new IntentFilter("error_action");
        for (String answer : answers) {
            filter.addAction(answer);
        }
        LocalBroadcastManager.getInstance(app).registerReceiver(receiver, filter);
        // setClass sends the request to the service explicitly while keeping its action.
        app.startService(request.setClass(app, EvteLixService.class));
        Backend.runStartedServices();
        // Unregistering right after the run means broadcasts sent later are not counted.
        LocalBroadcastManager.getInstance(app).unregisterReceiver(receiver);
        return received;
    }

    /** A request answered on its own action (the usual case): its one answer. */
    private static Intent ask(String action, String... extras) {
        Intent request = new Intent(ACTION + action);
        // Extras come as alternating key and value pairs. For example ("email", "a",
        // "organisation_id", org) gives two extras, and an odd count throws at extras[i + 1].
        for (int i = 0; i < extras.length; i += 2) {
            request.putExtra(extras[i], extras[i + 1]);
        }
        List<Intent> answers = send(request, ACTION + action);
        // Exactly one answer, on the request's own action, so an error_action answer fails here.
        assertEquals(1, answers.size());
        assertEquals(ACTION + action, answers.get(0).getAction());
        return answers.get(0);
    }

    private static <T> T offMain(Callable<T> read) throws Exception {
        // The timeout makes a stuck read fail with a TimeoutException instead of hanging the test.
        return Executors.newSingleThreadExecutor().submit(read).get(30, TimeUnit.SECONDS);
    }

    private static <T> T first(Flow<T> flow) throws Exception {
        // runBlocking on a worker thread suspends until the flow emits; done is the continuation
        // that Java passes to the suspending first call.
        return offMain(() -> BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, done) -> FlowKt.first(flow, done)));
    }

    private static DataSynchronizer signedInAndSynced(String user) {
        Backend.signIn(user);
        Backend.sync();
        EvteLixApplication app = ApplicationProvider.getApplicationContext();
        // The app's dependency graph fills the synchronizer's fields, such as homeRepo, so the
        // test reads the same stores that the service writes.
        DataSynchronizer stores = new DataSynchronizer(app, SyncAdapter.getSyncPreferences(app));
        EvteLixApplication.applicationComponent.injectDataSynchronizer(stores);
        return stores;
    }

    @Test
    public void loginScreenRequestsAnswerWithTheServersVerdict() throws Exception {
        Backend.server();
        EvteLixApplication app = ApplicationProvider.getApplicationContext();
        OrganizationProfile organisation = new BriveDex(app, null, false, null, null).getOrganizationProfile(Backend.ORG, "");
        organisation.setOrgCode(Backend.ORG);
        // The organisation profile is stored in Auth before any login request, as in
        // ContentJobs.signedInHome.
        Auth.with(app).setOrganisationProfile(organisation);

        Intent locked = ask("MSG_LOGIN", "username", "locked", "password", Backend.PASSWORD, "organisation_id", Backend.ORG);
        // The defaults passed to getExtra are the opposite of the expected values, so a missing
        // extra fails the assertion too.
        assertFalse(locked.getBooleanExtra("login_boolean_result", true));
        assertEquals(409, locked.getIntExtra("login_result_code", 0));
        Intent login = ask("MSG_LOGIN", "username", "learner", "password", Backend.PASSWORD, "organisation_id", Backend.ORG);
        assertTrue(login.getBooleanExtra("login_boolean_result", false));
        assertTrue(Auth.with(app).logged());

        assertEquals(200, ask("MSG_GET_FORGET_PASSWORD", "email", "syncer@example.com", "organisation_id", Backend.ORG)
                .getIntExtra("forgot_password_result_code", 0));
        // Resending the activation email succeeds for the inactive user and is refused for an
        // active one.
        assertTrue(ask("RESEND_EMAIL", "username", "inactive", "organisation_id", Backend.ORG).getBooleanExtra("emailResent", false));
        assertFalse(ask("RESEND_EMAIL", "username", "learner", "organisation_id", Backend.ORG).getBooleanExtra("emailResent", true));
        assertNotNull(ask("MSG_GET_EXTRA_FIELDS", "organisation_id", Backend.ORG).getParcelableExtra("extra_fields_result_code"));
    }

    @Test
    public void catalogueRequestsFillTheStoresTheScreensRead() throws Exception {
        DataSynchronizer stores = signedInAndSynced("learner");
        Context app = ApplicationProvider.getApplicationContext();

        // The history limit's key carries the action prefix too; its value comes from an integer
        // resource.
        send(new Intent(ACTION + "MSG_GET_TITLES").putExtra(ACTION + "MSG_GET_HISTORY_TITLES_LIMIT",
                app.getResources().getInteger(R.integer.recent_home_screen_limit_all)));
        // Catalogue requests are checked by the stores they fill rather than by a broadcast.
        assertFalse(first(stores.homeRepo.getRecentItems(false, false, false, 50)).isEmpty());
        send(new Intent(ACTION + "MSG_GET_RUBICON_TITLES"));
        assertFalse(first(stores.homeRepo.getRecentItems(true, false, false, 50)).isEmpty());
        send(new Intent(ACTION + "MSG_GET_USER_CERTIFICATES"));
        assertFalse(first(stores.getDataSource().getCertificates()).isEmpty());
        // With no answer actions given, only error_action is heard, so an empty list means the
        // suggestions request raised no error.
        assertTrue(send(new Intent(ACTION + "MSG_GET_SUGGESTIONS")).isEmpty());
        assertFalse(first(stores.homeRepo.getSuggestionsFlow()).isEmpty());

        // A title's description stays null until it is requested on its own.
        assertNull(offMain(() -> stores.getDataSource().getTitle("ttl-pdf").getDescription()));
        send(new Intent(ACTION + "MSG_GET_TITLE_DESCRIPTION").putExtra("title_id", "ttl-pdf"));
        assertFalse(offMain(() -> stores.getDataSource().getTitle("ttl-pdf").getDescription()).isEmpty());

        // The tag answer's action appends the tag id, for example the prefix plus
        // MSG_GET_TAG_DESCRIPTIONtag-sales, so answers for different tags stay apart.
        String tagAnswer = ACTION + "MSG_GET_TAG_DESCRIPTION" + "tag-sales";
        List<Intent> fresh = send(new Intent(ACTION + "MSG_GET_TAG_DESCRIPTION").putExtra("tag_id", "tag-sales"), tagAnswer);
        assertEquals(1, fresh.size());
        String description = fresh.get(0).getStringExtra("tag_description");
        // A repeated request for the same tag must still answer once, with the same text.
        List<Intent> cached = send(new Intent(ACTION + "MSG_GET_TAG_DESCRIPTION").putExtra("tag_id", "tag-sales"), tagAnswer);
        assertEquals(1, cached.size());
        assertEquals(description, cached.get(0).getStringExtra("tag_description"));
    }

    @Test
    public void playerRequestsAnswerWithUrlsMapsAndTokens() throws Exception {
        StubServer server = Backend.server();
        signedInAndSynced("syncer");
        Context app = ApplicationProvider.getApplicationContext();

        ContentUrlsObj urls = ask("MSG_GET_RESOURCES_URL", "path", server.baseUrl() + "api/content/resources/res-pdf")
                .getParcelableExtra("DATA");
        assertTrue(urls.getLinks().getStream().endsWith("reference.pdf"));

        String activity = "urn:nx:resource:res-scorm";
        // A record whose lesson location is page-7 is saved locally and uploaded by the next sync.
        ScormStorage.save(new ScormRecord(0, "{\"cmi.core.lesson_location\":\"page-7\"}", "urn:nx:title:ttl-scorm",
                activity, "s-1", "2026-01-01T10:05:00Z", "2026-01-01T10:00:00Z"), app, true);
        Backend.sync();
        // Deleting every row behind /scormMap removes the local copy, so the following request can
        // only find page-7 on the server.
        app.getContentResolver().delete(DocumentContentProvider.contentUri("/scormMap"), null, null);
        Intent request = new Intent(ACTION + "MSG_GET_LATEST_SCORM_MAP").putExtra("activity_id_xapi", activity)
                .putExtra("title_id_xapi", "urn:nx:title:ttl-scorm").putExtra("request_time_out", 15000);
        assertEquals(1, send(request, ACTION + "MSG_GET_LATEST_SCORM_MAP").size());
        // The map stored after the request holds page-7 again, which shows it was fetched and
        // saved.
        assertTrue(ScormStorage.load(activity, app).getScormMapJson().contains("page-7"));

        assertFalse(ask("MSG_MENU_DIGITAL_BROCHURE_TOKEN").getStringExtra("digital_brochure_token_result").isEmpty());
    }

    @Test
    public void latestScormMapFetchedBeforeAnyScormSyncIsStoredWithItsDate() throws Exception {
        signedInAndSynced("learner");
        Context app = ApplicationProvider.getApplicationContext();
        String activity = "urn:nx:resource:res-scorm";
        // No SCORM sync timestamp has been stored yet.
        assertNull(SyncAdapter.getSyncPreferences(app).getString(app.getString(R.string.pref_scorm_sync_timestamp), null));

        Intent request = new Intent(ACTION + "MSG_GET_LATEST_SCORM_MAP").putExtra("activity_id_xapi", activity)
                .putExtra("title_id_xapi", "urn:nx:title:ttl-scorm").putExtra("request_time_out", 15000);
        assertEquals(1, send(request, ACTION + "MSG_GET_LATEST_SCORM_MAP").size());
        // The fetched map is still saved with a positive creation date.
        assertTrue(ScormStorage.load(activity, app).getCreationDate() > 0);
    }

    @Test
    public void profileRequestsReportWhatTheServerAccepted() throws Exception {
        signedInAndSynced("syncer");
        EvteLixApplication app = ApplicationProvider.getApplicationContext();

        assertTrue(ask("MSG_POST_DISCLAIMER_ACCEPTED", "userId", app.getProfileUserId()).getBooleanExtra("serverAccepted", false));
        // Resetting to the current password is answered 400 with PASSWORD_NOT_CHANGED.
        ResponseResult unchanged = ask("MSG_RESET_PASSWORD", ResetPasswordActivity.PASSWORD_KEY, Backend.PASSWORD)
                .getParcelableExtra("reset_password_result_code");
        assertEquals(400, unchanged.getCode());
        assertEquals(ResponseResult.PASSWORD_NOT_CHANGED, unchanged.getErrorMessage());

        File photo = new File(app.getCacheDir(), "photo.png");
        // The photo holds only the eight-byte PNG file signature.
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        assertTrue(ask("UPDATE_PROFILE_IMAGE", "photo_path", photo.getPath()).getBooleanExtra("updateProfileImageResult", false));
        // Deletion is answered on the UPDATE_PROFILE_IMAGE action rather than its own, so it uses
        // send with that action instead of ask.
        List<Intent> deleted = send(new Intent(ACTION + "DELETE_PROFILE_IMAGE"), ACTION + "UPDATE_PROFILE_IMAGE");
        assertTrue(deleted.get(0).getBooleanExtra("updateProfileImageResult", false));
    }
}
