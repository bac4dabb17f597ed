/*
 * Reads and writes assessment data through the Room database held by PersistentDataSource,
 * delegating each call to its localDataStore DAO. storeAssessments flattens a list of assessments
 * into their questions, question cross-refs and answers, and inserts each group. deleteAttempts
 * removes records in two DAO calls inside one transaction.
 */
package app.model

import androidx.room.withTransaction
import app.brivedex.AuthSession
import assessment.Answer2
import assessment.Assessment2
import assessment.AssessmentAttempt
import assessment.AssessmentQuestionCrossRef
import assessment.AssessmentWithAnswers
import assessment.AssessmentWithQuestions
import assessment.AssessmentWithTitle
import assessment.AttemptAnswer
import assessment.Question
import persistent.PersistentDataSource

class AssessmentsPersistentSource(
    private val authModel: AuthSession,
    private val db: PersistentDataSource
) {
    suspend fun loadAttempts(): List<AssessmentWithAnswers> {
        return db.database.localDataStore.getCategories()
    }

    suspend fun loadAttemptEntities(): List<AssessmentWithTitle> {
        return db.database.localDataStore.getEntries()
    }

    fun saveAttempts(attemptEntities: List<AttemptAnswer>) {
        db.database.localDataStore.insertHeaders(attemptEntities)
    }

    fun getAssessmentById(assessmentId: String): AssessmentWithQuestions{
       return db.database.localDataStore.getByKey(assessmentId)
    }

    /**
     * The two deletes share one Room transaction, so a failure in the second rolls back the first.
     */
    suspend fun deleteAttempts(ids: List<String>) {
        db.database.withTransaction {
            db.database.localDataStore.deleteByIds(ids)
            db.database.localDataStore.removeEntries(ids)
        }
    }

    suspend fun findAssessment(activityId: String): AssessmentWithQuestions{
        return db.database.localDataStore.getByName(activityId)
    }

    /**
     * Inserts run as separate calls in this order: assessments, questions, cross-refs, answers.
     * Unlike deleteAttempts there is no transaction, so a failure partway through keeps the
     * earlier inserts.
     */
    suspend fun storeAssessments(assessmentsList: List<Assessment2>) {
        db.database.localDataStore.insertBranches(assessmentsList)
        val questionsList = arrayListOf<Question>()
        for (assessment in assessmentsList) {
            questionsList.addAll(assessment.questions)
        }
        val answerList = arrayListOf<AssessmentQuestionCrossRef>()
        // Each question gives one cross-ref, built from its assessmentId and questionId.
        for (question in questionsList) {
            answerList.add(AssessmentQuestionCrossRef(question.assessmentId, question.questionId))
        }
        val correctAnswerList = arrayListOf<Answer2>()
        // Each question adds all of its answers.
        for (question in questionsList) {
            correctAnswerList.addAll(question.answers)
        }
        db.database.localDataStore.insertItems(questionsList)
        db.database.localDataStore.insertGroups(answerList)
        db.database.localDataStore.insertAccounts(correctAnswerList.toList())
    }

    /**
     * Saves the attempt info through the DAO's updateRecord.
     */
    fun saveAssessmentInfo(info: AssessmentAttempt) {
        db.database.localDataStore.updateRecord(info)
    }

}
