/*
 * Declares local storage for assessments, questions, answers, attempts and their cross references,
 * covering inserts, deletes and joined reads.
 */
package app.data

import assessment.Answer2
import assessment.Assessment2
import assessment.AssessmentAttempt
import assessment.AssessmentQuestionCrossRef
import assessment.AssessmentWithAnswers
import assessment.AssessmentWithQuestions
import assessment.AssessmentWithTitle
import assessment.AttemptAnswer
import assessment.Question

interface LocalDataStore {
    suspend fun getCategories():List<AssessmentWithAnswers>
    suspend fun insertBranches(branchEnties: List<Assessment2>)
    fun insertHeaders(headers: List<AttemptAnswer>)
    fun updateRecord(record: AssessmentAttempt)
    /**
     * Unlike getByName, getByKey does not suspend, so it runs synchronously on the caller's thread
     * and returns a non-null result.
     */
    fun getByKey(itemId: String) : AssessmentWithQuestions
    suspend fun getByName(name: String): AssessmentWithQuestions
    suspend fun deleteByIds(ids: List<String>)
    suspend fun insertAccounts(accounts: List<Answer2>)
    suspend fun insertItems(items: List<Question>)
    suspend fun removeEntries(names: List<String>)
    suspend fun getEntries(): List<AssessmentWithTitle>
    suspend fun insertGroups(items: List<AssessmentQuestionCrossRef>)
}
