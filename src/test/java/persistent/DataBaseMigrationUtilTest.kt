/*
 * Checks that a content row inserted through the app's content provider for a signed-in user
 * reaches the store behind Stores.synchronizer() with its fields mapped. It also checks that
 * recreating the database later does not copy the row again. Background work launched in the
 * application's coroutine scope is waited for by tracking the scope's new child jobs.
 */
package persistent

import android.content.ContentValues
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.nornetor.newadvantagenx.EvteLixApplication
import com.nornetor.newadvantagenx.data.DataProvider
import com.nornetor.newadvantagenx.data.Schema.ContentColumns
import com.nornetor.newadvantagenx.testing.AppTestRunner
import com.nornetor.newadvantagenx.testing.Backend
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class DataBaseMigrationUtilTest {
    /** Runs the block and waits for the background work it launched in the app's scope. */
    private fun <T> awaitingLaunches(block: () -> T): T {
        // Snapshots the scope's child jobs before running the block; the set difference afterwards
        // is exactly what the block launched. The loop idles the main looper each turn so that
        // work posted there can finish. The !! throws if the logger's context carries no Job.
        val scope = EvteLixApplication.getLogger().coroutineContext[Job]!!
        val before = scope.children.toSet()
        val result = block()
        val started = scope.children.toSet() - before
        while (started.any { it.isActive }) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return result
    }

    @Test
    fun copiesTheLegacyContentsIntoRoomOnce() {
        val app = ApplicationProvider.getApplicationContext<EvteLixApplication>()
        val userId = Backend.signIn("learner").profile.profileId
        // The user switch comes before the insert, so the insert into ContentColumns.uri follows
        // the switch to this user's id.
        app.contentResolver.call(DataProvider.contentUri, "switch_user_method", userId, null)
        app.contentResolver.insert(ContentColumns.uri, ContentValues().apply {
            put("contentID", "cnt-video")
            put("downloaded", 1)
            put("downloaded_file_size", 2048)
            put(ContentColumns.contentType, "video")
            put(ContentColumns.contentUrl, "http://127.0.0.1/package.zip")
            put(ContentColumns.contentStatus, "http://127.0.0.1/stream.mp4")
            put(ContentColumns.contentDetails, "index.html")
        })

        awaitingLaunches { app.cleanDeletedUsers() }
        val store = Stores.synchronizer().dataSource
        val content = runBlocking(Dispatchers.IO) { store.database.database.entryStore.findRecord("cnt-video")!!.content }
        // Each inserted column is matched to its new field: contentUrl to packageUrl,
        // contentStatus to streamUrl and contentDetails to startPage, with downloaded 1 and size
        // 2048 kept.
        assertEquals(listOf("video", "1", "2048", "http://127.0.0.1/package.zip", "http://127.0.0.1/stream.mp4", "index.html"),
            listOf(content.contentType, "${content.downloaded}", "${content.downloadedFileSize}", content.packageUrl!!.value,
                content.streamUrl!!.value, content.startPage!!.value))

        // The record is marked not downloaded and the database is then created again. Reading 0
        // rather than the inserted 1 shows the copy is not repeated.
        runBlocking(Dispatchers.IO) { store.updateContentDownload("cnt-video", false, null, 0L) }
        awaitingLaunches { store.database.createDataBase() }
        assertEquals(0, runBlocking(Dispatchers.IO) { store.database.database.entryStore.findRecord("cnt-video")!!.content.downloaded })
    }
}
