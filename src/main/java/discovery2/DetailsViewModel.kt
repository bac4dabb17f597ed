/*
 * Supplies a screen with one title's details and a sorted list of related titles as LiveData.
 * loadTitles follows the title for titleId and switches to a list flow picked by parentID;
 * titlesObserver copies each result into titlesLiveData. loadTitleDetails follows one title, and
 * titleDetailsObserver writes it to the inherited liveData. Each load call first detaches its
 * observer from the LiveData made by the previous call.
 */
package discovery2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.home.feed.LiveDataViewModel
import com.calrifen.beans.TagItem
import com.calrifen.beans.TileElement
import com.calrifen.beans.Title
import com.nornetor.newadvantagenx.EvteLixApplication
import java.util.Comparator
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import persistent.HomeDataSource
import persistent.PersistentDataSource3

class DetailsViewModel(
    private val app: EvteLixApplication,
    val dataSource: PersistentDataSource3,
    val homeDataSource: HomeDataSource
) : LiveDataViewModel<TileElement>() {

    private var tempTitlesData: LiveData<List<Title>>? = null
    private var titleDetailsData: LiveData<Title>? = null
    val titlesLiveData = MutableLiveData<List<TileElement>>()

    /**
     * Puts mobile titles before desktop ones, then accessible before inaccessible; e.g. deviceType
     * "phone" against "Desktop" gives -1, so the phone title sorts first.
     */
    val titleComparator: Comparator<Title> =
        Comparator { p1: Title, p2: Title -> compareTitles(p1, p2) }

    //strategy for title sorting
    private fun compareTitles(p1: Title, p2: Title): Int {
        //first mobile, second desktop
        var m = compareBooleans(isMobileContent(p1), isMobileContent(p2))
        if (m == 0)
        //first accessible
            m = compareAccessible(p1, p2)
        return m
    }

    private fun  compareBooleans(v1: Boolean, v2: Boolean): Int {
        return if (v1 != v2) {
            if (v1) -1 else 1
        } else 0
    }

    private fun isMobileContent(t: Title): Boolean {
        // The prefix test ignores case, and only values beginning with "desktop" count as desktop,
        // so any other deviceType, even an empty one, counts as mobile.
        return !t.content.deviceType.startsWith("desktop", true)
    }

    private fun compareAccessible(p1: Title, p2: Title): Int {
        return if (p1.isAccessible != p2.isAccessible) {
            if (p1.isAccessible) -1 else 1
        } else 0
    }

    fun loadTitles(parentID: String, titleId: String, wifiOnly: Boolean, count: Int) {
        tempTitlesData?.apply {
            if (hasActiveObservers()) {
                this.removeObserver(titlesObserver)
            }
        }

        // flatMapLatest drops the previous list flow whenever the title emits again, so the list
        // always follows the newest title's tags.
        tempTitlesData = dataSource.getTitleFlow(titleId).flatMapLatest { title ->
            when (parentID) {
                "recommendedID" -> homeDataSource.getRecentItems(wifiOnly, false, false, count)
                "suggestionID" -> homeDataSource.getSuggestionsFlow()
                else -> {
                    dataSource.getTagFlow(getTagItem(parentID, title))
                }
            }.map {
                // Removes the title being viewed from its own related list before sorting.
                it.filter { item -> item.titleID != title.titleID }.sortedWith(titleComparator)
            }
        }.asLiveData(viewModelScope.coroutineContext).apply {
            // observeForever binds the observer to no lifecycle, so it stays attached until the
            // next loadTitles call removes it.
            observeForever(titlesObserver)
        }
    }

    fun loadTitleDetails(titleID: String) {
        titleDetailsData?.let {
            if (it.hasActiveObservers()) {
                it.removeObserver(titleDetailsObserver)
            }
        }
        dataSource.getTitleFlow(titleID)
            .asLiveData(viewModelScope.coroutineContext).also {
                titleDetailsData = it
                it.observeForever(titleDetailsObserver)
            }
    }

    /**
     * For "statisticID" the tag is the title's first tag, or an empty TagItem if it has none; for
     * any other parentID it is a new TagItem whose id is parentID, e.g. "drama" gives id "drama".
     */
    private fun getTagItem(parentID: String, t: Title): TagItem {
        val ti = if (parentID == "statisticID")
            if (t.tags != null && t.tags!!.size > 0) t.tags!!.get(0) as TagItem else TagItem()
        else
            TagItem()
        if (parentID != "statisticID")
            ti.id = parentID
        return ti

    }

    private val titleDetailsObserver = Observer<Title> {
        postTitleDetails(it)
    }
    private fun postTitleDetails(t: Title) {
        liveData.value = t
    }
    private val titlesObserver = Observer<List<Title>> {
        postTitles(it)
    }
    private fun postTitles(t: List<Title>) {
        titlesLiveData.value = t
    }

}
