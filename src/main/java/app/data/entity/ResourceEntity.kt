/*
 * Room table of resources, each tied to a content id and a device type.
 */
package app.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import persistent.DecryptedString

/**
 * Composite key: one row per pair of contentID and deviceType, so a second row with the same pair
 * conflicts on insert.
 */
@Entity(tableName = "resources",
        primaryKeys = ["contentID", "deviceType"])
data class ResourceEntity (
    @ColumnInfo(name = "can_download")
    val canDownload: Int,
    @ColumnInfo(name = "can_stream")
    val canStream: Int,
    val contentId: String,
    val contentType: String?,
    val deviceType: String,
    val packageUrl: DecryptedString?,
    val resourceId: String?
)
