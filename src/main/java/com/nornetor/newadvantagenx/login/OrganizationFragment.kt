/*
 * Collects an organization code, asks LoginViewModel for that organization's profile, and moves on
 * to the login screen once the profile names an authentication method. setupViews wires the flow.
 * The continue button checks connectivity and input, then startAuthentication shows a spinner and
 * calls fetchOrganizationProfile. The answer arrives through messageLiveData in
 * handleOrganizationProfile, which stores the code and method and navigates. When a default or
 * stored code already exists, the input is hidden and the button is clicked in code, so the fetch
 * starts with no user input.
 */
package com.nornetor.newadvantagenx.login

import android.os.Bundle
import android.preference.PreferenceManager
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.di.BaseBindingFragment
import app.login.LoginViewModel
import app.brivedex.AuthSession
import com.calrifen.beans.organization.OrganizationProfile
import com.google.android.material.snackbar.Snackbar
import com.nornetor.herbalife.R
import com.nornetor.newadvantagenx.EvteLixApplication
import com.nornetor.newadvantagenx.NxBaseActivity
import ui.binding.OrganizationFragmentBinding
import javax.inject.Inject

class OrganizationFragment : BaseBindingFragment<OrganizationFragmentBinding>(OrganizationFragmentBinding::inflate) {

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    @Inject
    lateinit var authModel: AuthSession

    /**
     * Assigned in onCreateView just before setupViews, which observes it at once; reading it
     * earlier throws.
     */
    lateinit var loginViewModel: LoginViewModel

    /**
     * A profile is accepted only when its authenticationMethod object exists and its method string
     * is non-empty; anything else is reported as a wrong code. The spinner is hidden in both
     * cases.
     */
    private fun handleOrganizationProfile(data: OrganizationProfile) {
        setLoadingVisible(false)
        if (data.authenticationMethod != null &&
            !TextUtils.isEmpty(data.authenticationMethod.authenticationMethod)
        ) {
            // The entered code is copied onto the profile before it goes into the session, so
            // setupViews can prefill it from authModel.organisationProfile on a later visit.
            data.orgCode = getOrgCodeText()
            saveAuthMethod(data.authenticationMethod.authenticationMethod)
            authModel.setOrganisationProfile(data)
            NavHostFragment.findNavController(this).navigate(R.id.newLoginFragment)
        } else {
            val textResId = R.string.snack_wrong_org_code
            val parent = requireActivity().findViewById<View>(android.R.id.content)
            Snackbar.make(parent, getString(textResId), Snackbar.LENGTH_SHORT).show()
        }
    }

    private fun setupViews() {
        loginViewModel.messageLiveData.observe(viewLifecycleOwner) { event ->
            val msg = event.take()
            // Messages with any other code, or a null result from take(), are ignored; the cast
            // assumes this message's payload is an OrganizationProfile.
            if (msg != null && msg.code == "com.nornetor.herbalife.ACTION.MSG_GET_ORGANIZATION_PROFILE") {
                handleOrganizationProfile(msg.data as OrganizationProfile)
            }
        }

        binding.continueButton.setOnClickListener { v: View? ->

            val orgCode = getOrgCodeText()

            // Refreshed before reading, so the check reflects the current network state.
            connectivity.refresh()
            val isConnected = connectivity.isConnected

            if (isConnected) {

                // In developer mode an empty code passes this check, but startAuthentication still
                // returns on an empty string after hiding the keyboard.
                if (TextUtils.isEmpty(orgCode) && !EvteLixApplication.developerMode) {

                    // Guards requireActivity, which throws when the fragment is detached.
                    if (isAdded)
                        Snackbar.make(requireActivity().findViewById(android.R.id.content),
                            getString(R.string.please_enter_organization_code),
                            Snackbar.LENGTH_LONG).show()
                } else {
                    // A null code, meaning the layout has no EditText, becomes "", which
                    // startAuthentication ignores.
                    startAuthentication(orgCode ?: "")
                }
            } else {
                Snackbar.make(requireActivity().findViewById(android.R.id.content),
                    getString(R.string.connection_not_available_go_settings),
                    Snackbar.LENGTH_SHORT).show()
            }
        }

        val org = authModel.organisationProfile
        // The view model's default code wins; the stored profile's code is used only when the
        // default is empty. Example: default "" and stored "ABC" gives "ABC"; default "XYZ" gives
        // "XYZ".
        var orgCode = loginViewModel.getDefaultOrgCode()
        if (org != null && org.orgCode.length > 0 &&
            orgCode.length == 0
        ) orgCode = org.orgCode

        // A known organization code skips the input and continues automatically
        if (orgCode.length > 0) {
            binding.organizationContainer.visibility = View.GONE
            binding.headLayout.visibility = View.GONE
            binding.loginOrganizationTextInputLayout.editText?.setText(orgCode)
            // Runs the listener above synchronously, so the connectivity check and fetch start
            // while onCreateView is still running.
            binding.continueButton.performClick()
        } else {
            binding.organizationContainer.visibility = View.VISIBLE
            binding.headLayout.visibility = View.VISIBLE
        }
        binding.loginNxTitle.setText(this.resources.getString(R.string.login_title))
        binding.loginOrgImage.visibility = View.GONE
        binding.loginNxTitle.visibility = View.VISIBLE
    }

    private fun saveAuthMethod(method: String) {
        val pref = PreferenceManager.getDefaultSharedPreferences(context)
        pref.edit()
            .putString(getString(R.string.pref_auth_method), method)
            .apply()
    }

    private fun startAuthentication(orgCode: String) {
        binding.loginOrganizationTextInputLayout.editText?.let {
            NxBaseActivity.hideKeyboardFrom(requireActivity())
        }
        if (TextUtils.isEmpty(orgCode)) return

        // Connectivity is checked again here through the application's connection object, not the
        // fragment's connectivity field.
        val isConnected = EvteLixApplication.getInstance(requireContext()).connection
            .isConnected

        if (isConnected) {
            setLoadingVisible(true)
            val scheme = resources.getString(R.string.auth_custom_scheme)
            loginViewModel.fetchOrganizationProfile(orgCode, scheme)
        } else {
            val parent = requireActivity().findViewById<View>(android.R.id.content)
            Snackbar.make(parent, getString(R.string.connection_not_available_go_settings), Snackbar.LENGTH_SHORT)
                .show()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Log.d("NXNEW", "org fragment")
        super.onCreateView(inflater, container, savedInstanceState)

        loginViewModel = ViewModelProvider(this, factory)[LoginViewModel::class.java]

        setupViews()

        // Bound to viewLifecycleOwner, so the callback is removed with the view. Back closes this
        // activity and those below it with the same affinity instead of navigating back.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    requireActivity().finishAffinity()
                }
            })
        return binding.root
    }

    /**
     * Returns null only when the layout has no EditText; otherwise the trimmed text, which may be
     * empty.
     */
    private fun getOrgCodeText(): String? {
        val text = binding.loginOrganizationTextInputLayout.editText?.text ?: return null
        return text.toString().trim()
    }

    private fun setLoadingVisible(visible: Boolean) {
        binding.fragmentOrgProgress.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
