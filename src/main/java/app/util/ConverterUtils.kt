package app.util

import persistent.DecryptedString

/**
 * Conversions between the beans and the stored entities: flags are stored as 1 and 0, and a
 * missing text as an empty DecryptedString.
 */
object ConverterUtils {
    fun toDecryptedString(value: String?): DecryptedString = DecryptedString(value ?: "")

    fun toBoolean(value: Int): Boolean = value == 1

    fun toInt(value: Boolean): Int = if (value) 1 else 0
}
