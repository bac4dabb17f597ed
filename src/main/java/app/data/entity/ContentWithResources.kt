/*
 * Query result that pairs one ContentEntity with every ResourceEntity sharing its content id; Room
 * loads the list in a second query.
 */
package app.data.entity

import androidx.room.Embedded
import androidx.room.Relation

data class ContentWithResources(
    @Embedded
    val content: ContentEntity,
    @Relation(
        parentColumn = "contentID",
        entityColumn = "contentID"
    )
    val resources: List<ResourceEntity>
)
