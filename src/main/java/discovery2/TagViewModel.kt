/*
 * Loads the tiles of a given tag and publishes them as a list through liveData. loadTagItems
 * resolves the tag against the data source inside a coroutine and copies the stored id and name
 * onto the passed tag. It then picks a source: for id "1990" it reads tag tiles, and for any other
 * id it reads the tag items of a re-resolved root tag. The chosen flow becomes a LiveData with a
 * forever observer, which onCleared removes.
 */
package discovery2

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.home.feed.LiveDataViewModel
import com.calrifen.beans.TagItem
import com.calrifen.beans.TileElement
import com.nornetor.newadvantagenx.EvteLixApplication
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import persistent.PersistentDataSource3

class TagViewModel(
    private val app: EvteLixApplication,
    val dataSource: PersistentDataSource3
) : LiveDataViewModel<List<@JvmSuppressWildcards TileElement>>() {

    private val tagObserver = Observer<List<TileElement>> { tiles ->
        onTagItemsLoaded(tiles)
    }
    lateinit var tagLiveData: LiveData<List<TileElement>>

    override fun onCleared() {
        super.onCleared()
        if (this::tagLiveData.isInitialized) {
            tagLiveData.removeObserver(tagObserver)
        }
    }

    private fun onTagItemsLoaded(tiles: List<TileElement>) {
        liveData.value = tiles
    }

    fun loadTagItems(tag: TagItem) {
        viewModelScope.launch {
            val existingTag = dataSource.getRootTag(tag)
            // An id of "0" counts as not found, so the passed tag stays unchanged and nothing is
            // observed.
            if (existingTag.id == "0") return@launch
            tag.id = existingTag.id
            tag.name = existingTag.name
            // Once tagLiveData exists, later calls reattach to it instead of switching to the
            // source of the new tag.
            if (this@TagViewModel::tagLiveData.isInitialized) {
                // This marks the coroutine's job cancelled, but the calls after it do not suspend,
                // so they still run.
                cancel()
                tagLiveData.observeForever(tagObserver)
                return@launch
            }
            if (tag.id == "1990") {
                tagLiveData = dataSource.getTagTiles(existingTag)
                    .asLiveData(viewModelScope.coroutineContext)
                cancel()
                tagLiveData.observeForever(tagObserver)
            } else {
                val populatedTag = dataSource.getRootTag(tag)
                tagLiveData = dataSource.getTagItems(populatedTag)
                    .asLiveData(viewModelScope.coroutineContext)
                cancel()
                tagLiveData.observeForever(tagObserver)
            }
        }
    }
}
