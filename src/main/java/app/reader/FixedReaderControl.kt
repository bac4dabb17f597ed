/*
 * Adapts the library's FixedControl to BookControl: one FixedControl, built from the Context, is
 * the view and receives the forwarded listener, highlight, search, navigation and display calls.
 * Many members have no FixedControl call here, so they either do nothing or return constants (0,
 * false, 0.0, null) whatever book is open. Besides the control, its only state is the handler that
 * startCaching posts a delayed start on. stopCaching reads that handler to cancel a pending start
 * before stopping the control's caching.
 */
package app.reader

import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.view.View

import com.skytree.epub.Book
import com.skytree.epub.CacheListener
import com.skytree.epub.ClickListener
import com.skytree.epub.ContentListener
import com.skytree.epub.FixedControl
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

class FixedReaderControl(private val context: Context) : BookControl() {
    /**
     * Created once per wrapper and never reassigned in this class, so the view getView returns and
     * the target of every forwarded call are the same instance.
     */
    private var control = FixedControl(context, 8, 2, 2)
    /**
     * Null until the first startCaching. It is kept so stopCaching can remove a start that is
     * posted but has not yet run. A second startCaching replaces it, and removeCallbacks on the
     * newer handler does not reach a post made through the older one.
     */
    private var cachingHandler: Handler? = null
    /**
     * One Runnable instance is reused because Handler.removeCallbacks matches by identity; a new
     * lambda per post could not be cancelled.
     */
    private val startCachingRunnable = Runnable { control.startCaching() }

    override fun getView(): View {
        return control
    }

    override fun setSelectionListener(selectionListener: SelectionListener?) {
        control.setSelectionListener(selectionListener)
    }

    /**
     * Only lineHeight reaches makeSelectionHighlight; colorString is not passed on.
     */
    override fun markSelection(lineHeight: Int, colorString: String?) {
        control.makeSelectionHighlight(lineHeight)
    }

    override fun setLicenseKey(licenseKey: String?) {
        control.setLicenseKey("YOUR-FIXED-LICENSE-KEY")
    }

    override fun restoreElementColor() {
        control.restoreElementColor()
    }

    override fun setBookName(bookName: String?) {
        control.setBookName(bookName)
    }

    override fun setBookPath(bookPath: String?) {
        control.setBookPath(bookPath)
    }

    /**
     * The Double is truncated toward zero and used as a start page index, not as a fraction: 3.9
     * gives page index 3, and 0.75 gives 0.
     */
    override fun setStartPositionInBook(percentage: Double) {
        control.setStartPageIndex(percentage.toInt())
    }

    override fun setHighlightListener(highlightListener: HighlightListener?) {
        control.setHighlightListener(highlightListener)
    }

    override fun changeHighlightColor(highlight: Highlight?, color: Int) {
        control.changeHighlightColor(highlight, color)
    }

    override fun changeHighlightNote(highlight: Highlight?, note: String?) {
        control.changeHighlightNote(highlight, note)
    }

    override fun deleteHighlight(highlight: Highlight?) {
        control.deleteHighlight(highlight)
    }

    /**
     * The listener is not handed to FixedControl, so anything registered here gets no paging
     * callbacks through this wrapper.
     */
    override fun setPagingListener(pagingListener: PagingListener) {
    }

    override fun setPageMovedListener(pageMovedListener: PageMovedListener?) {
        control.setPageMovedListener(pageMovedListener)
    }

    override fun getRealHeight(): Int {
        return control.getRealHeight()
    }

    override fun changeBackgroundColor(color: Int) {
        control.changeBackgroundColor(color)
    }

    override fun changeWindowColor(color: Int) {
        control.changeWindowColor(color)
    }

    /**
     * Font settings are accepted and dropped, and the five empty overrides that follow do the same
     * for font, line spacing, gap ratios and full search.
     */
    override fun changeFont(font: String?, px: Int) {
    }

