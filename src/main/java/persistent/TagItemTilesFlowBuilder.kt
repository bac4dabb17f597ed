/*
 * Builds the live tile list for one tag by merging two database observations: the titles stored
 * under the tag and the child tags whose parent is the tag. When either source emits, the merged,
 * sorted list is rebuilt.
 */
package persistent

import com.calrifen.beans.TagItem
import com.calrifen.beans.TileElement
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

internal class TagItemTilesFlowBuilder(
    private val label: PersistentDataSource3,
    private val tagItem: TagItem
) {

    fun build(): Flow<List<TileElement>> {
        // Watch titles in the selected tag
        val titlesFlow = TitleTileFlow(
            label = label,
            source = label.database.database.itemRepository.observeByName(tagItem.id)
                .checkSequences(label.database.database)
                .combineDownloads(label.keeper.configFlow()),
            tagItem = tagItem
        )

        // Watch subtags inside the selected tag
        val tagsFlow = TagItemFlow(
            source = label.database.database.itemRepository.observeByParent(tagItem.id),
            label = label
        )

        // combine waits until both flows have emitted once, then reruns on each new value using
        // the latest value of the other flow. A new TagTilesCombiner is created for each emission.
        return combine(
            titlesFlow,
            tagsFlow
        ) { titleElements, tagItems ->
            TagTilesCombiner(
                tagItem = tagItem,
                label = label
            )
                .combine(titleElements, tagItems)
        }
    }
}
