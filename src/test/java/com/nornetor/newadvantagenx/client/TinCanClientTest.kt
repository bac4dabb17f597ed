/*
 * Checks that the app's local server forwards a learner's xAPI state and statement requests to the
 * LRS, and that a refusal from the LRS signs the learner out. The test signs a learner in,
 * restarts the local server, and builds a state URL whose agent is the learner's profile id. Each
 * request carries the learner's Authorization header and the xAPI version header. Once the backend
 * revokes the learner's tokens, the next forwarded call is enough to end the session.
 */
package com.nornetor.newadvantagenx.client

import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.evtelix.content.localserver.LocalServer
import com.nornetor.newadvantagenx.EvteLixApplication
import com.nornetor.newadvantagenx.testing.AppTestRunner
import com.nornetor.newadvantagenx.testing.Backend
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class TinCanClientTest {
    @Test
    fun localServerPassesXapiCallsToTheLrsAndItsRefusalEndsTheSession() {
        val app = ApplicationProvider.getApplicationContext<EvteLixApplication>()
        val auth = Backend.signIn("sessioner")
        app.restartLocalServer()
        // The agent is an account-form actor named by the learner's profile id, so the stored
        // state belongs to this learner.
        val state = Uri.parse(LocalServer.getEndpointUrl() + "activities/state").buildUpon()
            .appendQueryParameter("activityId", "https://activities.example/res-tincan")
            .appendQueryParameter("agent", "{\"account\":{\"homePage\":\"https://learners.example\",\"name\":\"${auth.profile.profileId}\"}}")
            .appendQueryParameter("stateId", "resume").build().toString()
        val http = OkHttpClient()
        // Returns the status code and the body text as a pair; `use` closes the response after the
        // body is read.
        fun call(method: String, url: String, body: RequestBody? = null) = http.newCall(
            Request.Builder().url(url).method(method, body).header("Authorization", auth.authHeader)
                .header("X-Experience-API-Version", "1.0.3").build()
        ).execute().use { it.code to it.body!!.string() }

        // The PUT answers 204 with no content, and the GET that follows returns exactly the JSON
        // that was put, so the state went through and came back.
        assertEquals(204, call("PUT", state, "{\"page\":3}".toRequestBody("application/json".toMediaType())).first)
        assertEquals(200 to "{\"page\":3}", call("GET", state))
        assertEquals(200, call("OPTIONS", LocalServer.getEndpointUrl() + "statements").first)

        assertTrue(auth.logged())
        Backend.server().accounts.revokeTokens("sessioner")
        // The result of this call is ignored; only its effect on the session is checked.
        call("GET", state)
        assertFalse(auth.logged())
    }
}
