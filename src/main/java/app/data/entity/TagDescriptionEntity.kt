/*
 * Room table holding one DecryptedString description per tag id.
 */
package app.data.entity

import androidx.room.Entity
import persistent.DecryptedString

@Entity(tableName = "tag_description", primaryKeys=["id"])
data class TagDescriptionEntity(
    val id: String,
    val description: DecryptedString
)
