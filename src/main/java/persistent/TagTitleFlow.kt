/*
 * Cold Flow adapter that turns lists of title-with-content records into lists of Title. Each
 * collect call runs the source once through a new TagTitleCollector bound to the caller's
 * collector.
 */
package persistent

import com.calrifen.beans.Title
import app.data.entity.TitleWithContent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TagTitleFlow(
    private val source: Flow<List<TitleWithContent>>,
    private val label: PersistentDataSource3
) : Flow<List<Title>> {

    override suspend fun collect(collector: FlowCollector<List<Title>>) {
        source.collect(
            TagTitleCollector(
                result = collector,
                label = label
            )
        )
    }
}
