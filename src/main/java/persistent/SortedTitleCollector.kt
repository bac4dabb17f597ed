/*
 * Takes each incoming list of titles, copies it, and emits the copy sorted by position in tag,
 * then by name ignoring case.
 */
package persistent

import com.calrifen.beans.Title
import kotlinx.coroutines.flow.FlowCollector

internal class SortedTitleCollector(
    private val result: FlowCollector<ArrayList<Title>>
) : FlowCollector<List<Title>> {

    override suspend fun emit(titles: List<Title>) {
        // Copying leaves the incoming List untouched, since it may not be mutable.
        val sorted = ArrayList(titles)
        sorted.sortWith(TileElementComparator)
        result.emit(sorted)
    }
}
