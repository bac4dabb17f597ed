/*
 * Adapts the library's ReflowableControl to BookControl: a single ReflowableControl built from the
 * Context is both the view returned by getView and the target of the forwarded calls. Most members
 * pass their arguments straight through, including font, spacing, gap-ratio, paging-mode,
 * global-pagination and media settings that the fixed wrapper drops. Page and chapter queries call
 * the control's getters on each call rather than keeping values here. Caching, window color,
 * custom script, rendering time, cache listener and integer-page navigation have no
 * ReflowableControl call and are empty.
 */
package app.reader

import android.content.Context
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
import com.skytree.epub.ReflowableControl
import com.skytree.epub.SearchListener
import com.skytree.epub.SearchResult
import com.skytree.epub.SelectionListener
import com.skytree.epub.StateListener

class ReflowableReaderControl(private val context: Context) : BookControl() {
    /**
     * The one library control behind this wrapper; it is not reassigned in this class, so getView
     * returns the same view on every call.
     */
    private var reflowableControl = ReflowableControl(context)

    override fun getView(): View {
        return reflowableControl
    }

    override fun setSelectionListener(selectionListener: SelectionListener?){
        reflowableControl.setSelectionListener(selectionListener)
    }

    /**
     * Both the line height and the color string are passed through, unlike the fixed wrapper,
     * which drops the color.
     */
    override fun markSelection(lineHeight: Int, colorString: String?) {
        reflowableControl.markSelection(lineHeight, colorString)
    }

    override fun setLicenseKey(licenseKey: String?) {
        reflowableControl.setLicenseKey("YOUR-REFLOWABLE-LICENSE-KEY")
    }

    override fun restoreElementColor() {
        reflowableControl.restoreElementColor()
    }

    override fun setMaxSizeForBackground(maxSizeForBackground: Int) {
        reflowableControl.setMaxSizeForBackground(maxSizeForBackground)
    }

    override fun setBookName(bookName: String?) {
        reflowableControl.setBookName(bookName)
    }

    override fun setBookPath(bookPath: String?)  {
        reflowableControl.setBookPath(bookPath)
    }

    /**
     * The Double is passed through unchanged as a position in the book, whereas the fixed wrapper
     * truncates it to a page index, so the same caller value means different things in each
     * implementation.
     */
    override fun setStartPositionInBook(percentage: Double) {
        reflowableControl.setStartPositionInBook(percentage)
    }

    override fun setHighlightListener(highlightListener: HighlightListener?) {
        reflowableControl.setHighlightListener(highlightListener)
    }

    override fun changeHighlightColor(highlight: Highlight?, color: Int) {
        reflowableControl.changeHighlightColor(highlight, color)
    }

    override fun changeHighlightNote(highlight: Highlight?, note: String?) {
        reflowableControl.changeHighlightNote(highlight, note)
    }

    override fun deleteHighlight(highlight: Highlight?) {
        reflowableControl.deleteHighlight(highlight)
    }

    /**
     * Registered on the control here; the fixed wrapper discards the same listener.
     */
    override fun setPagingListener(pagingListener: PagingListener) {
        reflowableControl.setPagingListener(pagingListener)
    }

    override fun setPageMovedListener(pageMovedListener: PageMovedListener?) {
        reflowableControl.setPageMovedListener(pageMovedListener)
    }

    override fun getRealHeight(): Int {
        return reflowableControl.getRealHeight()
    }

    override fun changeBackgroundColor(color: Int) {
        reflowableControl.changeBackgroundColor(color)
    }

    /**
     * Window color is not forwarded; changeBackgroundColor above is the background color call that
     * reaches this control.
     */
    override fun changeWindowColor(color: Int){
    }

    /**
     * changeFont accepts a null font name while setFont requires one; each forwards to the
     * ReflowableControl method of the same name.
     */
    override fun changeFont(font: String?, px: Int) {
        reflowableControl.changeFont(font, px)
    }

    override fun setFont(font: String, px: Int) {
        reflowableControl.setFont(font, px)
    }

    override fun setLineSpacing(lineSpacing: Int) {
        reflowableControl.setLineSpacing(lineSpacing)
    }

    override fun setVerticalGapRatio(gapRatio: Double) {
        reflowableControl.setVerticalGapRatio(gapRatio)
    }

    override fun setHorizontalGapRatio(gapRatio: Double) {
        reflowableControl.setHorizontalGapRatio(gapRatio)
    }

    override fun setFullSearch(fullSearch: Boolean) {
        reflowableControl.setFullSearch(fullSearch)
    }

    override fun setContentListener(contentListener: ContentListener?) {
        reflowableControl.setContentListener(contentListener)
    }

