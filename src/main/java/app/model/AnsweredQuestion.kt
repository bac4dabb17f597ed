/*
 * Data holder pairing a question id with the answers provided for it.
 */
package app.model

data class AnsweredQuestion(
    val providedAnswers: List<ProvidedAnswer>,
    val questionId: Int
)
