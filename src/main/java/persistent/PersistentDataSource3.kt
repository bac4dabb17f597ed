/*
 * Keeps the local title, tag, content and history tables in step with server data and serves them
 * back as beans and Kotlin Flows. Writes of titles and tags run inside runInTransaction: the ids
 * already stored are read first, each incoming id is removed from that list, and the ids left over
 * are deleted afterwards. Reads pass observed rows through checkSequences and combineDownloads
 * with the config flow, then convert them using the titleColors array loaded once from resources.
 * The home feed builds one flow per listed section through the companion accessors and merges them
 * in CombinedHomeItemsFlow, which drops sections with nothing to show.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package persistent

import android.text.TextUtils
import app.data.entity.CertificateEntity
import app.data.entity.TitleWithContent
import com.calrifen.beans.Certificate
import com.calrifen.beans.HomeScreenItem
import com.calrifen.beans.HtmlHomeItem
import com.calrifen.beans.RecentHomeItem
import com.calrifen.beans.RecommendedHomeItem
import com.calrifen.beans.TagItem
import com.calrifen.beans.suggestionhistory.TrainingStatisticsHomeItem
import com.nornetor.herbalife.R
import com.nornetor.newadvantagenx.EvteLixApplication
import dialogs.DateUtils
import converters.HomeItemsConverter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.combineInternal
import android.app.Application
import android.content.Context
import android.net.Uri
import android.text.Html
import android.util.Log
import app.brivedex.AuthSession
import colors.ColorResolver
import com.calrifen.beans.Content
import com.calrifen.beans.TileElement
import com.calrifen.beans.Title
import com.calrifen.beans.TitleStatus
import com.calrifen.beans.suggestionhistory.RubiconHistoryItem
import config.ConfigSource
import app.data.entity.ContentEntity
import app.data.entity.ProfileTitleEntity
import app.data.entity.ResourceEntity
import app.data.entity.RubiconTitlesHistoryEntity
import app.data.entity.SearchSuggestionEntity
import app.data.entity.TagDescriptionEntity
import app.data.entity.TagEntity
import app.data.entity.TitleDescriptionEntity
import app.data.entity.TitleEntity
import app.data.entity.TitleTagRelationshipEntity
import app.data.entity.TagsWithParents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import logging.Logger
import app.menu.presenter.MenuPresenter
import tags.TagTreeNode
import app.util.AdditionalType
import app.util.ConverterUtils
import discovery.SectionKey
import persistent.EntityConverters.toContent
import persistent.EntityConverters.toTagItem
import persistent.EntityConverters.toTitleForParent
import persistent.EntityConverters.toTitleForParent as toTitle

class PersistentDataSource3(
    val context: Application, private val authModel: AuthSession, val keeper: ConfigSource,
    val database: PersistentDataSource,
) {
    /**
     * Read once when the object is built; the entity converters, getColor and getColors all use
     * this one array.
     */
    val titleColors: IntArray = context.getResources().getIntArray(R.array.title_colors)

    /**
     * The outer flow collector, this source, the menu presenter and the context are all handed to
     * HomeItemsCollector, which builds the per-section flows.
     */
    fun getHomeScreenItemsLive(context: Context, screenManager: MenuPresenter): Flow<List<HomeScreenItem>> {
        return flow {
            // Every emission of the home items table starts a new combined flow of the sections it
            // lists, in their order, and emits all of its values.
            database.database.entryListStore.observeList().collect(HomeItemsCollector(this, this@PersistentDataSource3, screenManager, context))
        }
    }

    private fun combineHomeItems(flows: List<Flow<HomeScreenItem>>): Flow<List<HomeScreenItem>> {
        // combineInternal takes an array, so the list is copied into one; its order sets the order
        // of the emitted lists.
        val array = flows.toList().toTypedArray()
        // Nothing is emitted until every input flow has emitted once. Each list keeps the order of
        // the input flows.
        return CombinedHomeItemsFlow(array, this)
    }

    /**
     * Recently opened titles go through the same sequence and download checks as the other title
     * lists before RecentHomeFlow trims them for the home screen.
     */
    private fun getRecentItemsFlow(): Flow<HomeScreenItem> =
        database.database.dataProvider.observeRecent().checkSequences(database.database)
            .combineDownloads(keeper.configFlow()).let { RecentHomeFlow(it, this) }

    /**
     * Same pipeline as the recent flow, but fed by the bundle rows stored under the "desktop" key.
     */
    private fun getRecommendedItemsFlow(): Flow<HomeScreenItem> =
        database.database.bundleStore.observeForKey("desktop").checkSequences(database.database)
            .combineDownloads(keeper.configFlow()).let { RecommendedHomeFlow(it, this) }

    /**
     * Status rows are not sequence or download checked; StatisticsFlow gets them as observed.
     */
    private fun getStatisticsFlow(): Flow<HomeScreenItem> =
        database.database.statusStore.observeStatus()
            .let { StatisticsFlow(it, this) }

    /**
     * Every TitleWithContent becomes a tile, coloured from titleColors, in a fresh list set on a
     * new TagItem.
     */
    private fun List<TitleWithContent>.toTitleTagItem(): TagItem =
        TagItem().apply { setItems(this@toTitleTagItem.mapTo(ArrayList<TileElement>()) { toTitle(titleColors, it) }) }

    /**
     * Booleans are stored as 1 or 0 and the file size is narrowed to Int; the second url column
     * always gets an enciphered empty string.
     */
    private fun toContentEntity(content: Content): ContentEntity =
        ContentEntity(
            content.contentID, content.contentType, if (content.isDownloaded) 1 else 0,
            content.downloadedFileSize.toInt(), if (content.isLoading) 1 else 0,
            ConverterUtils.toDecryptedString(content.links?.resourceUrl), ConverterUtils.toDecryptedString(""),
            ConverterUtils.toDecryptedString(content.links?.streamUrl), AdditionalType.None
        )

    private fun toTitleEntity(title: Title): TitleEntity {
        // Side effect: the caller's Title gets this id written back into its content, so later
        // reads of title.content.contentID see it too.
        if (title.content.contentID == null) {
            // Without a content id, the last segment of the stream url is used instead
            val uri = Uri.parse(title.content.links.streamUrl)
            Logger.log("PersistentDataSource", "insert uri: " + uri.lastPathSegment)
            title.content.contentID = uri.lastPathSegment
        }
        // A parsed date string is used only when no numeric due date is set. For example, dueDate
        // 0 with a non-empty dueDateString stores the parsed timestamp, while a positive dueDate
        // is kept and the string is ignored.
        val dueDate = (if (!TextUtils.isEmpty(title.dueDateString) && title.dueDate <= 0L)
            DateUtils.toTimestamp(title.dueDateString) else title.dueDate).toInt()
        // Name and last-launch date are stored enciphered; a null server status or progress string
        // becomes "" so the columns are never null.
        return TitleEntity(
            title.assignmentLevel, title.content.contentID, title.imageSetId, "", "",
            title.serverTitleStatus ?: "", title.timeSpent.toInt(), title.titleID, dueDate,
            ConverterUtils.toDecryptedString(title.lastLaunchDateString), ConverterUtils.toDecryptedString(title.name),
            title.score, title.progressString ?: ""
        )
    }

    private fun removeResources(contentIds: List<String>?, userId: String) {
        // A null or empty list does nothing; otherwise every given key is deleted from
        // preferenceStore after the loop, including those that had no resource.
        if (contentIds != null && contentIds.isNotEmpty()) {
            val downloadManager = EvteLixApplication.getInstance(context).getStorageHelper()
            val resourceIds = ArrayList<String>()
            for (contentId in contentIds) {
                // preferenceStore maps a content id to its resource id; content with no stored
                // resource is skipped and nothing is removed from storage for it.
                val resourceId = database.database.preferenceStore.getValue(contentId) ?: continue
                resourceIds.add(resourceId)
                // Each removal is made for the given user id; storeTitlesInTransaction passes ""
                // when it has none.
                downloadManager!!.remove(resourceId, userId)
            }
            database.database.preferenceStore.deleteKeys(contentIds)
        }
    }

    private fun stripHtml(text: String?): String {
        // Null and "" return "" without calling Html, so the parser is never given a null.
        if (text.isNullOrEmpty()) return ""
        // The result is the plain text of the parsed HTML, with tags dropped and entities turned
        // into characters.
        return Html.fromHtml(text).toString()
    }

    private fun storeTagsInTransaction(list: List<TagItem>?) {
        // A null list leaves every tag table as it was, but an empty list goes on and deletes
        // every stored tag id, because none gets removed from staleIds.
        if (list == null) {
            Logger.log("PersistentDataSource", "The tags list is empty")
            return
        }
        // The ids are read before clear() so that tags no longer sent by the server can be found
        // and deleted after the loop.
        val staleIds = database.database.itemRepository.getIds().toMutableList()
        val nodes = ArrayList<TagTreeNode>()
        database.database.itemRepository.clear()
        for (item in list) {
            var name = context.getResources().getString(R.string.OTHER_TAG_NAME)
            // The localized "other" name is used only for the item whose id is "OtherTag" in any
            // case, and only when that resource string is not empty; every other item gets its own
            // name with HTML stripped.
            if (!item.id.equals("OtherTag", ignoreCase = true) || name.isEmpty()) {
                name = stripHtml(item.name)
            }
            // A tag named "Catalogue" in any case gets the localized catalogue name, but only when
            // it has parent tags.
            if (!item.parentTags.isEmpty() && item.name.equals("Catalogue", ignoreCase = true)) {
                name = context.getResources().getString(R.string.CATALOGUE_TAG_NAME)
            }
            // The last column is 1 for a root tag (no parents) and 0 otherwise; the name is stored
            // enciphered.
            database.database.itemRepository.saveRecord(
                TagEntity(item.id, item.imageSetId, ConverterUtils.toDecryptedString(name), if (item.parentTags.isNullOrEmpty()) 1 else 0)
            )
            if (!item.parentTags.isNullOrEmpty()) {
                for (parent in item.parentTags) {
                    // One relationship row per parent, holding the parent id, this tag's id, its
                    // position under that parent and a copy of its prerequisites, with null stored
                    // as an empty list.
                    database.database.sessionStore.saveSession(
                        TitleTagRelationshipEntity(parent.id, item.id, parent.position, ArrayList(parent.prerequisites ?: emptyList()))
                    )
                }
                TagTreeNode.addTag(nodes, item)
            }
            staleIds.remove(item.id)
        }
        // Whatever ids are left were stored before but missing from this list; their records are
        // deleted here.
        database.database.itemRepository.deleteByIds(staleIds)
        // deleteEntries is also what storeTagDescription uses to drop a tag's description, so
        // removed tags lose their descriptions as well.
        database.database.itemRepository.deleteEntries(staleIds)
    }

    private fun storeTitlesInTransaction(titles: List<Title>, userId: String?) {
        // Title ids and content names already stored; each one seen in the input is taken off
        // these lists, and whatever stays is deleted at the end.
        val staleTitleIds = database.database.mainDao.getIds().toMutableList()
        val staleContentIds = database.database.entryStore.getNames().toMutableList()
        // All title–tag relationship rows are wiped and rebuilt from the input, so a tag dropped
        // from a title loses its link.
        database.database.sessionStore.clear()
        ArrayList<Title>()
        for (title in titles) {
            // A title that is already stored gets only these five fields rewritten through
            // insertUser; a new title is saved as a full entity from toTitleEntity.
            if (staleTitleIds.contains(title.titleID)) {
                database.database.mainDao.insertUser(
                    title.titleID, title.assignmentLevel, title.content.contentID, title.imageSetId,
                    ConverterUtils.toDecryptedString(title.title)
                )
                staleTitleIds.remove(title.titleID)
            } else {
                database.database.mainDao.savePart(toTitleEntity(title))
            }
            for (tag in title.tags) {
                database.database.sessionStore.saveSession(
                    TitleTagRelationshipEntity(tag.id, title.id, tag.position, ArrayList(tag.prerequisites ?: emptyList()))
                )
            }
            if (title.content != null) {
                // Content follows the same split: a known content id is rewritten through
                // insertRecord with type, loading flag and urls, and unknown content is saved as a
                // full entity.
                if (staleContentIds.contains(title.content.contentID)) {
                    database.database.entryStore.insertRecord(
                        title.content.contentID, title.content.contentType, if (title.content.isLoading) 1 else 0,
                        title.content.links?.resourceUrl, title.content.links?.streamUrl
                    )
                    staleContentIds.remove(title.content.contentID)
                } else {
                    database.database.entryStore.updateBranch(toContentEntity(title.content))
                }
                for (resource in title.content.contentResources) {
                    // One row per resource of the content, with the download and stream flags
                    // stored as ints and the resource url enciphered.
                    database.database.preferenceStore.saveConfig(
                        ResourceEntity(
                            ConverterUtils.toInt(resource.canDownload()), ConverterUtils.toInt(resource.canStream()),
                            title.content.contentID, resource.contentType, resource.deviceType,
                            ConverterUtils.toDecryptedString(resource.links.resourceUrl), resource.resourceId
                        )
                    )
                }
            }
        }
        // Titles and content absent from this batch are deleted, and any downloaded files of that
        // content are removed for the user, with "" used when there is no user id.
        database.database.mainDao.deleteIds(staleTitleIds)
        database.database.entryStore.deleteNames(staleContentIds)
        removeResources(staleContentIds, userId ?: "")
        Log.d("PersistentDataSource", "storeTitles done")
    }

    // Walks up the tag hierarchy and appends each parent id to the list
    private suspend fun getParentId(tagId: String?, ids: MutableList<String?>) {
        // Stays "" when no parent row is found, which stops the recursion below.
        var parentId: String? = ""
        val tagWithParents: TagsWithParents? = database.database.itemRepository.fetchChild(tagId ?: "")
        if (tagWithParents != null) {
            // Only the first parent is followed, so a tag under several parents yields a single
            // chain.
            parentId = tagWithParents.tags.first().tagId
            ids.add(parentId)
        }
        if (TextUtils.isEmpty(parentId)) return
        // Recursion ends at a tag with no parent row, or at a parent whose id is empty. For
        // example, with C under B and B under A, starting from C adds B, then A, and then stops.
        getParentId(parentId, ids)
    }

    /**
     * The returned list starts with the given tag and goes up to the root, such as [C, B, A]; ids
     * with no stored record are skipped.
     */
    suspend fun getParentTags(tagId: String?): List<TagItem> {
        val ids = ArrayList<String?>()
        ids.add(tagId)
        getParentId(tagId, ids)
        val tags = ArrayList<TagItem>()
        for (id in ids) {
            val tag = database.database.itemRepository.fetchRecord(id)
            if (tag != null) tags.add(toTagItem(titleColors, tag))
        }
        return tags
    }

    /**
     * The id "0" stands for the root request: it is replaced by the first stored tag, looked up on
     * the IO dispatcher, and the given item is returned if no tags are stored.
     */
    suspend fun getRootTag(tagItem: TagItem): TagItem =
        if (tagItem.id == "0") withContext(Dispatchers.IO) {
            database.database.itemRepository.getAllRecords().firstOrNull()?.let { toTagItem(titleColors, it) } ?: tagItem
        } else tagItem

    /**
     * Titles linked to the tag are sequence and download checked before conversion; filterNotNull
     * drops any title the converter returns as null.
     */
    fun getTagFlow(tagItem: TagItem): Flow<List<Title>> =
        database.database.itemRepository.observeByName(tagItem.id).checkSequences(database.database)
            .combineDownloads(keeper.configFlow()).map { items -> items.map { toTitle(titleColors, it) } }
            .map { titles -> titles.filterNotNull() }

    /**
     * Suspending one-shot lookup; returns null when no row has this id.
     */
    suspend fun getTitleCor(titleId: String?): Title? =
        database.database.mainDao.fetchByKey(titleId)?.let { toTitle(titleColors, it) }

    /**
     * observeOne gives one row at a time, so listOf wraps it for checkSequences and it[0] unwraps
     * the checked row again.
     */
    fun getTitleFlow(titleId: String): Flow<Title> =
        // Checked like the lists, so a title whose prerequisites are not completed stays locked.
        database.database.mainDao.observeOne(titleId).map { listOf(it) }.checkSequences(database.database).map { toTitle(titleColors, it[0]) }

    fun storeCertificates(certificates: List<Certificate>?) {
        // A null or empty list writes nothing; existing certificates are not cleared.
        if (!certificates.isNullOrEmpty()) {
            database.database.itemListSource.saveItems(certificates.map {
                CertificateEntity(it.id, ConverterUtils.toDecryptedString(it.name), it.dateCreated)
            })
        }
    }

    fun storeRecentHistory(recentHomeItem: RecentHomeItem) {
        // Nothing is cleared when items is null, so the previous history stays.
        if (recentHomeItem.items == null) {
            Logger.log("PersistentDataSource", "The History list is empty")
            return
        }
        // Existing rows are refreshed before the new list is saved; the access date is parsed to a
        // timestamp and stored as Int.
        database.database.dataProvider.refresh()
        database.database.dataProvider.saveFolders(recentHomeItem.items.map {
            ProfileTitleEntity(it.titleIdObj.titleID, DateUtils.toTimestamp(it.lastAccessed).toInt())
        })
    }

    fun storeRubiconHistory(history: List<RubiconHistoryItem>?) {
        // Null and empty lists both return before reset, so stored history is only replaced by a
        // non-empty list.
        if (history.isNullOrEmpty()) {
            Logger.log("PersistentDataSource", "The History list is empty")
            return
        }
        database.database.dataProvider.reset()
        database.database.dataProvider.saveHeaders(history.map {
            RubiconTitlesHistoryEntity(
                DateUtils.toTimestamp(it.timestamp).toInt(), it.contentType, it.score, it.status, it.timeSpent,
                ConverterUtils.toDecryptedString(it.title)
            )
        })
    }

    fun getSearchSuggestions(): Flow<List<SectionKey>> =
        MappedSuggestionsFlow(database.database.mainDao.observeItems())

    /**
     * combine emits again whenever either the checked title rows or the tag rows change,
     * rebuilding the filtered result from the latest of both.
     */
    fun getSearchResults(keyWord: String, isTitle: Boolean): Flow<Map<TagItem, List<TileElement>>> =
        combine(
            // Names are stored enciphered, so the SQL match gets "" (every row) and the keyword is
            // matched against the deciphered names, ignoring case like LIKE.
            database.database.mainDao.observeChildren("").checkSequences(database.database)
                .combineDownloads(keeper.configFlow()),
            database.database.itemRepository.observeChildren("")
        ) { titles, tags ->
            // Titles and tags are grouped by tag when isTitle is true, and kept in one list otherwise.
            SearchTransformCoroutine(this, isTitle)(
                titles.filter { it.titleEntity.titleName?.value.orEmpty().contains(keyWord, true) },
                tags.filter { it.tagEntity.tagName?.value.orEmpty().contains(keyWord, true) })
        }

    fun storeTags(tags: List<TagItem>?) {
        Log.d("PersistentDataSource", "storeTags")
        // The tag rewrite runs in one transaction, so observers never see the table half cleared.
        database.database.runInTransaction { storeTagsInTransaction(tags) }
    }

    fun storeTitleProgress(titleId: String?, description: String?) {
        // Null or empty ids are ignored; the description is stored enciphered.
        if (!titleId.isNullOrEmpty()) {
            database.database.mainDao.saveOrder(
                TitleDescriptionEntity(titleId, ConverterUtils.toDecryptedString(description))
            )
        }
    }

    fun updateContentDownload(
        contentID: String, isLoading: Boolean, localPath: String?, size: Long,
        additionalType: AdditionalType = AdditionalType.None,
    ) {
        // The downloaded flag is derived from the path: a null or empty localPath stores 0, any
        // other path stores 1. The size is narrowed to Int.
        database.database.entryStore.updateStatus(
            contentID, ConverterUtils.toInt(!TextUtils.isEmpty(localPath)), size.toInt(),
            ConverterUtils.toInt(isLoading), localPath, additionalType
        )
    }

    fun applyTitleStatuses(statuses: ArrayList<TitleStatus>?, userId: String?) {
        val titles: List<Title>
        // Without a user id every stored title is updated; with one, only titles named in statuses
        // are read, and null statuses means nothing is done.
        if (userId == null) {
            titles = database.database.mainDao.getAll().map { toTitle(titleColors, it) }
        } else {
            if (statuses == null) return
            titles = database.database.mainDao.findByIds(statuses.map { it.titleId }).map { toTitle(titleColors, it) }
        }
        // associateBy keeps the last status for a repeated title id; a null statuses list gives an
        // empty map.
        val statusById: Map<String?, TitleStatus> = statuses?.associateBy { it.titleId } ?: LinkedHashMap()
        for (title in titles) {
            val status = statusById[title.titleID]
            val progress = status?.status
            // Score, launch date and time spent are copied only when the status has a progress
            // string; otherwise an existing progress is kept and a missing one becomes
            // "notattempted".
            if (status != null && progress != null) {
                title.progressString = progress
                title.setLaunchDateString(status.launchDate)
                title.score = status.score.toInt()
                title.timeSpent = status.timeSpent
            } else if (title.progressString == null) {
                title.progressString = "notattempted"
            }
            // Set for every title, so one without a status gets null here even if it keeps its old
            // progressString.
            title.serverTitleStatus = progress
        }
        // Every loaded title is written back, including those whose fields did not change.
        database.database.mainDao.saveParts(titles.map { toTitleEntity(it) })
    }

    fun getCertificates(): Flow<List<Certificate>> =
        CertificateFlow(database.database.itemListSource.observeItems())

    /**
     * Downloaded title rows pass through the sequence check, and each one becomes a coloured tile.
     */
    fun getTagTiles(tagItem: TagItem): Flow<List<TileElement>> =
        database.database.mainDao.observeDownloaded().checkSequences(database.database)
            .map { items -> items.mapTo(ArrayList<TileElement>()) { toTitle(titleColors, it) } }

    fun getTagDescription2(tagId: String): DecryptedString? =
        database.database.itemRepository.getTagDescription(tagId)

    suspend fun getTagItems(tagItem: TagItem): Flow<List<TileElement>> = flow {
        emitAll(withContext(Dispatchers.IO) {
            // Only the building of the flow runs on the IO dispatcher; emitAll then collects it in
            // the caller's context.
            TagItemTilesFlowBuilder(this@PersistentDataSource3, tagItem).build()
        })
    }

    /**
     * Same source as getRootTag's fallback: the first stored tag, or null when the tag table is
     * empty.
     */
    val firstTagId: String?
        get() = database.database.itemRepository.getAllRecords().firstOrNull()?.tagId

    fun getTitle(titleId: String): Title? =
        database.database.mainDao.findByKey(titleId)?.let { toTitle(titleColors, it) }

    suspend fun getTitleCount(): Int = database.database.mainDao.countRecords()

    fun storeSearchSuggestion(keyWork: String, time: Long) {
        // The time is stored as its decimal string.
        database.database.mainDao.saveItem(SearchSuggestionEntity(keyWork, time.toString()))
    }

    fun hasTagDescription(tagId: String): Boolean {
        val description: CharSequence? = database.database.itemRepository.getTagDescription(tagId)?.value
        // False both when no description is stored and when the stored one is empty.
        return !description.isNullOrEmpty()
    }

    fun storeTagDescription(tagId: String, description: String) {
        // The description table refuses a second row for a tag, so the stored one goes first.
        database.database.itemRepository.deleteEntries(listOf(tagId))
        database.database.itemRepository.saveItem(
            TagDescriptionEntity(tagId, ConverterUtils.toDecryptedString(description))
        )
    }

    fun storeTitles(titles: List<Title>, userId: String?) {
        // The whole title rewrite, deletions and file removals included, runs inside one
        // transaction.
        database.database.runInTransaction { storeTitlesInTransaction(titles, userId) }
    }

    fun getColor(id: String): Int = ColorResolver.resolve(titleColors, id)

    /**
     * The !! makes this throw when no content row has the id.
     */
    fun getContent(contentId: String): Content =
        toContent(database.database.entryStore.findRecord(contentId)!!)

    fun buildTagItem(tagItem: TagItem): Flow<TagItem> = flow {
        // Titles stored under this tag and the "desktop" key are checked, then TagTilesCollector
        // builds the TagItem and emits it on this flow's collector.
        database.database.itemRepository.observeByPair(tagItem.id, "desktop")
            .checkSequences(database.database).combineDownloads(keeper.configFlow())
            .collect(TagTilesCollector(tagItem, this@PersistentDataSource3, this))
    }

    // Accessors for the home feed's collectors, which live beside this class.
    internal companion object {
        fun titleColorsOf(source: PersistentDataSource3) = source.titleColors
        fun historyItemsFlowOf(source: PersistentDataSource3) = source.getRecentItemsFlow()
        fun desktopHomeFlowOf(source: PersistentDataSource3) = source.getRecommendedItemsFlow()
        fun historyHomeFlowOf(source: PersistentDataSource3) = source.getStatisticsFlow()
        /**
         * The nullable element type is cast away without checks; the combine transform then
         * dereferences each item with !!.
         */
        @Suppress("UNCHECKED_CAST")
        fun combineFlowsOf(source: PersistentDataSource3, flows: List<Flow<HomeScreenItem?>>) =
            source.combineHomeItems(flows as List<Flow<HomeScreenItem>>)
    }

    fun getColors(): IntArray = titleColors

    suspend fun getItemName(tagItem: TagItem): String = tagItemName(this, tagItem).value

    private class RecentHomeFlow(
        val upstream: Flow<List<TitleWithContent>>,
        val dataSource: PersistentDataSource3
    ) : Flow<RecentHomeItem> {
        override suspend fun collect(collector: FlowCollector<RecentHomeItem>) {
            upstream.collect(RecentHomeMapCollector(collector, dataSource))
        }

        private class RecentHomeMapCollector(
            val collector: FlowCollector<RecentHomeItem>,
            val dataSource: PersistentDataSource3
        ) : FlowCollector<List<TitleWithContent>> {
            override suspend fun emit(value: List<TitleWithContent>) {
                // The limit comes from resources. For example, with a limit of 5 and 8 titles,
                // items holds the first 5 and allCounts is 8.
                val homeItem = RecentHomeItem()
                val insertTitles = value.map { toTitleForParent(dataSource.titleColors, it) }
                var titlesSize = dataSource.context.resources.getInteger(R.integer.recent_home_screen_limit_items)
                if (insertTitles.size >= titlesSize) {
                    homeItem.items = HomeItemsConverter.convert(insertTitles.subList(0, titlesSize))
                } else {
                    homeItem.items = HomeItemsConverter.convert(insertTitles)
                }
                // allCounts counts every title before trimming, so the screen can show how many
                // exist beyond the trimmed list.
                homeItem.allCounts = insertTitles.size
                collector.emit(homeItem)
            }
        }
    }

    private class RecommendedHomeFlow(
        val upstream: Flow<List<TitleWithContent>>,
        val dataSource: PersistentDataSource3
    ) : Flow<RecommendedHomeItem> {
        override suspend fun collect(collector: FlowCollector<RecommendedHomeItem>) {
            upstream.collect(RecommendedHomeMapCollector(collector, dataSource))
        }

        private class RecommendedHomeMapCollector(
            val collector: FlowCollector<RecommendedHomeItem>,
            val dataSource: PersistentDataSource3
        ) : FlowCollector<List<TitleWithContent>> {
            override suspend fun emit(value: List<TitleWithContent>) {
                var homeItem: RecommendedHomeItem
                // This is true only for an empty list on a non-tablet, which gives an item with no
                // items set; on a tablet an empty list goes to the else branch and gets an empty
                // converted list.
                if (value.isEmpty() && (!value.isEmpty() || !EvteLixApplication.tablet)) {
                    homeItem = RecommendedHomeItem()
                } else {
                    val insertTitles = value.map { toTitleForParent(dataSource.titleColors, it) }
                    var titlesSize =
                        dataSource.context.resources.getInteger(R.integer.recommended_home_screen_limit_items)
                    homeItem = RecommendedHomeItem()
                    // minOf keeps subList in range when fewer titles than the limit exist.
                    homeItem.items = HomeItemsConverter.convert(insertTitles.subList(0, minOf(titlesSize, insertTitles.size)))
                }
                collector.emit(homeItem)
            }
        }
    }

    private class CombinedHomeItemsFlow(
        val flows: Array<Flow<HomeScreenItem>>,
        val dataSource: PersistentDataSource3
    ) : Flow<List<HomeScreenItem>> {
        /**
         * Nothing is emitted until every section flow has emitted once; after that, each new value
         * from any section rebuilds the whole list.
         */
        override suspend fun collect(collector: FlowCollector<List<HomeScreenItem>>) {
            // combineInternal is internal to kotlinx.coroutines, hence the file-level suppression
            collector.combineInternal(
                flows,
                {
                    // Holds the latest value of each section in input order, so the emitted list
                    // keeps the section order.
                    arrayOfNulls<HomeScreenItem>(flows.size)
                },
                {
                    val res = mutableListOf<HomeScreenItem>()
                    // Each section is kept only if it has something to show; an item whose type
                    // matches none of these branches is dropped.
                    it.forEach { homeScreenItem ->
                        when (homeScreenItem!!.type) {
                            "History" -> {
                                val histItem = homeScreenItem as RecentHomeItem
                                if (histItem.items != null && !histItem.items.isEmpty()) {
                                    res.add(histItem)
                                }
                            }
                            "Html" -> {
                                // Connectivity is read when the list is rebuilt, so a change shows
                                // only on the next emission from any section.
                                if (EvteLixApplication.getInstance(
                                        dataSource.context
                                    ).connection.isConnected
                                ) {
                                    val htmlItem = homeScreenItem as HtmlHomeItem
                                    if (!htmlItem.htmlUrl.isNullOrEmpty()) {
                                        res.add(htmlItem)
                                    }
                                }
                            }
                            "Suggestions" -> {
                                val suggHistItem = homeScreenItem as RecommendedHomeItem
                                if (suggHistItem.items != null && !suggHistItem.items.isEmpty()) {
                                    res.add(suggHistItem)
                                }
                            }

                            "Tag" -> {
                                val tagItem = homeScreenItem as TagItem
                                if (tagItem.items != null && !tagItem.items.isEmpty()) {
                                    res.add(homeScreenItem)
                                }
                            }

                            "Statistic" -> {
                                val trainingStatistics = homeScreenItem as TrainingStatisticsHomeItem
                                val trainingAssessmentParent = trainingStatistics.titlesStatusModel
                                // Statistics are shown only when a status model with a title
                                // carrying a non-empty title id is present.
                                if (trainingAssessmentParent != null
                                    && trainingAssessmentParent.title != null
                                    && !TextUtils.isEmpty(trainingAssessmentParent.title.titleID)
                                ) {
                                    res.add(trainingStatistics)
                                }
                            }
                        }
                    }
                    // A fresh list is emitted each time, so earlier emissions are never changed
                    // afterwards.
                    collector.emit(res)
                }
            )
        }
    }

    private class CertificateFlow(
        val upstream: Flow<List<CertificateEntity>>
    ) : Flow<List<Certificate>> {
        override suspend fun collect(collector: FlowCollector<List<Certificate>>) {
            upstream.collect(CertificateMapCollector(collector))
        }

        private class CertificateMapCollector(
            val collector: FlowCollector<List<Certificate>>
        ) : FlowCollector<List<CertificateEntity>> {
            override suspend fun emit(value: List<CertificateEntity>) {
                val certificates = value.map {
                    // The deciphered name is used, and the raw creation date string is kept as it
                    // is.
                    val certificate = Certificate(
                        it.certificateId,
                        it.certificateName.value,
                        it.certificateDateCreated
                    )
                    // createDate is parsed only from a non-empty date string; otherwise it is left
                    // unset.
                    if (!TextUtils.isEmpty(certificate.dateCreated)) {
                        certificate.createDate = DateUtils.parseDate(certificate.dateCreated)
                    }
                    certificate
                }
                collector.emit(certificates)
            }
        }
    }
}

/**
 * Wraps each deciphered url in an HtmlHomeItem without filtering; empty urls are dropped later in
 * CombinedHomeItemsFlow.
 */
internal class HtmlHomeFlow(
    val upstream: Flow<DecryptedString>
) : Flow<HtmlHomeItem> {
    override suspend fun collect(collector: FlowCollector<HtmlHomeItem>) {
        upstream.collect(
            HtmlHomeMapCollector(
                collector
            )
        )
    }

    private class HtmlHomeMapCollector(
        val collector: FlowCollector<HtmlHomeItem>
    ) : FlowCollector<DecryptedString> {
        override suspend fun emit(value: DecryptedString) {
            collector.emit(HtmlHomeItem(value.value))
        }
    }
}
