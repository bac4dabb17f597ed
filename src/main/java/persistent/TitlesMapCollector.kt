/*
 * Converts each list of title entities into Title objects with the shared title colours, then
 * forwards the whole list.
 */
package persistent

import app.data.entity.TitleWithContent
import com.calrifen.beans.Title
import kotlinx.coroutines.flow.FlowCollector

internal class TitlesMapCollector(
    private val downstream: FlowCollector<List<Title>>,
    private val source: PersistentDataSource3
) : FlowCollector<List<TitleWithContent>> {
    override suspend fun emit(value: List<TitleWithContent>) {
        // Presized to the input, keeping input order; an empty input emits an empty list.
        val mappedTitles: MutableList<Title> = ArrayList(value.size)
        value.forEach {
            EntityConverters.toTitleForParent(
                PersistentDataSource3.titleColorsOf(source), it
            )
            mappedTitles.add(
                EntityConverters.toTitleForParent(
                    PersistentDataSource3.titleColorsOf(
                        source
                    ), it
                )
            )
        }
        downstream.emit(mappedTitles)
    }
}
