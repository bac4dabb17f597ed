/*
 * Handles an expired or soon-to-expire password. It collects a new password, sends it through
 * LoginViewModel.changePassword, and reacts to responseLiveData with a success panel or a mapped
 * error message. Two intent extras drive behavior: logoutOnBack decides whether leaving logs the
 * user out and returns to login, and the days-left count picks the description and whether a skip
 * button appears. Skipping when not forced runs the post-login routing: main activity, then
 * disclaimer or PIN screen if needed. A successful change logs the session out, so leaving
 * afterwards always goes back to login.
 */
package com.nornetor.newadvantagenx.login.passwordexp

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.downloads.BrandingColorUtils
import app.login.LoginViewModel
import app.brivedex.AuthSession
import app.ui2.AuthFlowHelper
import app.ui2.LaunchActivityEvent
import com.calrifen.beans.ResponseResult
import com.google.android.material.snackbar.Snackbar
import com.nornetor.herbalife.R
import com.nornetor.newadvantagenx.AdvantageMainHomeActivity
import com.nornetor.newadvantagenx.EvteLixApplication
import com.nornetor.newadvantagenx.disclaimer.DisclaimerActivity
import com.nornetor.newadvantagenx.login.LoginActivity
import com.nornetor.newadvantagenx.login.PinCodeActivity
import ui.binding.PasswordExpiredBinding
import javax.inject.Inject

