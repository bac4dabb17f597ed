/*
 * Checks the per-user stores for document annotations and learning-record state. The first test
 * writes an EPUB highlight, adds a note by update and reads it back by book and chapter. It then
 * confirms the text is not kept as written in the user's documents database and deletes the
 * highlight. Bookmarks are then added, looked up by chapter and deleted. The second test checks
 * xAPI state and SCORM records: a repeated state write keeps the last body, a replacing SCORM save
 * keeps only the newer map, and both stores return nothing once another user signs in.
 */
package com.evtelix.content.tincan

import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import com.nornetor.newadvantagenx.EvteLixApplication
import com.nornetor.newadvantagenx.testing.AppTestRunner
import com.skytree.epub.Highlight
import com.skytree.epub.PageInformation
import epub.data.EpubAnnotationStore
import lrs.ScormRecord
import lrs.StateStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import persistent.Stores
import scorm.ScormStorage

@RunWith(AppTestRunner::class)
class DocumentContentProviderTest {
    private val app = ApplicationProvider.getApplicationContext<EvteLixApplication>()

    @Test
    fun keepsEpubHighlightsAndBookmarksOfEachBook() {
        val userId = Stores.signIn("learner")
        val highlight = Highlight().apply {
            chapterIndex = 2; startOffset = 5; endIndex = 3; endOffset = 12; text = "Greet the customer"; datetime = "2024-05-01 10:00"
        }
        EpubAnnotationStore.insertHighlight(app, highlight, "cnt-epub")
        highlight.note = "Say hello first"
        highlight.isNote = true
        EpubAnnotationStore.updateHighlight(app, highlight, "cnt-epub")

        val stored = EpubAnnotationStore.getHighlightsForChapter(app, "cnt-epub", 2).getHighlight(0)
        assertEquals("Greet the customer" to "Say hello first", stored.text to stored.note)
        assertEquals(true, stored.isNote)
        assertEquals(0, EpubAnnotationStore.getHighlights(app, "cnt-other").size)
        // The database file is named after the signed-in user's id, so this opens that user's
        // documents database directly, bypassing the store.
        SQLiteDatabase.openDatabase(app.getDatabasePath("${userId}_documents.db").path, null, 0).use { db ->
            db.rawQuery("SELECT text_encrypt FROM epubHighlights", null).use {
                it.moveToFirst()
                // The encrypted column must not contain the highlight text as written.
                assertFalse(it.getString(0).contains("Greet"))
            }
        }
        // A delete count of 1 means exactly one row matched the stored highlight.
        assertEquals(1, EpubAnnotationStore.deleteHighlight(app, stored, "cnt-epub"))

        val page = PageInformation().apply { chapterIndex = 1; pagePositionInChapter = 0.5; pagePositionInBook = 0.25; datetime = "2024-05-01" }
        EpubAnnotationStore.insertBookmark(app, page, "cnt-epub")
        assertEquals(listOf(0.25), EpubAnnotationStore.getBookmarksForChapter(app, "cnt-epub", 1).map { it.pagePositionInBook })
        assertEquals(1, EpubAnnotationStore.deleteBookmark(app, EpubAnnotationStore.getBookmarks(app, "cnt-epub")[0], "cnt-epub"))
        assertEquals(0, EpubAnnotationStore.getBookmarks(app, "cnt-epub").size)
    }

    @Test
    fun keepsXapiStatesAndScormMapsPerUser() {
        Stores.signIn("learner")
        val states = StateStore(app)
        val activity = "https://activities.example/res-tincan"
        states.putState(activity, "resume", "learner", null, "application/json", "{\"page\":1}".toByteArray())
        states.putState(activity, "resume", "learner", null, "application/json", "{\"page\":2}".toByteArray())
        assertEquals("{\"page\":2}", String(states.getState(activity, "resume", "learner", null)))
        // Two writes to the same activity, state id and agent count as a single changed state.
        assertEquals(1, states.changedStates.size)

        val first = ScormRecord(false).apply { setActivityId("act-scorm"); setTitleId("ttl-scorm"); setScormMapJson("{\"cmi\":1}"); setAccessTime(1L) }
        ScormStorage.save(first, app, false)
        // Shares the first record's session id and activity, and after saving it with true the
        // record list holds only its map.
        val second = ScormRecord(0, "{\"cmi\":2}", "ttl-scorm", "act-scorm", first.sessionId, null, null).apply { setAccessTime(2L) }
        ScormStorage.save(second, app, true)
        assertEquals(listOf("{\"cmi\":2}"), ScormStorage.getRecords(app, "act-scorm").map { it.scormMapJson })

        Stores.signIn("expiring")
        // The same StateStore instance returns nothing after the switch, so its lookups follow the
        // signed-in user rather than the one active when it was built.
        assertNull(states.getState(activity, "resume", "learner", null))
        assertNull(ScormStorage.load("act-scorm", app))
    }
}
