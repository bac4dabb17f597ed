/*
 * Declares saving CertificateEntity lists and observing them as a Flow.
 */
package app.data

import app.data.entity.CertificateEntity
import kotlinx.coroutines.flow.Flow

interface ItemListSource {
    fun observeItems(): Flow<List<CertificateEntity>>
    fun saveItems(items: List<CertificateEntity>)
}
