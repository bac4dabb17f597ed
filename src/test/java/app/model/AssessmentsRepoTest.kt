/*
 * Runs the assessments repository end to end against the test backend. It downloads an assessment
 * for a title and reads it back from local storage, then records an attempt with cached answers
 * and sends it. The answers helper builds the JSON body that cacheAttemptedQuestions takes,
 * numbering questions from 1 in argument order. The final checks confirm the sent attempt reached
 * the server and the local answer rows were cleared.
 */
package app.model

import assessment.AssessmentWithTitle
import com.nornetor.newadvantagenx.testing.AppTestRunner
import com.nornetor.newadvantagenx.testing.Backend
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import persistent.Stores

@RunWith(AppTestRunner::class)
class AssessmentsRepoTest {
    /**
     * For answers("false", 2, 1, 3) the body holds questions 1, 2 and 3 with answer ids 2, 1 and
     * 3, each answer carrying the value "false" and an empty answer text.
     */
    private fun answers(value: String, vararg answerIds: Int) =
        "{\"attemptId\":\"a1\",\"answeredQuestions\":[" + answerIds.mapIndexed { i, answer ->
            "{\"questionId\":${i + 1},\"providedAnswers\":[{\"answerId\":$answer,\"answerText\":\"\",\"value\":\"$value\"}]}"
        }.joinToString(",") + "]}"

    @Test
    fun loadsStoresAndSendsOfflineAssessments() = runBlocking(Dispatchers.IO) {
        val sync = Stores.withCatalogue("sessioner")
        val repo = sync.repo
        val store = sync.dataSource.database.database.localDataStore
        assertTrue(repo.getOfflineAssessmentConfig().endsWith("player.zip"))

        repo.loadAssessments(listOf(AssessmentWithTitle("asm-safety", "ttl-assess")))
        // Loading again from the stored refs must still leave exactly one ref, so a repeated load
        // does not duplicate the assessment.
        repo.loadAssessments(repo.getLocalAssessmentRefs())
        assertEquals(listOf(AssessmentWithTitle("asm-safety", "ttl-assess")), repo.getLocalAssessmentRefs())
        val assessment = repo.getAssessment("ttl-assess")!!
        assertEquals("asm-safety", repo.findAssessment("asm-safety")!!.assessment.id)
        val questions = assessment.assessmentQuestions.currentQuestions
        assertEquals(3, questions.size)
        assertTrue(questions.all { it.answers.size == 3 })

        repo.saveAttempt("asm-safety", "a1", 1_000L, 61_000L, assessment.assessment.assessmentUserId)
        repo.cacheAttemptedQuestions("a1", answers("false", 2, 1, 3))
        // This call covers only question 1, so the values sorted by question become true, false,
        // false: question 1 is replaced while questions 2 and 3 keep the earlier values.
        repo.cacheAttemptedQuestions("a1", answers("true", 2))
        assertEquals(listOf("true", "false", "false"), store.getCategories().single().answers.sortedBy { it.questionId }.map { it.value })

        // Counting attempts first keeps the check independent of any attempts the server already
        // held.
        val sent = Backend.server().learning.attempts.size
        repo.sendAssessmentsAttempts()
        val attempts: List<Any> = Backend.server().learning.attempts
        assertEquals(sent + 1, attempts.size)
        val attempt = attempts.last().toString()
        // The start time of 1_000L milliseconds is expected in UTC ISO form as one second past the
        // epoch.
        assertTrue(attempt, attempt.contains("\"startDateUtc\":\"1970-01-01T00:00:01.000Z\"") && attempt.contains("\"score\":100"))
        assertEquals(emptyList<Any>(), store.getCategories())
    }
}
