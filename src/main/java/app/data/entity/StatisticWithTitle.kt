/*
 * Query result pairing a StatisticEntity with the TitleEntity of the same title id, expanded into
 * TitleWithContent; it is null when no title row matches.
 */
package app.data.entity

import androidx.room.Embedded
import androidx.room.Relation

data class StatisticWithTitle(
    @Embedded
    val statisticEntity: StatisticEntity,
    @Relation(
        entity = TitleEntity::class,
        parentColumn = "titleID",
        entityColumn = "titleId"
    )
    val title: TitleWithContent?
)
