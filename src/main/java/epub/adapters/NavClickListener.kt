package epub.adapters

import com.skytree.epub.NavPoint
import epub.ui.ThumbnailAction

/**
 * Listener for handling user interactions with navigation points (table of contents items).
 *
 * @property itemClickListener Callback function that handles navigation point interactions.
 *                             Receives the navigation point and the action performed.
 */
data class NavClickListener(
    val itemClickListener: (navPoint: NavPoint, action: ThumbnailAction) -> Unit
)