    override fun setFont(font: String, px: Int) {
    }

    override fun setLineSpacing(lineSpacing: Int) {
    }

    override fun setVerticalGapRatio(gapRatio: Double) {
    }

    override fun setHorizontalGapRatio(gapRatio: Double) {
    }

    override fun setFullSearch(fullSearch: Boolean) {
    }

    override fun setContentListener(contentListener: ContentListener?) {
        control.setContentListener(contentListener)
    }

    override fun setContentListenerForCache(contentListener: ContentListener?) {
        control.setContentListenerForCache(contentListener)
    }

    override fun setClickListener(clickListener: ClickListener?) {
        control.setClickListener(clickListener)
    }

    /**
     * Page counts and indexes are constants here: this getter and the two below return 0 whatever
     * page is shown, so callers that divide by the count must handle 0.
     */
    override fun getNumberOfPagesInBook(): Int {
        return 0
    }

    override fun getPageIndexInBook(): Int {
        return 0
    }

    override fun getPageIndexInChapter(): Int {
        return 0
    }

    override fun startCaching() {
        // Handler() binds to the calling thread's Looper, so this must run on a thread that has
        // one, or the constructor throws. Caching starts about 1000 ms later on that thread; a
        // stopCaching call inside that second cancels the posted start.
        val handler = Handler()
        cachingHandler = handler
        handler.postDelayed(startCachingRunnable, 1000)
    }

    override fun gotoPageBySearchResult(searchResult: SearchResult?, order: Int) {
        control.gotoPageBySearchResult(searchResult, order)
    }

    override fun setTimeForRendering(timeForRendering: Int) {
        control.setTimeForRendering(timeForRendering)
    }

    override fun gotoPageByHighlight(highlight: Highlight?) {
        control.gotoPageByHighlight(highlight)
    }

    override fun getStartRect(highlight: Highlight?): Rect? {
        // The highlight argument is ignored: getStartRect and getEndRect both report
        // FixedControl's getCurrentRect.
        return control.getCurrentRect()
    }

    override fun getEndRect(highlight: Highlight?): Rect? {
        return control.getCurrentRect()
    }

    override fun getSelectorColor(): Int {
        return 0
    }

    override fun setStateListener(stateListener: StateListener?) {
        control.setStateListener(stateListener)
    }

    /**
     * Direction and paging state are constant false, and setRtl below is empty, so the direction
     * cannot be changed through this wrapper.
     */
    override fun isRTL(): Boolean {
        return false
    }

    override fun isPaging(): Boolean {
        return false
    }

    override fun getNavPoints(): NavPoints? {
        return control.navPoints
    }

    override fun setCacheListener(cacheListener: CacheListener?) {
        control.setCacheListener(cacheListener)
    }

    override fun setNavigationAreaWidthRatio(navigationAreaWidthRatio: Float) {
        control.setNavigationAreaWidthRatio(navigationAreaWidthRatio)
    }

    /**
     * Landscape double paging, paging mode and custom drawing of highlights and caret are not
     * passed on; these four overrides are empty.
     */
    override fun setDoublePagedForLandscape(doublePagedForLandscape: Boolean) {
    }

    override fun setPagingMode(pagingMode: PagingMode?) {
    }

    override fun setCustomDrawHighlight(customDrawHighlight: Boolean) {
    }

    override fun setCustomDrawCaret(customDrawCaret: Boolean) {
    }

    /**
     * Always false, and setGlobalPagination below is empty, so this wrapper never reports global
     * pagination.
     */
    override fun isGlobalPagination(): Boolean {
        return false
    }

    override fun setRotationLocked(rotationLocked: Boolean) {
        control.setRotationLocked(rotationLocked)
    }

    override fun setGlobalPagination(globalPagination: Boolean) {

    }

    override fun setDelayFactor(delayFactor: Double) {
    }

