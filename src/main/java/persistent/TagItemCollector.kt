/*
 * Converts each emitted list of tag-with-parent rows into TagItem objects, carrying over each
 * row's position, and emits one list for each upstream list.
 */
package persistent

import android.util.Log
import com.calrifen.beans.TagItem
import app.data.entity.TagsWithParents
import kotlinx.coroutines.flow.FlowCollector
import persistent.EntityConverters.toTagItem

internal class TagItemCollector(
    private val result: FlowCollector<List<TagItem>>,
    private val label: PersistentDataSource3
) : FlowCollector<List<TagsWithParents>> {

    override suspend fun emit(parents: List<TagsWithParents>) {
        Log.d("PersistentDataSource", "tagsFlow map it: $parents")
        // Sized to the input count; an empty input still emits an empty list.
        val tagItems: MutableList<TagItem> = ArrayList(parents.size)
        for (parent in parents) {
            val item: TagItem = toTagItem(label.getColors(), parent.tagEntity)
            // The position comes from the parent link row rather than the tag entity, so it is set
            // after conversion.
            item.setPosition(parent.position)
            tagItems.add(item)
        }
        result.emit(tagItems)
    }
}
