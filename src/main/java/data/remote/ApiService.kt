package data.remote

import com.google.gson.JsonObject
import app.model.OfflineAttempts
import com.calrifen.beans.AuthBean
import com.calrifen.beans.assessments.Assessments
import com.calrifen.beans.assessments.OfflineAttemptsResponse
import com.calrifen.beans.extrafields.ExtraField
import com.calrifen.beans.extrafields.RegistrationGroups
import com.calrifen.beans.extrafields.UserExtraFields
import com.calrifen.beans.menu.Menu
import com.calrifen.beans.organization.OrganizationProfile
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

// ApiService.kt — Retrofit interface
interface ApiService {

	/**
	 * POST /user/basic-authentication
	 */
	@POST("user/basic-authentication")
	suspend fun login(@Body body: JsonObject): Response<AuthBean>

	/**
	 * POST /user/reset-password
	 */
	@POST("user/reset-password")
	suspend fun resetPassword(@Body body: JsonObject): Response<ResponseBody>

	/**
	 * GET /user/Groups/registrationgroups/{orgCode}
	 */
	@GET("user/Groups/registrationgroups/{orgCode}")
	suspend fun getRegistrationGroups(@Path("orgCode") orgCode: String): Response<RegistrationGroups>

	/**
	 * GET /user/ExtraField/
	 */
	@GET("user/ExtraField/")
	suspend fun getExtraFields(@QueryMap(encoded = true) params: Map<String, String>): Response<ArrayList<UserExtraFields>>

	/**
	 * GET /user/ExtraField/listvalues
	 */
	@GET("user/ExtraField/listvalues")
	suspend fun getExtraFieldValues(@QueryMap(encoded = true) params: Map<String, String>): Response<ArrayList<ExtraField>>

	/**
	 * GET /user/organisationprofiles/{organizationCode}
	 */
	@GET("user/organisationprofiles/{organizationCode}")
	suspend fun getOrganisationProfile(
		@Path("organizationCode") organizationCode: String,
		@QueryMap(encoded = true) params: Map<String, String>
	): Response<OrganizationProfile>

	/**
	 * POST /user/re-authentication
	 */
	@POST("user/re-authentication")
	suspend fun reauthenticate(@Body body: JsonObject): Response<AuthBean>

	/**
	 * GET /user/organisationProfiles/offlineAssessmentConfig/player
	 */
	@GET("user/organisationProfiles/offlineAssessmentConfig/player")
	suspend fun getOfflineAssessmentConfig(@Query("organisationCode") organisationCode: String): Response<String>

	/**
	 * GET /statesync/assessment/offline
	 */
	@GET("statesync/assessment/offline")
	suspend fun getOfflineAssessments(
		@Query("email") email: String,
		@Query("assessmentIds") assessmentIds: List<String>
	): Response<Assessments>

	/**
	 * POST /statesync/assessment/offline/attempts
	 */
	@POST("statesync/assessment/offline/attempts")
	suspend fun postOfflineAttempts(@Body json: OfflineAttempts): Response<OfflineAttemptsResponse>

	/**
	 * GET /nxfiles/profile-image
	 */
	@GET("nxfiles/profile-image")
	suspend fun getProfileImage(): Response<ResponseBody>

	/**
	 * GET /user/Menu
	 */
	@GET("user/Menu")
	suspend fun getMenu(): Response<Menu>
}
