package persistent

import android.app.Application
import android.content.Context
import android.net.Uri
import android.text.Html
import android.text.TextUtils
import android.util.Log
import app.brivedex.AuthSession
import colors.ColorResolver
import com.calrifen.beans.Certificate
import com.calrifen.beans.Content
import com.calrifen.beans.HomeScreenItem
import com.calrifen.beans.RecentHomeItem
import com.calrifen.beans.TagItem
import com.calrifen.beans.TileElement
import com.calrifen.beans.Title
import com.calrifen.beans.TitleStatus
import com.calrifen.beans.suggestionhistory.RubiconHistoryItem
import com.nornetor.herbalife.R
import com.nornetor.newadvantagenx.EvteLixApplication
import config.ConfigSource
import dialogs.DateUtils
import app.data.entity.CertificateEntity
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
import app.data.entity.TitleWithContent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import logging.Logger
import app.menu.presenter.MenuPresenter
import search.SearchSuggestion
import tags.TagTreeNode
import app.util.AdditionalType
import app.util.ConverterUtils

class PersistentDataSource(
    val context: Application, private val authModel: AuthSession, val keeper: ConfigSource,
    val database: DatabaseHolder,
) {
    /**
     * The colors are read once, when this object is built, and shared by every tile conversion and
     * by getColor.
     */
    private val titleColors: IntArray = context.getResources().getIntArray(R.array.title_colors)

    fun getHomeScreenItemsLive(context: Context, screenManager: MenuPresenter): Flow<List<HomeScreenItem>> {
        return flow {
            // Every emission of the home items table starts a new combined flow and emits all of
            // its values. Its lists always hold statistics, then recent, then recommended.
            database.getDatabase().homeItemsDao().observe().collect {
                emitAll(combineHomeItems(listOf(getStatisticsFlow(), getRecentItemsFlow(), getRecommendedItemsFlow())))
            }
        }
    }

    private fun combineHomeItems(flows: List<Flow<HomeScreenItem>>): Flow<List<HomeScreenItem>> {
        val array = flows.toList().toTypedArray()
        // combine emits nothing until every input flow has emitted once. Each list keeps the order
        // of the input flows.
        return combine(*array) { items -> items.toList() }
    }

    private fun getRecentItemsFlow(): Flow<HomeScreenItem> =
        database.getDatabase().homeScreenDao().observeRecent().checkSequences(database.getDatabase())
            .combineDownloads(keeper.configFlow()).map { items -> items.toTitleTagItem() }

    private fun getRecommendedItemsFlow(): Flow<HomeScreenItem> =
        database.getDatabase().recommendedDao().observeByDevice("desktop").checkSequences(database.getDatabase())
            .combineDownloads(keeper.configFlow()).map { items -> items.toTitleTagItem() }

    private fun getStatisticsFlow(): Flow<HomeScreenItem> =
        database.getDatabase().statisticsDao().observeAll().combineStatisticDownloads(keeper.configFlow())
            .map { statistic -> statistic.toHomeScreenItem(titleColors) }

    private fun List<TitleWithContent>.toTitleTagItem(): TagItem =
        TagItem().apply { setItems(this@toTitleTagItem.mapTo(ArrayList<TileElement>()) { toTitle(titleColors, it) }) }

    private fun toContentEntity(content: Content): ContentEntity =
        ContentEntity(
            content.contentID, content.contentType, if (content.isDownloaded) 1 else 0,
            content.downloadedFileSize.toInt(), if (content.isLoading) 1 else 0,
            ConverterUtils.toDecryptedString(content.links?.resourceUrl), ConverterUtils.toDecryptedString(""),
            ConverterUtils.toDecryptedString(content.links?.streamUrl), AdditionalType.None
        )

    private fun toTitleEntity(title: Title): TitleEntity {
        if (title.content.contentID == null) {
            // Without a content id, the last segment of the stream url is used instead
            val uri = Uri.parse(title.content.links.streamUrl)
            Logger.log("PersistentDataSource", "insert uri: " + uri.lastPathSegment)
            // The derived id is written back onto the caller's Title, so later reads of this
            // object see it too. For example, a stream url ending in "/media/a1.mp4" gives
            // "a1.mp4".
            title.content.contentID = uri.lastPathSegment
        }
        // The text date is parsed only when no positive timestamp is already set. The result is
        // narrowed to Int, which keeps the low 32 bits.
        val dueDate = (if (!TextUtils.isEmpty(title.dueDateString) && title.dueDate <= 0L)
            DateUtils.toTimestamp(title.dueDateString) else title.dueDate).toInt()
        return TitleEntity(
            title.assignmentLevel, title.content.contentID, title.imageSetId, "", "",
            title.serverTitleStatus ?: "", title.timeSpent.toInt(), title.titleID, dueDate,
            ConverterUtils.toDecryptedString(title.lastLaunchDateString), ConverterUtils.toDecryptedString(title.name),
            title.score, title.progressString ?: ""
        )
    }

    private fun removeResources(contentIds: List<String>?, userId: String) {
        // A null or empty list does nothing. Otherwise the download manager must be set, or the !!
        // throws.
        if (contentIds != null && contentIds.isNotEmpty()) {
            val downloadManager = EvteLixApplication.getInstance(context).downloadManager
            val resourceIds = ArrayList<String>()
            for (contentId in contentIds) {
                val resourceId = database.getDatabase().resourceDao().getResourceId(contentId)
                resourceIds.add(resourceId)
                downloadManager!!.removeDownload(resourceId, userId)
            }
            // Resource rows are deleted only after every matching download has been removed.
            database.getDatabase().resourceDao().deleteByIds(resourceIds)
        }
    }

    private fun stripHtml(text: String?): String {
        if (text.isNullOrEmpty()) return ""
        return Html.fromHtml(text).toString()
    }

    private fun storeTagsInTransaction(list: List<TagItem>?) {
        // A null list leaves every tag table untouched. An empty list clears the hierarchy and
        // deletes all tags.
        if (list == null) {
            Logger.log("PersistentDataSource", "The tags list is empty")
            return
        }
        // This snapshots the existing ids before any insert. Ids that arrive in the list are
        // struck off it, and what remains is deleted at the end.
        val staleIds = database.getDatabase().itemRepository().getAllIds().toMutableList()
        val nodes = ArrayList<TagTreeNode>()
        database.getDatabase().itemRepository().clearHierarchy()
        for (item in list) {
            var name = context.getResources().getString(R.string.OTHER_TAG_NAME)
            // The tag with id "OtherTag" gets the localized name, unless that resource is empty.
            // Every other tag uses its name with HTML removed.
            if (!item.id.equals("OtherTag", ignoreCase = true) || name.isEmpty()) {
                name = stripHtml(item.name)
            }
            // A non-root tag whose raw name is "Catalogue" (case ignored) takes the localized
            // name, even over the OtherTag rule.
            if (!item.parentTags.isEmpty() && item.name.equals("Catalogue", ignoreCase = true)) {
                name = context.getResources().getString(R.string.CATALOGUE_TAG_NAME)
            }
            database.getDatabase().itemRepository().insert(
                TagEntity(item.id, item.imageSetId, ConverterUtils.toDecryptedString(name), if (item.parentTags.isNullOrEmpty()) 1 else 0)
            )
            if (!item.parentTags.isNullOrEmpty()) {
                for (parent in item.parentTags) {
                    database.getDatabase().titleTagDao().insert(
                        TitleTagRelationshipEntity(parent.id, item.id, parent.position, ArrayList(parent.prerequisites ?: emptyList()))
                    )
                }
                TagTreeNode.addTag(nodes, item)
            }
            staleIds.remove(item.id)
        }
        database.getDatabase().itemRepository().deleteTags(staleIds)
        database.getDatabase().itemRepository().deleteTagRelations(staleIds)
    }

    private fun storeTitlesInTransaction(titles: List<Title>, userId: String?) {
        val staleTitleIds = database.getDatabase().mainDao().getAllIds().toMutableList()
        val staleContentIds = database.getDatabase().contentDao().getAllIds().toMutableList()
        // This empties the whole title-tag table. That includes the tag-to-parent rows written by
        // storeTagsInTransaction, which survive only if tags are stored afterwards.
        database.getDatabase().titleTagDao().clear()
        ArrayList<Title>()
        for (title in titles) {
            // An existing title only updates its assignment level, content id, image set and name.
            // Status, progress, score and due date are kept. New titles are inserted in full.
            if (staleTitleIds.contains(title.titleID)) {
                database.getDatabase().mainDao().updateTitle(
                    title.titleID, title.assignmentLevel, title.content.contentID, title.imageSetId,
                    ConverterUtils.toDecryptedString(title.title)
                )
                staleTitleIds.remove(title.titleID)
            } else {
                database.getDatabase().mainDao().insert(toTitleEntity(title))
            }
            for (tag in title.tags) {
                database.getDatabase().titleTagDao().insert(
                    TitleTagRelationshipEntity(tag.id, title.id, tag.position, ArrayList(tag.prerequisites ?: emptyList()))
                )
            }
            if (title.content != null) {
                // Updating existing content leaves its download fields as they are. Only new
                // content takes them from the bean.
                if (staleContentIds.contains(title.content.contentID)) {
                    database.getDatabase().contentDao().updateContent(
                        title.content.contentID, title.content.contentType, if (title.content.isLoading) 1 else 0,
                        title.content.links?.resourceUrl, title.content.links?.streamUrl
                    )
                    staleContentIds.remove(title.content.contentID)
                } else {
                    database.getDatabase().contentDao().insert(toContentEntity(title.content))
                }
                for (resource in title.content.contentResources) {
                    database.getDatabase().resourceDao().insert(
                        ResourceEntity(
                            ConverterUtils.toInt(resource.canDownload()), ConverterUtils.toInt(resource.canStream()),
                            title.content.contentID, resource.contentType, resource.deviceType,
                            ConverterUtils.toDecryptedString(resource.links.resourceUrl), resource.resourceId
                        )
                    )
                }
            }
        }
        // Titles and content missing from the incoming list are deleted. The downloads and
        // resource rows of that content are removed as well.
        database.getDatabase().mainDao().deleteByIds(staleTitleIds)
        database.getDatabase().contentDao().deleteByIds(staleContentIds)
        // A null user id is passed as "" to the download manager.
        removeResources(staleContentIds, userId ?: "")
        Log.d("PersistentDataSource", "storeTitles done")
    }

    // Walks up the tag hierarchy and appends each parent id to the list
    private suspend fun getParentId(tagId: String?, ids: MutableList<String?>) {
        var parentId: String? = ""
        val tagWithParents = database.getDatabase().itemRepository().getTagWithParents(tagId)
        if (tagWithParents != null) {
            // Only the first parent is followed. A record with an empty parents list throws
            // NoSuchElementException.
            parentId = tagWithParents.parents.first().id
            ids.add(parentId)
        }
        if (TextUtils.isEmpty(parentId)) return
        // Recursion stops at a tag with no parent record. A cycle in the hierarchy would never
        // end.
        getParentId(parentId, ids)
    }

    /**
     * The result starts with the tag itself, followed by its ancestors nearest first. Ids with no
     * stored tag are skipped.
     */
    suspend fun getParentTags(tagId: String?): List<TagItem> {
        val ids = ArrayList<String?>()
        ids.add(tagId)
        getParentId(tagId, ids)
        val tags = ArrayList<TagItem>()
        for (id in ids) {
            val tag = database.getDatabase().itemRepository().getTag(id)
            if (tag != null) tags.add(toTagItem(titleColors, tag))
        }
        return tags
    }

    suspend fun getRootTag(tagItem: TagItem): TagItem =
        if (tagItem.id == "0") withContext(Dispatchers.IO) {
            database.getDatabase().itemRepository().getRootTags()?.firstOrNull()?.let { toTagItem(titleColors, it) } ?: tagItem
        } else tagItem

    fun getTagFlow(tagItem: TagItem): Flow<List<Title>> =
        database.getDatabase().itemRepository().observeTitlesForTag(tagItem.id).checkSequences(database.getDatabase())
            .combineDownloads(keeper.configFlow()).map { items -> items.map { toTitle(titleColors, it) } }
            .map { titles -> titles.filterNotNull() }

    suspend fun getTitleCor(titleId: String?): Title? =
        database.getDatabase().mainDao().fetchByKey(titleId)?.let { toTitle(titleColors, it) }

    fun getTitleFlow(titleId: String): Flow<Title> =
        database.getDatabase().mainDao().observeOne(titleId).map { toTitle(titleColors, it) }

    fun storeCertificates(certificates: List<Certificate>?) {
        if (!certificates.isNullOrEmpty()) {
            database.getDatabase().certificateDao().insertAll(certificates.map {
                CertificateEntity(it.id, ConverterUtils.toDecryptedString(it.name), it.dateCreated)
            })
        }
    }

    fun storeRecentItems(recentHomeItem: RecentHomeItem) {
        // A null list keeps the stored recent items. An empty list clears them.
        if (recentHomeItem.items == null) {
            Logger.log("PersistentDataSource", "The History list is empty")
            return
        }
        database.getDatabase().homeScreenDao().clearRecent()
        database.getDatabase().homeScreenDao().insertRecent(recentHomeItem.items.map {
            // The timestamp is narrowed to Int.
            ProfileTitleEntity(it.titleIdObj.titleID, DateUtils.toTimestamp(it.lastAccessed).toInt())
        })
    }

    fun storeRubiconHistory(history: List<RubiconHistoryItem>?) {
        // Unlike recent items, an empty list here also leaves the stored history as it is.
        if (history.isNullOrEmpty()) {
            Logger.log("PersistentDataSource", "The History list is empty")
            return
        }
        database.getDatabase().homeScreenDao().clearRubiconHistory()
        database.getDatabase().homeScreenDao().insertRubiconHistory(history.map {
            RubiconTitlesHistoryEntity(
                DateUtils.toTimestamp(it.timestamp).toInt(), it.contentType, it.score, it.status, it.timeSpent,
                ConverterUtils.toDecryptedString(it.title)
            )
        })
    }

    fun getSearchSuggestions(): Flow<List<SearchSuggestion>> =
        database.getDatabase().mainDao().observeSearchSuggestions().map { items -> items.map { SearchSuggestion(it.keyword) } }

    fun getSearchResults(keyWord: String, isTitle: Boolean): Flow<Map<TagItem, List<TileElement>>> =
        combine(
            database.getDatabase().mainDao().observeNames(keyWord).checkSequences(database.getDatabase())
                .combineDownloads(keeper.configFlow()),
            database.getDatabase().itemRepository().searchTags(keyWord)
        ) { titles, tags ->
            val tiles: List<TileElement> = titles.map { toTitle(titleColors, it) }
            // Every matching tag maps to the full list of matching titles when isTitle is true,
            // and to an empty list otherwise.
            tags.associate { tag -> toTagItem(titleColors, tag) to if (isTitle) tiles else emptyList() }
        }

    fun storeTags(tags: List<TagItem>?) {
        Log.d("PersistentDataSource", "storeTags")
        // All tag writes commit or roll back together.
        database.getDatabase().runInTransaction { storeTagsInTransaction(tags) }
    }

    fun storeTitleDescription(titleId: String?, description: String?) {
        if (!titleId.isNullOrEmpty()) {
            database.getDatabase().mainDao().insertDescription(
                TitleDescriptionEntity(titleId, ConverterUtils.toDecryptedString(description))
            )
        }
    }

    fun updateContentDownload(
        contentID: String, isLoading: Boolean, localPath: String?, size: Long,
        additionalType: AdditionalType = AdditionalType.None,
    ) {
        database.getDatabase().contentDao().updateDownload(
            contentID, ConverterUtils.toInt(!TextUtils.isEmpty(localPath)), size.toInt(),
            ConverterUtils.toInt(isLoading), localPath, additionalType
        )
    }

    fun updateTitleStatuses(statuses: ArrayList<TitleStatus>?, userId: String?) {
        val titles: List<Title>
        // With no user id, all stored titles are rewritten. With a user id, only titles named in
        // statuses are rewritten, and null statuses does nothing.
        if (userId == null) {
            titles = database.getDatabase().mainDao().getAll().map { toTitle(titleColors, it) }
        } else {
            if (statuses == null) return
            titles = database.getDatabase().mainDao().getByIds(statuses.map { it.titleId }).map { toTitle(titleColors, it) }
        }
        val statusById: Map<String?, TitleStatus> = statuses?.associateBy { it.titleId } ?: LinkedHashMap()
        for (title in titles) {
            val status = statusById[title.titleID]
            val progress = status?.status
            // A status entry whose status text is null leaves launch date, score and time spent as
            // they are.
            if (status != null && progress != null) {
                title.progressString = progress
                title.setLaunchDateString(status.launchDate)
                title.score = status.score.toInt()
                title.timeSpent = status.timeSpent
            } else if (title.progressString == null) {
                // "notattempted" is used only when the title has no progress yet.
                title.progressString = "notattempted"
            }
            // This is overwritten even with null, which toTitleEntity stores as "".
            title.serverTitleStatus = progress
        }
        database.getDatabase().mainDao().insertAll(titles.map { toTitleEntity(it) })
    }

    fun getCertificates(): Flow<List<Certificate>> =
        database.getDatabase().certificateDao().observeCertificates().map { items -> items.map { it.toCertificate() } }

    fun getTagTiles(tagItem: TagItem): Flow<List<TileElement>> =
        database.getDatabase().mainDao().observeAll().checkSequences(database.getDatabase())
            .map { items -> items.mapTo(ArrayList<TileElement>()) { toTitle(titleColors, it) } }

    fun getTagDescription2(tagId: String): DecryptedString =
        database.getDatabase().itemRepository().getTagDescription(tagId)

    suspend fun getTagItems(tagItem: TagItem): Flow<List<TileElement>> = flow {
        // Only building the flow runs on Dispatchers.IO. Collection runs in the collector's
        // context.
        emitAll(withContext(Dispatchers.IO) {
            database.getDatabase().itemRepository().observeTitlesForTag(tagItem.id).checkSequences(database.getDatabase())
                .combineDownloads(keeper.configFlow())
                .map { items -> items.mapTo(ArrayList<TileElement>()) { toTitle(titleColors, it) } }
        })
    }

    val firstTagId: String?
        get() = database.getDatabase().itemRepository().getRootTags()?.firstOrNull()?.id

    fun getTitle(titleId: String): Title? =
        database.getDatabase().mainDao().findByKey(titleId)?.let { toTitle(titleColors, it) }

    suspend fun getTitleCount(): Int = database.getDatabase().mainDao().count()

    fun storeSearchSuggestion(keyWork: String, time: Long) {
        database.getDatabase().mainDao().insertSearchSuggestion(SearchSuggestionEntity(keyWork, time.toString()))
    }

    fun hasTagDescription(tagId: String): Boolean {
        val description: CharSequence? = database.getDatabase().itemRepository().getDescription(tagId).description
        return !description.isNullOrEmpty()
    }

    fun storeTagDescription(tagId: String, description: String) {
        database.getDatabase().itemRepository().insertDescription(
            TagDescriptionEntity(tagId, ConverterUtils.toDecryptedString(description))
        )
    }

    fun storeTitles(titles: List<Title>, userId: String?) {
        // All title, content and resource writes commit or roll back together.
        database.getDatabase().runInTransaction { storeTitlesInTransaction(titles, userId) }
    }

    fun getColor(id: String): Int = ColorResolver.getColor(titleColors, id)

    fun getContent(contentId: String): Content =
        toContent(database.getDatabase().contentDao().getById(contentId))

    suspend fun getHomeTagsLive(tagItem: TagItem): Flow<TagItem> = flow {
        // The same tagItem instance is filled and emitted again on every change, so every emitted
        // value is that one object.
        database.getDatabase().itemRepository().observeTitlesForTagOnDevice(tagItem.id, "desktop")
            .checkSequences(database.getDatabase()).combineDownloads(keeper.configFlow())
            .collect { items ->
                emit(tagItem.apply { setItems(items.mapTo(ArrayList<TileElement>()) { toTitle(titleColors, it) }) })
            }
    }
}
