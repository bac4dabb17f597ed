/*
 * Declares the title data source: three save calls for profile titles, title history and Rubicon
 * history entities, three calls that take no arguments, and Flow streams of titles or Rubicon
 * history. Two default methods choose between pairs of title streams with a boolean flag.
 */
package app.data

import app.data.entity.ProfileTitleEntity
import app.data.entity.RubiconTitlesHistoryEntity
import app.data.entity.TitleWithContent
import app.data.entity.TitlesHistoryEntity
import kotlinx.coroutines.flow.Flow

interface DataProvider {
    fun saveFolders(docs: List<ProfileTitleEntity>)
    fun clear()
    fun refresh()
    fun saveTags(assessments: List<TitlesHistoryEntity>)
    fun reset()
    fun saveHeaders(attempts: List<RubiconTitlesHistoryEntity>)
    fun observeRecent(): Flow<List<TitleWithContent>>
    fun observeVisible(): Flow<List<TitleWithContent>>
    fun observeFolders(): Flow<List<RubiconTitlesHistoryEntity>>
    fun observeSelected(): Flow<List<TitleWithContent>>
    fun observeHistory(): Flow<List<TitleWithContent>>
    fun observeFavorites(): Flow<List<TitleWithContent>>

    /**
     * isGeneral true reads observeVisible and false reads observeSelected; implementers inherit
     * this unless they override it.
     */
    fun observeTitles(isGeneral: Boolean) = if (isGeneral) observeVisible() else observeSelected()
    /**
     * This mirrors observeTitles: true reads observeHistory and false reads observeFavorites.
     */
    fun observeProfileTitles(isGeneral: Boolean) = if (isGeneral) observeHistory() else observeFavorites()
}
