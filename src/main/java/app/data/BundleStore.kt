/*
 * Declares storage for title suggestion entities, read back as TitleWithContent lists by snapshot,
 * by Flow, or by keyword Flow.
 */
package app.data

import app.data.entity.TitleSuggestionEntity
import app.data.entity.TitleWithContent
import kotlinx.coroutines.flow.Flow

interface BundleStore {
    fun clearAll()
    fun getSnapshot(): List<TitleWithContent>
    fun saveList(docs: List<TitleSuggestionEntity>)
    fun observeAll(): Flow<List<TitleWithContent>>
    fun observeForKey(keyword: String): Flow<List<TitleWithContent>>
}
