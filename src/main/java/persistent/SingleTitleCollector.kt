/*
 * Turns each single title-with-content record from an upstream flow into a Title, using the data
 * source's colors, and passes it downstream.
 */
package persistent

import com.calrifen.beans.Title
import app.data.entity.TitleWithContent
import kotlinx.coroutines.flow.FlowCollector
import persistent.EntityConverters.toTitleForParent

internal class SingleTitleCollector(
    private val result: FlowCollector<Title>,
    private val label: PersistentDataSource3
) : FlowCollector<TitleWithContent> {

    override suspend fun emit(titleWithContent: TitleWithContent) {
        // getColors() is called on every emission rather than being cached in this collector.
        val title: Title = toTitleForParent(label.getColors(), titleWithContent)
        result.emit(title)
    }
}
