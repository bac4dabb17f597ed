/*
 * Room table pairing an id with a question id; each pair is stored once.
 */
package assessment

import androidx.room.Entity
import androidx.room.Index

/**
 * The index on each column serves lookups from either side.
 */
@Entity(
    tableName = "AssessmentsQuestionsCrossRef",
    primaryKeys = ["id", "questionId"],
    indices = [
        Index("id"),
        Index("questionId")
    ]
)
data class AssessmentQuestionCrossRef (
    val id: String,
    val questionId: Int
)
