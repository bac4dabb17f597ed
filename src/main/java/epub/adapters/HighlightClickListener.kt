package epub.adapters

import epub.data.EpubHighlightData as HighlightData
import epub.ui.ThumbnailAction

/**
 * Listener for handling user interactions with highlight items,
 * such as opening a highlight or deleting it from the list.
 *
 * @property itemClickListener Callback function that handles highlight interactions.
 *                             Receives the highlight data, the action performed, and the item position.
 */
data class HighlightClickListener(
    val itemClickListener: (
        highlightData: HighlightData,
        action: ThumbnailAction,
        position: Int
    ) -> Unit
)
