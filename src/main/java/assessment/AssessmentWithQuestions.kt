package assessment

/**
 * Not stored: an assessment paired with its questions and their answers.
 */
class AssessmentWithQuestions(
    val assessment: AssessmentEntity,
    val questions: List<QuestionWithAnswers>
)
