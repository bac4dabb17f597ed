package app.data

import app.data.entity.ResourceEntity

interface PreferenceStore {
    fun removeValues(keys: List<String>)
    /**
     * May return null, so callers must handle a missing value.
     */
    fun getConfig(name: String): String?
    fun saveConfig(config: ResourceEntity)
}
