/*
 * Room table of the answers to questions, keyed by the question id and the answer id together.
 */
package assessment

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index

/**
 * Deleting or renumbering a Question row deletes or renumbers its answers with it.
 */
@Entity(
    tableName = "Answers",
    primaryKeys = ["questionId", "id"],
    foreignKeys = [
        ForeignKey(
            entity = Question::class,
            parentColumns = ["questionId"],
            childColumns = ["questionId"],
            onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.CASCADE
        )
    ],
    indices = [
        Index("id")
    ]
)
data class Answer2 (
    val questionId: Int,
    val id: Int,
    val text: String
)
