package app.data

import app.data.entity.HomeItemEntity
import kotlinx.coroutines.flow.Flow

/**
 * Only observeList is read through a Flow; saveEntry and clearAll are plain calls.
 */
interface EntryListStore {
    fun saveEntry(entry: HomeItemEntity)
    fun observeList(): Flow<List<HomeItemEntity>>
    fun clearAll()
}