    override fun setImmersiveMode(immersiveMode: Boolean) {
        control.setImmersiveMode(immersiveMode)
    }

    override fun setCustomScript(customScript: String?) {
        control.setCustomScript(customScript)
    }

    override fun isDoublePaged(): Boolean {
        return control.isDoublePaged()
    }

    override fun useSoftwareLayer() {
    }

    override fun setPageTransition(pageTransition: PageTransition?) {
        control.setPageTransition(pageTransition)
    }

    override fun setCurlQuality(curlQuality: Double) {
        control.setCurlQuality(curlQuality)
    }

    /**
     * Chapter index, chapter count, page information, page position and pages in chapter come back
     * as 0, 0, null, 0.0 and 0, so only getChapterTitle yields chapter data here.
     */
    override fun getChapterIndex(): Int {
        return 0
    }

    override fun getNumberOfChapters(): Int {
        return 0
    }

    override fun getPageInformation(pagePositionInBook: Double): PageInformation? {
        return null
    }

    override fun getPagePositionInBookByPageIndexInBook(pageIndexInBook: Int): Double {
        return 0.0
    }

    override fun getNumberOfPagesInChapter(): Int {
        return 0
    }

    /**
     * Unlike the other chapter queries, titles are read from the control's Book object, not from
     * FixedControl directly.
     */
    override fun getChapterTitle(chapterIndex: Int): String? {
        return control.book.getChapterTitle(chapterIndex)
    }

    override fun setSwipeEnabled(rotationLocked: Boolean) {
    }

    override fun getBook(): Book? {
        return control.getBook()
    }

    override fun setRtl(rtl: Boolean) {
    }

    override fun setHtmlBackgroundColorEnabled(htmlBackgroundColorEnabled: Boolean) {
    }

    override fun setMaxSizeForBackground(maxSizeForBackground: Int) {
    }

    override fun setSequenceBasedForMediaOverlay(sequenceBasedForMediaOverlay: Boolean) {
        control.setSequenceBasedForMediaOverlay(sequenceBasedForMediaOverlay)
    }

    /**
     * Sending events to video and audio, and showPages below, are empty here, while media-overlay
     * sequencing and stopPlayingParallel are forwarded.
     */
    override fun setSendingEventsToVideoEnabled(sendingEventsEnabled: Boolean) {
    }

    override fun setSendingEventsToAudioEnabled(sendingEventsEnabled: Boolean) {
    }

    override fun showPages() {
    }

    override fun setSearchListener(searchListener: SearchListener?) {
        control.setSearchListener(searchListener)
    }

    override fun searchKey(key: String?) {
        control.searchKey(key)
    }

    override fun searchMore() {
        control.searchMore()
    }

    override fun pauseSearch() {
        control.pauseSearch()
    }

    override fun stopSearch() {
        control.stopSearch()
    }

    /**
     * First removes a delayed start still pending on the latest handler, then stops any caching
     * already running; before any startCaching the handler is null and only control.stopCaching
     * runs.
     */
    override fun stopCaching() {
        cachingHandler?.removeCallbacks(startCachingRunnable)
        control.stopCaching()
    }

    override fun gotoPageByNavPoint(navPoint: NavPoint?) {
        control.gotoPageByNavPoint(navPoint)
    }

    /**
     * Moves by fractional position are ignored; gotoPage below forwards an integer page index
     * instead.
     */
    override fun gotoPagePosition(pagePosition: Double) {
    }

    override fun gotoPage(page: Int) {
        control.gotoPage(page)
    }

    override fun adjustContentWidth(adjustContentWidth: Boolean) {
    }

    override fun stopPlayingParallel() {
        control.stopPlayingParallel()
    }

    override fun setSendingEventsToIFrameEnabled(sendingEventsEnabled: Boolean) {
    }

    /**
     * Background and window colors are forwarded, but the foreground color is not.
     */
    override fun setForegroundColor(fontColor: Int) {
    }

}
