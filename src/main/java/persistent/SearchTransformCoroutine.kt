/*
 * Builds the tiles for search results from titles and tags. Titles with several tags are split
 * into single-tag copies, tags become tiles too, and everything is sorted by element name. The
 * result is grouped by tag through `TileGrouper`, or put under one blank-tag key.
 */
package persistent

import app.data.entity.TagsWithParents
import app.data.entity.TitleWithContent
import app.tiles.TileGrouper
import com.calrifen.beans.TagItem
import com.calrifen.beans.TileElement

internal class SearchTransformCoroutine(
    private val dataSource: PersistentDataSource3,
    private val groupByTag: Boolean,
) {

    /**
     * Returns tiles keyed by tag. With grouping off, every tile sits under one new `TagItem`, and
     * an empty result gives an empty map.
     */
    operator fun invoke(
        titleList: List<TitleWithContent>,
        tagList: List<TagsWithParents>,
    ): Map<TagItem, List<TileElement>> {
        val tiles: MutableList<TileElement> = ArrayList()
        val titles = titleList.map {
            // No `parentId` is passed, so each position comes from the default parent or falls
            // back to 0.
            EntityConverters.toTitleForParent(dataSource.titleColors, it)
        }
        // Every tag after the first adds a copy of the title carrying only that tag;
        // titles and copies tagged "OtherTag" are left out.
        for (title in titles.toMutableList()) {
            val titleTags = title.tags.toMutableList()
            if (!titleTags.isNullOrEmpty() && titleTags.size > 1) {
                val iterator = titleTags.iterator()
                iterator.next()
                while (iterator.hasNext()) {
                    val tag = iterator.next()
                    val newTags = ArrayList<TagItem>()
                    newTags.add(tag)
                    val newTitle = TileGrouper.copyTitle(title)
                    newTitle.setTags(newTags)
                    if (!tag.id.equals("OtherTag", ignoreCase = true)) {
                        tiles.add(newTitle)
                    }
                }
                iterator.remove()
            }
            // Only the first tag of the original title is checked. Tags [OtherTag, X] add an X
            // copy and drop the original, while [A, OtherTag] drop the copy but keep the original
            // with both tags.
            if (title.tags != null && title.tags.size > 0 &&
                title.tags[0].id.equals("OtherTag", ignoreCase = true)
            ) {
                continue
            }
            tiles.add(title)
        }

        val tags: MutableList<TagItem> = mutableListOf()
        // Each tag tile carries its parent tags converted with the same colour array.
        tagList.forEach {
            val tag = EntityConverters.toTagItem(dataSource.titleColors, it.tagEntity)
            val parentTags = mutableListOf<TagItem>()
            it.tags.forEach { p ->
                parentTags.add(EntityConverters.toTagItem(dataSource.titleColors, p))
            }
            tag.parentTags = parentTags
            tags.add(tag)
        }

        tiles.addAll(tags)
        // Titles, copies and tag tiles are interleaved by the names `TileGrouper` gives them,
        // using the names' natural ordering.
        tiles.sortWith { lhs, rhs ->
            compareElements(lhs, rhs)
        }

        val tagTiles = if (groupByTag) {
            // `sortTiles` is called for its effect on the map, which is then returned.
            val tileMap = TileGrouper.groupByTag(tiles)
            TileGrouper.sortTiles(tileMap)
            tileMap
        } else {
            HashMap<TagItem, List<TileElement>>().also {
                if (tiles.size > 0) {
                    it[TagItem()] = tiles
                }
            }
        }
        return tagTiles
    }

    private fun compareElements(
        lhs: TileElement,
        rhs: TileElement,
    ): Int {
        val leftName = TileGrouper.getTagElementName(lhs)
        val rightName = TileGrouper.getTagElementName(rhs)
        return leftName.compareTo(rightName)
    }
}
