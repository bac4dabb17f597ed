/*
 * Drives sign-in and related account steps by running repository calls in viewModelScope and
 * turning their results into LiveData events: consumable messages, navigation routes, snackbars
 * and a login status. login and fetchUserProfile both end by passing a TaskState to
 * handleLoginResponse. That method reads profile and organisation data from authModel to pick one
 * next screen, or picks one failure message. userName is shared state, set by login and reLogin
 * and read later when a failed login is routed to the resend-email screen.
 */
package app.login

import android.app.Application
import android.text.TextUtils
import android.util.Log

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.service.TaskState

import com.calrifen.beans.ResponseResult
import com.calrifen.beans.extrafields.UserExtraFields
import com.calrifen.beans.organization.OrganizationProfile
import com.nornetor.herbalife.R
import com.nornetor.newadvantagenx.AdvantageMainHomeActivity
import com.nornetor.newadvantagenx.EvteLixApplication
import com.nornetor.newadvantagenx.disclaimer.DisclaimerActivity
import com.nornetor.newadvantagenx.login.PinCodeActivity
import com.nornetor.newadvantagenx.login.ResendEmailActivity
import com.nornetor.newadvantagenx.login.passwordexp.PasswordExpiredAct
import com.nornetor.newadvantagenx.registration.RegistrationUpdateProfileActivity

import app.util.DeviceUtils
import app.util.IntArrayConverter
import app.util.RegistrationFields2

import app.downloads.BrandingColorUtils
import app.brivedex.AuthSession
import app.model.AssessmentsRepo
import app.profile.UserRepository
import app.snackbar.SnackbarMessage
import app.ui2.AuthFlowHelper
import app.ui2.ConsumableValue
import app.ui2.LaunchActivityEvent
import app.ui2.ResultObject

import kotlinx.coroutines.launch

