/*
 * Exercises the content player: downloaded xAPI content served by the local server through its LRS
 * proxy, streamed SCORM content with its JavaScript API and stored state, start-page resolution,
 * and encrypted storage. Each test starts from a signed-in home screen and opens a title with
 * onTitleSelected. It then follows the started player activity and waits until its web view has
 * loaded a URL. That URL is fetched with OkHttp, the way the page itself would fetch it. await
 * polls a condition until it holds, and db runs repository reads.
 */
package com.nornetor.newadvantagenx.content;

import static com.nornetor.newadvantagenx.services.ContentJobs.await;
import static com.nornetor.newadvantagenx.services.ContentJobs.db;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.calrifen.beans.Title;
import com.evtelix.content.localserver.LocalServer;
import com.nornetor.newadvantagenx.EvteLixApplication;
import com.nornetor.newadvantagenx.NxBaseActivity;
import com.nornetor.newadvantagenx.services.ContentJobs;
import com.nornetor.newadvantagenx.testing.AppTestRunner;
import com.nornetor.newadvantagenx.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import scorm.ScormStorage;
import xapi.XapiIds;

@RunWith(AppTestRunner.class)
public class ItemViewActivityTest {
    /**
     * Depth-first search of the view tree that returns the first WebView in child order, or null
     * while the player has none.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Activity open(NxBaseActivity home, String titleId) throws Exception {
        home.onTitleSelected(titleId);
        // The one-element array lets the lambda hand back the activity; await keeps polling until
        // followStartedActivity returns one.
        Activity[] opened = new Activity[1];
        await(() -> (opened[0] = Backend.followStartedActivity()) != null);
        return opened[0];
    }

    private static String loadedUrl(Activity player) throws Exception {
        String[] url = new String[1];
        // The condition is false both while no web view exists and while it has loaded nothing.
        // The assignment keeps the URL from the pass that succeeds.
        await(() -> {
            WebView view = webView(player.getWindow().getDecorView());
            return view != null && (url[0] = Shadows.shadowOf(view).getLastLoadedUrl()) != null;
        });
        return url[0];
    }

    /**
     * The overload without a cookie serves xAPI calls and local-server pages.
     */
    private static String call(String method, String url, String body, String auth) throws Exception {
        return call(method, url, body, auth, null);
    }

