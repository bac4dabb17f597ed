package app.home.feed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Base ViewModel for specific data
 */
abstract class LiveDataViewModel<T> : ViewModel() {
    /**
     * Only this class can reassign the holder, so observers keep the same instance.
     */
    var liveData = MutableLiveData<T>()
        private set
}
