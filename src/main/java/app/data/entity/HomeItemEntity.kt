package app.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "home_items")
data class HomeItemEntity (
    val limitvalue: Int,
    val next: String?,
    val offsetvalue: Int,
    val position: Int,
    val previous: String?,
    val tagId: String?,
    val totalvalue: Int,
    val type: String?
){
    @PrimaryKey(autoGenerate = true)
    var index = 0
}
