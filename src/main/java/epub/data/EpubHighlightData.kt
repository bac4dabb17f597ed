/*
 * Holds a highlight's title, date, color, header flag and optional library Highlight. Every field
 * has an empty default.
 */
package epub.data

import com.skytree.epub.Highlight

data class EpubHighlightData(
    val title: String = "",
    val date: String = "",
    val color: Int = 0,
    val isHeader: Boolean = false,
    val highlight: Highlight? = null
)
