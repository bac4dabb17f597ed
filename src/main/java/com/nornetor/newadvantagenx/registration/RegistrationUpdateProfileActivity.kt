/*
 * Builds a registration or profile-update form at runtime from a list of UserExtraFields passed in
 * the launch extras, checks what the user typed, and hands the values to a RegistrationPresenter
 * for submission. The companion writes the extras that onCreate reads back. onCreate picks the
 * layout from the action string, creates the presenter, and then buildFields inflates one input
 * per field into a shared root container, giving each input the field's id so later code can find
 * it. On submit the checks run in a fixed order, and collectFieldValues copies view contents back
 * into the same UserExtraFields objects. The presenter then calls back through the
 * RegistrationView methods, and it is attached only between onStart and onStop.
 */
package com.nornetor.newadvantagenx.registration

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.InputFilter
import android.text.InputType
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import androidx.core.widget.CompoundButtonCompat
import androidx.recyclerview.widget.LinearLayoutManager

import app.downloads.BrandingColorUtils
import app.brivedex.AuthSession
import app.registration.GroupAdapter
import app.registration.GroupItem
import app.registration.HintArrayAdapter
import app.registration.RegistrationPresenter
import app.registration.RegistrationView
import app.registration.ScaleItemAnimator
import app.ui2.AuthFlowHelper
import app.ui2.LaunchActivityEvent
import app.util.RegistrationFields2
import ui.binding.PasswordRulesBinding

import com.calrifen.beans.ResponseResult
import com.calrifen.beans.extrafields.RegistrationGroup
import com.calrifen.beans.extrafields.RegistrationGroups
import com.calrifen.beans.extrafields.UserExtraFields
import com.calrifen.beans.organization.OrganizationProfile
import com.calrifen.beans.organization.RegistrationSection
import com.calrifen.beans.suggestionhistory.ClientSettings
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import com.nornetor.herbalife.R
import com.nornetor.newadvantagenx.AdvantageMainHomeActivity
import com.nornetor.newadvantagenx.EvteLixApplication
import com.nornetor.newadvantagenx.disclaimer.DisclaimerActivity
import com.nornetor.newadvantagenx.login.LoginActivity
import com.nornetor.newadvantagenx.login.PinCodeActivity
import com.multilevelview.MultiLevelRecyclerView

import java.util.Locale

import javax.inject.Inject


class RegistrationUpdateProfileActivity : AppCompatActivity(), RegistrationView {

    companion object {
        /**
         * Starts the screen directly. The extra keys must match the ones onCreate reads. Groups
         * and the selection count are only written when the groups list is non-null, so without
         * them onCreate sees no group list.
         */
        fun start(
            context: Context,
            extraFields: ArrayList<UserExtraFields>,
            orgId: String,
            action: String,
            groups: RegistrationGroups?
        ) {
            val intent = Intent(context, RegistrationUpdateProfileActivity::class.java)
            intent.putParcelableArrayListExtra("extra_fields", extraFields)
            if (groups != null && groups.groups != null) {
                intent.putParcelableArrayListExtra("registration_groups", groups.groups)
                intent.putExtra("registration_groups_selected_count", groups.getMaximumSelection())
            }
            intent.putExtra("organization_id_key", orgId)
            intent.putExtra("screen_action", action)
            context.startActivity(intent)
        }

        /**
         * Puts the same arguments as start into a Bundle and wraps it in a LaunchActivityEvent for
         * R.id.registrationUpdateProfileActivity, without starting anything itself. Its keys must
         * stay in step with start and onCreate.
         */
        fun createIntentRoute(
            context: Context,
            extraFields: ArrayList<UserExtraFields>,
            orgId: String,
            action: String,
            groups: RegistrationGroups?
        ): LaunchActivityEvent {
            val args = Bundle()
            args.putParcelableArrayList("extra_fields", extraFields)
            if (groups != null && groups.groups != null) {
                args.putParcelableArrayList("registration_groups", groups.groups)
                args.putInt(
                    "registration_groups_selected_count",
                    groups.getMaximumSelection()
                )
            }
            args.putString("organization_id_key", orgId)
            args.putString("screen_action", action)
            val route: LaunchActivityEvent =
                LaunchActivityEvent(R.id.registrationUpdateProfileActivity, args, null, true)
            return route
        }
    }

    /**
     * Supplies the organisation profile and the user profile used for branding, validation and
     * navigation. It is set only once onCreate has run the injection, so nothing may read it
     * before that.
     */
    @Inject
    lateinit var authModel: AuthSession

    /**
     * buildFields fills views from this list, collectFieldValues writes edits back into the same
     * objects, and submit passes the list to the presenter, so the edited objects are what get
     * sent.
     */
    private var extraFields: ArrayList<UserExtraFields>? = null
    /**
     * Compared against "update_profile" and "registration". Any other value gets the registration
     * layout but none of the registration-only behaviour.
     */
    private var action: String? = null
    private var orgId: String? = null

