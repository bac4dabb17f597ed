/*
 * Runs an assessment title end to end under Robolectric. A signed-in learner downloads it, the
 * player files are unpacked, and the title opens in its web-view screen. The test then acts as the
 * player page, calling the app's local server over HTTP to fetch, start, answer and submit an
 * attempt. A sync must then deliver the attempt, answers included, to the stub server.
 */
package app.assessment;

import static com.nornetor.newadvantagenx.services.ContentJobs.await;
import static com.nornetor.newadvantagenx.services.ContentJobs.db;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.net.Uri;
import android.webkit.WebView;

import com.nornetor.herbalife.R;
import com.nornetor.newadvantagenx.EvteLixApplication;
import com.nornetor.newadvantagenx.NxBaseActivity;
import com.nornetor.newadvantagenx.services.ContentJobs;
import com.nornetor.newadvantagenx.testing.AppTestRunner;
import com.nornetor.newadvantagenx.testing.Backend;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

@RunWith(AppTestRunner.class)
public class AssessmentPlayerFragmentTest {
    private final OkHttpClient http = new OkHttpClient();

    /** A request the player page sends to the app's local server. */
    private String call(String method, String url, String body) throws Exception {
        // OkHttp forbids a body on GET but requires one for POST, PUT and PATCH, so a call without
        // a body sends none for GET and an empty body for the other methods.
        RequestBody content = body == null ? (method.equals("GET") ? null : RequestBody.create(new byte[0]))
                : RequestBody.create(body, MediaType.get("application/json"));
        // try-with-resources closes the response once its body is read.
        try (Response response = http.newCall(new Request.Builder().url(url).method(method, content).build()).execute()) {
            return response.body().string();
        }
    }

    @Test
    public void answersAreKeptAsAnAttemptAndUploadedOnSync() throws Exception {
        NxBaseActivity home = ContentJobs.signedInHome();
        home.downloadContent("cnt-assess", "ttl-assess");
        Backend.runStartedServices();
        await(() -> db(() -> home.repo.getContent("cnt-assess")).isDownloaded());
        File player = EvteLixApplication.getInstance(home).getStorageMan().fileFor("player");
        assertTrue(new File(player, "index.html").isFile());

        home.onTitleSelected("ttl-assess");
        Activity[] opened = new Activity[1];
        // One-element arrays let the await lambdas hand back what they find.
        await(() -> (opened[0] = Backend.followStartedActivity()) != null);
        String[] page = new String[1];
        await(() -> {
            WebView view = opened[0].findViewById(R.id.web_view);
            return view != null && (page[0] = Shadows.shadowOf(view).getLastLoadedUrl()) != null;
        });
        Uri url = Uri.parse(page[0]);
        // Cuts index.html from the page's path to get its folder: a path ending /player/index.html
        // gives a base ending /player/.
        String base = url.getScheme() + "://" + url.getAuthority() + url.getPath().replace("index.html", "");
        assertTrue(call("GET", page[0], null).contains("Assessment"));
        // The service URL comes from the player's own config file, so the calls go where the page
        // would send them.
        String svc = new JSONObject(call("GET", base + "assets/config.prod.json", null)).getString("assessmentsServiceUrl");
        assertTrue(call("GET", svc + "/api/attempt", null).contains("Safety check"));
        // PATCH creates the attempt and returns its id, which the question, answer and submit
        // calls then use.
        String guid = new JSONObject(call("PATCH", svc + "/api/attempt", null)).getString("id");
        assertTrue(call("GET", svc + "/api/attemptQuestions/" + guid, null).contains("first-aid kit"));
        call("PUT", svc + "/api/attemptQuestions/" + guid, "{\"attemptId\":\"" + guid + "\",\"answeredQuestions\":["
                + "{\"questionId\":1,\"providedAnswers\":[{\"answerId\":2,\"answerText\":\"At the reception desk\",\"value\":\"true\"}]},"
                + "{\"questionId\":2,\"providedAnswers\":[{\"answerId\":1,\"answerText\":\"The emergency number\",\"value\":\"true\"}]}]}");
        // The submit call must answer with status 1.
        assertEquals(1, new JSONObject(call("POST", svc + "/api/attempt/" + guid, null)).getInt("status"));

        Backend.sync();
        // Upload finishes in the background, so the test waits until the stub server's attempts
        // hold this id before it checks the answer text.
        await(() -> String.valueOf(Backend.server().learning.attempts).contains(guid));
        assertTrue(String.valueOf(Backend.server().learning.attempts).contains("At the reception desk"));
    }
}
