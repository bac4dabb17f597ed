/*
 * Groups an Assessment2 with its QuestionWithAnswers entries, both fixed at construction.
 */
package assessment

class AssessmentWithQuestions(
    val assessment: Assessment2,
    val questions: List<QuestionWithAnswers>
)
