package app.home.feed

import androidx.lifecycle.LiveData
import androidx.lifecycle.j0_2
import androidx.lifecycle.l_2
import app.menu.presenter.MenuPresenter
import com.calrifen.beans.HomeScreenItem
import com.nornetor.newadvantagenx.EvteLixApplication
import persistent.PersistentDataSource

class HomeScreenViewModel constructor(
    private val app: EvteLixApplication,
    val dataSource: PersistentDataSource,
    private val screenManager: MenuPresenter
) : LiveDataViewModel<List<HomeScreenItem>>() {

    /**
     * Suspends and returns dataSource.getTitleCount(), not the items.
     */
    suspend fun loadHomeScreenItems() = dataSource.getTitleCount()

    /**
     * dataSource.getAll runs on every call. Keep and observe the returned value rather than
     * calling again.
     */
    fun getHomeScreenItems(): LiveData<List<HomeScreenItem>> = l_2.b(
        dataSource.getAll(app, screenManager),
        j0_2.a(this).r()
    )
}
