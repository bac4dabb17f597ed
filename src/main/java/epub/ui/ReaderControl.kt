package epub.ui

import android.view.View

/**
 * The reader as its own views and panels use it, beside the book operations of
 * epub.adapters.EpubReflowableControl.
 */
interface ReaderControl {
    /**
     * Adds a view (a popup or an overlay) on top of the book; it starts filling the reader.
     */
    fun addToReader(view: View)

    /**
     * The id the book's page images are cached under.
     */
    fun getBookId(): String

    /**
     * Ends the running search.
     */
    fun finishSearch()
}
