/*
 * Wraps the ApiService calls for offline assessments and turns each HTTP response into a plain
 * value. A successful response yields its body, and anything else yields an empty fallback (empty
 * Assessments, empty string or empty list), so callers never handle error responses. The learner
 * id comes from the session profile, and the config lookup uses the session's organisation code.
 */
package app.model

import app.brivedex.AuthSession
import com.calrifen.beans.assessments.Assessments
import com.calrifen.beans.assessments.OfflineAttemptUpdateResult
import data.remote.ApiService

class AssessmentsRemoteDataSource(
    private val nxApiService: ApiService,
    private val authModel: AuthSession
) {

    suspend fun getAssessments(assessmentRefs: List<String>): Assessments {
        val userId = createUserEmail()
        val response = nxApiService.getOfflineAssessments(userId, assessmentRefs)
        // A 2xx response with no body gives the same empty Assessments as a failed call.
        return if (response.isSuccessful && response.body() != null) {
            response.body()!!
        } else {
            Assessments("", emptyList())
        }
    }

    suspend fun getOfflineAssessmentConfig(): String {
        val orgCode = authModel.organisationProfile.orgCode
        val response = nxApiService.getOfflineAssessmentConfig(orgCode)
        return if (response.isSuccessful && response.body() != null) {
            response.body()!!
        } else {
            ""
        }
    }

    suspend fun sendAssessmentsAttempts(attempts: OfflineAttempts): List<OfflineAttemptUpdateResult> {
        val response = nxApiService.postOfflineAttempts(attempts)
        return if (response.isSuccessful) {
            // Success with a null body or null result list also gives an empty list, and an empty
            // list makes the repository delete nothing.
            response.body()?.offlineAttemptUpdateResults ?: emptyList()
        } else {
            emptyList()
        }
    }

    // The remote service identifies the learner by a synthetic e-mail address.
    private fun createUserEmail(): String {
        return "99.${authModel.getProfile()!!.userName}@learners.example"
    }
}
