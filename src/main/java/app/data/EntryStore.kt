package app.data

import app.data.entity.ContentEntity
import app.data.entity.ContentWithResources
import app.util.AdditionalType

interface EntryStore {
    fun saveBranches(branches: List<ContentEntity>)
    fun getNames() : List<String>
    fun getById(path: String): ContentWithResources?
    fun update(presentItem: ContentEntity)
    fun deleteByIds(indexToDelete: List<String>)
    /**
     * position is a String here but an Int in updateBranch, so convert when moving between them.
     */
    fun saveBranch(uuid: String, itemId: String, type: Int, position: String, name: String)
    fun updateBranch(uuid: String, type: Int, position: Int, index: Int, name: String, path: AdditionalType)
}
