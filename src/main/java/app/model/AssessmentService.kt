/*
 * Answers assessment web requests on the device from a stored offline assessment, acting as a
 * RequestHandler that routes by URL substring and HTTP method. setAssessmentId selects the
 * assessment and clears cached state. The first request after that loads it through the repository
 * and starts the attempt clock. Each reply is a JSON body wrapped as a successful Retrofit
 * response. Question answers and finished attempts go to the repository.
 */
package app.model

import android.net.Uri
import android.util.Log
import app.brivedex.AuthSession
import app.web.RequestHandler
import com.calrifen.beans.assessments.OfflineAssessment
import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.Headers.Companion.toHeaders
import retrofit2.Response
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.util.Date
import java.util.UUID

class AssessmentService(repos: AssessmentsRepo, private val authModel: AuthSession) :
    RequestHandler {
    private val assessmentRepository = repos
    /**
     * Empty until setServiceUrl runs; handed out in the config JSON.
     */
    private var serviceUrl: String = ""
    /**
     * Zero until the first request after setAssessmentId loads the assessment; then it is the
     * attempt's start time.
     */
    private var startTimeMillis: Long = 0
    /**
     * Null until loaded lazily in handleRequest; stays null if the repository finds nothing.
     */
    private var offlineAssessment: OfflineAssessment? = null
    private var assessmentId: String = ""

    /**
     * Clearing the cached assessment and start time makes the next handleRequest reload the
     * assessment and restart the clock.
     */
    fun setAssessmentId(assessmentId: String) {
        this.assessmentId = assessmentId
        startTimeMillis = 0
        offlineAssessment = null
    }

    override fun canHandle(url: String): Boolean =
        url.contains("/mobile/assessments") || url.contains("/assets/config.prod.json")

    override fun handleRequest(
        url: String,
        body: String?,
        headers: Map<String, String>?,
        method: String
    ): Response<InputStream?> {
        // Lazy load on the first request, so startTimeMillis marks when the page first called in.
        if (offlineAssessment == null) {
            offlineAssessment = assessmentRepository.findAssessment(assessmentId)
            startTimeMillis = System.currentTimeMillis()
        }
        // The field stays null when the lookup fails, so the next request repeats the lookup and
        // resets the start time.
        if (offlineAssessment == null) {
            return buildResponse("")
        }
        Log.d(
            "AssessmentService",
            "url: $url, method: $method"
        )

        // The reported URL ends in /mobile/assessments, which canHandle accepts, so the page's
        // later calls are routed back here.
        if (url.contains("assets/config.prod.json")) {
            return buildResponse("{\"assessmentsServiceUrl\": \"$serviceUrl\"}")
        }
        // The attemptQuestions checks must come before the attempt checks, because every
        // attemptQuestions URL also contains "assessments/api/attempt".
        if (url.contains("assessments/api/attemptQuestions") && method == "GET") {
            val guid = Uri.parse(url).lastPathSegment
            return buildResponse(toQuestionsJson(offlineAssessment!!))
        }
        // PUT has no return of its own. None of the later attempt branches matches PUT, so it ends
        // with the empty response at the bottom.
        if (url.contains("assessments/api/attemptQuestions") && method == "PUT") {
            val guid = Uri.parse(url).lastPathSegment
            Log.d(
                "AssessmentService",
                "storeAttempt: url: $url, method: $method, body: $body, guid: $guid"
            )
            assessmentRepository.cacheAttemptedQuestions(guid, body)
        }
        if (url.contains("assessments/api/attempt") && method == "POST") {
            val guid = Uri.parse(url).lastPathSegment
            Log.d(
                "AssessmentService",
                "url: $url, method: $method, body: $body, guid: $guid"
            )
            // Records the attempt with the first-request start time and the current time as
            // finish. Missing ids become empty strings.
            assessmentRepository.saveAttempt(
                offlineAssessment?.assessment?.id ?: "", guid ?: "", startTimeMillis,
                System.currentTimeMillis(), offlineAssessment?.assessment?.assessmentUserId ?: ""
            )
            return buildResponse(
                buildAttemptBody(
                    guid ?: "", offlineAssessment!!, startTimeMillis, System.currentTimeMillis()
                )
            )
        } else if (url.contains("assessments/api/attempt") && method == "GET") {
            return buildResponse(buildAttemptObject(offlineAssessment!!))
        } else if (url.contains("assessments/api/attempt") && method == "PATCH") {
            // PATCH gets a fresh random id and a finish time of 0, so the body reports status and
            // result 0 and an empty finishDateUtc.
            val guid = UUID.randomUUID().toString()
            return buildResponse(
                buildAttemptBody(guid, offlineAssessment!!, startTimeMillis, 0)
            )
        }
        return buildResponse("")
    }

    private fun buildUserEmail(): String {
        return "99.${authModel.profile.mailbox}@corp.example"
    }

    /**
     * Builds the session payload: the current assessment, a user from the signed-in profile, the
     * organisation code as tenant, the current time as token expiry and the count of current
     * questions.
     */
    private fun buildAttemptObject(assessment: OfflineAssessment): String {
        val extraFieldsMapper = Gson()
        val attemptJson = JsonObject()
        attemptJson.add("currentAssessment", extraFieldsMapper.toJsonTree(assessment.assessment))
        attemptJson.add(
            "currentUser", extraFieldsMapper.toJsonTree(
                User(
                    authModel.profile.firstName,
                    authModel.profile.lastName, buildUserEmail()
                )
            )
        )
        attemptJson.add(
            "currentTenant",
            extraFieldsMapper.toJsonTree(Tenant(authModel.organisationProfile.orgCode))
        )
        attemptJson.addProperty(
            "tokenExpirationDateUtc",
            DateFormats.dateFormat().format(Date())
        )
        attemptJson.addProperty("lastPendingAttempt", "")
        attemptJson.addProperty(
            "totalNumberOfQuestions", assessment.assessmentQuestions.currentQuestions.size
        )
        return attemptJson.toString()
    }


    /**
     * The finish time decides the state. 0 gives status and result 0 and an empty finishDateUtc.
     * Any nonzero finish time gives 1 and a formatted finish date.
     */
    private fun buildAttemptBody(
        id: String,
        assessment: OfflineAssessment,
        startTimeMillis: Long,
        finishTimeMillis: Long
    ): String {
        val resultCode = if (finishTimeMillis == 0.toLong()) {
            0
        } else 1
        val attemptJson = JsonObject()
        attemptJson.addProperty("id", id)
        attemptJson.addProperty("assessmentId", assessment.assessment.id)
        attemptJson.addProperty(
            "startDateUtc",
            DateFormats.dateFormat().format(Date(startTimeMillis))
        )
        attemptJson.addProperty(
            "finishDateUtc",
            if (finishTimeMillis == 0.toLong()) "" else DateFormats.dateFormat().format(Date(finishTimeMillis))
        )
        attemptJson.addProperty("score", "")
        attemptJson.addProperty("status", resultCode)
        attemptJson.addProperty("result", resultCode)
        return attemptJson.toString()
    }

    /**
     * Serialises the whole assessmentQuestions object as the GET attemptQuestions reply.
     */
    private fun toQuestionsJson(assessmentData: OfflineAssessment): String {
        val questions =
            Gson().toJsonTree(assessmentData.assessmentQuestions) as JsonObject
        val body = questions.toString()
        return body
    }

    private fun buildResponse(body: String): Response<InputStream?> {
        Log.d("AssessmentService", "body: $body")
        val headers = LinkedHashMap<String, String>()
        headers["Content-Type"] = "application/json"
        // available() on a fresh stream over the UTF-8 bytes gives the byte count, not the
        // character count, so "é" counts as 2.
        headers["Content-Length"] = ByteArrayInputStream(body.toByteArray(Charsets.UTF_8)).available()
            .toString()
        return Response.success(
            ByteArrayInputStream(body.toByteArray(Charsets.UTF_8)),
            headers.toHeaders()
        )
    }

    /**
     * The suffix makes the advertised URL match canHandle.
     */
    fun setServiceUrl(assessmentsServiceUrl: String) {
        serviceUrl = "$assessmentsServiceUrl/mobile/assessments"
    }
}
