/*
 * Room table keyed by the suggestion text itself, so each text has at most one row.
 */
package app.data.entity

import androidx.room.Entity

@Entity(tableName = "search_table", primaryKeys=["searchSuggestion"])
data class SearchSuggestionEntity (
    val searchSuggestion: String,
    val searchSuggestionDate: String
)
