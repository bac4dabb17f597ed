/*
 * Maps one nullable statistic record into a training statistics home item and forwards it. A null
 * record still yields an empty item, so downstream gets exactly one emission per upstream value.
 */
package persistent

import com.calrifen.beans.StatisticsModel
import com.calrifen.beans.suggestionhistory.TrainingStatisticsHomeItem
import app.data.entity.StatisticWithTitle
import kotlinx.coroutines.flow.FlowCollector
import dialogs.DateUtils

internal class StatisticsMapCollector(
    private val downstream: FlowCollector<TrainingStatisticsHomeItem>,
    private val source: PersistentDataSource3
) : FlowCollector<StatisticWithTitle?> {
    override suspend fun emit(value: StatisticWithTitle?) {
        val mapped = if (value != null) {
            TrainingStatisticsHomeItem().apply {
                this.titlesStatusModel = StatisticsModel(
                    value.statisticEntity.total,
                    value.statisticEntity.completed,
                    value.statisticEntity.inProgress,
                    value.statisticEntity.notStarted,
                    value.statisticEntity.failed,
                    EntityConverters.toTitleForParent(
                        PersistentDataSource3.titleColorsOf(
                            source
                        ), value.title
                    ),
                    value.statisticEntity.dueDate,
                    if (value.statisticEntity.dueDate.isNotEmpty()) DateUtils.toTimestamp(
                        value.statisticEntity.dueDate
                    ) else 0
                ).apply {
                    // Set after construction because StatisticsModel receives it through a
                    // property, not a constructor argument.
                    lastUpdatedDate = value.statisticEntity.lastUpdateDate.toLong()
                }
            }
        } else {
            TrainingStatisticsHomeItem()
        }
        downstream.emit(mapped)
    }
}
