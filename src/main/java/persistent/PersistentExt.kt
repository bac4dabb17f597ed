/*
 * Flow operators and a helper that patch title entities as they are emitted. They clear completed
 * prerequisites, recompute whether a title stays enabled, and copy download positions onto
 * content. Entities are changed in place and the same objects are emitted.
 */
package persistent

import app.data.entity.StatisticWithTitle
import app.data.entity.TitleEntity
import app.data.entity.TitleTagRelationshipEntity
import app.data.entity.TitleWithContent
import downloads.DownloadStatus
import com.calrifen.beans.Title
import com.nornetor.newadvantagenx.data.persistent.Database
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import java.util.Locale

/**
 * Removes completed prerequisites from the relation's list in place, then decides whether an
 * enabled title stays enabled. For example, prerequisites [a, b] with [b] completed leaves [a], so
 * an uncompleted title becomes disabled. A disabled title is never re-enabled here.
 */
fun updateCompletionStatus(
    titleEntity: TitleEntity,
    titleTagRelation: TitleTagRelationshipEntity,
    completedPrerequisites: List<String>,
) {
    titleTagRelation.prerequisites?.let {
        if (it.isNotEmpty()) {
            it.removeAll(completedPrerequisites.toHashSet())
        }
    }

    // An enabled title stays enabled once completed or when no prerequisites are left.
    if (titleEntity.enabled) {
        val completed = Title.TITLE_STATUS.isCompleted(
            Title.TITLE_STATUS.getTitleStatus(titleEntity.serverTitleStatus)
                .lowercase(Locale.ENGLISH)
        )
        titleEntity.enabled = completed || (titleTagRelation.prerequisites?.size ?: 0) <= 0
    }
}

/**
 * `combine` re-runs this whenever either source emits, reapplying the update to every tag
 * relation. Since entities are changed in place, removed prerequisites stay removed for later
 * emissions of the same objects.
 */
internal fun Flow<List<TitleWithContent>>.checkSequences(database: Database) =
    this.combine(database.mainDao.observeNames(listOf("completed", "passed"))) { titleList, completedStates ->
        titleList.map {
            it.tagsRelation.forEach { tagRelationship ->
                updateCompletionStatus(it.titleEntity, tagRelationship, completedStates)
            }
            it
        }
    }

/**
 * Overwrites `lastPosition` only for titles whose content id appears in the downloads map; other
 * titles keep their stored position.
 */
internal fun Flow<List<TitleWithContent>>.combineDownloads(
    downloadsFlow: Flow<Map<String, DownloadStatus>>,
): Flow<List<TitleWithContent>> {
    return this.combine(downloadsFlow) { titles, downloadsMap ->
        titles.forEach { t ->
            t.contentWithResources.content.let { content ->
                downloadsMap[content.contentId]?.let {
                    content.lastPosition = it.position
                }
            }
        }
        titles
    }
}

/**
 * When the statistic has no title or content, the null-safe assignment changes nothing.
 */
internal fun Flow<StatisticWithTitle>.combineStatisticsDownloads(
    downloadsFlow: Flow<Map<String, DownloadStatus>>,
): Flow<StatisticWithTitle> {
    return this.combine(downloadsFlow) { stats, downloadsMap ->
        val content = stats.title?.contentWithResources?.content
        val contentId = content?.contentId ?: ""
        downloadsMap[contentId]?.let {
            content?.lastPosition = it.position
        }
        stats
    }
}
