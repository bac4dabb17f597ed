/*
 * Declares title storage with save, delete, count and lookup by id, along with Flow streams of
 * titles, names and search suggestions, and a call that inserts user fields with a decrypted
 * display value.
 */
package app.data

import app.data.entity.SearchSuggestionEntity
import app.data.entity.TitleDescriptionEntity
import app.data.entity.TitleEntity
import app.data.entity.TitleWithContent
import kotlinx.coroutines.flow.Flow
import persistent.DecryptedString

interface MainDao {
    fun observeChildren(parentId: String): Flow<List<TitleWithContent>>
    fun observeNames(names: List<String>): Flow<List<String>>
    /**
     * fetchByKey suspends and findByKey does not, and both return null when nothing matches.
     */
    suspend fun fetchByKey(id: String?): TitleWithContent?
    fun getAll(): List<TitleWithContent>
    fun deleteIds(ids: List<String>)
    fun saveParts(docs: List<TitleEntity>)
    fun getIds(): List<String>
    fun observeDownloaded(): Flow<List<TitleWithContent>>
    fun savePart(doc: TitleEntity)
    fun insertUser(uuid: String?, memberId: String?, firstName: String?, lastName: String?, healthProfessionalDisplay: DecryptedString)
    /**
     * The returned list has nullable elements, so callers must handle null entries.
     */
    fun findByIds(ids: List<String>): List<TitleWithContent?>
    fun saveOrder(order: TitleDescriptionEntity?)
    fun saveItem(suggestion: SearchSuggestionEntity?)
    suspend fun countRecords(): Int
    /**
     * Unlike the other single-title lookups, observeOne emits a non-null TitleWithContent.
     */
    fun observeOne(id: String?): Flow<TitleWithContent>
    fun observeItems(): Flow<List<SearchSuggestionEntity>>
    fun findByKey(uuid: String?): TitleWithContent?
}
