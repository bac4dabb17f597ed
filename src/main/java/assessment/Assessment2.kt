/*
 * Room table of offline assessments, one row per assessment id, indexed for lookups by user and by
 * title.
 */
package assessment

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "Assessments2",
    indices = [
        Index("assessmentUserId"),
        Index("titleId")
    ]
)
data class Assessment2(
    val description: String,
    val flow: String,
    @PrimaryKey
    val id: String,
    val titleId: String,
    val maxNumberOfAttempts: Int,
    val timeToCompleteInSeconds: Int,
    val title: String,
    val type: String,
    val remainingQuestions: Int,
    val assessmentUserId: String
) {
    /**
     * Not a column: the list stays empty on a loaded row until the questions are set on it.
     */
    @Ignore
    var questions : List<Question> = emptyList()
}
