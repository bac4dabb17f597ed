/*
 * Declares one reader interface over two com.skytree.epub view controls, FixedControl and
 * ReflowableControl, so callers can drive a book the same way with either. Each implementation
 * holds a single library control and returns it from getView so it can be placed in a layout.
 * Setup, listener, navigation, search, highlight and caching calls are forwarded to that control.
 * Where an implementation has no counterpart call, the method is left empty or returns a constant
 * such as 0, false, 0.0 or null. Results therefore differ between the two implementations for the
 * same call.
 */
package app.reader

import android.graphics.Rect
import android.view.View

import com.skytree.epub.Book
import com.skytree.epub.CacheListener
import com.skytree.epub.ClickListener
import com.skytree.epub.ContentListener
import com.skytree.epub.Highlight
import com.skytree.epub.HighlightListener
import com.skytree.epub.NavPoint
import com.skytree.epub.NavPoints
import com.skytree.epub.PageInformation
import com.skytree.epub.PageMovedListener
import com.skytree.epub.PageTransition
import com.skytree.epub.PagingListener
import com.skytree.epub.PagingMode
import com.skytree.epub.SearchListener
import com.skytree.epub.SearchResult
import com.skytree.epub.SelectionListener
import com.skytree.epub.StateListener

/**
 * Every member is abstract with no default body, so each implementation must override all of them,
 * even if only with an empty body or a constant return.
 */
abstract class BookControl {
    /**
     * Both implementations return the library control itself, which is the View to add to a
     * layout.
     */
    abstract fun getView(): View
    abstract fun setSelectionListener(listener: SelectionListener?)
    /**
     * The fixed implementation passes on only the first argument; the reflowable one forwards
     * both.
     */
    abstract fun markSelection(type: Int, color: String?)
    abstract fun setLicenseKey(licenseKey: String?)
    abstract fun restoreElementColor()
    abstract fun setBookName(name: String?)
    abstract fun setBookPath(path: String?)
    /**
     * The meaning depends on the implementation: the reflowable one passes the value through as a
     * book position, while the fixed one truncates it to an integer page index.
     */
    abstract fun setStartPositionInBook(position: Double)
    abstract fun setHighlightListener(listener: HighlightListener?)
    abstract fun changeHighlightColor(highlight: Highlight?, color: Int)
    abstract fun changeHighlightNote(highlight: Highlight?, note: String?)
    abstract fun deleteHighlight(highlight: Highlight?)
    /**
     * The only listener setter here whose parameter is non-null.
     */
    abstract fun setPagingListener(listener: PagingListener)
    abstract fun setPageMovedListener(listener: PageMovedListener?)
    abstract fun getRealHeight(): Int
    abstract fun changeBackgroundColor(color: Int)
    abstract fun changeWindowColor(color: Int)
    abstract fun changeFont(font: String?, size: Int)
    abstract fun setFont(font: String, size: Int)
    abstract fun setForegroundColor(color: Int)
    abstract fun setLineSpacing(spacing: Int)
    abstract fun setVerticalGapRatio(ratio: Double)
    abstract fun setHorizontalGapRatio(ratio: Double)
    abstract fun setFullSearch(fullSearch: Boolean)
    abstract fun setContentListener(listener: ContentListener?)
    abstract fun setContentListenerForCache(listener: ContentListener?)
    abstract fun setClickListener(listener: ClickListener?)
    /**
     * The fixed implementation returns 0 for this and the two page-index queries below, so callers
     * cannot assume a positive count.
     */
    abstract fun getNumberOfPagesInBook(): Int
    abstract fun getPageIndexInBook(): Int
    abstract fun getPageIndexInChapter(): Int
    /**
     * Only the fixed implementation does work in startCaching and stopCaching; the reflowable one
     * leaves both empty.
     */
    abstract fun startCaching()
    abstract fun gotoPageBySearchResult(searchResult: SearchResult?, order: Int)
    abstract fun setTimeForRendering(time: Int)
    abstract fun gotoPageByHighlight(highlight: Highlight?)
    /**
     * The fixed implementation ignores the highlight and returns the same current rect for both
     * start and end.
     */
    abstract fun getStartRect(highlight: Highlight?): Rect?
    abstract fun getEndRect(highlight: Highlight?): Rect?
    abstract fun getSelectorColor(): Int
    abstract fun setStateListener(listener: StateListener?)
    abstract fun isRTL(): Boolean
    abstract fun isPaging(): Boolean
    abstract fun getNavPoints(): NavPoints?
    abstract fun setCacheListener(listener: CacheListener?)
    abstract fun setNavigationAreaWidthRatio(navigationAreaWidthRatio: Float)
    abstract fun setDoublePagedForLandscape(doublePagedForLandscape: Boolean)
    abstract fun setPagingMode(pagingMode: PagingMode?)
    abstract fun setCustomDrawHighlight(customDrawHighlight: Boolean)
    abstract fun setCustomDrawCaret(customDrawCaret: Boolean)
    abstract fun isGlobalPagination(): Boolean
    abstract fun setRotationLocked(rotationLocked: Boolean)
    abstract fun setGlobalPagination(globalPagination: Boolean)
    abstract fun setDelayFactor(delayFactor: Double)
    abstract fun setImmersiveMode(immersiveMode: Boolean)
    abstract fun setCustomScript(customScript: String?)
    abstract fun isDoublePaged(): Boolean
    abstract fun useSoftwareLayer()
    abstract fun setPageTransition(pageTransition: PageTransition?)
    abstract fun setCurlQuality(curlQuality: Double)
    abstract fun getChapterIndex(): Int
    abstract fun getNumberOfChapters(): Int
    /**
     * The fixed implementation returns null here, and 0.0 from the position lookup below.
     */
    abstract fun getPageInformation(pagePositionInBook: Double): PageInformation?
    abstract fun getPagePositionInBookByPageIndexInBook(pageIndexInBook: Int): Double
    abstract fun getNumberOfPagesInChapter(): Int
    abstract fun getChapterTitle(chapterIndex: Int): String?
    abstract fun setSwipeEnabled(rotationLocked: Boolean)
    abstract fun setRtl(rtl: Boolean)
    abstract fun setHtmlBackgroundColorEnabled(htmlBackgroundColorEnabled: Boolean)
    abstract fun setMaxSizeForBackground(maxSizeForBackground: Int)
    abstract fun setSequenceBasedForMediaOverlay(sequenceBasedForMediaOverlay: Boolean)
    abstract fun setSendingEventsToVideoEnabled(sendingEventsEnabled: Boolean)
    abstract fun setSendingEventsToAudioEnabled(sendingEventsEnabled: Boolean)
    abstract fun setSendingEventsToIFrameEnabled(sendingEventsEnabled: Boolean)
    abstract fun showPages()
    abstract fun setSearchListener(searchListener: SearchListener?)
    abstract fun searchKey(key: String?)
    abstract fun searchMore()
    abstract fun pauseSearch()
    abstract fun stopSearch()
    abstract fun stopCaching()
    abstract fun getBook(): Book?
    abstract fun gotoPageByNavPoint(navPoint: NavPoint?)
    abstract fun gotoPagePosition(pagePosition: Double)
    abstract fun gotoPage(page: Int)
    abstract fun stopPlayingParallel()
    abstract fun adjustContentWidth(adjustContentWidth: Boolean)
}
