package app.login

import app.util.DeviceUtils
import app.brivedex.AuthSession
import app.brivedex.BriveDexDelegate
import app.service.TaskState
import com.calrifen.beans.ResponseResult
import com.calrifen.beans.extrafields.RegistrationFields
import com.calrifen.beans.extrafields.RegistrationGroups
import com.calrifen.beans.extrafields.ResponseExtraFields
import com.calrifen.beans.organization.OrganizationProfile
import data.remote.RemoteDataSourceImpl
import persistent.PersistentDataSource3

/**
 * Repository for the login flow, backed by the remote data source.
 */
class LoginRepository(
	private val client: BriveDexDelegate,
	val authModel: AuthSession,
	val remoteDataSourceImpl: RemoteDataSourceImpl,
	private val persistentDataSource: PersistentDataSource3,
) {

	// Sends the credentials through the remote data source
	suspend fun submitCredentials(userName: String, password: String, organisationCode: String): TaskState {
		return remoteDataSourceImpl.login(userName, password, organisationCode)
	}

	suspend fun submitPasswordReset(userName: String, password: String, organisationCode: String): TaskState {
		return remoteDataSourceImpl.reLogin(userName, password, organisationCode)
	}

	// Triggers a password reset request through the remote data source
	suspend fun getResponseResult(data: String): ResponseResult {
		return remoteDataSourceImpl.resetPassword(data)
	}

	// Fetches the organisation profile through the remote data source
	suspend fun getOrganizationProfile(organizationCode: String, organisationType: String): OrganizationProfile {
		return remoteDataSourceImpl.getOrganizationProfile(organizationCode, organisationType)
	}

	// Stores the profile photo check result on the current profile when it has a session token
	suspend fun checkProfilePhoto() {
		// Nothing is requested, and autoLogin keeps its previous value, when there is no profile
		// or the profile has an empty session token.
		authModel.getProfile()?.let { profile ->
			if (DeviceUtils.isNotEmpty(profile.sessionToken)) {
				profile.autoLogin = remoteDataSourceImpl.checkProfilePhoto()
			}
		}
	}

	// Combines registration groups and extra fields, using empty beans when either is missing
	suspend fun getExtraFields(organisationCode: String): RegistrationFields {
		// The two requests run one after the other, extra fields first. A null from either is
		// replaced by a default-constructed bean, so RegistrationFields never receives null and
		// one failed call doesn't discard the other's result.
		val extraFields = remoteDataSourceImpl.getExtraFields(organisationCode) ?: ResponseExtraFields()
		val groups = remoteDataSourceImpl.getRegistrationGroups(organisationCode) ?: RegistrationGroups()
		return RegistrationFields(groups, extraFields)
	}
}
