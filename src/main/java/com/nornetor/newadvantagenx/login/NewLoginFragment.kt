/*
 * Login screen for the organisation chosen earlier, which is held in
 * authModel.organisationProfile. onCreateView builds the view model and wires its LiveData streams
 * for login results, snackbars, navigation events and login status. The credential container
 * reports user actions back through the LoginListener callbacks. A login goes from onLogin to
 * attemptLogin to loginViewModel.login, and a finished task loads the menu. Back navigation clears
 * the profile and then either closes the app's activities or returns to the organisation list. The
 * profile must be set before the view is created, since setupViews reads it.
 */
package com.nornetor.newadvantagenx.login

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment

import app.menu.presenter.MenuPresenter
import app.di.BaseBindingFragment
import app.util.DeviceUtils
import app.login.LoginViewModel
import app.brivedex.AuthSession
import app.ui2.LaunchActivityEvent
import app.ui2.ResultObject

import com.google.android.material.snackbar.Snackbar
import com.nornetor.herbalife.R
import ui.binding.NewLoginBinding
import com.nornetor.newadvantagenx.gui.LoginView
import com.nornetor.newadvantagenx.login.forget.ForgetPasswordActivity
import app.service.TaskState

import app.snackbar.SnackbarMessage

import javax.inject.Inject

