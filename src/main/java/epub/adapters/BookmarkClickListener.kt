package epub.adapters

import epub.data.EpubBookmarkData as BookmarkData
import epub.ui.ThumbnailAction

/**
 * Listener for handling user interactions with bookmark items,
 * such as selecting a bookmark to navigate to or deleting it from the list.
 *
 * @property itemClickListener Callback function that handles bookmark interactions.
 *                             Receives the bookmark data, the action performed, and the item position.
 */
data class BookmarkClickListener(
    val itemClickListener: (
        bookmarkData: BookmarkData,
        action: ThumbnailAction,
        position: Int
    ) -> Unit
)
