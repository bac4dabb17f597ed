/*
 * Holds one string value in an immutable data class.
 */
package persistent

data class DecryptedString(val value: String = "")
