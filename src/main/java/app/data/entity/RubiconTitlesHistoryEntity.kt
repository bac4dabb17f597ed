/*
 * Room table of history rows; score, status and time spent are kept as text, and the title as a
 * DecryptedString.
 */
package app.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import persistent.DecryptedString

@Entity(tableName = "rubicon_titles")
data class RubiconTitlesHistoryEntity (
    val lastAccessed: Int,
    val titleContentType: String,
    val titleScore: String,
    val titleStatus: String,
    val titleTimeSpent: String,
    val titleTitle: DecryptedString
){
    /**
     * A value of 0 means unset, so SQLite picks the id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id = 0
}
