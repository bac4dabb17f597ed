/*
 * Declares a tag store that saves and deletes tag records and descriptions, reads decrypted tag
 * names and descriptions by id, and exposes Flow queries for tags by parent or child and for
 * titles by name or by page and filter type.
 */
package app.data

import app.data.entity.TagDescriptionEntity
import app.data.entity.TagEntity
import app.data.entity.TagsWithParents
import app.data.entity.TitleWithContent
import kotlinx.coroutines.flow.Flow
import persistent.DecryptedString

interface ItemRepository {
    fun getTagDescription(tagId: String?): DecryptedString?
    fun deleteEntries(tagIds: List<String?>)
    fun getAllRecords(): List<TagEntity?>
    fun deleteByIds(tagIds: List<String?>)
    fun clear()
    fun getIds() : List<String?>
    fun saveRecord(tag: TagEntity?)
    fun getTagName(tagId: String?): DecryptedString?
    fun saveItem(item: TagDescriptionEntity?)
    fun observeByParent(tagId: String): Flow<List<TagsWithParents>>
    fun observeChildren(tagId: String): Flow<List<TagsWithParents>>
    fun observeByName(name: String): Flow<List<TitleWithContent>>
    /**
     * Only fetchChild and fetchRecord suspend; fetchChild always yields a value, while fetchRecord
     * may return null.
     */
    suspend fun fetchChild(tagId: String): TagsWithParents
    suspend fun fetchRecord(tagId: String?): TagEntity?
    fun observeByPair(page: String?, filterType: String): Flow<List<TitleWithContent>>
}
