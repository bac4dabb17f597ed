package epub.ui

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.constraintlayout.widget.ConstraintLayout
import app.reader.BookControl
import app.reader.FixedReaderControl
import app.reader.ReflowableReaderControl
import com.nornetor.herbalife.R
import com.skytree.epub.Book
import com.skytree.epub.ClickListener
import com.skytree.epub.ContentListener
import com.skytree.epub.Highlight
import com.skytree.epub.HighlightListener
import com.skytree.epub.Highlights
import com.skytree.epub.NavPoint
import com.skytree.epub.NavPoints
import com.skytree.epub.PageInformation
import com.skytree.epub.PageMovedListener
import com.skytree.epub.PagingListener
import com.skytree.epub.SearchResult
import com.skytree.epub.SelectionListener
import com.skytree.epub.StateListener
import epub.adapters.EpubReflowableControl
import epub.data.EpubAnnotationStore
import epub.data.EpubBookmarkData
import epub.data.EpubHighlightData
import epub.databinding.EpubBinding
import kotlin.math.roundToInt

/**
 * The EPUB reader that EpubContentFragment drives. openBook shows the book in a BookControl
 * (FixedReaderControl for fixed-layout books, ReflowableReaderControl for the others) inside the
 * reader layout and builds the reader's controls (EpubReaderView) over it, once the layout has its
 * size. Highlights and bookmarks are kept in EpubAnnotationStore under the book's content id; each
 * page move is reported to the EpubListener. Positions: a fixed-layout book is positioned by page
 * index, a reflowable one by its position in the book (0 to 1).
 */
