/*
 * Room table of attempts at an assessment, one row per attempt id.
 */
package assessment

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "AssessmentsAttempts"
)
data class AssessmentAttempt (
    val assessmentId: String,
    @PrimaryKey
    val attemptId: String,
    val startDate: Long,
    val finishDate: Long,
    val assessmentUserId: String
)