class LoginViewModel(private val app: EvteLixApplication, private val loginRepository: LoginRepository,
      private val userRepository: UserRepository,
      val authModel: AuthSession, private val assessmentsRepo: AssessmentsRepo
) : AndroidViewModel(app) {

    val messageLiveData = MutableLiveData<ConsumableValue<ResultObject<*>>>()
    val navigationLiveData = MutableLiveData<LaunchActivityEvent>()
    val snackbarLiveData = MutableLiveData<SnackbarMessage>()
    val loginStatusLiveData = MutableLiveData<String>()
    val reLoginResult = MutableLiveData<Boolean>()
    val responseLiveData: MutableLiveData<ResponseResult> by lazy {
        MutableLiveData<ResponseResult>()
    }
    /**
     * Holds the name from the latest login or reLogin call. A fetchUserProfile failure that
     * reaches the resend route uses this stored name, which is empty if neither call has run.
     */
    private var userName: String = ""


    // Reads the "used/max" attempt pair that follows "Limitcount =" in the error body.
    private fun parseLimitCount(message: String): IntArray {
        try {
            if (!TextUtils.isEmpty(message)) {
                if (message.contains("Limitcount =")) {
                    // Adding 12 skips past the marker itself. For "Limitcount = 2/5" the remainder
                    // " 2/5" is trimmed and split into ["2","5"] before conversion.
                    val limitcount = message.substring(message.indexOf("Limitcount =") + 12)
                    return IntArrayConverter.convert(limitcount.trim().split("/").toTypedArray())
                }
            }
        } catch (ex: Exception) {
            Log.e("LoginFragment", "cannot parse limit value: " + message, ex)
        }
        // Returned when the message is empty, has no marker, or parsing threw. buildLimitMessage
        // reads this as "add no extra text".
        return IntArray(0)
    }

     /**
      * Builds a suffix only when exactly two numbers came back and used is below max. For example,
      * [2,5] formats the string with 3 remaining out of 5, prefixed by ". ". Anything else, such
      * as [5,5] or [3], gives "".
      */
     private fun buildLimitMessage(message: String): String {
         val attempts = parseLimitCount(message)
         return if (attempts.size == 2 && attempts.get(0) < attempts.get(1)) {". " + getApplication<Application>().getResources().getString(R.string.login_fragment_limit, attempts.get(1) - attempts.get(0), attempts.get(1))} else ""
    }

     private fun handleLoginResponse(loginResponse: TaskState) {
        // The remember-me flag simply follows whether this attempt succeeded.
        authModel.setRememberMe(loginResponse.isDone)
        if (loginResponse.isDone) {
            // Checks run in priority order. A required profile or registration action comes first,
            // then password expiry. Either of them returns before the home route is set.
            if (RegistrationFields2.requiresAction(authModel.organisationProfile, authModel.profile)) {
                val profile = authModel.profile
                // The server's extra fields are passed only when a profile update is required;
                // otherwise the list starts empty. The third argument is true when the
                // organisation forces a first-login reset that this profile has not done yet.
                val fields = if (profile.isProfileUpdateRequired) profile.userExtraFields else ArrayList<UserExtraFields>()
                RegistrationFields2.addRegistrationFields(authModel.organisationProfile, fields,
                        !profile.firstLoginPasswordReset && authModel.organisationProfile.forceResetPasswordFirstLogin,
                        profile.firstName, profile.lastName, profile.mailbox, profile.isProfileUpdateRequired,
                        profile.isTermsAndConditionsAccepted, "update_profile")
                navigationLiveData.postValue(RegistrationUpdateProfileActivity.createIntentRoute(app, fields,
                        authModel.organisationProfile.orgCode, "update_profile", null))
                return
            } else if (authModel.isPasswordExpired || authModel.passwordExpiryDaysLeft >= 0) {
                navigationLiveData.postValue(PasswordExpiredAct.createPasswordExpiredRoute(authModel.isPasswordExpired,
                        authModel.passwordExpiryDaysLeft))
                return
            }

            // Set at once (postValue would keep only the latest pending value), so home opens
            // under a disclaimer or PIN route posted next.
            navigationLiveData.value = AdvantageMainHomeActivity.buildMainDestination(app, true)
            app.loadingItemsKeeper.reset()

            val settings = authModel.organisationProfile.clientSettings
            // An organisation with no disclaimer text counts as accepted. This keeps the check
            // below from ever routing to an empty disclaimer.
            if (TextUtils.isEmpty(settings.disclaimer)) {
                authModel.profile.isDisclaimerAccepted = true
            }
            if (!authModel.profile.isDisclaimerAccepted && !TextUtils.isEmpty(settings.disclaimer)) {
                navigationLiveData.postValue(DisclaimerActivity.createDisclaimerRoute(settings.disclaimer))
                return
            } else if (AuthFlowHelper.shouldShowPinCode(authModel, !TextUtils.isEmpty(
                            PinCodeActivity.getStoredPin(app, authModel.profile.profileId)))) {
                navigationLiveData.postValue(PinCodeActivity.getPinCodeRoute(false))
            } else {
                // Login counts as finished, with analytics and the "LOGIN" status, only when
                // neither a disclaimer nor a PIN route was posted.
                app.analyticsModel.logEvent("LOGIN")
                app.analyticsModel.debug("USER_ID", authModel.profile.profileId)
                loginStatusLiveData.postValue("LOGIN")
            }
        } else {
            // On failure the progress field carries the server's status code.
            val status = loginResponse.progress
            // A 403 leads to resend-activation only for organisations that require activation.
            // Otherwise it falls through to the wrong-credentials message.
            if (status == 403 && authModel.organisationProfile.isRequiredActivation) {
                navigationLiveData.postValue(
                        ResendEmailActivity.getResendEmailRoute(userName,
                                authModel.organisationProfile.orgCode,
                                BrandingColorUtils.getLoginButtonColor(authModel.organisationProfile)))
            } else if (status == 409) {
                snackbarLiveData.postValue(SnackbarMessage((getApplication<Application>().getResources().getText(R.string.login_fragment_account_locked).toString()), -1, 5))
            } else {
                app.analyticsModel.logEvent("LOGIN FAILED")
                // A null message becomes "", which gives an empty limit suffix and a plain
                // wrong-credentials snackbar.
                val limit = buildLimitMessage(loginResponse.message ?: "")
                snackbarLiveData.postValue(SnackbarMessage((getApplication<Application>().getResources().getString(R.string.snack_wrong_user_pass)+(if (TextUtils.isEmpty(limit)) "" else limit)), -1))
            }
        }
    }

    fun login(userName: String, password: String, organizationCode: String) {
        this.userName = userName
        viewModelScope.launch {
            val loginResponse = loginRepository.submitCredentials(userName, password, organizationCode)
            // The deleted-user cleanup and the profile photo check run only after a successful
            // login.
            if (loginResponse.isDone) {
                EvteLixApplication.getInstance(app).cleanDeletedUsers()
                loginRepository.checkProfilePhoto()
            }
            val organisationProfile = authModel.organisationProfile
            // The offline assessment player URL is fetched and stored on both outcomes. The
            // organisation profile is then assigned back through authModel before anything reads
            // it.
            val playerUrl = assessmentsRepo.getOfflineAssessmentConfig()
            organisationProfile.offlineAssessmentPlayerUrl = playerUrl
            authModel.organisationProfile = organisationProfile
            // The raw login result is posted before handleLoginResponse posts any route or
            // snackbar.
            messageLiveData.postValue(ConsumableValue<ResultObject<*>>(
                    ResultObject<TaskState>("com.nornetor.herbalife.ACTION.MSG_LOGIN", loginResponse)))

            handleLoginResponse(loginResponse)
        }
    }


    fun reLogin(userName: String, password: String) {
        this.userName = userName
        viewModelScope.launch {
            val loginResponse = loginRepository.submitPasswordReset(userName, password, authModel.organisationProfile.orgCode)
            // setValue is used directly because viewModelScope runs on the main dispatcher.
            reLoginResult.value = loginResponse.isDone
        }
    }

    fun hasDefaultOrgCode(): Boolean {
        // True for every build except a generic one, which has no default code.
        return getDefaultOrgCode().length > 0
    }

    fun getDefaultOrgCode(): String {
        return if (DeviceUtils.isGenericBuild()) {
            ""
        } else {
            "herbalife"
        }
    }

    fun changePassword(password: String) {
        viewModelScope.launch {
            val responseResult = loginRepository.getResponseResult(password)
            responseLiveData.postValue(responseResult)
        }
    }

    /**
     * TextUtils.equals treats two nulls as equal and compares by content.
     */
    fun isEqual(cs1: CharSequence?, cs2: CharSequence?): Boolean {
        return TextUtils.equals(cs1, cs2)
    }

    fun fetchExtraFields(organizationCode: String) {
        viewModelScope.launch {
            val result = loginRepository.getExtraFields(organizationCode)

            val registrationUserExtraFields = result.extraFields.extraFields

            // Registration starts from the organisation's extra fields, with blank name and mail
            // values and the registration mode. The route also carries the groups returned with
            // the fields.
            RegistrationFields2.addRegistrationFields(authModel.organisationProfile, registrationUserExtraFields,
                    true, "", "", "", true, false, "registration")
            navigationLiveData.postValue(RegistrationUpdateProfileActivity.createIntentRoute(app, registrationUserExtraFields,
                    authModel.organisationProfile.orgCode, "registration", result.groups))
        }
    }

    fun fetchOrganizationProfile(organizationCode: String, returnUrl: String) {
        viewModelScope.launch {
            val organizationProfileResponse = loginRepository.getOrganizationProfile(organizationCode, returnUrl)
            messageLiveData.postValue(ConsumableValue<ResultObject<*>>(
                    ResultObject<OrganizationProfile>("com.nornetor.herbalife.ACTION.MSG_GET_ORGANIZATION_PROFILE", organizationProfileResponse)))
        }
    }

    fun fetchUserProfile(email: String?, organizationCode: String?) {
        viewModelScope.launch {
            // Null email or organisation code is sent as an empty string.
            val loginResponse = userRepository.getUserProfile(email ?: "", organizationCode ?: "")
            if (loginResponse) {
                EvteLixApplication.getInstance(app).cleanDeletedUsers()
                loginRepository.checkProfilePhoto()
            }
            // The boolean result is wrapped in a new TaskState with only isDone set. This lets it
            // share the message and routing path used by login.
            val state = TaskState()
            state.isDone = loginResponse
            messageLiveData.postValue(ConsumableValue<ResultObject<*>>(
                    ResultObject<TaskState>("com.nornetor.herbalife.ACTION.MSG_LOGIN", state)))

            handleLoginResponse(state)
        }
    }


    /**
     * Exposes the injected application and repository to callers that hold only this view model.
     */
    fun getEvteLixApplication(): EvteLixApplication {
        return app
    }

    fun getAssessmentsRepository(): AssessmentsRepo {
        return assessmentsRepo
    }
}
