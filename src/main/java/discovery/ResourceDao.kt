package discovery

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.menu.presenter.MenuPresenter
import app.util.DeviceUtils
import com.calrifen.beans.TagItem
import com.calrifen.beans.TileElement
import com.nornetor.newadvantagenx.EvteLixApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import persistent.PersistentDataSource3

/**
 * View model of the search screen: the stored search terms, storing a new one, and the results of
 * a search (grouped by tag on large screens, where they are shown in groups).
 */
class ResourceDao(
    private val app: EvteLixApplication,
    private val dataSource: PersistentDataSource3,
    private val settingsReader: MenuPresenter
) : ViewModel() {

    val searchHistory: LiveData<List<SectionKey>> =
        dataSource.getSearchSuggestions().asLiveData(viewModelScope.coroutineContext)

    fun saveSearchTerm(term: String, time: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            dataSource.storeSearchSuggestion(term, time)
        }
    }

    fun search(word: String): LiveData<Map<TagItem, List<TileElement>>> =
        dataSource.getSearchResults(word, DeviceUtils.isLargeScreen())
            .asLiveData(viewModelScope.coroutineContext)
}
