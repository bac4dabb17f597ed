package converters

import com.calrifen.beans.Title
import com.calrifen.beans.suggestionhistory.HSItem

/**
 * Wraps stored titles as the entries of a home screen section.
 */
object HomeItemsConverter {
    fun convert(titles: List<Title>): List<HSItem> = titles.map { HSItem().apply { setTitle(it) } }
}
