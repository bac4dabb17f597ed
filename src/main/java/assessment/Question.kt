/*
 * Room table of questions, one row per question id.
 */
package assessment

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity(
    tableName = "Questions"
)
data class Question(
    @PrimaryKey
    val questionId: Int,
    val imageUrl: String,
    val points: Int,
    val text: String,
    val type: Int,
    val zeroBasedIndex: Int
) {
    /**
     * Neither field is a column; both stay empty on a loaded row until set.
     */
    @Ignore
    var assessmentId : String = ""
    @Ignore
    var answers : List<Answer2> = emptyList()
}
