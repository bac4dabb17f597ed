/*
 * Query result pairing a tag with related tags, using the tags table as its own junction on tag
 * id. Position has no Room annotation, so it must come from a result column named position.
 */
package app.data.entity

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation

data class TagsWithParents(
    @Embedded val tagEntity: TagEntity,
    @Relation(
            parentColumn = "tagID",
            entityColumn = "tagID",
            associateBy = Junction(
                value = TagEntity::class
            )
    )
    val tags: List<TagEntity>,
    val position: Int
)
