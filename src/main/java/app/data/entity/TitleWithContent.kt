/*
 * Bundles a TitleEntity with its content and resources, its tags, its tag relations and an
 * optional description. Equality and hashing combine those parts' own equals and hashCode. The
 * lists compare element by element in order, so the same tags in a different order make two
 * instances unequal.
 */
package app.data.entity

class TitleWithContent(val titleEntity: TitleEntity,
                       val contentWithResources: ContentWithResources,
                       val tags: List<TagEntity>,
                       val tagsRelation: List<TitleTagRelationshipEntity>,
                       val titleDescription: TitleDescriptionEntity?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TitleWithContent) return false

        // TitleEntity.equals skips enabled, so two bundles that differ only in that flag compare
        // equal.
        if (titleEntity != other.titleEntity) return false
        if (contentWithResources != other.contentWithResources) return false
        if (tags != other.tags) return false
        if (tagsRelation != other.tagsRelation) return false
        if (titleDescription != other.titleDescription) return false

        return true
    }

    override fun hashCode(): Int {
        var result = titleEntity.hashCode()
        result = 31 * result + contentWithResources.hashCode()
        result = 31 * result + tags.hashCode()
        result = 31 * result + tagsRelation.hashCode()
        result = 31 * result + (titleDescription?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TitleWithContent(titleEntity=$titleEntity, contentWithResources=$contentWithResources, tags=$tags, tagsRelation=$tagsRelation, titleDescription=$titleDescription)"
    }


}
