package app.registration

import com.calrifen.beans.extrafields.UserExtraFields

interface RegistrationPresenter {
    fun attachView(view: RegistrationView)

    fun detachView()

    fun isValid(): Boolean

    fun retry()

    fun enterApp()

    /**
     * The extra fields may be null; orgId and action go with them to the service.
     */
    fun submit(extraFields: ArrayList<UserExtraFields>?, orgId: String, action: String)
}
