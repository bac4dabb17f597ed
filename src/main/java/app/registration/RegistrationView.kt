/*
 * Callbacks a registration screen implements to show groups, the form, success and responses.
 */
package app.registration

import com.calrifen.beans.ResponseResult

interface RegistrationView {
    fun showGroups(groups: ArrayList<GroupItem>?)

    fun showSuccess()

    fun showForm()

    fun onResponse(response: ResponseResult?)

    fun finishRegistration()

}
