/*
 * Fills a TagItem from each incoming list of titles and re-emits it. Titles are converted with the
 * shared title colours, the tag name is read on the IO dispatcher, and the tag colour is resolved
 * from its id. Tiles are then sorted and attached. The same TagItem instance is mutated and
 * emitted on every list.
 */
package persistent

import app.data.entity.TitleWithContent
import app.util.DeviceUtils
import com.calrifen.beans.TagItem
import com.calrifen.beans.TileElement
import com.calrifen.beans.Title
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import colors.ColorResolver
import app.color.TitleLogger

internal class TagTilesCollector(
    private val item: TagItem,
    private val source: PersistentDataSource3,
    private val downstream: FlowCollector<TagItem>,
) : FlowCollector<List<TitleWithContent>> {
    override suspend fun emit(value: List<TitleWithContent>) {
        val mappedTitles: List<Title> = value.map {
            EntityConverters.toTitleForParent(
                PersistentDataSource3.titleColorsOf(
                    source
                ), it
            )
        }

        val tiles: MutableList<TileElement> = mutableListOf()

        // The repository read is moved off the collecting dispatcher onto IO.
        val tagName = withContext(Dispatchers.IO) {
            //DB!
            with(source) {
                return@with database.database
                    .itemRepository
                    .getTagName(item.id) ?: DecryptedString()
            }
        }

        // When the list is empty, name and titlesCount keep whatever values the item already held.
        if (mappedTitles.isNotEmpty()) {
            if (DeviceUtils.canDownload()) {
                TitleLogger.logTitles(mappedTitles, tagName.value)
            }
            tiles.addAll(mappedTitles)

            item.name = tagName.value
            item.titlesCount = mappedTitles.size
        }

        item.tagColour = ColorResolver.resolve(
            PersistentDataSource3.titleColorsOf(
                source
            ), item.id
        )

        // Sorts by position in tag, then by name ignoring case; for example positions 2 b, 1 c, 1
        // A sort to A, c, b.
        tiles.sortWith { lhs, rhs ->
            if (lhs.getPositionInTag() < rhs.getPositionInTag()) {
                -1
            } else if (lhs.getPositionInTag() == rhs.getPositionInTag()) {
                // ...if the indexes are equal...
                lhs.name.compareTo(rhs.name, ignoreCase = true)
            } else {
                1
            }
        }

        item.setItems(tiles)
        downstream.emit(item)
    }
}
