/*
 * Immutable pairing of a title id with an integer order, equal only when both match. The hash is
 * 31 times the id's hash plus order, so order 3 adds exactly 3.
 */
package app.data.entity

class TitleSuggestionEntity(val titleId: String,
                            val order: Int) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TitleSuggestionEntity) return false

        if (titleId != other.titleId) return false
        if (order != other.order) return false

        return true
    }

    override fun hashCode(): Int {
        var result = titleId.hashCode()
        result = 31 * result + order
        return result
    }

    override fun toString(): String {
        return "TitleSuggestionEntity(titleId=$titleId, order=$order)"
    }
}
