package app.data

import app.data.entity.ContentEntity
import app.data.entity.ContentWithResources
import app.util.AdditionalType

interface EntryStore {
    fun saveBranches(branches: List<ContentEntity>)
    fun getNames() : List<String>
    fun findRecord(path: String): ContentWithResources?
    fun updateBranch(presentItem: ContentEntity)
    fun deleteNames(indexToDelete: List<String>)
    /**
     * position is a String here but an Int in updateStatus, so convert when moving between them.
     */
    fun insertRecord(uuid: String, itemId: String?, type: Int, position: String?, name: String?)
    fun updateStatus(uuid: String, type: Int, position: Int, index: Int, name: String?, path: AdditionalType)
}
