/*
 * Declares deleting keys, looking up a string by name, and saving ResourceEntity.
 */
package app.data

import app.data.entity.ResourceEntity

interface PreferenceStore {
    fun deleteKeys(keys: List<String>)
    fun getValue(name: String): String?
    fun saveConfig(config: ResourceEntity)
}
