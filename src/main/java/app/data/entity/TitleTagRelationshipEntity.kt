/*
 * Links a parent id to a child id at a position, with an optional list of prerequisite ids, and
 * compares all four fields by value.
 */
package app.data.entity

import java.util.ArrayList

class TitleTagRelationshipEntity(var parentId: String,
                                 var childID: String,
                                 var position: Int,
                                 val prerequisites: ArrayList<String>?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TitleTagRelationshipEntity) return false

        if (parentId != other.parentId) return false
        if (childID != other.childID) return false
        if (position != other.position) return false
        // List equality is element by element and depends on order. A null list never equals an
        // empty one, and the two also hash differently: null adds 0 and an empty ArrayList adds 1.
        if (prerequisites != other.prerequisites) return false

        return true
    }

    override fun hashCode(): Int {
        var result = parentId.hashCode()
        result = 31 * result + childID.hashCode()
        result = 31 * result + position
        result = 31 * result + (prerequisites?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TitleTagRelationshipEntity(parentId=$parentId, childID=$childID, position=$position, prerequisites=$prerequisites)"
    }

}
