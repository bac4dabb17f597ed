/*
 * Turns each incoming list of stored home entries into a live list of home screen items. Entries
 * are first reduced to one per type, or one per tag id for tags, and each surviving entry adds a
 * flow chosen by its type, gated by a menu check or, for Html, by connectivity. The chosen flows
 * are merged through PersistentDataSource3.combineFlowsOf, and everything the merged flow yields
 * is forwarded downstream. Because emitAll collects the merged flow in place, emit does not return
 * until that flow finishes.
 */
package persistent

import android.content.Context
import android.util.Log
import app.data.entity.HomeItemEntity
import app.menu.presenter.MenuPresenter
import com.calrifen.beans.HomeScreenItem
import com.calrifen.beans.TagItem
import com.nornetor.newadvantagenx.EvteLixApplication
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class HomeItemsCollector(
    private val downstream: FlowCollector<List<HomeScreenItem>>,
    private val source: PersistentDataSource3,
    private val menu: MenuPresenter,
    private val context: Context
) : FlowCollector<List<HomeItemEntity>> {
    override suspend fun emit(it: List<HomeItemEntity>) {
        val homeFlows: MutableList<Flow<HomeScreenItem?>> =
            java.util.ArrayList<Flow<HomeScreenItem?>>()
        Log.d("PersistentDataSource", "home collect it: " + it.size)

        // distinct list by type (and tagId for Tag)
        val distinctItems = it.distinctBy { e ->
            if (e.type == "Tag") e.tagId else e.type
        }

        distinctItems.forEach {
            // Entries without a type add nothing.
            val type = it.type ?: return@forEach
            when (type) {
                "History" -> {
                    if (menu.isHighlighted()) {
                        homeFlows.add(PersistentDataSource3.historyItemsFlowOf(source))
                    }
                }

                "Suggestions" -> {
                    if (menu.isNavigable()) {
                        homeFlows.add(PersistentDataSource3.desktopHomeFlowOf(source))
                    }
                }

                "Statistic" -> {
                    homeFlows.add(PersistentDataSource3.historyHomeFlowOf(source))
                }

                "Tag" -> {
                    val tagItem = TagItem()
                    tagItem.id = it.tagId
                    if (menu.isModuleSupported(tagItem.id)) {
                        homeFlows.add(source.buildTagItem(tagItem))
                    }
                }

                "Html" -> {
                    // Connectivity is read once per incoming list; Html is only reconsidered when
                    // a new list arrives.
                    if (EvteLixApplication.getInstance(context).connection.isConnected) {
                        val htmlName = source
                            .database
                            .database
                            .settingsStore
                            .observeSettings()

                        val htmlHomeFlow = HtmlHomeFlow(htmlName)
                        homeFlows.add(htmlHomeFlow)
                    }
                }
            }
        }

        // An empty homeFlows list is still passed on to combineFlowsOf.
        downstream.emitAll(
            PersistentDataSource3.combineFlowsOf(
                source,
                homeFlows
            )
        )

    }
}
