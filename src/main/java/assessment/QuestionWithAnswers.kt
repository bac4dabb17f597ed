/*
 * Groups one Question with its Answer2 list; AssessmentWithQuestions holds a list of these.
 */
package assessment

class QuestionWithAnswers(
    val question: Question,
    val answers: List<Answer2>
)
