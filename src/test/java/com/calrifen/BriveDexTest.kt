/*
 * Calls the API client against the test backend for catalogue text, image and certificate
 * downloads and the home-screen request, and checks the status tags recorded in the shared
 * preferences. Two more cases cover failure paths. With the network reported disconnected, the
 * catalogue call yields null and records a connection-unavailable tag. With a host that cannot
 * resolve, the resource-URL call yields null and passes the IOException to the callback's onError.
 */
package com.calrifen

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import androidx.test.core.app.ApplicationProvider
import com.calrifen.calls.NxBaseCallBack
import com.calrifen.calls.NxCallBack
import com.nornetor.newadvantagenx.testing.AppTestRunner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import persistent.Stores
import java.io.IOException
import java.nio.ByteBuffer

@RunWith(AppTestRunner::class)
class BriveDexTest {
    @Test
    fun catalogueDescriptionsDocumentsImagesAndHomeScreenTag() = runBlocking(Dispatchers.IO) {
        val sync = Stores.withCatalogue("learner")
        val client = sync.apiClient
        assertTrue(client.getTitleDescription("ttl-video").contains("Welcome video is a video title"))
        assertTrue(client.getTagDescription("tag-sales").contains("Sales"))

        val http = OkHttpClient()
        // fetch adds the session's auth header itself, because these URLs are requested with a
        // bare OkHttp client rather than through the API client.
        fun fetch(url: String) = http.newCall(Request.Builder().url(url).header("Authorization", sync.authModel.authHeader).build())
            .execute().use { it.body!!.bytes() }
        val image = fetch(client.getImageUrl(sync.dataSource.getTitle("ttl-video")!!.imageSetId, "200", "100"))
        // A PNG file starts with one byte and then the letters PNG, and its header chunk stores
        // width and height as big-endian 32-bit ints at offsets 16 and 20. ByteBuffer reads
        // big-endian by default, so a 200 by 100 image yields "PNG 200x100".
        assertEquals("PNG 200x100", String(image, 1, 3) + " " + ByteBuffer.wrap(image, 16, 8).let { "${it.int}x${it.int}" })
        val certificate = client.userCertificates.first()
        // Every PDF starts with the four bytes %PDF, which is enough to show the certificate URL
        // served a PDF.
        assertEquals("%PDF", String(fetch(client.getCertificateUrl(certificate.id, "ttl-scorm")), 0, 4))

        assertNotNull(client.homeScreen)
        // A second identical request is expected to come back empty, with the home-screen tag
        // recording a not-modified response.
        assertNull(client.homeScreen)
        assertEquals(NxCallBack.CALLBACK_NOT_MODIFIED, BriveDex.mPref.getInt(BriveDex.HOME_SCREEN_CALL_TAG, -1))
    }

    @Test
    fun catalogueLoadedOfflineIsNull() = runBlocking(Dispatchers.IO) {
        Stores.signIn("learner")
        val connectivity = ApplicationProvider.getApplicationContext<Context>().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The newInstance arguments are the detailed state, the network type, subtype 0, available
        // true and the coarse state; both states say disconnected.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED))

        assertNull(Stores.synchronizer().apiClient.catalogueTitlesSp)
        assertEquals(NxCallBack.CALLBACK_CONNECTION_NOT_AVAILABLE, BriveDex.mPref.getInt(BriveDex.CATALOGUE_CALL_TAG, -1))
    }

    @Test
    fun unresolvableResourceHostHandsTheNetworkErrorToTheCallback() = runBlocking(Dispatchers.IO) {
        Stores.signIn("learner")
        var error: Throwable? = null
        val urls = Stores.synchronizer().apiClient.getResourceUrl(object : NxBaseCallBack<Any>() {
            override fun onError(t: Throwable, tag: String) {
                error = t
            }

            override fun onResponse(code: Int, tag: String) {
            }
        }, "http://content.invalid/api/content/resources/res-video", mapOf("device" to "mobile"))

        assertNull(urls)
        assertTrue(error is IOException)
    }
}
