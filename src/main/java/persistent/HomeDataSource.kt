/*
 * Stores the home screen items delivered by sync in the local database and serves stored titles
 * back as flows of Title objects. On the write side, saveHomeItems clears the entry list and then,
 * inside one transaction, sends each item to suggestion, statistic, history or HTML storage
 * according to its type string. It also records one positioned entry row per item. On the read
 * side, getRecentItems and getSuggestionsFlow wrap database observation flows in small Flow
 * classes whose collectors turn each emitted entity list into a list of Title objects, and
 * LimitedTitlesFlow then cuts that list to size. The title color palette loaded at construction is
 * shared by every conversion.
 */
package persistent

import android.app.Application
import android.text.TextUtils
import com.calrifen.PreferencesStorageManager
import com.calrifen.beans.Content
import com.calrifen.beans.HomeScreenItem
import com.calrifen.beans.HtmlHomeItem
import com.calrifen.beans.RecentHomeItem
import com.calrifen.beans.RecommendedHomeItem
import com.calrifen.beans.TagItem
import com.calrifen.beans.Title
import com.calrifen.beans.suggestionhistory.TrainingStatisticsHomeItem
import com.nornetor.herbalife.R
import com.nornetor.newadvantagenx.EvteLixApplication
import app.data.entity.HomeItemEntity
import app.data.entity.HtmlSectionEntity
import app.data.entity.RubiconTitlesHistoryEntity
import app.data.entity.StatisticEntity
import app.data.entity.TitleSuggestionEntity
import app.data.entity.TitleWithContent
import app.data.entity.TitlesHistoryEntity
import app.util.ConverterUtils
import dialogs.DateUtils
import sync.SyncAdapter
import logging.Logger
import colors.ColorResolver
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HomeDataSource constructor(
        private val context: Application,
        private val db: PersistentDataSource,
    ) {

    /**
     * Read once per instance; the nested collectors reach it through their homeDataSource
     * reference, so all title conversions use the same palette.
     */
    private val titleColors = context.resources.getIntArray(R.array.title_colors)

    val titles: List<Title>
        get() {
            // Each access reads a fresh snapshot of the suggestion store and converts it, so
            // callers get a new list every time and it is not cached; 10 is only the initial
            // capacity.
            val list = db.database.bundleStore.getSnapshot()
            return ArrayList<Title>(10).apply {
                list.forEach {
                    add(EntityConverters.toTitleForParent(titleColors, it))
                }
            }
        }

    fun saveHomeItems(homeItems: List<HomeScreenItem>) {
        Logger.logWithSource("SyncAdapter", SyncAdapter::class.java, "Home Screen Items : ${homeItems.size}")
        // The entry rows are cleared before the transaction starts, so every save rebuilds them
        // from scratch, with positions starting again at 0.
        db.database.entryListStore.clearAll()
        storeHomeItems(homeItems)
    }

    private fun storeHomeItems(list: List<HomeScreenItem>?) {
        // A null list returns before the transaction and before the stored-time preference is
        // written, so existing data and the timestamp stay unchanged.
        list ?: run {
            Logger.log("HomeDataSource", "The HomeScreen list is empty")
            return
        }
        // All per-item writes, including the entry rows, run in this single transaction.
        db.database.runInTransaction {
            processHomeItems(list, this@HomeDataSource)
        }
        //update shared pref that we have saved suggestions to database
        PreferencesStorageManager.withSp(EvteLixApplication.getInstance(context).defSp)
            .saveSuggestionsStoredTime(System.currentTimeMillis())
    }

    private fun processHomeItems(
        list: List<HomeScreenItem>,
        dataSource: HomeDataSource,
    ) {
        // The loop works by index because that index becomes the entry's position; for example,
        // [Tag(id "a"), Suggestions] saves (position 0, tagId "a", type "Tag") and (position 1,
        // tagId null, type "Suggestions").
        list.indices.forEach {
            var tagId: String? = null
            val homeItem = list[it]
            // Each cast below throws if the type string and the item's class disagree; a type
            // string not listed here still gets its entry row, just with no extra storage.
            when (homeItem.type) {
                "Tag" -> {
                    tagId = (homeItem as TagItem).id
                }
                "Suggestions" -> {
                    // clearExisting is true, so every Suggestions item replaces the whole
                    // suggestion store; storeSuggestions also writes the stored-time preference,
                    // which storeHomeItems writes again after the transaction.
                    dataSource.storeSuggestions(homeItem as RecommendedHomeItem, clearExisting = true)
                }
                "Statistic" -> {
                    homeItem as TrainingStatisticsHomeItem
                    // The status store is cleared even when titlesStatusModel is null, so such an
                    // item leaves no status row at all.
                    dataSource.db.database.statusStore.clear()
                    homeItem.titlesStatusModel?.let {
                        // -1 marks a missing update date
                        it.lastUpdatedDate = if (TextUtils.isEmpty(homeItem.lastUpdatedDate)) {
                            -1L
                        } else {
                            // The parsed timestamp is written back onto the model before being
                            // copied into the entity.
                            DateUtils.toTimestamp(homeItem.lastUpdatedDate)
                        }

                        dataSource.db.database.statusStore.saveStatus(
                            StatisticEntity(
                                completed = it.completed,
                                dueDate = it.dueDate,
                                failed = it.failed,
                                inProgress = it.inProgress,
                                lastUpdateDate = it.lastUpdatedDate.toInt(),
                                notStarted = it.notStarted,
                                titleId = it.title.titleID,
                                total = it.total
                            )
                        )
                    }
                }
                "History" -> {
                    // History replacement happens in storeHistory, which keeps the old history
                    // when the item's list is null.
                    dataSource.storeHistory(homeItem as RecentHomeItem)
                }
                "Html" -> {
                    val htmlItem = homeItem as HtmlHomeItem
                    dataSource.db.database.settingsStore.saveSetting(
                        HtmlSectionEntity(ConverterUtils.toDecryptedString(htmlItem.htmlUrl))
                    )
                }
            }
            // Every item gets an entry row whatever its type; next and previous are left null, and
            // only the "Tag" case sets tagId.
            dataSource.db.database.entryListStore.saveEntry(
                HomeItemEntity(
                    next = null,
                    position = it,
                    tagId = tagId,
                    previous = null,
                    type = homeItem.type
                )
            )
        }
    }

    private fun storeHistory(historyHomeItem: RecentHomeItem) {
        // A null list returns before clearing, so the earlier history survives; an empty list
        // clears it and saves nothing.
        val items = historyHomeItem.items
            ?: run {
                Logger.log("HomeDataSource", "The History list is empty")
                return
            }
        // Clear-then-save replaces the whole history with this item's list rather than merging
        // into it.
        db.database.dataProvider.clear()
        db.database.dataProvider.saveTags(
            ArrayList<TitlesHistoryEntity>(10).apply {
                items.forEach {
                    val item = TitlesHistoryEntity(
                        titleId = it.titleIdObj.titleID,
                        lastAccessed = DateUtils.toTimestamp(it.lastAccessed).toInt()
                    )
                    add(item)
                }
            }
        )
    }

    /**
     * getFolders is checked first and ignores both other flags; otherwise readOnly chooses profile
     * titles or all titles, and downloadedOnly is passed to that query. For example, (false, true,
     * true) observes profile titles with downloadedOnly = true through ReadTitlesFlow. Every
     * branch is capped by limit.
     */
    fun getRecentItems(
        getFolders: Boolean,
        downloadedOnly: Boolean,
        readOnly: Boolean,
        limit: Int,
    ): Flow<List<Title>> {
        val titles: Flow<List<Title>>
        if (getFolders) {
            val source = db.database.dataProvider.observeFolders()
            titles = RecentItemsFlow(source, this)
        } else {
            if (readOnly) {
                val source = db.database.dataProvider.observeProfileTitles(downloadedOnly)
                titles = ReadTitlesFlow(source.checkSequences(db.database), this)
            } else {
                val source = db.database.dataProvider.observeTitles(downloadedOnly)
                titles = AllTitlesFlow(source.checkSequences(db.database), this)
            }
        }
        // The limit is applied per emission after conversion, so each database update yields at
        // most limit titles.
        return LimitedTitlesFlow(titles, limit)
    }

    fun getSuggestionsFlow(): Flow<List<Title>> {
        val source = db.database.bundleStore.observeAll()
        // This observes the same store that storeSuggestions fills and the titles getter
        // snapshots.
        return SuggestionsFlow(source.checkSequences(db.database), this)
    }

    fun storeSuggestions(
        suggestionItem: RecommendedHomeItem,
        clearExisting: Boolean,
    ) {
        val items = suggestionItem.items
            ?: run {
                Logger.log("HomeDataSource", "The Suggestions list is empty")
                return
            }

        // With clearExisting false, the new rows are added beside the existing ones.
        if (clearExisting) {
            db.database.bundleStore.clearAll()
        }

        db.database.bundleStore.saveList(
            ArrayList<TitleSuggestionEntity>(10).apply {
                // order is the item's index in this list, so [X, Y] is saved as (X, 0) and (Y, 1).
                items.forEachIndexed { index, elem ->
                    val titleEntity = TitleSuggestionEntity(
                        titleId = elem.titleIdObj.titleID,
                        order = index
                    )
                    add(titleEntity)
                }
            }
        )
        //update shared pref that we have saved suggestions to database
        PreferencesStorageManager.withSp(EvteLixApplication.getInstance(context).defSp)
            .saveSuggestionsStoredTime(System.currentTimeMillis())
    }

    /**
     * A cold flow: each collect subscribes to the source again, and every source emission is
     * mapped and forwarded to the caller's collector.
     */
    private class SuggestionsFlow internal constructor(
        private val source: Flow<List<TitleWithContent>>,
        private val homeDataSource: HomeDataSource,
    ) : Flow<List<Title>> {
        override suspend fun collect(collector: FlowCollector<List<Title>>) {
            source.collect(SuggestionsFlowCollector(collector, homeDataSource))
        }

        private class SuggestionsFlowCollector<T> constructor(
            private val collector: FlowCollector<List<Title>>,
            private val homeDataSource: HomeDataSource,
        ) : FlowCollector<T> {
            override suspend fun emit(value: T) {
                // T is erased, so this unchecked cast relies on the source emitting
                // List<TitleWithContent>; a different element type would only fail later, when an
                // element is used.
                val list: List<TitleWithContent> = value as List<TitleWithContent>
                val titles = ArrayList<Title>(10).apply {
                    list.forEach {
                        add(EntityConverters.toTitleForParent(homeDataSource.titleColors, it))
                    }
                }
                collector.emit(titles)
            }
        }
    }

    /**
     * History rows are not passed through EntityConverters; each Title is assembled field by field
     * here.
     */
    private class RecentItemsFlow internal constructor(
        private val source: Flow<List<RubiconTitlesHistoryEntity>>,
        private val homeDataSource: HomeDataSource,
    ) : Flow<List<Title>> {
        override suspend fun collect(collector: FlowCollector<List<Title>>) {
            source.collect(RecentItemsFlowCollector(collector, homeDataSource))
        }

        private class RecentItemsFlowCollector<T> constructor(
            private val collector: FlowCollector<List<Title>>,
            private val homeDataSource: HomeDataSource,
        ) : FlowCollector<T> {
            override suspend fun emit(value: T) {
                val list: List<RubiconTitlesHistoryEntity> = value as List<RubiconTitlesHistoryEntity>
                val titles = ArrayList<Title>(10).apply {
                    list.forEach {
                        add(
                            Title().apply {
                                content = Content().apply {
                                    // Recent items carry an empty resource list; only the content
                                    // type is filled in.
                                    contentResources = listOf()
                                    contentType = it.titleContentType
                                }
                                title = it.titleTitle.value
                                lastAccessed = it.lastAccessed.toLong()
                                progressString = it.titleStatus
                                // A blank score becomes 0, while a non-numeric one makes toInt
                                // throw inside emit.
                                score = if (it.titleScore.isNotEmpty()) it.titleScore.toInt() else 0
                                timeSpentStr = it.titleTimeSpent
                                // The color is chosen from the palette using the row id as a
                                // string, so the same row keeps the same color across emissions.
                                titleColour = ColorResolver.resolve(homeDataSource.titleColors, it.id.toString())
                            }
                        )
                    }
                }
                collector.emit(titles)
            }
        }
    }

    /**
     * Maps each emission with the same converter as the suggestions flow.
     */
    private class AllTitlesFlow internal constructor(
        private val source: Flow<List<TitleWithContent>>,
        private val homeDataSource: HomeDataSource,
    ) : Flow<List<Title>> {
        override suspend fun collect(collector: FlowCollector<List<Title>>) {
            source.collect(AllTitlesFlowCollector(collector, homeDataSource))
        }

        private class AllTitlesFlowCollector<T> constructor(
            private val collector: FlowCollector<List<Title>>,
            private val homeDataSource: HomeDataSource,
        ) : FlowCollector<T> {
            override suspend fun emit(value: T) {
                val list: List<TitleWithContent> = value as List<TitleWithContent>
                val titles = ArrayList<Title>(10).apply {
                    list.forEach {
                        add(EntityConverters.toTitleForParent(homeDataSource.titleColors, it))
                    }
                }
                collector.emit(titles)
            }
        }
    }

    /**
     * Same mapping as AllTitlesFlow; only the source query passed in by getRecentItems differs.
     */
    private class ReadTitlesFlow internal constructor(
        private val source: Flow<List<TitleWithContent>>,
        private val homeDataSource: HomeDataSource,
    ) : Flow<List<Title>> {
        override suspend fun collect(collector: FlowCollector<List<Title>>) {
            source.collect(ReadTitlesFlowCollector(collector, homeDataSource))
        }

        private class ReadTitlesFlowCollector<T> constructor(
            private val collector: FlowCollector<List<Title>>,
            private val homeDataSource: HomeDataSource,
        ) : FlowCollector<T> {
            override suspend fun emit(value: T) {
                val list: List<TitleWithContent> = value as List<TitleWithContent>
                val titles = ArrayList<Title>(10).apply {
                    list.forEach {
                        add(EntityConverters.toTitleForParent(homeDataSource.titleColors, it))
                    }
                }
                collector.emit(titles)
            }
        }
    }

    /**
     * Caps each upstream emission at limit titles without otherwise changing the list.
     */
    private class LimitedTitlesFlow internal constructor(
        private val source: Flow<List<Title>>,
        private val limit: Int
    ) : Flow<List<Title>> {
        override suspend fun collect(collector: FlowCollector<List<Title>>) {
            source.collect(LimitedTitlesFlowCollector(collector, limit))
        }

        private class LimitedTitlesFlowCollector<T> constructor(
            private val collector: FlowCollector<List<Title>>,
            private val limit: Int,
        ) : FlowCollector<T> {
            override suspend fun emit(value: T) {
                var list: List<Title> = value as List<Title>
                list = when {
                    // subList returns a view of the first limit items: with limit 3, five titles
                    // become the first three, and two titles pass through unchanged. A limit of 0
                    // gives an empty list, and a negative limit makes subList throw.
                    list.size >= limit -> list.subList(0, limit)
                    else -> list
                }
                collector.emit(list)
            }
        }
    }
}