class NewLoginFragment : BaseBindingFragment<NewLoginBinding>(NewLoginBinding::inflate),
        LoginView.LoginListener {

    @Inject
    lateinit var factory: ViewModelProvider.Factory
    @Inject
    lateinit var authModel: AuthSession
    /**
     * Created in onCreateView from the injected factory and scoped to this fragment.
     */
    lateinit var loginViewModel: LoginViewModel
    @Inject
    lateinit var mScreenManager: MenuPresenter
    private var username: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // Must come before setupViews and the back callback, which both use the view model.
        loginViewModel = ViewModelProvider(this, factory).get(LoginViewModel::class.java)
        Log.d("NXNEW", "NewLoginFragment orgProgile: ${authModel.organisationProfile}")
        setupViews()
        // Bound to viewLifecycleOwner, so the callback goes away with the view. With a default
        // organisation code the activities are closed. Otherwise the back stack pops to
        // organizationFragment and keeps it, because inclusive is false.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                authModel.organisationProfile = null
                if (loginViewModel.hasDefaultOrgCode()) {
                    requireActivity().finishAffinity()
                } else {
                    NavHostFragment.findNavController(this@NewLoginFragment).popBackStack(R.id.organizationFragment, false)
                }

            }
        })

        return binding.root

    }

    private fun setupViews() {
        // Every message hides the progress bar. A null result, or one with another code, stops
        // there.
        loginViewModel.messageLiveData.observe(viewLifecycleOwner) { w ->
            showProgress(false)
            val resultObject = w.take() as ResultObject<*>?
            if (resultObject != null && resultObject.code == "com.nornetor.herbalife.ACTION.MSG_LOGIN") {
                // The data for this code must be TaskState, or the cast throws
                // ClassCastException.
                handleLoginResponse(resultObject.data as TaskState)
            }
        }

        loginViewModel.snackbarLiveData.observe(viewLifecycleOwner) { showSnackbar(it) }
        loginViewModel.navigationLiveData.observe(viewLifecycleOwner) { handleForgotPasswordResult(it) }

        // Read once and used for all the setup below.
        val organizationProfile = authModel.organisationProfile

        binding.userPassContainer.setLoginListener(this)
        binding.userPassContainer.setAuthMethod(organizationProfile.authenticationMethod, binding.root, organizationProfile)

        // Registration is offered only when both the device and the organisation allow it.
        val isRegEnabled = DeviceUtils.isSelfRegistrationAvailable() && organizationProfile.allowSelfRegistration
        binding.userPassContainer.setRegistrationEnabled(isRegEnabled)
        binding.userPassContainer.visibility = View.VISIBLE

        // For example, orgCode "ACME" is shown as "acme".
        binding.loginTitle.text = organizationProfile.orgCode.lowercase()
        loginViewModel.loginStatusLiveData.observe(viewLifecycleOwner) { status: String ->  finishWithResult(status) }

        // Tablets show the organisation image and hide the title; phones do the reverse.
        binding.orgImage.visibility = if (DeviceUtils.isTablet() ) View.VISIBLE else View.GONE
        binding.loginTitle.visibility = if (DeviceUtils.isTablet() ) View.GONE else View.VISIBLE

        binding.loginDescription.setText(R.string.please_enter_credentials)

        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_left)
        // Does the same as system back when there is no default organisation.
        binding.toolbar.setNavigationOnClickListener { _ ->
            authModel.organisationProfile = null
            NavHostFragment.findNavController(this).popBackStack(R.id.organizationFragment, false)
        }
        // Going back to the organisation list is only possible without a default organisation
        binding.toolbar.visibility = if (loginViewModel.getDefaultOrgCode().isEmpty()) View.VISIBLE else View.GONE

    }

    /**
     * When the task is done, the progress bar stays visible while the menu loads. Otherwise the
     * progress bar is hidden and the container's web history is reset.
     */
    private fun handleLoginResponse(taskState: TaskState) {
        val isDone: Boolean = taskState.isDone
        showProgress(isDone)
        if (isDone) {
            mScreenManager.loadMenu()
        } else {
            binding.userPassContainer.resetWebHistory()
        }
    }

    /**
     * Serves both the navigation LiveData and onForgotPassword. It passes the event's resId,
     * bundle and extras to initLoader, then finishes the activity if finishCurrent is set.
     */
    private fun handleForgotPasswordResult(launchActivityEvent: LaunchActivityEvent) {
        initLoader(launchActivityEvent.resId, launchActivityEvent.bundle, null, launchActivityEvent.extras)
        if (launchActivityEvent.finishCurrent) {
            requireActivity().finish()
        }
    }

    private fun finishWithResult(status: String?) {
        requireActivity().setResult(918)
        // Hides the keyboard while the view still exists, before the activity finishes.
        binding.userPassContainer.hideKeyboard()
        requireActivity().finish()
    }

    private fun showSnackbar(event: SnackbarMessage) {
        val pushSnackbar: Snackbar = Snackbar.make(binding.root, event.message, event.period)
        // The text view is only changed when the message sets a positive line limit.
        if (event.maxLines > 0) {
            val snackBarView: View = pushSnackbar.view
            val textView = snackBarView.findViewById<View>(R.id.snackbar_text) as TextView
            textView.maxLines = 5
        }
        pushSnackbar.show()
    }

    /**
     * Connectivity is refreshed before it is checked. When offline, only a snackbar is shown and
     * no request is sent. The username is stored only when a request goes out.
     */
    private fun attemptLogin(username: String, password: String) {
        binding.userPassContainer.hideKeyboard()
        connectivity.refresh()
        if (!connectivity.connected) {
            Snackbar.make(binding.root, getString(R.string.connection_not_available_go_settings), Snackbar.LENGTH_SHORT).show()

        } else {
            showProgress(true)
            this.username = username
            loginViewModel.login(username, password, authModel.organisationProfile.orgCode)
        }
    }

    /**
     * A null or empty username means authentication failed, so the form is shown again with a
     * failure snackbar. Otherwise the user profile is fetched with these credentials.
     */
    override fun onAuthResult(username: String?, password: String?) {
        if (!TextUtils.isEmpty(username)) {
            loginViewModel.fetchUserProfile(username, password)
        } else {
            binding.userPassContainer.visibility = View.VISIBLE
            Snackbar.make(binding.root, getString(R.string.snack_login_failed), Snackbar.LENGTH_SHORT).show()
        }
    }

    /**
     * The connected flag is read here without calling refresh() first, unlike in attemptLogin.
     */
    override fun onRegister() {
        connectivity.setAutoCheck(false)
        if (!connectivity.connected) {
            Snackbar.make(binding.root, getString(R.string.connection_not_available_go_settings), Snackbar.LENGTH_SHORT).show()

        } else {
            showProgress(true)
            val organisationId: String = authModel.organisationProfile.orgCode
            loginViewModel.fetchExtraFields(organisationId)
        }
    }

    /**
     * When nobody is logged in, null credentials become empty strings. When someone is logged in,
     * the same action logs out.
     */
    override fun onLogin(username: String?, password: String?) {
        when (authModel.logged()) {
            false -> attemptLogin(username ?: "", password ?: "")
            else -> logout()
        }
    }

    /**
     * An empty href falls back to the app's contact_support_link string.
     */
    override fun onSupportLink() {
        val link: String = authModel.organisationProfile.branding.contactSupportSection.href
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(if (TextUtils.isEmpty(link)) getString(R.string.contact_support_link) else link)))
    }

    private fun logout() {
        authModel.logout()
    }

    private fun showProgress(show: Boolean) {
        binding.fragmentProgress.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Lets the credential container drive the same progress bar as login requests.
     */
    override fun onLoadingChanged(loading: Boolean) {
        showProgress(loading)
    }

    /**
     * Builds the forgot-password event for the current organisation and handles it like a
     * navigation event.
     */
    override fun onForgotPassword() {
        handleForgotPasswordResult(ForgetPasswordActivity.newInstance(authModel.organisationProfile.orgCode))
    }

}
