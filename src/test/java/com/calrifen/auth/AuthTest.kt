/*
 * Checks session handling in Auth against the test backend: login through the app's API client, a
 * session lifetime set by the organisation, and logout. It also checks how each login error
 * reaches its callback and that old user data is removed once a fourth user signs in on the
 * device. The login helper first fetches the organisation profile and stores it on Auth. It then
 * calls login with a callback whose every hook writes a label, and returns the label of the hook
 * reached. New Auth(app) instances are built to check that the session is read back from what was
 * stored and is not held only in one object.
 */
package com.calrifen.auth

import androidx.test.core.app.ApplicationProvider
import com.calrifen.BriveDex
import com.calrifen.calls.NxCallBack
import com.nornetor.newadvantagenx.EvteLixApplication
import com.nornetor.newadvantagenx.testing.AppTestRunner
import com.nornetor.newadvantagenx.testing.Backend
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import persistent.DatabaseFactory
import persistent.Stores
import retrofit2.Response
import java.io.IOException

@RunWith(AppTestRunner::class)
class AuthTest {
    private val app = ApplicationProvider.getApplicationContext<EvteLixApplication>()
    private val auth get() = Auth.with(app)

    /** Logs in through the app's client as its login service does; gives the callback hook reached. */
    private fun login(user: String, password: String = Backend.PASSWORD, org: String = Backend.ORG): String {
        Backend.server()
        // The profile's orgCode is set to the requested code before the profile is stored, so the
        // login below runs for that organisation.
        auth.setOrganisationProfile(BriveDex(app, null, false, null, null).getOrganizationProfile(org, "").apply { orgCode = org })
        // Stays empty if no callback hook runs; otherwise it holds the label of the last hook
        // reached.
        var hook = ""
        EvteLixApplication.applicationComponent.getApiClient().login(user, password, object : NxCallBack<Any>() {
            override fun success(response: Response<Any>?, callTag: String?) { hook = "success" }
            override fun unAuthenticated(response: Response<*>?, callTag: String?) { hook = "401" }
            override fun unAuthorized(response: Response<Any>?, callTag: String?) { hook = "403" }
            override fun conflict(response: Response<Any>?, callTag: String?) { hook = "409" }
            override fun clientError(response: Response<*>?, callTag: String?) { hook = "4xx " + response!!.errorBody()!!.string() }
            override fun serverError(response: Response<*>?, callTag: String?) { hook = "5xx" }
            override fun networkError(e: IOException?, callTag: String?) { hook = "network" }
            override fun unexpectedError(t: Throwable?, callTag: String?) { hook = "unexpected" }
        }, org)
        return hook
    }

    @Test
    fun sessionLastsTheOrganisationsTimespanAndEndsWithLogout() {
        assertEquals("success", login("briefer", org = "northwind-brief"))
        assertTrue(auth.logged())
        assertFalse(auth.isTokenExpired)
        val restarted = Auth(app)
        assertEquals("briefer" to auth.authToken, restarted.profile.userName to restarted.authToken)
        // The token must have expired after 2100 ms, so this assertion holds only while that
        // organisation's session timespan is shorter than that.
        Thread.sleep(2100)
        assertTrue(auth.isTokenExpired)

        val userId = auth.profile.profileId
        // While the user is signed in, the preferences hold an entry keyed by the profile id;
        // logout is expected to remove it.
        assertTrue(auth.mPref.contains(userId))
        auth.logout()
        assertFalse(Auth(app).logged())
        assertFalse("login time kept", auth.mPref.contains(userId))
        assertEquals("", auth.authHeader)
        assertEquals(Auth.LOG_OUT_ACTION, shadowOf(app).broadcastIntents.last().action)
    }

    @Test
    fun loginErrorsReachTheirCallbacks() {
        // The 4xx label appends the error body, so this checks both the status branch and the
        // server's message with its attempt count.
        assertEquals("4xx Invalid username or password. Limitcount = 1/5", login("sessioner", "wrong"))
        assertFalse(auth.logged())
        assertEquals("403", login("inactive"))
        assertEquals("409", login("locked"))
        assertEquals("success", login("sessioner"))
        assertTrue(auth.logged())
    }

    @Test
    fun fourthUserOnTheDeviceRemovesTheOldestUsersData() {
        val first = runBlocking(Dispatchers.IO) { Stores.withCatalogue("sessioner").authModel.profile.profileId }
        val database = app.getDatabasePath(DatabaseFactory.databaseFileName(first))
        assertTrue(database.exists())
        for (user in listOf("learner", "browser", "trainee")) {
            // The 5 ms pause keeps the sign-ins apart in time, so the first user is the oldest
            // when the fourth arrives.
            Thread.sleep(5)
            Stores.signIn(user)
        }
        assertFalse(database.exists())
        assertTrue(auth.hasCleanedDb(first))
    }
}
