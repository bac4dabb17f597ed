/*
 * Wraps a flow of single title-with-content records as a cold Flow of Title. Each collect call
 * subscribes to the source once and converts every value through a new SingleTitleCollector.
 */
package persistent

import com.calrifen.beans.Title
import app.data.entity.TitleWithContent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SingleTitleFlow(
    private val source: Flow<TitleWithContent>,
    private val label: PersistentDataSource3
) : Flow<Title> {

    override suspend fun collect(collector: FlowCollector<Title>) {
        source.collect(
            SingleTitleCollector(
                result = collector,
                label = label
            )
        )
    }
}
