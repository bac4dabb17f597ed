/*
 * Moves assessments and attempts between the local store and the remote source. loadAssessments
 * fetches the assessments for locally known refs, maps them into Assessment2, Question and Answer2
 * entities, and stores them. cacheAttemptedQuestions and saveAttempt record answers and attempt
 * details locally. sendAssessmentsAttempts later rebuilds those rows into OfflineAttempts, posts
 * them, and deletes only the attempts whose temp ids the server returns.
 */
package app.model

import app.brivedex.AuthSession
import assessment.AssessmentAttempt
import assessment.AssessmentWithTitle
import assessment.Answer2
import assessment.Assessment2
import assessment.AttemptAnswer
import assessment.Question
import com.calrifen.beans.assessments.OfflineAssessment
import com.google.gson.Gson
import persistent.EntityConverters
import java.util.Date

class AssessmentsRepo(
    private val dataSource: AssessmentsPersistentSource,
    private val remote: AssessmentsRemoteDataSource,
    private val authModel: AuthSession
) {

    suspend fun getAssessment(assessmentId: String): OfflineAssessment? {
        return dataSource
            .findAssessment(assessmentId)
            ?.let { EntityConverters.toOfflineAssessment(it) }
    }

    /**
     * Non-suspending counterpart of getAssessment that reads through getAssessmentById; both
     * return null when nothing matches.
     */
    fun findAssessment(assessmentId: String): OfflineAssessment? {
        return dataSource.getAssessmentById(assessmentId)?.let { EntityConverters.toOfflineAssessment(it) }
    }

    suspend fun getOfflineAssessmentConfig(): String {
        return remote.getOfflineAssessmentConfig()
    }

    suspend fun getLocalAssessmentRefs(): List<AssessmentWithTitle> {
        return dataSource.loadAttemptEntities()
    }


    suspend fun loadAssessments(assessmentRefs: List<AssessmentWithTitle>) {
        val onlineAssessments = remote.getAssessments(assessmentRefs.map { it.id })
        val attemptedObject = onlineAssessments.offlineAssessments.map {
            val quiz = it.assessment
            // titleId comes from the request ref with the same id, or is empty if the server
            // returned an id that was not requested; remainingQuestions and userId come from the
            // response.
            Assessment2(
                quiz.description,
                quiz.flow,
                quiz.id,
                assessmentRefs.firstOrNull { it.id == quiz.id }?.titleId ?: "",
                quiz.maxNumberOfAttempts,
                quiz.timeToCompleteInSeconds,
                quiz.title,
                quiz.type,
                it.assessmentQuestions.remainingQuestions,
                onlineAssessments.userId,
            ).apply {
                // Each question is tagged with its quiz id, and a null imageUrl becomes an empty
                // string.
                questions = it.assessmentQuestions.currentQuestions.map { question ->
                    Question(
                        question.id,
                        question.imageUrl ?: "",
                        question.points,
                        question.text,
                        question.type,
                        question.zeroBasedIndex
                    ).apply {
                        assessmentId = quiz.id
                        answers = question.answers.map {
                            Answer2(question.id, it.id, it.text)
                        }
                    }
                }
            }
        }

        // Runs even when the remote returned its empty fallback, in which case an empty list is
        // passed.
        dataSource.storeAssessments(attemptedObject)
    }

    suspend fun sendAssessmentsAttempts() {
        // Answers are grouped by attemptId, then by questionId. For example, three rows for
        // attempt a1 (two for q1, one for q2) become AttemptedObject(a1, [q1 with 2 answers, q2
        // with 1]).
        val offlineAttempts = dataSource.loadAttempts().flatMap { attempt ->
            val attemptedQuestionGroupedById = attempt.answers.groupBy { it.attemptId }
            val attemptedObjects = attemptedQuestionGroupedById.map { (key: String, value: List<AttemptAnswer>) ->
                val answeredQuestions = value
                    .groupBy { question -> question.questionId }
                    .map { question ->
                        val answeredQuestion = question.value
                        AnsweredQuestion(
                            answeredQuestion.map { provided ->
                                ProvidedAnswer(
                                    provided.answerId, provided.answerText, provided.value
                                )
                            },
                            question.key
                        )
                    }
                AttemptedObject(key, answeredQuestions)
            }
            attemptedObjects.map { attemptedObject ->
                val attemptId = attemptedObject.attemptId
                val assessment = attempt.assessment
                // Every attempt-id group under one loaded attempt shares that attempt's assessment
                // id, user id and dates. The dates are epoch millis formatted through DateFormats,
                // and the group id is sent as attemptTmpId.
                OfflineAttempt(
                    attemptedObject,
                    assessment.assessmentId,
                    attemptId,
                    DateFormats.dateFormat().format(Date(assessment.finishDate)),
                    DateFormats.dateFormat().format(Date(assessment.startDate)),
                    assessment.assessmentUserId
                )
            }
        }

        // Skips the network call entirely when nothing is pending.
        if (offlineAttempts.isNotEmpty()) {
            val attemptedObjectUpdateResults =
                remote.sendAssessmentsAttempts(OfflineAttempts(offlineAttempts))
            // Attempts missing from the results stay stored for a later send; after a failed call
            // nothing is deleted.
            val attemptTmpIdsToDelete = attemptedObjectUpdateResults.map { it.attemptTmpId }
            dataSource.deleteAttempts(attemptTmpIdsToDelete)
        }
    }

    fun cacheAttemptedQuestions(attemptId: String?, attemptedQuestionsJson: String?) {
        // A null or empty id or JSON string is ignored silently.
        if (attemptId.isNullOrEmpty().not() && attemptedQuestionsJson.isNullOrEmpty().not()) {
            val attemptedObject =
                Gson().fromJson(attemptedQuestionsJson, AttemptedObject::class.java)!!
            // Each provided answer becomes one flat AttemptAnswer row keyed by the attemptId
            // argument, not by the id inside the JSON.
            val attemptedQuestionList = attemptedObject.answeredQuestions.flatMap { answeredQuestion ->
                answeredQuestion.providedAnswers.map { answerQuestion ->
                    AttemptAnswer(
                        attemptId!!,
                        answeredQuestion.questionId,
                        answerQuestion.answerId,
                        answerQuestion.answerText,
                        answerQuestion.value
                    )
                }
            }
            dataSource.saveAttempts(attemptedQuestionList)
        }
    }

    fun saveAttempt(
        assessmentId: String,
        attemptId: String,
        startDate: Long,
        finishDate: Long,
        assessmentUserId: String
    ) {
        // sendAssessmentsAttempts reads these values back through attempt.assessment.
        dataSource.saveAssessmentInfo(
            AssessmentAttempt(
                assessmentId, attemptId, startDate, finishDate, assessmentUserId
            )
        )
    }
}
