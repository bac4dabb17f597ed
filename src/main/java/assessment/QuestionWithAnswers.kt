package assessment

/**
 * Not stored: a question paired with its answer rows.
 */
class QuestionWithAnswers(
    val question: QuestionEntity,
    val answers: List<AnswerEntity>
)
