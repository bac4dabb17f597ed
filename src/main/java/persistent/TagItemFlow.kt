/*
 * Public cold Flow that turns a source of tag-with-parent lists into lists of TagItem. Each
 * collection starts one source collection that feeds a fresh TagItemCollector.
 */
package persistent

import com.calrifen.beans.TagItem
import app.data.entity.TagsWithParents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TagItemFlow(
    private val source: Flow<List<TagsWithParents>>,
    private val label: PersistentDataSource3
) : Flow<List<TagItem>> {

    override suspend fun collect(collector: FlowCollector<List<TagItem>>) {
        source.collect(
            TagItemCollector(collector, label)
        )
    }
}
