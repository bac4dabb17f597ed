package app.tiles

import android.os.Parcel
import com.calrifen.beans.TagItem
import com.calrifen.beans.TileElement
import com.calrifen.beans.Title

/**
 * Groups search results by tag: a title belongs to its first tag, a tag to its first parent tag.
 */
object TileGrouper {
    fun copyTitle(title: Title): Title {
        val parcel = Parcel.obtain()
        try {
            title.writeToParcel(parcel, 0)
            parcel.setDataPosition(0)
            return Title.CREATOR.createFromParcel(parcel)
        } finally {
            parcel.recycle()
        }
    }

    fun getTagElementName(tile: TileElement): String = groupOf(tile)?.name ?: ""

    /**
     * The groups keep the order in which their first tile comes; tiles without a tag go under an
     * empty TagItem.
     */
    fun groupByTag(tiles: List<TileElement>): MutableMap<TagItem, List<TileElement>> {
        val groups = LinkedHashMap<TagItem, List<TileElement>>()
        tiles.forEach {
            val key = groupOf(it) ?: TagItem()
            groups[key] = (groups[key] ?: emptyList()) + it
        }
        return groups
    }

    /**
     * Orders the tiles of every group by name, ignoring case.
     */
    fun sortTiles(groups: MutableMap<TagItem, List<TileElement>>) {
        groups.entries.forEach { entry ->
            entry.setValue(entry.value.sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.name ?: "" }))
        }
    }

    private fun groupOf(tile: TileElement): TagItem? = when (tile) {
        is Title -> tile.tags?.firstOrNull()
        is TagItem -> tile.parentTags?.firstOrNull()
        else -> null
    }
}
