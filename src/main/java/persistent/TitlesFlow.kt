/*
 * Adapts a flow of title entity lists into a flow of Title lists. Each collect subscribes through
 * a fresh TitlesMapCollector.
 */
package persistent

import app.data.entity.TitleWithContent
import com.calrifen.beans.Title
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TitlesFlow(
    private val flow: Flow<List<TitleWithContent>>,
    private val source: PersistentDataSource3
) : Flow<List<Title>> {
    override suspend fun collect(collector: FlowCollector<List<Title>>) {
        flow.collect(TitlesMapCollector(collector, source))
    }
}
