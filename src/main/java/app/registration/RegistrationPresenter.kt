package app.registration

import com.calrifen.beans.extrafields.UserExtraFields

interface RegistrationPresenter {
    fun attachView(view: RegistrationView)

    fun load()

    fun isValid(): Boolean

    fun onStart()

    fun onDestroy()

    /**
     * The extra fields and both password entries may each be null.
     */
    fun submit(extraFields: ArrayList<UserExtraFields>?, password: String?, confirmPassword: String?)
}
