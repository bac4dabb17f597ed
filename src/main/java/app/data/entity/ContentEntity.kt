/*
 * Room table of content rows keyed by contentId, with URLs and the start page held as nullable
 * DecryptedString values.
 */
package app.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.util.AdditionalType
import persistent.DecryptedString

@Entity(tableName = "content")
data class ContentEntity (
    @PrimaryKey
    val contentId: String,
    val contentType: String?,
    val downloaded: Int,
    val downloadedFileSize: Int,
    val loading: Int,
    val packageUrl: DecryptedString?,
    val startPage: DecryptedString?,
    val streamUrl: DecryptedString?,
    val additionalType: AdditionalType
) {

    /**
     * Room stores this body field as a column too. It sits outside the constructor, so equals,
     * hashCode and copy ignore it, and each new object starts at -1.
     */
    var lastPosition = -1

}
