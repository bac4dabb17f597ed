/*
 * Wraps an ApiService to fetch organization, menu, registration-group and custom-field data, and
 * to run login, re-login and password reset. It turns HTTP responses into default objects,
 * nullable beans or status objects. Field definitions come from one call. Each field whose type
 * starts with "dropdown" then gets its own sequential call for its values, which are written into
 * that field in place. After a successful login, AuthSession is validated first, and only then is
 * its organization code used to load the menu and dropdown values into the stored profile.
 */
package data.remote

import android.util.Log
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import app.brivedex.AuthSession
import app.service.TaskState
import com.calrifen.auth.Auth
import com.calrifen.beans.ResponseResult
import com.calrifen.beans.extrafields.ExtraField
import com.calrifen.beans.extrafields.RegistrationGroups
import com.calrifen.beans.extrafields.ResponseExtraFields
import com.calrifen.beans.extrafields.UserExtraFields
import com.calrifen.beans.menu.Menu
import com.calrifen.beans.organization.OrganizationProfile

class RemoteDataSourceImpl(
    private val nxApiService: ApiService,
    private val authModel: AuthSession
) {

    /**
     * Sends the organization code and field id as request headers; a missing body yields an empty
     * list, the same result as a field with no values.
     */
    private suspend fun getExtraField(
        id: String,
        orgCode: String
    ): ArrayList<ExtraField> {
        Log.d("BriveDex", "getExtraField id: " + id)
        val headers = HashMap<String, String>()
        headers["organizationCode"] = orgCode
        headers["extrafieldId"] = id
        val response = nxApiService.getExtraFieldValues(headers)
        return response.body() ?: ArrayList()
    }

    /**
     * Mutates the given list in place, and a null list does nothing. Non-dropdown fields keep
     * whatever extraFields they already had.
     */
    private suspend fun loadExtraField(
        userExtraFields: ArrayList<UserExtraFields>?,
        orgCode: String
    ) {
        userExtraFields ?: return
        for (userExtraField in userExtraFields) {
            // The true argument ignores case, so "DropDown" or "dropdownMulti" also match.
            val dropDown = userExtraField.type.startsWith("dropdown", true)
            if (dropDown) {
                val id = userExtraField.id.toString()
                val extraFields = getExtraField(id, orgCode)
                userExtraField.extraFields = extraFields
            }
        }
    }

    /**
     * True only for a 2xx status; the image body is never read.
     */
    suspend fun checkProfilePhoto(): Boolean {
        return nxApiService.getProfileImage().isSuccessful
    }

    suspend fun getExtraFields(orgId: String): ResponseExtraFields {
        val responseExtraFields = ResponseExtraFields()
        Log.d("BriveDex", "getExtraFields orgId: " + orgId)
        val headers = HashMap<String, String>()
        headers["organizationCode"] = orgId
        headers["areaValue"] = "Person"
        val response = nxApiService.getExtraFields(headers)
        // The error flag reflects the HTTP status, and is also set when the body is missing.
        responseExtraFields.isError = !response.isSuccessful
        // With no body, this returns early with isError true and skips dropdown loading entirely.
        val extraFields = response.body() ?: return responseExtraFields.apply { isError = true }
        // Dropdown values are filled in before the list is attached, so the returned object is
        // complete.
        loadExtraField(extraFields, orgId)
        responseExtraFields.extraFields = extraFields
        return responseExtraFields
    }

    /**
     * Null whenever the body is absent, which includes non-2xx responses.
     */
    suspend fun getMenuConfiguration(): Menu? {
        val response = nxApiService.getMenu()
        return response.body()
    }

    suspend fun getOrganizationProfile(
        orgId: String,
        returnUrl: String
    ): OrganizationProfile {
        val headers = HashMap<String, String>()
        headers["returnUrl"] = returnUrl
        val response = nxApiService.getOrganisationProfile(orgId, headers)
        // Both a failed status and a missing body give a freshly built OrganizationProfile rather
        // than null.
        return if(response.isSuccessful){
            response.body() ?: OrganizationProfile()
        } else OrganizationProfile()
    }

    suspend fun getRegistrationGroups(orgId: String) : RegistrationGroups? {
        Log.d("BriveDex", "getRegistrationGroups orgId: " + orgId)
        val response = nxApiService.getRegistrationGroups(orgId)
        return response.body()
    }

    /**
     * Does nothing without a profile. Otherwise the menu is always refreshed, while dropdown
     * values load only when an update is required and extra fields exist.
     */
    suspend fun loadExtraFieldIfNeeded(orgId: String) {
        val profile = authModel.profile ?: return
        val menu = getMenuConfiguration()
        // A null menu becomes an empty Menu, so later readers of the profile never see null here.
        authModel.profile.menu = menu ?: Menu()
        if(profile.isProfileUpdateRequired){
            val userExtraFields = profile.userExtraFields ?: return
            for (userExtraField in userExtraFields) {
                val dropDown = userExtraField.type.startsWith("dropdown", true)
                if (dropDown) {
                    val id = userExtraField.id.toString()
                    val extraFields = getExtraField(id, orgId)
                    userExtraField.extraFields = extraFields
                }
            }
        }
    }

    suspend fun login(userName: String, password: String, authKey: String): TaskState {
        val authBody =  Auth.getAuthBody(userName, password, authKey)
        val response = nxApiService.login(authBody)
        // Session state changes only on success; a failed login leaves it as it was.
        if(response.isSuccessful){
            authModel.validateAuthBean(response.body(), userName, password)
            // The organization code is read only after validateAuthBean has run, so any change it
            // makes is seen here.
            loadExtraFieldIfNeeded(authModel.organisationProfile.orgCode)
        }
        // The error body is null on success, and reading it consumes the stream, so it is read
        // once.
        return TaskState(response.isSuccessful, response.code(), response.errorBody()?.string())
    }

    /**
     * Unlike login, this leaves the session and profile untouched and only reports the outcome.
     */
    suspend fun reLogin(
        userName: String,
        password: String,
        authKey: String
    ): TaskState {
        val authBody =  Auth.getAuthBody(userName, password, authKey)
        val response = nxApiService.reauthenticate(authBody)
        return  TaskState(response.isSuccessful, response.code(),  response.errorBody()?.string())
    }

    suspend fun resetPassword(password: String): com.calrifen.beans.ResponseResult {
        val attribute = JsonObject()
        attribute.addProperty("password", password)
        val response = nxApiService.resetPassword(attribute)
        // An error body ends the method here with the status code and the reason.
        response.errorBody()?.let {
            // Takes the "FailureReason" string from the JSON error body, or an empty string if
            // that key is absent.
            val error = JsonParser().parse(it.string()).asJsonObject.get("FailureReason")?.asString ?: ""
            return com.calrifen.beans.ResponseResult(
                response.code(),
                error
            )
        }

        // Success path: returns the status code with an empty message.
        return com.calrifen.beans.ResponseResult(
            response.code(),
            ""
        )

    }
}
