/*
 * Adapts a flow of title lists into a flow of sorted ArrayList copies. Collecting it collects the
 * source and sends each list through SortedTitleCollector.
 */
package persistent

import com.calrifen.beans.Title
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SortedTitleFlow(
    private val source: Flow<List<Title>>
) : Flow<ArrayList<Title>> {

    override suspend fun collect(collector: FlowCollector<ArrayList<Title>>) {
        source.collect(
            SortedTitleCollector(
                result = collector
            )
        )
    }
}
