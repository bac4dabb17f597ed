/*
 * Checks how the home screen and related lists are stored, with each test starting from
 * Stores.withCatalogue for a user and running in runBlocking on the IO dispatcher. Data fetched
 * through the test catalogue's api client is saved through the home repository or the data source.
 * It is then read back by taking the first value of the database's flows and comparing it with
 * what was saved.
 */
package persistent

import app.data.entity.TitleSuggestionEntity
import com.calrifen.beans.HtmlHomeItem
import com.calrifen.beans.RecentHomeItem
import com.calrifen.beans.RecommendedHomeItem
import com.calrifen.beans.suggestionhistory.TrainingStatisticsHomeItem
import com.nornetor.newadvantagenx.testing.AppTestRunner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class HomeDataSourceTest {
    @Test
    fun storesHomeScreenAndReadsItBack() = runBlocking(Dispatchers.IO) {
        val sync = Stores.withCatalogue("sessioner")
        val home = sync.homeRepo!!
        val db = sync.dataSource.database.database
        val items = sync.apiClient.homeScreen
        // The list is saved twice, the second time with a changed HTML url. Matching types in
        // order and the changed setting value show that the second save replaces the first rather
        // than adding to it.
        home.saveHomeItems(items)
        // single() throws unless the served home screen holds exactly one item of that type.
        val html = items.filterIsInstance<HtmlHomeItem>().single()
        html.htmlUrl = html.htmlUrl + "?changed"
        home.saveHomeItems(items)

        assertEquals(items.map { it.type }, db.entryListStore.observeList().first().map { it.type })
        assertEquals(html.htmlUrl, db.settingsStore.observeSettings().first().value)
        val suggested = items.filterIsInstance<RecommendedHomeItem>().single().items.map { it.titleIdObj.titleID }
        // A non-empty list keeps the order comparison from passing vacuously.
        assertTrue(suggested.isNotEmpty())
        assertEquals(suggested, home.getSuggestionsFlow().first().map { it.titleID })
        val history = items.filterIsInstance<RecentHomeItem>().single().items.map { it.titleIdObj.titleID }
        // History is compared as sets, so order and duplicates are ignored here.
        assertEquals(history.toSet(), db.dataProvider.observeHistory().first().map { it.titleEntity.titleId }.toSet())
        val statistic = items.filterIsInstance<TrainingStatisticsHomeItem>().single().titlesStatusModel
        val stored = db.statusStore.observeStatus().first()!!
        assertEquals(statistic.completed, stored.statisticEntity.completed)
        // Pins the statistic's title to "ttl-scorm" so the stored-title check compares a known id.
        assertEquals("ttl-scorm", statistic.title.titleID)
        assertEquals(statistic.title.titleID, stored.title!!.titleEntity.titleId)
    }

    @Test
    fun readsSuggestionsByTheirOrder() = runBlocking(Dispatchers.IO) {
        val sync = Stores.withCatalogue("learner")
        // Saves pdf with order 1 and video with order 0. The flow returns video first, so
        // suggestions come back sorted by that value ascending, not in saving order.
        sync.dataSource.database.database.bundleStore.saveList(listOf(TitleSuggestionEntity("ttl-pdf", 1), TitleSuggestionEntity("ttl-video", 0)))
        assertEquals(listOf("ttl-video", "ttl-pdf"), sync.homeRepo!!.getSuggestionsFlow().first().map { it.titleID })
    }

    @Test
    fun storesHistoriesCertificatesAndSearchTerms() = runBlocking(Dispatchers.IO) {
        val sync = Stores.withCatalogue("learner")
        val store = sync.dataSource
        val db = store.database.database

        val recent = sync.apiClient.getTitlesHistory(0, 10, null)
        store.storeRecentHistory(recent)
        // Storing the same history twice must still give one entry per title, in the same order.
        store.storeRecentHistory(recent)
        assertEquals(recent.items.map { it.titleIdObj.titleID }, db.dataProvider.observeRecent().first().map { it.titleEntity.titleId })

        val rubicon = sync.apiClient.rubiconHistoryTitles
        store.storeRubiconHistory(rubicon)
        assertEquals(rubicon.map { it.title }, sync.homeRepo!!.getRecentItems(true, false, false, 10).first().map { it.title })

        val certificates = sync.apiClient.userCertificates
        store.storeCertificates(certificates)
        val stored = store.getCertificates().first()
        assertEquals(certificates.map { it.name }, stored.map { it.name })
        // Each stored certificate must carry a positive creation date.
        assertTrue(stored.all { it.createDate > 0 })

        val now = System.currentTimeMillis()
        // "safety" is stored at now−1000 and again at now+1000, and "video" at now. The expected
        // ["safety", "video"] means one row per label, newest first: safety's now+1000 comes
        // before video's now.
        store.storeSearchSuggestion("safety", now - 1000)
        store.storeSearchSuggestion("video", now)
        store.storeSearchSuggestion("safety", now + 1000)
        assertEquals(listOf("safety", "video"), store.getSearchSuggestions().first().map { it.label })
    }
}
