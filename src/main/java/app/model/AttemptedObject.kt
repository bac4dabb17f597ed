/*
 * Groups the answered questions of one attempt under its id.
 */
package app.model

data class AttemptedObject(
    val attemptId: String,
    val answeredQuestions: List<AnsweredQuestion>,
)
