package app.ui2

/**
 * A null from take() means "already taken" only when T is non-null. A nullable T makes the two
 * cases look the same.
 */
open class ConsumableValue<T>(private val value: T) {
	private var consumed = false

	// Hands out the value only on the first call, null afterwards
	fun take() = if (consumed) {
		null
	} else {
		consumed = true
		value
	}
}
