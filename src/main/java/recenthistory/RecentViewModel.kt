package recenthistory

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.calrifen.beans.TileElement
import com.calrifen.beans.Title
import com.nornetor.newadvantagenx.EvteLixApplication
import kotlinx.coroutines.flow.map
import persistent.HomeDataSource

/**
 * Recently opened titles for the recent history screen, newest first as the store keeps them.
 */
class RecentViewModel(
    private val app: EvteLixApplication,
    private val homeDataSource: HomeDataSource
) : ViewModel() {

    /**
     * Tablets also list the folders (Rubicon items). At most limit titles are delivered.
     */
    fun loadRecent(isTablet: Boolean, limit: Int): LiveData<List<TileElement>> =
        homeDataSource.getRecentItems(isTablet, false, false, limit)
            .map<List<Title>, List<TileElement>> { it }
            .asLiveData(viewModelScope.coroutineContext)
}