class EpubReader(
    private val activity: Activity,
    binding: EpubBinding,
    private val titleName: String?,
    private val resourceId: String
) : EpubReflowableControl, PageMovedListener, HighlightListener, SelectionListener, StateListener,
    PagingListener, ClickListener {

    @JvmField
    var opened = false
    val settings = Settings()
    private val readerBinding = binding.reader
    private var control: BookControl? = null
    private var readerView: EpubReaderView? = null
    private var window: Window? = null
    private var listener: EpubListener? = null
    private var contentId = resourceId
    private var fixedLayout = false
    private var pageInformation: PageInformation? = null
    private var selection: Highlight? = null
    private var selectionStored = false
    private var currentColor = EpubUtils.getHighlightColor(activity, 0)
    override lateinit var bookmarkManager: BookmarkManager

    fun openBook(
        folder: String,
        fileName: String,
        contentListener: ContentListener,
        position: Double,
        contentId: String,
        window: Window,
        listener: EpubListener
    ) {
        this.window = window
        this.listener = listener
        this.contentId = contentId
        bookmarkManager = BookmarkManager(activity, contentId)
        fixedLayout = EpubUtils.createBookInformation(activity, fileName, folder, contentListener).isFixedLayout
        val control = if (fixedLayout) FixedReaderControl(activity) else ReflowableReaderControl(activity)
        this.control = control
        readerBinding.bookContainer.addView(control.getView(), ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        control.setPageMovedListener(this)
        control.setHighlightListener(this)
        control.setSelectionListener(this)
        control.setStateListener(this)
        control.setPagingListener(this)
        control.setClickListener(this)
        control.setGlobalPagination(true)
        control.setNavigationAreaWidthRatio(0.1f)
        control.setFont(FONT, EpubUtils.getFontSize(activity))
        control.setBookPath(folder)
        control.setContentListener(contentListener)
        control.setStartPositionInBook(position)
        val view = EpubReaderView(this, readerBinding, activity)
        readerView = view
        view.setupSettingsListeners()
        control.setSearchListener(view.getSideMenu())
        control.setCacheListener(view.getOverlayController())
        control.setBookName(fileName)
        opened = true
        settings.applyTheme()
        control.startCaching()
    }

    /**
     * The position to keep: the page index of a fixed-layout book, else the position in the book.
     */
    fun getCurrentPosition(): Double {
        val page = pageInformation ?: return 0.0
        return if (fixedLayout) page.pageIndexInBook.toDouble() else page.pagePositionInBook
    }

    fun seekToPosition(position: Double) {
        if (fixedLayout) control?.gotoPage(position.toInt()) else control?.gotoPagePosition(position)
    }

    /**
     * The host leaves the screen: open popups close (a note being written is saved).
     */
    fun closePopups() {
        readerView?.refreshAll()
    }

    /**
     * A kept value of the book (the position) changed.
     */
    fun notifyChanged(key: String) {
        readerView?.refreshReader()
    }

    fun onConfigChanged() {
        readerView?.updateHeader()
    }

    fun close() {
        readerView?.getOverlayController()?.stopThumbnailTimer()
        control?.stopSearch()
        control?.stopCaching()
    }

    inner class Settings {
        /**
         * Colours for the system's night mode, and the saved brightness.
         */
        fun applyTheme() {
            val night = activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
            setTheme(if (night) 1 else 0)
            setBrightness(if (EpubUtils.isSystemBrightness(activity)) -1f else EpubUtils.getBrightness(activity))
        }

        fun refresh() {
            readerView?.refreshReader()
            readerView?.updateBookmarkIcon()
        }
    }

    // --- The book control's listeners ----------------------------------------------------------

    override fun onPageMoved(pageInformation: PageInformation) {
        this.pageInformation = pageInformation
        readerView?.run {
            setPageInformation(pageInformation)
            updateBookmarkIcon()
            refreshReader()
            if (opened) getOverlayController().scrollToThumbnail(pageInformation.pageIndexInBook)
        }
        listener?.onProgressChanged(
            getCurrentPosition(),
            (pageInformation.pageIndexInBook + 1.0) / maxOf(1, pageInformation.numberOfPagesInBook)
        )
    }

    override fun onStateChanged(state: Int) {
        if (state == StateListener.LOADING) {
            readerView?.disableControls()
        } else {
            readerView?.updateHeader()
            readerView?.refreshReader()
        }
    }

    override fun onPaged(percent: Int) {
        readerView?.setPagingColor(percent)
    }

    override fun onClick(x: Int, y: Int) {
        readerView?.run { if (isPopupShowing()) refreshAll() else scheduleToggle() }
    }

    override fun selectionEnded(highlight: Highlight, startRect: Rect, endRect: Rect) {
        selection = highlight
        selectionStored = false
        readerView?.showNoteMenuAt(startRect, endRect)
    }

    override fun onHighlightHit(highlight: Highlight, startRect: Rect, endRect: Rect) {
        selection = highlight
        selectionStored = true
        if (highlight.isNote) readerView?.showNoteBox() else readerView?.showHighlightBox(startRect, endRect, highlight)
    }

    override fun getHighlightsForChapter(chapterIndex: Int): Highlights =
        EpubAnnotationStore.getHighlightsForChapter(activity, contentId, chapterIndex)

    override fun onHighlightInserted(highlight: Highlight) {
        addHighlight(highlight)
        selection = highlight
        selectionStored = true
    }

    override fun onHighlightUpdated(highlight: Highlight) {
        EpubAnnotationStore.updateHighlight(activity, highlight, contentId)
    }

    override fun onHighlightDeleted(highlight: Highlight) {
        EpubAnnotationStore.deleteHighlight(activity, highlight, contentId)
    }

    // --- ReaderControl -------------------------------------------------------------------------

    override fun addToReader(view: View) {
        readerBinding.root.addView(view, ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    override fun getBookId(): String = resourceId

    override fun finishSearch() {
        control?.stopSearch()
    }

    // --- EpubReflowableControl -----------------------------------------------------------------

    /**
     * Called with the colour picked for the selection: the selection becomes a highlight in it.
     */
    override fun markSelection(color: Int) {
        currentColor = color
        if (!selectionStored) control?.markSelection(color, "")
    }

    override val currentChapterIndex: Int
        get() = pageInformation?.chapterIndex ?: 0

    override val navPoints: NavPoints
        get() = control?.getNavPoints() ?: NavPoints()

    override fun getChapterTitle(chapterIndex: Int): String? = control?.getChapterTitle(chapterIndex)

    override val chapterCount: Int
        get() = book?.spine?.size ?: 0

    /**
     * Goes on searching in the next chapter.
     */
    override fun nextPage() {
        control?.searchMore()
    }

    override fun searchText(query: String?) {
        control?.searchKey(query)
    }

    /**
     * Called with the font size chosen in the settings.
     */
    override fun highlightSearch(anchorId: String?, page: Int) {
        control?.changeFont(FONT, page)
    }

    /**
     * Shows the page of a search hit, the hit marked in the given colour.
     */
    override fun highlightResult(searchResult: SearchResult?, page: Int) {
        control?.gotoPageBySearchResult(searchResult, page)
    }

    /**
     * Called with the page index of a tapped thumbnail.
     */
    override fun setFontSizeLevel(levelIndex: Int) {
        gotoPage(levelIndex)
    }

    override fun refreshPage() {
        control?.showPages()
    }

    override fun getHighlightBounds(highlight: Highlight?): Rect = control?.getStartRect(highlight) ?: Rect()

    override fun getHighlightRect(highlight: Highlight?): Rect = control?.getEndRect(highlight) ?: Rect()

    override fun addHighlight(addedHighlight: Highlight?) {
        EpubAnnotationStore.insertHighlight(activity, addedHighlight, contentId)
    }

    override fun updateHighlight(highlight: Highlight?, color: Int) {
        highlight?.let { control?.changeHighlightColor(it, color) }
    }

    override fun removeHighlight(highlight: Highlight?) {
        control?.deleteHighlight(highlight)
    }

    /**
     * A note on a selection not yet kept makes the selection a highlight first.
     */
    override fun updateHighlightNote(highlight: Highlight?, note: String?) {
        if (!selectionStored) markSelection(highlight?.color ?: currentColor)
        control?.changeHighlightNote(selection, note)
    }

    override val selectedHighlight: Highlight?
        get() = selection

    override val highlights: List<EpubHighlightData>
        get() = EpubUtils.buildHighlightList(EpubAnnotationStore.getHighlights(activity, contentId), this)

    override val bookmarks: List<EpubBookmarkData>
        get() = ArrayList(bookmarkManager.bookmarks.sortedBy { it.pagePositionInBook }.map {
            EpubBookmarkData(
                getChapterTitle(it.chapterIndex) ?: "${activity.getString(R.string.epub_chapter)} ${it.chapterIndex}",
                it.datetime ?: "",
                it
            )
        })

    /**
     * While the book is being cut into pages no page numbers and notes are offered.
     */
    override val isBookmarked: Boolean
        get() = control?.isPaging() ?: false

    override fun setBrightness(brightness: Float) {
        window?.let {
            val attributes = it.attributes
            attributes.screenBrightness = brightness
            it.attributes = attributes
        }
    }

    override fun setDoublePaged(b: Boolean) {
        control?.setDoublePagedForLandscape(b)
    }

    /**
     * 0 is the day theme, 1 the night theme.
     */
    override fun setTheme(themeIndex: Int) {
        val background = if (themeIndex == 1) Color.BLACK else Color.WHITE
        control?.changeBackgroundColor(background)
        control?.changeWindowColor(background)
        control?.setForegroundColor(if (themeIndex == 1) Color.LTGRAY else Color.BLACK)
    }

    override fun gotoPage(page: Int) {
        if (fixedLayout) control?.gotoPage(page) else control?.gotoPagePosition(getPagePosition(page))
    }

    override val title: String?
        get() = book?.title ?: titleName

    override val fontSize: Int
        get() = EpubUtils.getFontSize(activity)

    /**
     * The number of chapters (spine items), against which right-to-left indexes are mirrored.
     */
    override val visiblePages: Int
        get() = chapterCount

    /**
     * Page numbers count through the whole book.
     */
    override val isReady: Boolean
        get() = control?.isGlobalPagination() ?: false

    override val book: Book?
        get() = control?.getBook()

    /**
     * The selection or highlight is done with.
     */
    override fun stopReading() {
        selection = null
        selectionStored = false
        control?.restoreElementColor()
    }

    override val currentPage: Int
        get() = pageInformation?.pageIndexInBook ?: 0

    override val totalPages: Int
        get() = pageInformation?.numberOfPagesInBook ?: 0

    override val pageIndex: Int
        get() = pageInformation?.pageIndex ?: 0

    override fun openHighlight(selectedHighlight: Highlight?) {
        readerView?.hideListMenu()
        control?.gotoPageByHighlight(selectedHighlight)
    }

    /**
     * Removes the selection's marking from the page (the selection is kept for the popups).
     */
    override fun clearSelection() {
        control?.restoreElementColor()
    }

    /**
     * The book reads right to left.
     */
    override val isRightToLeft: Boolean
        get() = control?.isRTL() ?: false

    override fun onPause() {
        clearSelection()
    }

    override val isDoublePaged: Boolean
        get() = control?.isDoublePaged() ?: false

    /**
     * The colour last picked for highlights.
     */
    override val highlightColor: Int
        get() = currentColor

    /**
     * Fixed-layout books are shown page by page with thumbnails instead of the seek bar.
     */
    override val isFullscreen: Boolean
        get() = fixedLayout

    /**
     * The window's brightness (-1 follows the system).
     */
    override val scale: Float
        get() = window?.attributes?.screenBrightness ?: -1f

    override fun showMenu() {
        readerView?.setControlsVisible()
    }

    /**
     * The search panel closed: the search waits.
     */
    override fun hideMenu() {
        control?.pauseSearch()
    }

    /**
     * Hits were found in a chapter: the search waits until more are asked for.
     */
    override fun toggleMenu() {
        control?.pauseSearch()
    }

    override fun closeMenu() {
        readerView?.refreshAll()
    }

    /**
     * The current page index, which picks the thumbnail to show.
     */
    override val progress: Double
        get() = currentPage.toDouble()

    override val pageText: String?
        get() = pageInformation?.let { "${it.pageIndexInBook + 1}/${it.numberOfPagesInBook}" }

    override fun attachView(decorView: View?) {
        decorView?.let { addToReader(it) }
    }

    override val pageCount: Int
        get() = pageInformation?.numberOfPagesInChapter ?: 0

    /**
     * Two pages are shown side by side, so the right-hand page label is used.
     */
    override val isNightMode: Boolean
        get() = isDoublePaged

    override fun gotoPosition(chapterIndex: Double) {
        if (fixedLayout) control?.gotoPage((chapterIndex * chapterCount).roundToInt()) else control?.gotoPagePosition(chapterIndex)
    }

    /**
     * Closes the highlight menu's selection.
     */
    override fun closeBook() {
        stopReading()
    }

    override fun getPagePosition(page: Int): Double = control?.getPagePositionInBookByPageIndexInBook(page) ?: 0.0

    override fun getPageInformation(initialPosition: Double): PageInformation? = control?.getPageInformation(initialPosition)

    override val tocTitle: String
        get() = title ?: activity.getString(R.string.toc)

    override fun gotoNavPoint(navPoint: NavPoint?) {
        readerView?.hideListMenu()
        control?.gotoPageByNavPoint(navPoint)
    }

    private companion object {
        const val FONT = "serif"
    }
}