    /**
     * Calls the same setContentListener as setContentListener above, so this wrapper registers no
     * separate listener for caching.
     */
    override fun setContentListenerForCache(contentListener: ContentListener?) {
        reflowableControl.setContentListener(contentListener)
    }

    override fun setClickListener(clickListener: ClickListener?) {
        reflowableControl.setClickListener(clickListener)
    }

    /**
     * Unlike the fixed wrapper, which returns 0, this getter and the two below report the
     * control's own count and indexes.
     */
    override fun getNumberOfPagesInBook(): Int {
        return reflowableControl.numberOfPagesInBook
    }

    override fun getPageIndexInBook(): Int {
        return reflowableControl.pageIndexInBook
    }

    override fun getPageIndexInChapter(): Int {
        return reflowableControl.pageIndexInChapter
    }

    /**
     * Moves by fractional position in the book, while gotoPage below is empty;
     * getPagePositionInBookByPageIndexInBook turns a page index into such a position.
     */
    override fun gotoPagePosition(pagePosition: Double) {
        reflowableControl.gotoPageByPagePositionInBook(pagePosition)
    }

    /**
     * Caching, rendering time and the cache listener are empty here, so startCaching and
     * stopCaching neither start nor stop anything.
     */
    override fun startCaching() {
    }

    override fun gotoPageBySearchResult(searchResult: SearchResult?, order: Int) {
        reflowableControl.gotoPageBySearchResult(searchResult, order)
    }

    override fun setTimeForRendering(timeForRendering: Int){
    }

    override fun gotoPageByHighlight(highlight: Highlight?) {
        reflowableControl.gotoPageByHighlight(highlight)
    }

    /**
     * Start and end rects are taken from ReflowableControl for the given highlight, so they can
     * differ, unlike the single current rect the fixed wrapper returns.
     */
    override fun getStartRect(highlight: Highlight?): Rect? {
        return reflowableControl.getStartRect(highlight)
    }

    override fun getEndRect(highlight: Highlight?): Rect? {
        return reflowableControl.getEndRect(highlight)
    }

    override fun getSelectorColor(): Int {
        return reflowableControl.selectorColor
    }

    override fun setStateListener(mStateListener: StateListener?){
        reflowableControl.setStateListener(mStateListener)
    }

    override fun isRTL(): Boolean {
        return reflowableControl.isRTL
    }

    override fun isPaging(): Boolean {
        return reflowableControl.isPaging()
    }

    override fun getNavPoints(): NavPoints? {
        return reflowableControl.navPoints
    }

    override fun setCacheListener(cacheListener: CacheListener?) {
    }

    override fun setNavigationAreaWidthRatio(navigationAreaWidthRatio: Float) {
        reflowableControl.setNavigationAreaWidthRatio(navigationAreaWidthRatio)
    }

    override fun setDoublePagedForLandscape(doublePagedForLandscape: Boolean) {
        reflowableControl.setDoublePagedForLandscape(doublePagedForLandscape)
    }

    override fun setPagingMode(pagingMode: PagingMode?) {
        reflowableControl.setPagingMode(pagingMode)
    }

    override fun setCustomDrawHighlight(customDrawHighlight: Boolean) {
        reflowableControl.setCustomDrawHighlight(customDrawHighlight)
    }

    override fun setCustomDrawCaret(customDrawCaret: Boolean) {
        reflowableControl.setCustomDrawCaret(customDrawCaret)
    }

    override fun isGlobalPagination(): Boolean {
        return reflowableControl.isGlobalPagination
    }

    override fun setRotationLocked(rotationLocked: Boolean) {
        reflowableControl.setRotationLocked(rotationLocked)
    }

    /**
     * Forwarded here, while the fixed wrapper ignores it and always reports false from
     * isGlobalPagination.
     */
    override fun setGlobalPagination(globalPagination: Boolean) {
        reflowableControl.setGlobalPagination(globalPagination)
    }

    override fun setDelayFactor(delayFactor: Double) {
        reflowableControl.setDelayFactor(delayFactor)
    }

    override fun setImmersiveMode(immersiveMode: Boolean) {
        reflowableControl.setImmersiveMode(immersiveMode)
    }

    /**
     * Custom scripts are dropped here but forwarded by the fixed wrapper.
     */
    override fun setCustomScript(customScript: String?) {
    }

    override fun isDoublePaged(): Boolean {
        return reflowableControl.isDoublePaged
    }

    override fun useSoftwareLayer() {
        reflowableControl.useSoftwareLayer()
    }

    override fun setPageTransition(pageTransition: PageTransition?) {
        reflowableControl.setPageTransition(pageTransition)
    }

