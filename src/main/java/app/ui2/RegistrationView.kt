/*
 * View callbacks: a refresh request, loaded data delivered through a RegistrationDataListener, and
 * an error message.
 */
package app.ui2

interface RegistrationView {
	fun onRefresh()
	fun onDataLoaded(listener: RegistrationDataListener)
	fun onError(message: String)
}
