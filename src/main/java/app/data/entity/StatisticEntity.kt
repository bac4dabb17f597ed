/*
 * Room table of per-title counters (completed, failed, inProgress, notStarted, total) keyed by
 * titleId, with the due date as text.
 */
package app.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "statistics")
data class StatisticEntity (
    val completed: Int,
    val dueDate: String,
    val failed: Int,
    val inProgress: Int,
    val lastUpdateDate: Int,
    val notStarted: Int,
    @PrimaryKey
    val titleId: String,
    val total: Int
)
