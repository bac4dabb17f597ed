/*
 * Room table of title descriptions; the titleId property is stored in column id, which is the
 * primary key named in the annotation.
 */
package app.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import persistent.DecryptedString

@Entity(tableName = "title_description", primaryKeys=["id"])
data class TitleDescriptionEntity(
    @ColumnInfo(name = "id")
    val titleId: String,
    val description: DecryptedString
)
