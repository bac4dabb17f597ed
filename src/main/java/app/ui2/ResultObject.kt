/*
 * Pairs a string code with a payload of any type and compares them by value; null data hashes as
 * 0.
 */
package app.ui2

class ResultObject<T>(val code: String,
                      val data: T) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The type argument is erased, so ResultObject<Int>("ok", 1) equals
        // ResultObject<Any>("ok", 1).
        if (other !is ResultObject<*>) return false

        if (code != other.code) return false
        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        var result = code.hashCode()
        result = 31 * result + (data?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ResultObject(code=$code, data=$data)"
    }


}
