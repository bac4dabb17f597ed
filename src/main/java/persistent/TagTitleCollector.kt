/*
 * Converts each list of title-with-content records into Titles using the data source's colors. It
 * emits them as one list, in source order, for each upstream emission.
 */
package persistent

import android.util.Log
import com.calrifen.beans.Title
import app.data.entity.TitleWithContent
import kotlinx.coroutines.flow.FlowCollector
import persistent.EntityConverters.toTitleForParent

class TagTitleCollector(
    private val result: FlowCollector<List<Title>>,
    private val label: PersistentDataSource3
) : FlowCollector<List<TitleWithContent>> {

    override suspend fun emit(titleWithContents: List<TitleWithContent>) {
        Log.d("PersistentDataSource", "titlesFlow map it: $titleWithContents")
        // Sized to the input; an empty input emits an empty list. Unlike TitleTileCollector, no
        // parent id is passed to toTitleForParent.
        val titles = ArrayList<Title>(titleWithContents.size)
        for (titleWithContent in titleWithContents) {
            val title: Title = toTitleForParent(label.getColors(), titleWithContent)
            titles.add(title)
        }
        result.emit(titles)
    }
}
