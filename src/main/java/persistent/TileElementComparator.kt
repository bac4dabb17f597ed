/*
 * Shared tile ordering: a lower position in tag comes first, and equal positions are ordered by
 * case-insensitive name. SortedTitleCollector sorts with it.
 */
package persistent

import com.calrifen.beans.TileElement

val TileElementComparator: Comparator<TileElement> = Comparator { p0, p1 -> compareTileElements(p0, p1) }

// Orders by position in the tag, then by name ignoring case
internal fun compareTileElements(tileElement0: TileElement, tileElement1: TileElement): Int {
    var result: Int = -1
    val aPos = tileElement0.getPositionInTag()
    val bPos = tileElement1.getPositionInTag()

    // For example, positions 2 and 5 give -1 and positions 5 and 2 give 1. Positions 3 and 3
    // compare names, so "apple" comes before "Banana".
    if (aPos < bPos)
        result = -1
    else if (tileElement0.getPositionInTag() == tileElement1.getPositionInTag()) {
        result = tileElement0.name.compareTo(tileElement1.name, ignoreCase = true)
    } else result = 1

    return result
}
