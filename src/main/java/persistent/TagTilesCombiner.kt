/*
 * Merges a tag's titles and subtags into one sorted tile list and, as a side effect, updates the
 * tag's name, counts and colour on the shared TagItem. The name lookup runs on the IO dispatcher.
 * Ordering follows the same position-then-name rule as the shared comparator.
 */
package persistent

import colors.ColorResolver
import app.color.TitleLogger
import app.util.DeviceUtils
import com.calrifen.beans.TagItem
import com.calrifen.beans.TileElement
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class TagTilesCombiner(
    private val tagItem: TagItem,
    private val label: PersistentDataSource3
) {

    suspend fun combine(
        titleElements: List<TileElement>?,
        tags: List<TagItem>
    ): List<TileElement> {

        val tileElements: MutableList<TileElement> = mutableListOf()
        // getItemName runs on Dispatchers.IO, so a blocking lookup stays off the caller's thread.
        val itemName = withContext(Dispatchers.IO) {
            label.getItemName(tagItem)
        }

        // The name and titlesCount are updated only when titles exist; with null or no titles, the
        // tag keeps its previous name and count.
        if (!titleElements.isNullOrEmpty()) {
            if (DeviceUtils.isDebug())
                TitleLogger.logTitles(titleElements, itemName)

            tileElements.addAll(titleElements)
            tagItem.name = itemName
            tagItem.titlesCount = titleElements.size
        }

        // tagsCount is likewise set only when at least one subtag is present.
        if (tags.isNotEmpty()) {
            tileElements.addAll(tags)
            tagItem.tagsCount = tags.size
        }

        // The colour is resolved on every call from the current colors and the tag id.
        tagItem.tagColour = ColorResolver.resolve(label.getColors(), tagItem.id)
        // Equal positions fall back to case-insensitive names: for example, positions 1, 1, 0 with
        // names "b", "A", "z" sort as "z", "A", "b".
        tileElements.sortWith(Comparator { p0, p1 ->
            compareTileElements(p0, p1)
        })
        return tileElements
    }

    // Orders by position in the tag, then by name ignoring case
    private fun compareTileElements(p0: TileElement, p1: TileElement): Int {
        var result = -1
        val aPos = p0.getPositionInTag()
        val bPos = p1.getPositionInTag()
        if (aPos < bPos)
            result = -1
        else {
            if (p0.getPositionInTag() == p1.getPositionInTag()) {
                result = p0.name.compareTo(p1.name, ignoreCase = true)
            } else
                result = 1
        }
        return result
    }
}
