package app.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import persistent.DecryptedString

@Entity(tableName = "rubicon_titles")
data class RubiconTitlesHistoryEntity (
    val last_accessed: Int,
    val title_content_type: String,
    val title_score: String,
    val title_status: String,
    val title_time_spent: String,
    val title_title: DecryptedString
){
    @PrimaryKey(autoGenerate = true)
    var progress = 0
}
