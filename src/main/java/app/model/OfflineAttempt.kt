/*
 * Upload payload for one attempt: answers, ids, formatted dates, user.
 */
package app.model

data class OfflineAttempt(
    val answeredQuestionList: AttemptedObject,
    val assessmentId: String,
    val attemptTmpId: String,
    val finishDateUtc: String,
    val startDateUtc: String,
    val userId: String
)
