/*
 * Room table of tags keyed by tagId, with tagIsRoot held as an Int and the name as a nullable
 * DecryptedString.
 */
package app.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import persistent.DecryptedString

@Entity(tableName = "tags")
data class TagEntity (
    @PrimaryKey
    val tagId: String,
    val tagImgSet: String?,
    val tagName: DecryptedString?,
    val tagIsRoot: Int
)
