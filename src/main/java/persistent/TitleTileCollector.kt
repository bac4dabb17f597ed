/*
 * Converts each list of title-with-content records into Titles attached to one tag by passing that
 * tag's id as the parent id. It emits one list per upstream list; TitleTileFlow uses it for the
 * tag tiles built in TagItemTilesFlowBuilder.
 */
package persistent

import android.util.Log
import com.calrifen.beans.TagItem
import com.calrifen.beans.Title
import app.data.entity.TitleWithContent
import kotlinx.coroutines.flow.FlowCollector
import persistent.EntityConverters.toTitleForParent

internal class TitleTileCollector(
    private val result: FlowCollector<List<Title>>,
    private val label: PersistentDataSource3,
    private val tagItem: TagItem
) : FlowCollector<List<TitleWithContent>> {

    override suspend fun emit(titleWithContents: List<TitleWithContent>) {
        Log.d("PersistentDataSource", "titlesFlow map it: $titleWithContents")
        val titles: MutableList<Title> = ArrayList(titleWithContents.size)
        for (titleWithContent in titleWithContents) {
            // Colors are read from the data source for each record, and every title in the list
            // gets the same parent id.
            titles.add(
                toTitleForParent(
                    titleColors = label.getColors(),
                    titleWithContent = titleWithContent,
                    parentId = tagItem.id
                )
            )
        }
        result.emit(titles)
    }
}
