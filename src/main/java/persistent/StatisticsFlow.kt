/*
 * Adapts a flow of nullable statistics into a flow of home items. Each collect subscribes to the
 * wrapped flow through a fresh StatisticsMapCollector, so mapping runs once per upstream value.
 */
package persistent

import app.data.entity.StatisticWithTitle
import com.calrifen.beans.suggestionhistory.TrainingStatisticsHomeItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class StatisticsFlow(
    private val flow: Flow<StatisticWithTitle?>,
    private val source: PersistentDataSource3
) : Flow<TrainingStatisticsHomeItem> {
    override suspend fun collect(collector: FlowCollector<TrainingStatisticsHomeItem>) {
        flow.collect(StatisticsMapCollector(collector, source))
    }
}
