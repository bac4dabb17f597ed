/*
 * Holds a bookmark's title, its date text and optional page information from the epub library.
 */
package epub.data

import com.skytree.epub.PageInformation

data class EpubBookmarkData(
    val title: String,
    val date: String,
    val pageInformation: PageInformation?,
)
