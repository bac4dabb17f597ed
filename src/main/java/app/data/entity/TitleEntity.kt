/*
 * Holds one title's record (identifiers, links, status strings, time and score counters and two
 * DecryptedString values) as mutable properties, with equals, hashCode and toString written out by
 * hand. All thirteen constructor properties take part in equality and hashing, so two instances
 * built from the same data compare equal whatever their identity.
 */
package app.data.entity

import persistent.DecryptedString

class TitleEntity(
        var assignmentLevel: String?,
        var contentID: String,
        var imageSetId: String?,
        var parentHref: String?,
        var selfHref: String?,
        var serverTitleStatus: String?,
        var timeSpent: Int,
        var titleId: String,
        var titleDueDate: Int,
        var titleLastLaunchDate: DecryptedString?,
        var titleName: DecryptedString?,
        var titleScore: Int,
        var titleStatus: String?) {
    // Not part of equals, hashCode or toString
    var enabled: Boolean = true
    /**
     * Compares field by field and returns false at the first difference. Nullable fields match
     * when both are null, and the two DecryptedString fields compare through that type's own
     * equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TitleEntity) return false

        if (assignmentLevel != other.assignmentLevel) return false
        if (contentID != other.contentID) return false
        if (imageSetId != other.imageSetId) return false
        if (parentHref != other.parentHref) return false
        if (selfHref != other.selfHref) return false
        if (serverTitleStatus != other.serverTitleStatus) return false
        if (timeSpent != other.timeSpent) return false
        if (titleId != other.titleId) return false
        if (titleDueDate != other.titleDueDate) return false
        if (titleLastLaunchDate != other.titleLastLaunchDate) return false
        if (titleName != other.titleName) return false
        if (titleScore != other.titleScore) return false
        if (titleStatus != other.titleStatus) return false
        return true
    }

    /**
     * Folds each field into a running value with the multiplier 31, counting null as 0 and adding
     * Int fields directly; overflow wraps. Because every field is var, changing one after the
     * entity is stored in a HashSet or used as a HashMap key changes this value, and the entry can
     * no longer be found.
     */
    override fun hashCode(): Int {
        var result = assignmentLevel?.hashCode() ?: 0
        result = 31 * result + contentID.hashCode()
        result = 31 * result + (imageSetId?.hashCode() ?: 0)
        result = 31 * result + (parentHref?.hashCode() ?: 0)
        result = 31 * result + (selfHref?.hashCode() ?: 0)
        result = 31 * result + (serverTitleStatus?.hashCode() ?: 0)
        result = 31 * result + timeSpent
        result = 31 * result + titleId.hashCode()
        result = 31 * result + titleDueDate
        result = 31 * result + (titleLastLaunchDate?.hashCode() ?: 0)
        result = 31 * result + (titleName?.hashCode() ?: 0)
        result = 31 * result + titleScore
        result = 31 * result + (titleStatus?.hashCode() ?: 0)
        return result
    }

    /**
     * Some labels use snake_case keys such as parent_href and title_score rather than the property
     * names, so log searches must use these exact labels.
     */
    override fun toString(): String {
        return "TitleEntity(assignmentLevel=$assignmentLevel, contentID=$contentID, imageSetId=$imageSetId, parent_href=$parentHref, self_href=$selfHref, server_title_status=$serverTitleStatus, time_spent=$timeSpent, titleId=$titleId, title_due_date=$titleDueDate, title_last_launch_date=$titleLastLaunchDate, title_name=$titleName, title_score=$titleScore, title_status=$titleStatus)"
    }


}
