/*
 * Records a title id with an integer lastAccessed value, equal only when both match. Two entries
 * for the same title with different lastAccessed values are distinct, so a set can hold both.
 */
package app.data.entity

class TitlesHistoryEntity( var titleId: String,
                           var lastAccessed: Int) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TitlesHistoryEntity) return false

        if (titleId != other.titleId) return false
        if (lastAccessed != other.lastAccessed) return false

        return true
    }

    override fun hashCode(): Int {
        var result = titleId.hashCode()
        result = 31 * result + lastAccessed
        return result
    }

    override fun toString(): String {
        return "TitlesHistoryEntity(titleId=$titleId, last_accessed=$lastAccessed)"
    }


}
