/*
 * Declares saving an HtmlSectionEntity and observing settings as a DecryptedString Flow.
 */
package app.data

import app.data.entity.HtmlSectionEntity
import kotlinx.coroutines.flow.Flow
import persistent.DecryptedString

interface SettingsStore {
    fun observeSettings(): Flow<DecryptedString>
    fun saveSetting(config: HtmlSectionEntity)
}
