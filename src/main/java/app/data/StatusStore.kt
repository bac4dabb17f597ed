package app.data

import app.data.entity.StatisticEntity
import app.data.entity.StatisticWithTitle
import kotlinx.coroutines.flow.Flow

/**
 * clear takes no key, and observeStatus emits one StatisticWithTitle rather than a list.
 */
interface StatusStore {
    fun clear()
    fun observeStatus(): Flow<StatisticWithTitle?>
    fun saveStatus(config: StatisticEntity)
}