    /** A request of the page in the web view: its xAPI calls carry the launch URL's auth, streamed pages the cookie. */
    private static String call(String method, String url, String body, String auth, String cookie) throws Exception {
        Request.Builder request = new Request.Builder().url(url)
                .method(method, body == null ? null : RequestBody.create(body, MediaType.get("application/json")));
        // The auth value and the xAPI version header are sent together, as the xAPI calls of the
        // page carry both.
        if (auth != null) {
            request.header("Authorization", auth).header("X-Experience-API-Version", "1.0.3");
        }
        if (cookie != null) {
            request.header("Cookie", cookie);
        }
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            // The result is the status code, a space and the body, so a 204 with an empty body
            // reads "204 ".
            return response.code() + " " + response.body().string();
        }
    }

    /** A call the course's page makes on the SCORM API object. */
    private static void scormCall(Object api, String name, String... args) throws Exception {
        // Every declared method with that name is invoked with the same String arguments, so each
        // must take exactly that many String parameters. setAccessible allows non-public ones.
        for (Method method : api.getClass().getDeclaredMethods()) {
            if (method.getName().equals(name)) {
                method.setAccessible(true);
                // The cast spreads the varargs array into separate arguments instead of passing it
                // as one argument.
                method.invoke(api, (Object[]) args);
            }
        }
    }

    @Test
    public void downloadedTincanRunsThroughLocalServerAndLrsProxy() throws Exception {
        NxBaseActivity home = ContentJobs.signedInHome();
        home.downloadContent("cnt-tincan", "ttl-tincan");
        // The started download service does the work; the test then polls until the content row is
        // marked downloaded.
        Backend.runStartedServices();
        await(() -> db(() -> home.repo.getContent("cnt-tincan")).isDownloaded());
        assertEquals("index.html", db(() -> home.repo.getContent("cnt-tincan")).getStartPage());

        Uri launch = Uri.parse(loadedUrl(open(home, "ttl-tincan")));
        // The launch URL points at the local server's host, under /.content/ and the resource id,
        // with the local server endpoint as a query parameter.
        assertEquals("127.0.0.2", launch.getHost());
        assertEquals("/.content/res-tincan/index.html", launch.getPath());
        assertEquals(LocalServer.getEndpointUrl(), launch.getQueryParameter("endpoint"));
        assertTrue(call("GET", launch.toString(), null, null).contains("Customer conversations"));

        String id = UUID.randomUUID().toString();
        // A fresh UUID makes the statement findable among the LRS's statements. The actor is the
        // launch URL's actor parameter, used verbatim as JSON.
        String statement = "{\"id\":\"" + id + "\",\"actor\":" + launch.getQueryParameter("actor")
                + ",\"verb\":{\"id\":\"http://adlnet.gov/expapi/verbs/launched\"},\"object\":{\"id\":\"https://activities.example/res-tincan\"}}";
        // The PUT uses the auth value from the launch URL, so the proxy must accept the page's own
        // credentials.
        assertEquals("204 ", call("PUT", launch.getQueryParameter("endpoint") + "statements?statementId=" + id, statement,
                launch.getQueryParameter("auth")));
        // The statement reaching the backend LRS shows that the local server forwarded it.
        assertTrue(String.valueOf(Backend.server().lrs.statements).contains(id));
    }

    @Test
    public void streamedScormKeepsItsStateThroughTheScormApi() throws Exception {
        NxBaseActivity home = ContentJobs.signedInHome();
        Activity player = open(home, "ttl-scorm");
        Backend.runStartedServices();
        String url = loadedUrl(player);
        assertTrue(url.endsWith("/api/content/stream/res-scorm/index.html"));
        // The streamed page is only served with the cookie the app stored for that URL.
        assertTrue(call("GET", url, null, null, CookieManager.getInstance().getCookie(url)).contains("Welcome to the team"));

        WebView view = webView(player.getWindow().getDecorView());
        // The page's SCORM calls reach the object registered as the NxScorm JavaScript interface;
        // these three calls run a minimal session.
        Object api = Shadows.shadowOf(view).getJavascriptInterface("NxScorm");
        scormCall(api, "initialize");
        scormCall(api, "setValue", "cmi.core.lesson_status", "completed");
        scormCall(api, "finish");
        // Idling the main looper runs what finish posted, after which the player is finishing and
        // the stored SCORM map holds the status.
        ShadowLooper.idleMainLooper();
        assertTrue(player.isFinishing());
        assertTrue(ScormStorage.load(XapiIds.toActivityId("res-scorm"), player).getScormMapJson().contains("completed"));
    }

    @Test
    public void streamedScormOpensWhenTheUrlAnswersBeforeTheStoredState() throws Exception {
        NxBaseActivity home = ContentJobs.signedInHome();
        Activity player = open(home, "ttl-scorm");
        // The service answers the resource url before the SCORM map it was asked for first.
        List<Intent> started = new ArrayList<>();
        // Drains every service intent the player started, so they can be restarted in a chosen
        // order.
        for (Intent next; (next = Shadows.shadowOf(player.getApplication()).getNextStartedService()) != null; ) {
            started.add(next);
        }
        // Comparing booleans puts false first, so the intents with the resources-URL action lead.
        // List.sort is stable, so the rest keep their order.
        started.sort(Comparator.comparing(intent -> !"com.nornetor.herbalife.ACTION.MSG_GET_RESOURCES_URL".equals(intent.getAction())));
        started.forEach(player::startService);
        Backend.runStartedServices();
        // The player must stay open and load the stream even though the stored state arrives after
        // the URL.
        assertFalse(player.isFinishing());
        assertTrue(loadedUrl(player).endsWith("/api/content/stream/res-scorm/index.html"));
    }

    @Test
    public void startPageOutsideTheResourceFolderIsServedFromTheContentRoot() throws Exception {
        NxBaseActivity home = ContentJobs.signedInHome();
        Title pdf = db(() -> home.repo.getTitle("ttl-pdf"));
        EvteLixApplication app = EvteLixApplication.getInstance(home);
        // As the player resolves a downloaded title's start page, here a bare file name without the resource's folder.
        app.setCurrentTitle(pdf);
        // A bare file name given as the start page resolves against the data location root, not
        // the resource's folder.
        Uri start = app.rewriteUriWithDefaults(Uri.parse("reference.pdf"), pdf.getContent().getCurrentResourceId());
        assertEquals(app.getDataLocation() + "/reference.pdf", start.toString());
    }

    @Test
    public void encryptingOrganisationStoresEncipheredAndServesDeciphered() throws Exception {
        // Signs in to the encrypting organisation, so the downloaded files are stored enciphered.
        NxBaseActivity home = ContentJobs.signedInHome("northwind-secure", "vaulter");
        home.downloadContent("cnt-tincan", "ttl-tincan");
        Backend.runStartedServices();
        await(() -> db(() -> home.repo.getContent("cnt-tincan")).isDownloaded());
        File page = EvteLixApplication.getInstance(home).getStorageMan().fileFor("res-tincan/index.html");
        // ISO-8859-1 maps every byte to one character, so any stored bytes decode without error.
        // The plain text must not appear in them.
        assertFalse(new String(Files.readAllBytes(page.toPath()), StandardCharsets.ISO_8859_1).contains("Customer conversations"));

        // The same page fetched through the player's URL contains the text, so it is deciphered
        // when served.
        assertTrue(call("GET", loadedUrl(open(home, "ttl-tincan")), null, null).contains("Customer conversations"));
    }
}
