/*
 * Converts field values between their stored string form and in-memory types: comma-separated
 * lists, `AdditionalType` enum names, and strings passed through `DefaultStringCipher`.
 */
package persistent

import android.text.TextUtils
import app.util.AdditionalType
import cipher.DefaultStringCipher

internal class FieldEncryptor(private val encryptor: DefaultStringCipher) {
    /**
     * Null or empty input gives an empty list. Otherwise commas and the whitespace around them
     * split the text, so "a , b,c" yields [a, b, c].
     */
    fun splitCommaSeparated(value: String?): ArrayList<String> {
        if (TextUtils.isEmpty(value)) {
            return arrayListOf()
        } else {
            val regex = """\s*,\s*""".toRegex()
            return ArrayList(regex.split(value!!))
        }
    }

    fun encrypt(encrypted: String?): DecryptedString {
        return DecryptedString(encryptor.decrypt(encrypted) ?: encrypted ?: "")
    }

    fun encryptToString(decrypted: DecryptedString?): String? {
        return encryptor.encrypt(decrypted?.value)
    }

    fun enumName(value: AdditionalType): String {
        return value.name
    }

    /**
     * `joinToString` defaults to ", " as its separator, which `splitCommaSeparated` reads back
     * into the same items.
     */
    fun joinList(list: ArrayList<String>?): String? {
        return list?.joinToString()
    }

    /**
     * `valueOf` throws `IllegalArgumentException` for a name that matches no `AdditionalType`
     * constant.
     */
    fun toEnum(value: String): AdditionalType {
        return AdditionalType.valueOf(value)
    }
}
