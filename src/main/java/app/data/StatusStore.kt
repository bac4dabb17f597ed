package app.data

import app.data.entity.StatisticEntity
import app.data.entity.StatisticWithTitle
import kotlinx.coroutines.flow.Flow

/**
 * remove takes no key, and getStatus emits one StatisticWithTitle rather than a list.
 */
interface StatusStore {
    fun clear()
    fun observeStatus(): Flow<StatisticWithTitle?>
    fun saveStatus(config: StatisticEntity)
}
