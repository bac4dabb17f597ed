/*
 * Room table of certificates keyed by certificateId. The DecryptedString name needs a registered
 * type converter, and the creation date stays plain text.
 */
package app.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import persistent.DecryptedString

@Entity(tableName = "certificates")
data class CertificateEntity  (
    @PrimaryKey
    val certificateId: String,
    @ColumnInfo(name = "certificate_name")
    val certificateName: DecryptedString,
    @ColumnInfo(name = "certificate_created")
    val certificateDateCreated: String
)
