/*
 * Publishes one tag item that collects the tiles stored for offline use, along with their total
 * downloaded size. startObserving builds a LiveData once from the data source's tile flow for that
 * tag, runs it in the view model's coroutine context and attaches a forever observer. Each
 * emission is sorted by name, its file sizes are summed, and the result is wrapped in a fresh tag
 * item that is pushed to liveData. onCleared removes the observer, but only if the LiveData was
 * ever built.
 */
package discovery2

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.home.feed.LiveDataViewModel
import com.calrifen.beans.TagItem
import com.calrifen.beans.TileElement
import com.calrifen.beans.Title
import com.nornetor.newadvantagenx.EvteLixApplication
import persistent.PersistentDataSource3
import java.util.Collections

class OfflineTagViewModel(
    private val app: EvteLixApplication,
    val dataSource: PersistentDataSource3
) : LiveDataViewModel<TagItem>() {

    /**
     * Kept in a field so the same instance can be removed in onCleared, because a forever observer
     * has no lifecycle owner to detach it.
     */
    private val offlineObserver = Observer<List<TileElement>> { tileList ->
        onOfflineTilesLoaded(tileList)
    }
    lateinit var offlineLiveData: LiveData<List<TileElement>>

    override fun onCleared() {
        super.onCleared()
        if (this::offlineLiveData.isInitialized) {
            offlineLiveData.removeObserver(offlineObserver)
        }
    }

    private fun createOfflineTag(): TagItem {
        return TagItem().apply {
            id = "1990"
            name = "Available offline"
            tagColour = dataSource.getColor("111")
        }
    }

    private fun onOfflineTilesLoaded(list: List<TileElement>) {
        Collections.sort(list) { s1, s2 -> compareByName(s1, s2)}
        var offlineDownloadSize: Long = 0
        for (t in list) {
            // Every tile must be a Title; any other element throws ClassCastException here.
            val tagsTitle: Title = t as Title
            offlineDownloadSize += tagsTitle.content.downloadedFileSize
        }
        // A new tag item is built for each emission, so observers receive a new object every time
        // the tiles change.
        val tag = createOfflineTag()
        tag.items = list
        tag.items.sortWith { s1, s2 -> compareTitles(s1, s2) }
        tag.downloadedSize = offlineDownloadSize
        liveData.value = tag
    }

    fun startObserving() {
        if (!this::offlineLiveData.isInitialized) {
            // Built only on the first call; later calls reuse the same LiveData and attach the
            // same observer to it.
            offlineLiveData = dataSource.getTagTiles(createOfflineTag())
                .asLiveData(viewModelScope.coroutineContext)
        }
        offlineLiveData.observeForever(offlineObserver)
    }


    private fun compareByName(s1: TileElement, s2: TileElement): Int {
        return s1.name.compareTo(s2.name, ignoreCase = true)
    }

    private fun compareTitles(s1: TileElement, s2: TileElement): Int {
        return s1.name.compareTo(s2.name, ignoreCase = true)
    }
}
