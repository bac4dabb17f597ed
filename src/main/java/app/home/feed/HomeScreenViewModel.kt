/*
 * Serves the home screen from PersistentDataSource3: a suspend title count, and a LiveData of home
 * items built with the application and the MenuPresenter.
 */
package app.home.feed

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.menu.presenter.MenuPresenter
import com.calrifen.beans.HomeScreenItem
import com.nornetor.newadvantagenx.EvteLixApplication
import persistent.PersistentDataSource3

/**
 * The items flow is collected in viewModelScope's context, so collection stops when the ViewModel
 * is cleared.
 */
class HomeScreenViewModel constructor(
    private val app: EvteLixApplication,
    val dataSource: PersistentDataSource3,
    private val screenManager: MenuPresenter
) : LiveDataViewModel<List<HomeScreenItem>>() {

    /**
     * Returns the data source's title count; nothing is written to the inherited liveData.
     */
    suspend fun loadHomeScreenItems() = dataSource.getTitleCount()

    /**
     * dataSource.getHomeScreenItemsLive runs on every call. Keep and observe the returned value rather than
     * calling again.
     */
    fun getHomeScreenItems(): LiveData<List<HomeScreenItem>> =
        dataSource.getHomeScreenItemsLive(app, screenManager)
            .asLiveData(viewModelScope.coroutineContext)
}