    override fun setCurlQuality(curlQuality: Double) {
        reflowableControl.setCurlQuality(curlQuality)
    }

    override fun getChapterIndex(): Int {
        return reflowableControl.chapterIndex
    }

    override fun getNumberOfChapters(): Int {
        return reflowableControl.numberOfChapters
    }

    /**
     * Returns the control's PageInformation for a fractional position; the fixed wrapper returns
     * null for the same call.
     */
    override fun getPageInformation(pagePositionInBook: Double): PageInformation? {
       return reflowableControl.getPageInformation(pagePositionInBook)
    }

    /**
     * Converts a page index into the fractional position that gotoPagePosition takes, so a caller
     * can pass getPageIndexInBook() + 1 and hand the result to gotoPagePosition to step one page.
     */
    override fun getPagePositionInBookByPageIndexInBook(pageIndexInBook: Int): Double {
        return reflowableControl.getPagePositionInBookByPageIndexInBook(pageIndexInBook)
    }

    override fun getNumberOfPagesInChapter(): Int {
        return reflowableControl.numberOfPagesInChapter
    }

    override fun getChapterTitle(chapterIndex: Int): String? {
        return reflowableControl.getChapterTitle(chapterIndex)
    }

    /**
     * The parameter named rotationLocked is passed on as the swipe flag.
     */
    override fun setSwipeEnabled(rotationLocked: Boolean) {
        reflowableControl.setSwipeEnabled(rotationLocked)
    }

    override fun getBook(): Book? {
        return reflowableControl.getBook()
    }

    /**
     * The library names differ in case: setRtl calls setRTL, and setHtmlBackgroundColorEnabled
     * below calls setHTMLBackgroundColorEnabled.
     */
    override fun setRtl(rtl: Boolean) {
        reflowableControl.setRTL(rtl)
    }

    override fun setHtmlBackgroundColorEnabled(htmlBackgroundColorEnabled: Boolean) {
        reflowableControl.setHTMLBackgroundColorEnabled(htmlBackgroundColorEnabled)
    }

    override fun setSequenceBasedForMediaOverlay(sequenceBasedForMediaOverlay: Boolean) {
        reflowableControl.setSequenceBasedForMediaOverlay(sequenceBasedForMediaOverlay)
    }

    /**
     * Sending events to video, audio and iframe content is passed through here; the fixed wrapper
     * leaves all three empty.
     */
    override fun setSendingEventsToVideoEnabled(sendingEventsEnabled: Boolean) {
        reflowableControl.setSendingEventsToVideoEnabled(sendingEventsEnabled)
    }

    override fun setSendingEventsToAudioEnabled(sendingEventsEnabled: Boolean) {
        reflowableControl.setSendingEventsToAudioEnabled(sendingEventsEnabled)
    }

    override fun setSendingEventsToIFrameEnabled(sendingEventsEnabled: Boolean){
        reflowableControl.setSendingEventsToIFrameEnabled(sendingEventsEnabled)
    }

    /**
     * Forwarded here, while the fixed wrapper's showPages is empty.
     */
    override fun showPages() {
        reflowableControl.showPages()
    }

    override fun setSearchListener(searchListener: SearchListener?) {
        reflowableControl.setSearchListener(searchListener)
    }

    /**
     * Each search call is forwarded one-to-one to the same control that setSearchListener above
     * registers the listener on.
     */
    override fun searchKey(key: String?) {
        reflowableControl.searchKey(key)
    }

    override fun searchMore() {
        reflowableControl.searchMore()
    }

    override fun pauseSearch() {
        reflowableControl.pauseSearch()
    }

    override fun stopSearch() {
        reflowableControl.stopSearch()
    }

    override fun stopCaching(){
    }

    override fun gotoPageByNavPoint(navPoint: NavPoint?){
        reflowableControl.gotoPageByNavPoint(navPoint)
    }

    /**
     * Integer page moves do nothing here; the forwarded navigation calls are gotoPagePosition,
     * gotoPageByNavPoint, gotoPageByHighlight and gotoPageBySearchResult.
     */
    override fun gotoPage(page: Int) {
    }

    override fun adjustContentWidth(adjustContentWidth: Boolean) {
        reflowableControl.adjustContentWidth(adjustContentWidth)
    }

    override fun stopPlayingParallel() {
        reflowableControl.stopPlayingParallel()
    }

    /**
     * Foreground color is forwarded here, while the fixed wrapper leaves setForegroundColor empty.
     */
    override fun setForegroundColor(fontColor: Int) {
        reflowableControl.setForegroundColor(fontColor)
    }
}
