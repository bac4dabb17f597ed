package app.color

import android.util.Log
import com.calrifen.beans.TileElement

/**
 * Debug log of the tiles shown for a tag.
 */
object TitleLogger {
    fun logTitles(tiles: List<TileElement>, tagName: String) {
        tiles.forEach { Log.d("TitleLogger", "$tagName: ${it.name} (${it.getTagElementType()})") }
    }
}
