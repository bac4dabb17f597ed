package persistent

import com.calrifen.BriveDex
import com.calrifen.beans.TagItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.nornetor.newadvantagenx.testing.AppTestRunner

@RunWith(AppTestRunner::class)
class PersistentDataSource3Test {
    private val onboarding = TagItem().apply { id = "tag-onboarding" }

    @Test
    fun storesCatalogueAndReadsItBack() = runBlocking(Dispatchers.IO) {
        val sync = Stores.withCatalogue("learner")
        val store = sync.dataSource

        assertEquals(7, store.getTitleCount())
        assertEquals("Welcome to the team", store.getTitle("ttl-scorm")!!.title)
        assertEquals("Welcome video", store.getTitleCor("ttl-video")!!.title)
        assertEquals("Safety check", store.getTitleFlow("ttl-assess").first().title)
        assertEquals(setOf("ttl-scorm", "ttl-video"), store.getTagFlow(onboarding).first().map { it.titleID }.toSet())
        assertEquals("Onboarding", store.getParentTags("tag-onboarding").map { it.name }.first())
        assertEquals(setOf("ttl-scorm", "ttl-video"), store.getSearchResults("welcome", false).first().values.flatten().map { it.id }.toSet())

        val statuses = sync.apiClient.titlesStatus
        store.applyTitleStatuses(statuses, sync.authModel.profile.profileId)
        val done = statuses.filter { it.status == "completed" || it.status == "passed" }.map { it.titleId }
        assertTrue(done.contains("ttl-scorm"))
        assertEquals(done.toSet(), store.database.database.mainDao.observeNames(listOf("completed", "passed")).first().toSet())
        assertEquals("completed", store.getTitle("ttl-scorm")!!.progressString)

        store.updateContentDownload(store.getTitle("ttl-video")!!.content.contentID, false, "/files/welcome.mp4", 10L)
        assertEquals(listOf("ttl-video"), store.getTagTiles(onboarding).first().map { it.id })
    }

    @Test
    fun reStoreKeepsProgressAndReplacesTheRest() = runBlocking(Dispatchers.IO) {
        val sync = Stores.withCatalogue("learner")
        val store = sync.dataSource
        val userId = sync.authModel.profile.profileId
        store.applyTitleStatuses(sync.apiClient.titlesStatus, userId)
        assertNotNull(BriveDex.getETagValueForCalltag(BriveDex.CATALOGUE_CALL_TAG))
        assertNull(sync.apiClient.catalogueTitlesSp)
        assertEquals(7, store.getTitleCount())

        BriveDex.storeEtagInSp("", BriveDex.getETagKeySp(BriveDex.CATALOGUE_CALL_TAG))
        val catalogue = sync.apiClient.catalogueTitlesSp
        catalogue.titles.removeIf { it.titleID == "ttl-pdf" }
        catalogue.titles.first { it.titleID == "ttl-scorm" }.title = "Welcome aboard"
        catalogue.tagItems.removeIf { it.id == "tag-sales" }
        store.storeTitles(catalogue.titles, userId)
        store.storeTags(catalogue.tagItems)

        assertEquals(6, store.getTitleCount())
        assertNull(store.getTitle("ttl-pdf"))
        assertEquals("Welcome aboard", store.getTitle("ttl-scorm")!!.title)
        assertEquals("completed", store.getTitle("ttl-scorm")!!.progressString)
        assertNull(store.database.database.itemRepository.fetchRecord("tag-sales"))

        store.storeTagDescription("tag-onboarding", "First steps")
        store.storeTagDescription("tag-onboarding", "Your first week")
        assertEquals("Your first week", store.getTagDescription2("tag-onboarding")!!.value)
        assertFalse(store.hasTagDescription("tag-sales"))
    }

    @Test
    fun encryptedColumnsAreStoredEncipheredAndReadPlain() = runBlocking(Dispatchers.IO) {
        val sync = Stores.withCatalogue("learner")
        val store = sync.dataSource
        val db = store.database.database.openHelper.readableDatabase
        db.query("SELECT title_name FROM titles WHERE titleId = ?", arrayOf("ttl-scorm")).use {
            assertTrue(it.moveToFirst())
            assertFalse(it.getString(0).contains("Welcome"))
        }
        db.query("SELECT tagName FROM tags WHERE tagID = ?", arrayOf("tag-onboarding")).use {
            assertTrue(it.moveToFirst())
            assertFalse(it.getString(0).contains("Onboarding"))
        }
        assertEquals("Welcome to the team", store.getTitle("ttl-scorm")!!.title)
        assertEquals("Onboarding", store.database.database.itemRepository.getTagName("tag-onboarding")!!.value)

        val video = store.getTitle("ttl-video")!!
        store.storeTitles(listOf(video), sync.authModel.profile.profileId)
        store.updateContentDownload(video.content.contentID, false, "/files/welcome.mp4", 10L)
        db.query("SELECT packageUrl, start_page FROM contents WHERE content_id = ?", arrayOf(video.content.contentID)).use {
            assertTrue(it.moveToFirst())
            assertFalse(it.getString(0).contains(video.content.links.resourceUrl))
            assertFalse(it.getString(1).contains("welcome"))
        }
        assertEquals("/files/welcome.mp4", store.getContent(video.content.contentID).startPage)

        store.storeTagDescription("tag-onboarding", "First steps")
        store.storeTagDescription("tag-sales", "First steps")
        db.query("SELECT description FROM tagDescription ORDER BY id", arrayOf()).use {
            assertTrue(it.moveToFirst())
            val onboardingStored = it.getString(0)
            assertTrue(it.moveToNext())
            assertNotEquals(onboardingStored, it.getString(0))
        }
        assertEquals("First steps", store.getTagDescription2("tag-sales")!!.value)
    }
}