    private var requiredFieldLabel: View? = null
        private var progressBar: View? = null
        private var registrationLabel: TextView? = null

        private var successSubTitle: View? = null
        private var presenter: RegistrationPresenter? = null
        private var groupsView: MultiLevelRecyclerView? = null
        private var rootContainer: View? = null
        private var successContainer: View? = null
        private var unsuccessContainer: View? = null
        private var submitButton: Button? = null
        /**
         * Read from the launch extras and passed unchanged to GroupAdapter.
         */
        private var selectedGroupCount = 0

    /**
     * Fixed id set on each checkbox container. addGroupsView looks it up to place the groups list
     * in front of the first such container.
     */
    private val linkContainerId = 68990832

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (EvteLixApplication.Companion.tablet) {
            this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else {
            this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // Injection must happen before authModel is first read further down in this method.
        EvteLixApplication.applicationComponent.injectRegistrationActivity(this)


        val extras: Bundle? = getIntent().getExtras()
        extraFields = extras?.getParcelableArrayList<UserExtraFields>("extra_fields")
        // Bundle.getInt returns 0 when the key is absent. The fallback of 1 therefore applies only
        // when the intent has no extras at all, and an intent built without groups yields 0.
        selectedGroupCount = extras?.getInt("registration_groups_selected_count") ?: 1
        val groups: ArrayList<RegistrationGroup>? =
            extras?.getParcelableArrayList<RegistrationGroup>("registration_groups")
        // The empty-string fallbacks keep orgId and action non-null, which submit relies on when
        // it unwraps them.
        orgId = extras?.getString("organization_id_key") ?: ""
        action = extras?.getString("screen_action") ?: ""

        // The action decides which layout is used, so both layouts must provide every view id
        // looked up below.
        if (action == "update_profile") {
            setContentView(R.layout.activity_update_profile)
        } else {
            setContentView(R.layout.activity_registration)
        }


        // Created before the view lookups but attached only in onStart, so the presenter's
        // callbacks reach this view only after onCreate has finished.
        presenter = RegistrationUpdateProfilePresenterImpl(this, groups)

        rootContainer = findViewById<View?>(R.id.activity_registration_link_root)
        successContainer = findViewById<View?>(R.id.success_container)
        successSubTitle = findViewById<View?>(R.id.successful_subtitle)
        unsuccessContainer = findViewById<View?>(R.id.unsuccess_container)
        submitButton = findViewById<Button?>(R.id.activity_registration_link_ok)
        requiredFieldLabel =
            findViewById<View?>(R.id.activity_registration_link_required_field_label)
        progressBar = findViewById<View?>(R.id.registration_update_progress_bar)

        registrationLabel = findViewById<TextView?>(R.id.registration_link)

        BrandingColorUtils.applyLoginButtonColor(submitButton, authModel.organisationProfile)
        BrandingColorUtils.applyLoginButtonColor(
            findViewById<Button?>(R.id.enter_to_app_button),
            authModel.organisationProfile
        )
        BrandingColorUtils.applyLoginButtonColor(
            findViewById<Button?>(R.id.try_again_button),
            authModel.organisationProfile
        )
        BrandingColorUtils.applyLoginButtonColor(
            findViewById<Button?>(R.id.activity_registration_link_ok),
            authModel.organisationProfile
        )
        // Each button only forwards to submit or to the presenter, and the presenter decides what
        // happens next.
        findViewById<View>(R.id.activity_registration_link_ok).setOnClickListener({ v ->
            submit()
        })
        findViewById<View>(R.id.enter_to_app_button).setOnClickListener({ v ->
            onEnterAppClick(v)
        })
        findViewById<View>(R.id.try_again_button).setOnClickListener({ v ->
            onTryAgainClick(v)
        })

        // Runs last because it needs authModel, requiredFieldLabel and registrationLabel to be
        // ready.
        buildFields()
    }

    override fun onStart() {
        super.onStart()
        presenter!!.attachView(this)
    }

    override fun onStop() {
        super.onStop()
        presenter!!.detachView()
    }

    /**
     * Called by the presenter. The groups list view is created on the first non-null call. Because
     * setGroupsAdapter ignores calls once an adapter is set, a later list does not replace the
     * first.
     */
    override fun showGroups(items: ArrayList<GroupItem>?) {
        if (items != null) {
            if (groupsView == null) {
                addGroupsView()
            }
            setGroupsAdapter(items, selectedGroupCount)
        }
    }

    override fun finishRegistration() {
        finishRegistrationPages()
    }

    /**
     * Hides the form and shows the success panel. The subtitle appears only during registration
     * when the organisation requires activation. For example, action "registration" with
     * activation required shows it, while "update_profile" never does.
     */
    override fun showSuccess() {
        progressBar!!.visibility = View.GONE
        rootContainer!!.visibility = View.GONE
        successContainer!!.visibility = View.VISIBLE
        unsuccessContainer!!.visibility = View.GONE
        submitButton!!.visibility = View.GONE
        requiredFieldLabel!!.visibility = View.GONE
        successSubTitle!!.visibility = if (action == "update_profile"
            || !authModel.organisationProfile.isRequiredActivation()
        ) View.GONE else View.VISIBLE
    }

    /**
     * Brings the form back. The required label returns only if buildFields or setGroupsAdapter set
     * requiredShown earlier.
     */
    override fun showForm() {
        progressBar!!.visibility = View.GONE
        rootContainer!!.visibility = View.VISIBLE
        successContainer!!.visibility = View.GONE
        unsuccessContainer!!.visibility = View.GONE
        submitButton!!.visibility = View.VISIBLE
        requiredFieldLabel!!.visibility = if (requiredShown) View.VISIBLE else View.GONE
    }

    private fun onEnterAppClick(v: View?) {
        presenter!!.enterApp()
    }

    private fun onTryAgainClick(v: View?) {
        presenter!!.retry()
    }

    /**
     * A 400 response leaves the form on screen so the user can correct the input. Any other code,
     * or a null response, switches to the failure panel. Either way a snackbar shows the message
     * chosen by getErrorMessageResId.
     */
    override fun onResponse(response: ResponseResult?) {
        progressBar!!.visibility = View.GONE
        if (response == null || response.getCode() != 400) {
            rootContainer!!.visibility = View.GONE
            successContainer!!.visibility = View.GONE
            unsuccessContainer!!.visibility = View.VISIBLE
            submitButton!!.visibility = View.GONE
            requiredFieldLabel!!.visibility = View.GONE
        }

        val rootView: View = this.findViewById<View>(android.R.id.content)
        Snackbar.make(
            rootView,
            getErrorMessageResId(response),
            Snackbar.LENGTH_LONG
        ).show()
    }

    private fun showSnackbar(message: String) {
        val rootView: View = this.findViewById<View>(android.R.id.content)
        val snackbar = Snackbar.make(
            rootView, message, Snackbar.LENGTH_LONG
        )
        snackbar.show()
    }

    /**
     * Maps a 400 response's error text to a string resource, comparing without regard to case; the
     * first match wins. Any other code, a null message or an unknown text falls through to
     * something_went_wrong. For example, code 400 with "passwordtooshort" gives
     * password_too_short, and code 500 gives something_went_wrong.
     */
    private fun getErrorMessageResId(response: ResponseResult?): Int {
        val errorMessage = response?.getErrorMessage()
        val errorCode = response?.getCode()
        val EMAIL_EXISTS = R.string.registration_email_already_exists
        if (errorCode == 400 && errorMessage != null) {
            if (errorMessage.equals(
                    "PasswordNotChanged",
                    true
                )
            ) {
                return R.string.reset_passwords_not_changed
            }
            if (errorMessage.equals(
                    "passwordExpired",
                    true
                )
            ) {
                return R.string.something_went_wrong
            }
            if (errorMessage.equals(
                    "passwordTooLong",
                    true
                )
            ) {
                return R.string.password_too_long
            }
            if (errorMessage.equals(
                    "passwordTooShort",
                    true
                )
            ) {
                return R.string.password_too_short
            }
            if (errorMessage.equals(
                    "PasswordShouldContainUppercaseLetter",
                    true
                )
            ) {
                return R.string.password_must_contain_uppercase
            }
            if (errorMessage.equals(
                    "PasswordShouldContainLowercaseLetter",
                    true
                )
            ) {
                return R.string.password_must_contain_lowercase
            }
            if (errorMessage.equals(
                    "PasswordShouldContainNumber",
                    true
                )
            ) {
                return R.string.password_must_contain_number
            }
            if (errorMessage.equals(
                    "PasswordShouldContainSpecialCharacter",
                    true
                )
            ) {
                return R.string.password_must_contain_special
            }
            if (errorMessage.equals("email already exist", true)
                || errorMessage.equals("UsernameAlreadyExists", true)
            ) {
                return EMAIL_EXISTS
            }
        }
        return R.string.something_went_wrong
    }

    /**
     * Remembers that some field needed the required label, so showForm can restore it after the
     * success or failure panel has hidden it.
     */
    private var requiredShown = false

    /**
     * Adds one view per field to the root container in list order, matching the type without
     * regard to case. A field whose size is 0 and which has no sub-options is skipped. A type
     * other than the six handled here adds nothing.
     */
    private fun buildFields() {
        val root = findViewById<ViewGroup>(R.id.activity_registration_link_root)
        val fields = extraFields ?: emptyList()
        var filteredFields = fields.filter { field ->
            field.size > 0 || (field.extraFields?.size ?: 0) > 0
        }

        filteredFields.forEach { field ->
            if (field.isMandatory) {
                showRequiredLabel()
            }
            when (field.type.lowercase(Locale.getDefault())) {
                "string" -> setupStringField(field, root)
                "numeric" -> setupNumericField(field, root)
                "email" -> setupEmailField(field, root)
                "password" -> setupPasswordField(field, root)
                "checkbox" -> {
                    // A checkbox field always makes the required label visible, even when the
                    // field is not mandatory.
                    root.addView(createCheckboxField(field))
                    showRequiredLabel()
                }

                "dropdown" -> root.addView(createDropDown(field))
            }
        }

        setupRegistrationLink()
    }

    /**
     * Sets the flag as well as the visibility, so the label survives a round trip through the
     * success or failure panels.
     */
    private fun showRequiredLabel() {
        requiredShown = true
        requiredFieldLabel!!.visibility = View.VISIBLE
    }

    private fun setupStringField(field: UserExtraFields, root: ViewGroup) {
        val editText = createEditText(field, root, false)
        editText.inputType = InputType.TYPE_CLASS_TEXT
    }

    private fun setupNumericField(field: UserExtraFields, root: ViewGroup) {
        val editText = createEditText(field, root, false)
        editText.inputType = InputType.TYPE_CLASS_NUMBER
    }

    /**
     * The email can be typed only during registration. On profile update the field is shown, but
     * it is disabled and cannot take focus.
     */
    private fun setupEmailField(field: UserExtraFields, root: ViewGroup) {
        val editText = createEditText(field, root, false)
        val isEditable = "registration" == action
        editText.setFocusable(isEditable)
        editText.setFocusableInTouchMode(isEditable)
        editText.setClickable(isEditable)
        editText.setEnabled(isEditable)
        editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
    }

    private fun setupPasswordField(field: UserExtraFields, root: ViewGroup) {
        val editText = createEditText(field, root, true)
        editText.inputType =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
    }

    /**
     * Inflates a text input into root and returns its EditText. With attachToRoot set to true,
     * inflate returns root itself, so every findViewById below searches the whole form. Each
     * matched id is therefore renamed right after it is found; otherwise the next call would find
     * the first field's views again.
     */
    private fun createEditText(
        field: UserExtraFields,
        root: ViewGroup,
        isPassword: Boolean
    ): EditText {
        val ctw = ContextThemeWrapper(this, R.style.TextInputLayout)
        val layout = LayoutInflater.from(ctw).inflate(
            if (isPassword) R.layout.link_rigistration_pass_edit_text
            else R.layout.link_rigistration_edit_text, root, true
        ) as ViewGroup

        val inputLayout =
            layout.findViewById<View>(R.id.input_layout) as TextInputLayout
        inputLayout.hint = if (field.isMandatory) "${field.name}*" else field.name
        // Cleared so later lookups in the shared root find the next inflated layout
        inputLayout.id = 0

        val editText = layout.findViewById<View>(R.id.generic_edittext) as EditText
        // The field id becomes the EditText id. collectFieldValues and the validators find the
        // view again by this id.
        editText.id = field.id
        if (isPassword) {
            val infoImage =
                layout.findViewById<View?>(R.id.password_rules_image) as ImageView
            // The offset keeps the info icon's id apart from the field's own id; for example,
            // field id 5 gives icon id 10005.
            val itemId = field.id + 10000
            infoImage.id = itemId
            infoImage.setOnClickListener { view: View? ->
                showPasswordRules(editText)
            }
        }
        editText.setText(field.value)
        // The length limit comes from the field size and is applied only to non-password inputs.
        val filterArray = arrayOf<InputFilter?>(InputFilter.LengthFilter(field.getSize()))
        if (!isPassword) editText.filters = filterArray
        return editText
    }

    /**
     * Builds a labelled spinner whose first entry is a placeholder, so spinner position p
     * corresponds to extraFields[p - 1].
     */
    private fun createDropDown(field: UserExtraFields): ErrorDropDown {
        val dropDown = ErrorDropDown(this)
        dropDown.spinner.setPopupBackgroundResource(R.color.primary_dark)
        dropDown.spinner.isFocusable = true
        dropDown.spinner.isFocusableInTouchMode = true
        dropDown.spinner.setPadding(0, 0, 0, 0)
        dropDown.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val items = ArrayList<String?>()
        // Placeholder at position 0. collectFieldValues turns this position into an empty value.
        items.add("Empty")
        field.extraFields.forEach { extraFields ->
            items.add(extraFields.value)
        }
        dropDown.spinner.adapter =
            HintArrayAdapter(
                this,
                R.layout.link_registration_dropdown,
                items
            )
        dropDown.setLabelText(if (field.isMandatory) field.name + "*" else field.name)
        dropDown.setColor(R.color.secondary_dark)
        // Chooses the initial selection. During registration the stored value is matched first
        // against option values and then against option ids; on profile update only ids are tried.
        // Both finders return -1 when nothing matches, and adding 1 then selects the placeholder.
        // For example, a value equal to the id of extraFields[2] selects position 3.
        var selectedIndex = 0
        if (!field.value.isNullOrEmpty()) {
            if (action == "registration") {
                selectedIndex = findSelectedValueIndex(field) + 1
            }
            if (selectedIndex <= 0) {
                selectedIndex = findSelectedIdIndex(field) + 1
            }
        }
        dropDown.setSelection(selectedIndex)
        dropDown.id = field.id
        return dropDown
    }

    /**
     * Returns the index of the first option whose id equals the field value, or -1 if none does.
     */
    private fun findSelectedIdIndex(field: UserExtraFields): Int {
        field.extraFields.forEachIndexed { index, extraFields ->
            if (extraFields.id.equals(field.value)) return index
        }
        return -1
    }

    /**
     * Same search as findSelectedIdIndex, but it compares against option values instead of ids.
     */
    private fun findSelectedValueIndex(field: UserExtraFields): Int {
        field.extraFields.forEachIndexed { index, extraFields ->
            if (extraFields.value.equals(field.value)) return index
        }
        return -1
    }

    /**
     * Pairs an AppCompatCheckBox carrying the fixed terms text with a TextView that renders the
     * field value as HTML with tappable links. The checkbox takes the field id, so
     * collectFieldValues reads its checked state. The container takes linkContainerId for
     * addGroupsView.
     */
    private fun createCheckboxField(field: UserExtraFields): ViewGroup {
        val layout = LinearLayout(this)
        layout.id = linkContainerId
        layout.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layout.orientation = LinearLayout.VERTICAL

        val checkBox = AppCompatCheckBox(this)
        checkBox.setId(field.id)
        CompoundButtonCompat.setButtonTintList(
            checkBox,
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    this,
                    R.color.registration_link_act_tc_text_color
                )
            )
        )
        checkBox.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.registration_link_act_tc_text_color
            )
        )

        checkBox.setText(this.getResources().getString(R.string.registration_link_act_tc))

        val firstParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        firstParams.setMargins(
            resources.getDimension(R.dimen.registration_link_act_checkbox_padding).toInt(), 0, 0, 0
        )
        checkBox.layoutParams = firstParams
        checkBox.getCompoundDrawablePadding()

        val textView = TextView(this)
        textView.setLinkTextColor(
            ContextCompat.getColor(
                this,
                R.color.registration_link_act_tc_link
            )
        )
        textView.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.registration_link_act_tc_text_color
            )
        )
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        val fieldVal = field.value
        // Here the field value is the HTML shown beside the box, not something the user enters.
        setHtmlText(textView, fieldVal)

        layout.addView(checkBox)
        layout.addView(textView)
        return layout
    }

    /**
     * Converts the HTML to spans and replaces every URLSpan with a LinkClickSpan over the same
     * range and with the same flags, so a tap opens the link through LinkClickSpan. Up to API 23
     * the flagless fromHtml is used, because the overload that takes flags exists only from API
     * 24.
     */
    private fun setHtmlText(view: TextView, text: String?) {
        val html: Spanned
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) html = Html.fromHtml(text)
        else html = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
        val sec = SpannableStringBuilder(html)
        val urls: Array<URLSpan> =
            sec.getSpans(0, html.length, URLSpan::class.java)
        for (span in urls) {
            val start = sec.getSpanStart(span)
            val end = sec.getSpanEnd(span)
            val flags = sec.getSpanFlags(span)
            val clickable = LinkClickSpan(span, this)
            sec.setSpan(clickable, start, end, flags)

            sec.removeSpan(span)
        }
        view.text = sec

        // LinkMovementMethod is what delivers taps to ClickableSpan.onClick.
        view.setMovementMethod((LinkMovementMethod.getInstance()))
    }

    /**
     * Runs the checks in order and stops at the first failure, each failure showing its own
     * snackbar. The connection, email-domain and terms checks read views directly, so they run
     * before collectFieldValues. The field, password and group checks run after it. Only when all
     * pass does the progress bar appear and the presenter receive the edited list.
     */
    private fun submit() {
        hideKeyboard()
        // The connection state is refreshed before isConnected is read, so the check reflects the
        // current network.
        EvteLixApplication.getInstance(this).connection.refresh()
        if (!EvteLixApplication.getInstance(this).connection
                .isConnected
        ) {
            showSnackbar(
                resources.getString(
                    R.string.connection_not_available_go_settings
                )
            )
            return
        } else if (!validateEmailDomain()) {
            return
        } else if (!validateTermsChecked()) {
            return
        }

        collectFieldValues()
        if (!validateFields()) {
            return
        } else if (!validatePasswords()) {
            return
        } else if (!presenter!!.isValid()) {
            showSnackbar(resources.getString(R.string.registration_link_groups_msg))
            groupsView?.requestFocus()
            return
        }

        progressBar!!.visibility = View.VISIBLE
        // orgId and action were given non-null fallbacks in onCreate, so these unwraps hold.
        presenter!!.submit(extraFields, this.orgId!!, action!!)
    }

    /**
     * Copies each view's state back into its field, finding the view by the field id; a field with
     * no matching view keeps its value. CheckBox is tested before TextView because a CheckBox is
     * itself a TextView; in the other order the checkbox label would be stored as the value.
     */
    private fun collectFieldValues() {
        val root = findViewById<ViewGroup>(R.id.activity_registration_link_root)
        for (field in (extraFields ?: emptyList<UserExtraFields>()).toList()) {
            val view = root.findViewById<View>(field.id)
            if (view is CheckBox) {
                field.setChecked(view.isChecked)
            } else if (view is TextView) {
                field.value = view.getText().toString()
            } else if (view is ErrorDropDown) {
                // Spinner position 0 is the placeholder and becomes an empty value. Position p
                // stores the id of extraFields[p - 1]; for example, position 2 stores
                // extraFields[1].id.
                val count = view.getSpinner().getCount()
                if (count > 0) {
                    val spinner = view.getSpinner()
                    val position = spinner.getSelectedItemPosition()
                    if (position == 0) {
                        field.value = ""
                    } else {
                        field.value = field.extraFields.get(position - 1).id
                    }
                }
            }
        }
    }

    /**
     * Takes the place of a URLSpan from the parsed HTML. On a tap it removes double quotes from
     * the URL and opens the result with ACTION_VIEW.
     */
    private class LinkClickSpan internal constructor(
        private val span: URLSpan,
        private val activity: RegistrationUpdateProfileActivity
    ) : ClickableSpan() {
        override fun onClick(widget: View) {
            val url: String = span.getURL()
            val filtered: String = url.replace("\"", "")
            val intent: Intent = Intent(Intent.ACTION_VIEW, Uri.parse(filtered))
            activity.startActivity(intent)
        }
    }

    /**
     * Built the first time the password rules are shown and reused after that.
     */
    private var infoPopup: PopupWindow? = null

    /**
     * Acts only during registration, and only when both the link and the label are non-empty. It
     * then shows the label underlined along its whole length and makes a tap open the link in a
     * viewer.
     */
    private fun setupRegistrationLink() {
        val registrationSection: RegistrationSection =
            authModel.organisationProfile.branding.registrationSection
        if (this.action == "registration"
            && !registrationSection.resourceLink.isNullOrEmpty()
            && !registrationSection.resourceLabel.isNullOrEmpty()
        ) {
            registrationLabel!!.text = SpannableString(registrationSection.resourceLabel).apply { setSpan( UnderlineSpan() , 0, length, 0) }
            registrationLabel!!.visibility = View.VISIBLE
            registrationLabel!!.setOnClickListener { view ->
                startActivity(
                        (Intent(Intent.ACTION_VIEW, Uri.parse(registrationSection.resourceLink))
                            ))
            }
        }
    }

    private fun showPasswordRules(anchor: View?) {
        ensureInfoPopup()
        infoPopup!!.showAsDropDown(anchor)
    }

    /**
     * The popup's width is taken from the form container's width on first use and is not updated
     * later. A transparent background drawable, together with outside touch, lets a tap outside
     * the popup close it.
     */
    private fun ensureInfoPopup() {
        if (infoPopup == null) {
            val inflater = LayoutInflater.from(this)
            val binding = PasswordRulesBinding.inflate(inflater)
            val popupContent = binding.getRoot()
            infoPopup = PopupWindow(popupContent, rootContainer!!.width, LinearLayout.LayoutParams.WRAP_CONTENT)
            infoPopup!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            infoPopup!!.setOutsideTouchable(true)
        }
    }

    /**
     * Collects every mandatory field that is blank, plus every mandatory email field, then reports
     * only the first one found and returns false. Email fields are always collected so they get
     * the format check, but that check runs only during registration; on profile update a
     * mandatory email passes.
     */
    private fun validateFields(): Boolean {
        val root =
            this.findViewById<ViewGroup>(R.id.activity_registration_link_root)
        val filteredFields: MutableList<UserExtraFields> = ArrayList<UserExtraFields>()

        val fields = extraFields ?: emptyList()
        for (field in fields) {
            val isRequired =
                field.isMandatory && (field.value.isNullOrBlank() || "email" == field.type.lowercase(
                    Locale.getDefault()
                ))
            if (isRequired) {
                filteredFields.add(field)
            }
        }

        // Checkbox and password types have no branch here and pass. validateTermsChecked and
        // validatePasswords handle those views.
        for (field in filteredFields) {
            val view = root.findViewById<View>(field.id)
            when (field.type.lowercase(Locale.getDefault())) {
                "string" -> {
                    // First and last name fields have their own messages
                    var fieldEmptyMessage: String = when (field.id) {
                        9985691 -> getString(R.string.registration_link_act_first_name_msg)
                        9985692 -> getString(R.string.registration_link_act_last_name_msg)
                        else -> "Please enter ${field.name}"
                    }
                    (view as ErrorEditText).showError()
                    view.requestFocus()
                    showSnackbar(fieldEmptyMessage)
                    return false
                }

                "numeric" -> {
                    (view as ErrorEditText).showError()
                    view.requestFocus()
                    val fieldEmptyMessage: String = "Please enter ${field.name}"
                    showSnackbar(fieldEmptyMessage)
                    return false
                }

                "dropdown" -> {
                    val spinner = view as ErrorDropDown
                    spinner.showError()
                    spinner.requestFocus()
                    val fieldEmptyMessage: String = "Please enter ${field.name}"
                    showSnackbar(fieldEmptyMessage)
                    return false
                }

                "email" -> {
                    // An empty email and a badly formed email get separate messages.
                    if (action == "registration"
                        && TextUtils.isEmpty(field.value)
                    ) {
                        (view as ErrorEditText).showError()
                        view.requestFocus()
                        showSnackbar(this.getString(R.string.registration_empty_username))
                        return false
                    } else {
                        if (action == "registration" && !RegistrationFields2.isValidEmail(field.value)
                        ) {
                            (view as ErrorEditText).showError()
                            view.requestFocus()
                            showSnackbar(this.getString(R.string.registration_username_should_be_valid_email))
                            return false
                        }
                    }
                }
            }
        }
        return true
    }

    /**
     * Tests the first field whose type is exactly "email", with no case folding, against the
     * organisation's regular expression. Regex.matches requires the whole text to match. The check
     * passes when there is no such field or when the pattern is missing or empty.
     */
    private fun validateEmailDomain(): Boolean {
        val fields = extraFields ?: emptyList()
        val emailFields = fields.filter { field -> field.type == "email" }
        // Only the first email field is checked
        emailFields.firstOrNull()?.let { field ->
            val orgProfile: OrganizationProfile =
                authModel.organisationProfile
            val root =
                this.findViewById<ViewGroup>(R.id.activity_registration_link_root)
            val regexPattern = orgProfile.emailDomainFilterRegexp
            val emailView = root.findViewById<EditText>(field.id)
            // Starts as true so the check passes when no pattern is configured.
            var shouldBreak = true
            if (!regexPattern.isNullOrEmpty()) {
                val email = emailView.text
                shouldBreak = Regex(regexPattern).matches(email)
            }
            if (!shouldBreak) {
                val erv = emailView as ErrorEditText?
                erv!!.showError()
                showSnackbar(this.getResources().getString(R.string.email_domain_check_failed))
                emailView.requestFocus()
                return false
            }
        }
        return true
    }

    /**
     * Finds the two password views by fixed ids and checks, in order, that the first is not blank,
     * that the confirmation is not blank, and that the two are equal. Each failure clears or marks
     * the offending view. String.valueOf on a missing view gives the text "null", so a form with
     * neither view passes all three checks.
     */
    private fun validatePasswords(): Boolean {
        val root =
            this.findViewById<ViewGroup>(R.id.activity_registration_link_root)
        val view1 = root.findViewById<View?>(993299)
        val firstPassword = view1 as? TextView
        val secondPasswordView = root.findViewById<View?>(993290)
        val secondPassword = secondPasswordView as? TextView
        if (java.lang.String.valueOf(firstPassword?.getText()).isBlank()) {
            showSnackbar(this.getString(R.string.registration_empty_password))
            firstPassword?.setText("")
            val erv = firstPassword as ErrorEditText
            erv.showError()
            erv.requestFocus()
            secondPassword?.setText("")
            return false
        }

        if (java.lang.String.valueOf(secondPassword?.getText()).isBlank()) {
            showSnackbar(this.getString(R.string.registration_empty_confirm_password))
            secondPassword?.setText("")
            val erv = secondPassword as ErrorEditText
            erv.showError()
            erv.requestFocus()
            return false
        }

        if (java.lang.String.valueOf(firstPassword?.getText()) != java.lang.String.valueOf(
                secondPassword?.getText()
            )
        ) {
            showSnackbar(
                this.getString(R.string.passwords_must_match)
            )
            val erv = secondPassword as ErrorEditText
            erv.showError()
            erv.requestFocus()
            return false
        }
        return true
    }

    /**
     * Passes when no CheckBox has this id; otherwise an unticked box blocks the submit.
     * requestChildFocus asks the parent to bring the box into view.
     */
    private fun validateTermsChecked(): Boolean {
        val root =
            this.findViewById<ViewGroup>(R.id.activity_registration_link_root)
        val terms = root.findViewById<View?>(993298)
        val termsView =
            terms as? CheckBox
        if (termsView != null && !termsView.isChecked) {
            showSnackbar(
                this.getString(R.string.registration_link_act_tc_msg)
            )
            termsView.requestFocus()
            termsView.getParent().requestChildFocus(termsView, termsView)
            return false
        }
        return true
    }

    /**
     * Hides the soft keyboard only if some view currently has focus, since the window token comes
     * from that view.
     */
    private fun hideKeyboard() {
        val view = getCurrentFocus()
        if (view != null) {
            val imm =
                getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager?
            imm!!.hideSoftInputFromWindow(view.getWindowToken(), 0)
        }
    }

    /**
     * Leaves the flow after the presenter signals completion. Registration goes back to login.
     * Profile update opens the main screen first and marks the disclaimer accepted when the
     * organisation has none. It then puts either the PIN screen or the disclaimer screen on top.
     * AuthFlowHelper decides whether the PIN is needed, given whether a PIN is stored for this
     * profile. This activity finishes in every branch.
     */
    private fun finishRegistrationPages() {
        val profile: OrganizationProfile = authModel.organisationProfile
        val branding: ClientSettings = profile.clientSettings
        // The loading keeper is reset before any navigation starts.
        EvteLixApplication.getInstance(this).loadingItemsKeeper.reset()
        if ("registration" == this.action) {
            LoginActivity.startLoginFlow(this)
            this.finish()
        } else {
            AdvantageMainHomeActivity.startMainActivity(this, true)
            if (TextUtils.isEmpty(branding.disclaimer)) {
                authModel.getProfile().setDisclaimerAccepted(true)
            }
            if (authModel.getProfile().isDisclaimerAccepted() || TextUtils.isEmpty(branding.disclaimer)) {
                val pinNeeded: Boolean = AuthFlowHelper.shouldShowPinCode(
                    authModel,
                    !TextUtils.isEmpty(
                        PinCodeActivity.getStoredPin(
                            EvteLixApplication.getInstance(this),
                            authModel.getProfile().profileId
                        )
                    )
                )
                if (pinNeeded) {
                    PinCodeActivity.startPinCode(this)
                    this.finish()
                } else {
                    this.finish()
                }
            } else {
                DisclaimerActivity.launchDisclaimer(this, branding.disclaimer)
                this.finish()
            }
        }
    }

    /**
     * Going back logs the session out and restarts at login instead of returning to the previous
     * screen.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        authModel.logout()
        LoginActivity.startLoginFlow(this)
        this.finish()
    }

    /**
     * Inserts a heading and a MultiLevelRecyclerView into the form at the checkbox container's
     * position. For example, with the container at index 5, the label goes to 5 and pushes the
     * container to 6; the list then goes in at 6, giving label, list, checkbox. If the container
     * is missing, indexOfChild gives -1, and addView with -1 appends, so both label and list go to
     * the end. An index of 0 also puts the list at the end.
     */
    private fun addGroupsView() {
        val root = findViewById<ViewGroup>(R.id.activity_registration_link_root)
        val passwordIndex = root.indexOfChild(root.findViewById<View?>(linkContainerId))

        val groupsLabel = TextView(this)
        groupsLabel.text = getString(R.string.registration_link_groups_label)
        groupsLabel.setPadding(0, 20, 0, 10)
        groupsLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        groupsLabel.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.registration_link_act_tc_text_color
            )
        )
        root.addView(groupsLabel, passwordIndex)

        groupsView = MultiLevelRecyclerView(this)
        groupsView!!.setPadding(0, 0, 0, 30)

        val layoutManager = LinearLayoutManager(this)
        groupsView!!.setLayoutManager(layoutManager)
        groupsView!!.removeItemClickListeners()
        groupsView!!.setNestedScrollingEnabled(false)
        groupsView!!.setItemAnimator(ScaleItemAnimator())

        val container = RelativeLayout(this)
        container.addView(groupsView)


        if (passwordIndex > 0) {
            root.addView(container, passwordIndex + 1)
        } else {
            root.addView(container)
        }
    }

    /**
     * Sets the adapter only once, and only for a non-empty list. GroupAdapter receives the items
     * twice, the second time as a mutable copy, together with the count. Showing a group list also
     * shows the required label.
     */
    private fun setGroupsAdapter(items: List<GroupItem>?, n: Int) {
        if (items != null && items.isNotEmpty() && groupsView!!.getAdapter() == null) {
            groupsView!!.setAdapter(GroupAdapter(items, items.toMutableList(), groupsView!!, n))
            showRequiredLabel()
        }
    }
}
