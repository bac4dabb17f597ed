/*
 * Receives the loaded extra-field list together with registration groups, which may be null, and a
 * separate completion signal.
 */
package app.ui2

import com.calrifen.beans.extrafields.RegistrationGroups
import com.calrifen.beans.extrafields.UserExtraFields
import java.util.ArrayList

interface RegistrationDataListener {
	fun onExtraFieldsLoaded(extraFields: ArrayList<UserExtraFields>, groups: RegistrationGroups?)
	fun onComplete()
}