class PasswordExpiredAct : AppCompatActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var authModel: AuthSession

    lateinit var viewModel: LoginViewModel
    private lateinit var binding: PasswordExpiredBinding
    /**
     * Read from the intent in onCreate, defaulting to true; when true the password change is
     * mandatory.
     */
    private var logoutOnBack: Boolean = false
    /**
     * Set only by showSuccessState; once true, back always goes to the login flow.
     */
    private var passwordChanged = false
    private var inputType = "password"
    /**
     * Lets onResume tell the first resume after onCreate from later ones.
     */
    private var firstResume = true

    @StringRes
    private fun mapErrorToStringRes(result: ResponseResult): Int {
        val errorMessage = result.getErrorMessage()
        if (result.getCode() == 400 && errorMessage != null) {
            when {
                "PasswordNotChanged".equals(errorMessage, true) -> return R.string.reset_passwords_not_changed
                "passwordTooLong".equals(errorMessage, true) -> return R.string.password_too_long
                "passwordTooShort".equals(errorMessage, true) -> return R.string.password_too_short
                "PasswordShouldContainUppercaseLetter".equals(errorMessage, true) -> return R.string.password_must_contain_uppercase
                "PasswordShouldContainLowercaseLetter".equals(errorMessage, true) -> return R.string.password_must_contain_lowercase
                "PasswordShouldContainNumber".equals(errorMessage, true) -> return R.string.password_must_contain_number
                "PasswordShouldContainSpecialCharacter".equals(errorMessage, true) -> return R.string.password_must_contain_special
            }
        }
        return R.string.something_went_wrong
    }

    /**
     * Logs two analytics events and stops the audio service and local server before ending the
     * session and returning to the login flow.
     */
    private fun logoutUser() {
        EvteLixApplication.getInstance(this).apply {
            analyticsModel.logEvent("LOGOUT_TAP")
            analyticsModel.logEvent("USER_LOGOUT")
            stopAudioService()
            stopLocalServer()
        }
        authModel.logout()
        LoginActivity.startLoginFlow(this)
        finish()
    }

    /**
     * Checks run in order: connectivity, empty new password, empty confirmation, match. Only the
     * first failure is shown, and the field at fault gets focus. On success the result comes back
     * asynchronously through the responseLiveData observer set up in onCreate.
     */
    private fun submitNewPassword() {
        currentFocus?.let {
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(it.windowToken, 0)
        }
        val app = EvteLixApplication.getInstance(this)
        app.connection.refresh()
        if (!app.connection.isConnected) {
            Snackbar.make(
                window.decorView.findViewById(android.R.id.content),
                getString(R.string.connection_not_available_go_settings),
                Snackbar.LENGTH_SHORT
            ).show()
        } else if (TextUtils.isEmpty(binding.newPasswordInput.text)) {
            Snackbar.make(
                window.decorView.findViewById(android.R.id.content),
                R.string.enter_new_pass, Snackbar.LENGTH_LONG
            ).show()
            binding.newPasswordInput.requestFocus()
        } else if (TextUtils.isEmpty(binding.confirmPasswordInput.text)) {
            Snackbar.make(
                window.decorView.findViewById(android.R.id.content),
                R.string.reenter_new_pass, Snackbar.LENGTH_LONG
            ).show()
            binding.confirmPasswordInput.requestFocus()
        } else if (viewModel.isEqual(binding.newPasswordInput.text, binding.confirmPasswordInput.text)) {
            viewModel.changePassword(binding.newPasswordInput.text.toString())
        } else {
            Snackbar.make(
                window.decorView.findViewById(android.R.id.content),
                R.string.passwords_must_match, Snackbar.LENGTH_LONG
            ).show()
        }
    }

    private fun showSuccessState() {
        binding.passwordFormLayout.visibility = View.GONE
        binding.successLayout.visibility = View.VISIBLE
        passwordChanged = true
    }

    /**
     * Logging out right after success means any later exit, whether back, skip or resume, leads to
     * login rather than the app.
     */
    private fun onPasswordUpdated() {
        showSuccessState()
        authModel.logout()
    }

    override fun onBackPressed() {
        // A forced change or a completed change both end in the login flow; otherwise the user
        // skips into the app.
        if (logoutOnBack || passwordChanged) {
            authModel.logout()
            LoginActivity.startLoginFlow(this)
        } else {
            val application = EvteLixApplication.getInstance(this)
            application.updateReady(false)
            val organizationProfile = authModel.organisationProfile
            val clientSettings = organizationProfile.clientSettings
            // The main activity starts first, so a disclaimer or PIN screen opens on top of it.
            AdvantageMainHomeActivity.startMainActivity(this, true)
            application.loadingItemsKeeper.reset()
            if (TextUtils.isEmpty(clientSettings.disclaimer)) {
                // Without a disclaimer there is nothing to accept
                authModel.profile.isDisclaimerAccepted = true
            }

            when {
                // After the step above this branch is reached only with a non-empty disclaimer
                // that has not been accepted.
                !authModel.profile.isDisclaimerAccepted && !TextUtils.isEmpty(clientSettings.disclaimer) -> {
                    DisclaimerActivity.launchDisclaimer(this, clientSettings.disclaimer)
                    finish()
                }
                // Whether a PIN screen is needed also depends on a PIN already being stored for
                // this user's profile id.
                AuthFlowHelper.shouldShowPinCode(
                    authModel,
                    !TextUtils.isEmpty(
                        PinCodeActivity.getStoredPin(
                            application, authModel.profile.profileId
                        )
                    )
                ) -> {
                    PinCodeActivity.startPinCode(this)
                    finish()
                }
                else -> finish()
            }
            return
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EvteLixApplication.applicationComponent.injectPasswordExpiredActivity(this)
        viewModel = ViewModelProvider(this, viewModelFactory)[LoginViewModel::class.java]

        // Missing extras give forced mode and 0 days, so a bare launch hides the skip button and
        // logs out on back.
        logoutOnBack = intent.getBooleanExtra(logoutOnBackKey, true)
        val passwordExpiryDays = intent.getIntExtra(passwordExpiryDaysKey, 0)
        binding = PasswordExpiredBinding.inflate(layoutInflater).also { setContentView(it.root) }
        requestedOrientation =
            if (EvteLixApplication.tablet) ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // Keeps the password screen out of screenshots and the recent-apps preview.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        viewModel.responseLiveData.observe(this) { result ->
            if (result.isSuccess) onPasswordUpdated()
            else showError(result)
        }

        binding.confirmPasswordInput.setOnEditorActionListener { _, actionId, event ->
            var handled = false
            // Key events other than key-down, such as the key-up of a hardware Enter, are consumed
            // without submitting, so one Enter press submits once.
            if (event != null && event.action != KeyEvent.ACTION_DOWN) {
                handled = true
            } else if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_DONE) {
                submitNewPassword()
                handled = true
            }
            handled
        }
        BrandingColorUtils.applyLoginButtonColor(binding.submitButton, authModel.organisationProfile)
        BrandingColorUtils.applyLoginButtonColor(binding.logoutButton, authModel.organisationProfile)
        binding.submitButton.setOnClickListener { submitNewPassword() }
        binding.logoutButton.setOnClickListener { logoutUser() }
        binding.skipButton.setOnClickListener { onBackPressed() }
        // The skip button shows only when the change is optional and the day count is not
        // negative.
        binding.skipButton.visibility =
            if (!logoutOnBack && passwordExpiryDays >= 0) View.VISIBLE else View.GONE
        // Example: optional change with 3 days gives the description with 3 and the plural word; 1
        // day uses the singular; 0 or a negative count uses the expires-today text.
        val message = when {
            logoutOnBack -> getString(R.string.expired_password_exp_description)
            passwordExpiryDays > 0 -> getString(
                R.string.expired_password_description, passwordExpiryDays,
                if (passwordExpiryDays > 1) getString(R.string.expired_password_days) else getString(
                    R.string.expired_password_day
                )
            )

            else -> getString(R.string.expired_password_exp_today_description)
        }
        binding.descriptionText.text = message
    }

    override fun onResume() {
        super.onResume()
        // Any resume after the first, such as returning from another app, closes the screen:
        // logout in forced mode, a plain finish otherwise.
        if (!firstResume) {
            if (logoutOnBack) {
                logoutUser()
            } else {
                finish()
            }
        }
        firstResume = false
    }

    private fun showError(result: ResponseResult) {
        Snackbar.make(
            window.decorView.findViewById(android.R.id.content),
            mapErrorToStringRes(result), 0
        ).show()
    }

    companion object {

        private val LOGOUT_ON_BACK_EXTRA = "LOGOUT_ON_BACK_KEY"
        private val PASSWORD_EXPIRY_DAYS_EXTRA = "PASSWORD_EXPIRY_DAYS_LEFT"

        /**
         * onCreate reads the same keys that createPasswordExpiredRoute and start write, so all
         * three must use these getters.
         */
        val logoutOnBackKey: String
            get() = LOGOUT_ON_BACK_EXTRA

        val passwordExpiryDaysKey: String
            get() = PASSWORD_EXPIRY_DAYS_EXTRA

        /**
         * Packs the same two extras into a LaunchActivityEvent aimed at the passwordExpiredAct
         * destination id, for callers that navigate by event rather than by starting the activity
         * directly.
         */
        fun createPasswordExpiredRoute(
            logoutOnBack: Boolean,
            expiryDaysLeft: Int
        ): LaunchActivityEvent {
            val extras = Bundle().apply {
                putBoolean(logoutOnBackKey, logoutOnBack)
                putInt(passwordExpiryDaysKey, expiryDaysLeft)
            }
            return LaunchActivityEvent(R.id.passwordExpiredAct, extras, null)
        }

        /**
         * Launches directly with an explicit intent carrying the two extras onCreate expects.
         */
        fun start(context: Context, logoutOnBack: Boolean, expiryDaysLeft: Int) {
            val intent = Intent(context, PasswordExpiredAct::class.java)
                .putExtra(logoutOnBackKey, logoutOnBack)
                .putExtra(passwordExpiryDaysKey, expiryDaysLeft)
            context.startActivity(intent)
        }
    }
}
