/*
 * Room table keeping one lastAccessed value per titleId, which is the primary key.
 */
package app.data.entity

import androidx.room.Entity

@Entity(tableName = "profile_titles", primaryKeys = ["titleId"])
data class ProfileTitleEntity(
    val titleId: String,
    val lastAccessed: Int
)
