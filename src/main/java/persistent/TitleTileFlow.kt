/*
 * Cold Flow adapter that binds a source of title-with-content lists to one tag. Each collection
 * runs the source through a new TitleTileCollector, so every emitted Title carries that tag's id
 * as its parent.
 */
package persistent

import com.calrifen.beans.TagItem
import com.calrifen.beans.Title
import app.data.entity.TitleWithContent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TitleTileFlow(
    private val source: Flow<List<TitleWithContent>>,
    private val label: PersistentDataSource3,
    private val tagItem: TagItem
) : Flow<List<Title>> {

    override suspend fun collect(collector: FlowCollector<List<Title>>) {
        source.collect(
            TitleTileCollector(
                label = label,
                result = collector,
                tagItem = tagItem
            )
        )
    }
}
