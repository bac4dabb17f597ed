/*
 * Room table home_items, whose limit, offset and total paging values default to 0.
 */
package app.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "home_items")
data class HomeItemEntity (
    val limitValue: Int = 0,
    val next: String?,
    val offsetValue: Int = 0,
    val position: Int,
    val previous: String?,
    val tagId: String?,
    val totalValue: Int = 0,
    val type: String?
){
    /**
     * A key left at 0 counts as unset, so SQLite assigns the next row id on insert. It is also
     * outside the constructor, so equals ignores it.
     */
    @PrimaryKey(autoGenerate = true)
    var index = 0
}
