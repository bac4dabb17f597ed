package app.home.feed

import androidx.lifecycle.c0_2
import androidx.lifecycle.i0_2

/**
 * Base ViewModel for specific data
 */
abstract class LiveDataViewModel<T> : i0_2() {
    /**
     * Only this class can reassign the holder, so observers keep the same instance.
     */
    var liveData = c0_2<T>()
        private set
}
