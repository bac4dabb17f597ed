/*
 * Room table of attempt answers, one row per attempt, question and answer id.
 */
package assessment

import androidx.room.Entity

@Entity(
    tableName = "AttemptAnswers",
    primaryKeys = ["attemptId", "questionId", "answerId"]
)
data class AttemptAnswer (
    val attemptId: String,
    val questionId: Int,
    val answerId: Int,
    val answerText: String,
    val value: String
)
