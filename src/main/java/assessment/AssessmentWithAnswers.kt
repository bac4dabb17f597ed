/*
 * Groups an AssessmentAttempt with its AttemptAnswer list, both fixed at construction.
 */
package assessment

class AssessmentWithAnswers(
    val assessment: AssessmentAttempt,
    val answers: List<AttemptAnswer>
)
