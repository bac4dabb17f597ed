/*
 * Declares what the reader's panels and menus need from a reflowable EPUB engine: table of
 * contents, page and position navigation, search, highlights, bookmarks, display settings and menu
 * control. Several of its types (Book, Highlight, NavPoints, PageInformation, SearchResult) come
 * from the com.skytree.epub library. In this document, EpubTabsPagerAdapter reads navPoints,
 * currentPage, highlights, bookmarks and tocTitle to fill its three tabs. It calls
 * removeHighlight, openHighlight, bookmarkManager, gotoPosition and gotoNavPoint when the user
 * acts on a row.
 */
package epub.adapters

import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.View
import com.skytree.epub.Book
import com.skytree.epub.Highlight
import com.skytree.epub.NavPoint
import com.skytree.epub.NavPoints
import com.skytree.epub.PageInformation
import com.skytree.epub.SearchResult
import epub.data.EpubBookmarkData as BookmarkData
import epub.data.EpubHighlightData as HighlightData
import epub.ui.BookmarkManager
import epub.ui.ReaderControl

/**
 * Control operations of a reflowable EPUB reader.
 */
interface EpubReflowableControl : ReaderControl {
    fun markSelection(color: Int)
    val currentChapterIndex: Int
    /**
     * NavAdapter receives this collection unchanged through setNavPoints and shows one row per
     * entry.
     */
    val navPoints: NavPoints
    fun getChapterTitle(chapterIndex: Int): String?
    val chapterCount: Int
    fun nextPage()
    fun searchText(query: String?)
    fun highlightSearch(anchorId: String?, page: Int)
    fun highlightResult(searchResult: SearchResult?, page: Int)
    fun setFontSizeLevel(levelIndex: Int)
    fun refreshPage()
    fun getHighlightBounds(highlight: Highlight?): Rect
    fun getHighlightRect(highlight: Highlight?): Rect
    fun addHighlight(addedHighlight: Highlight?)
    fun updateHighlight(highlight: Highlight?, color: Int)
    /**
     * EpubTabsPagerAdapter calls this before it removes the matching row from HighlightsAdapter.
     */
    fun removeHighlight(highlight: Highlight?)
    fun updateHighlightNote(highlight: Highlight?, note: String?)
    val selectedHighlight: Highlight?
    val highlights: List<HighlightData>
    /**
     * The bookmarks tab removes a bookmark through this manager, using the bookmark's
     * PageInformation.
     */
    val bookmarkManager: BookmarkManager
    /**
     * EpubTabsPagerAdapter casts this list, and highlights, to ArrayList before it hands them to
     * its adapters.
     */
    val bookmarks: List<BookmarkData>
    val isBookmarked: Boolean
    fun setBrightness(brightness: Float)
    fun setDoublePaged(b: Boolean)
    fun setTheme(themeIndex: Int)
    fun gotoPage(page: Int)

    val title: String?
    val fontSize: Int
    val visiblePages: Int

    val isReady: Boolean

    /**
     * Returns the book object that holds information about the book.
     */
    val book: Book?

    fun stopReading()
    /**
     * The table of contents tab passes this value as the current index. NavAdapter compares that
     * index with each NavPoint's chapterIndex.
     */
    val currentPage: Int

    /**
     * Returns the total number of pages in the book.
     */
    val totalPages: Int

    /**
     * Returns the current page number of the book.
     *
     */
    val pageIndex: Int
    /**
     * Called when a highlight row is tapped with any action other than DELETE.
     */
    fun openHighlight(selectedHighlight: Highlight?)
    fun clearSelection()
    val isRightToLeft: Boolean
    fun onPause()
    val isDoublePaged: Boolean

    /**
     * The colour last picked for highlights.
     */
    val highlightColor: Int

    val isFullscreen: Boolean
    fun showMenu()
    fun hideMenu()

    /**
     * Returns the value by which a fixed page is scaled.
     *
     */
    val scale: Float
    fun toggleMenu()
    fun closeMenu()
    val progress: Double
    val pageText: String?
    fun attachView(decorView: View?)
    val pageCount: Int

    val isNightMode: Boolean

    /**
     * The bookmarks tab passes a bookmark's pagePositionInBook here.
     */
    fun gotoPosition(chapterIndex: Double)
    fun closeBook()

    fun getPagePosition(page: Int): Double
    fun getPageInformation(initialPosition: Double): PageInformation?
    val tocTitle: String

    /**
     * Lint annotation that turns off the CheckResult warning for gotoNavPoint.
     */
    @SuppressLint("CheckResult")
    fun gotoNavPoint(navPoint: NavPoint?)
}
