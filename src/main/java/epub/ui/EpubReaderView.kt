/*
 * Builds and drives the overlay UI that sits on the reflowable EPUB control: popup boxes, the
 * toolbar, the settings and list panels, page labels and the seek bar. Each popup is an
 * ArrowPopupBox. It is added to the reader through attachView and then sized and placed with
 * ConstraintSet calls on its ConstraintLayout parent. A text selection opens menuBox through
 * showNoteMenuAt, and its buttons lead on to the colour box (highlightBox) or the note editor
 * (noteBox); the note text is saved when that box closes. While a popup is open, a transparent
 * outside view is shown, and tapping it calls refreshAll, which closes every popup. The shared
 * popupShowing flag records whether a popup is open, and every panel is built once from the
 * constructor.
 */
package epub.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.shapes.RoundRectShape
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.google.android.material.tabs.TabLayout
import com.skytree.epub.Highlight
import com.skytree.epub.PageInformation
import app.reader.ArrowPopupBox
import app.reader.DoubleStrokeDrawable
import com.nornetor.herbalife.R
import epub.adapters.EpubReflowableControl
import epub.adapters.EpubTabsPagerAdapter
import epub.databinding.HighlightMenuBinding
import epub.databinding.MenuBoxBinding
import epub.databinding.NoteBoxBinding
import epub.databinding.ReaderBinding
import epub.databinding.SeekBoxBinding
import epub.ui.ViewUtils.dpToPixels
import epub.ui.ViewUtils.setVisibilityAnimated
import java.util.Locale
import kotlin.math.abs

@SuppressLint("ResourceType")
class EpubReaderView(
    private val nxReflowableControl: EpubReflowableControl,
    private val readerBinding: ReaderBinding,
    private val context: Context
) {

    /**
     * Both controllers are created in init before initViews runs, because initPanels calls
     * searchPanel.startSearch and updateHeader calls overlayController.buildThumbnails.
     */
    private lateinit var searchPanel: SearchController
    private lateinit var overlayController: ThumbnailController

    private lateinit var seekBox: ArrowPopupBox

    private lateinit var seekLabel: TextView
    private lateinit var pagingView: View
    private lateinit var pageAdapter: EpubTabsPagerAdapter

    /**
     * Set from outside through setPageInformation; the bookmark button and updateBookmarkIcon read
     * it, so it must be set before either is used.
     */
    private var pageInformation: PageInformation?=null

    private lateinit var noteEditText: EditText
    private lateinit var outsideButton: View

    private lateinit var menuBox: ArrowPopupBox
    /**
     * Pixel frame of the box that positionBox placed last. showHighlightMenu reuses its left and
     * top, so positionBox must have run at least once before that menu opens, otherwise the
     * lateinit read throws.
     */
    private lateinit var currentBoxFrame: Rect
    private lateinit var highlightInMenuButton: Button
    private lateinit var noteInMenuButton: Button
    /**
     * True while any popup or panel is open; the show methods set it, the hide methods clear it,
     * and callers read it through isPopupShowing.
     */
    private var popupShowing = false
    /**
     * Flipped by scheduleToggle so that taps show and hide the thumbnail box in turn.
     */
    private var toggleFlag = false

    private lateinit var highlightBox: ArrowPopupBox

    private var needsRefresh = false
    /**
     * Seek bar progress at the last time the seek label was redrawn; updateSeekLabel compares
     * against it to skip redundant redraws.
     */
    private var lastSeekProgress = 0

    private lateinit var noteBox: ArrowPopupBox

    /**
     * Wall-clock time of the last bookmark change that took effect, used for the 500 ms tap
     * debounce in toggleBookmark.
     */
    private var lastBookmarkTime = 0L

    /**
     * Set when brightness is changed live from the settings panel and cleared by the save button,
     * so the back button knows whether to restore the stored brightness.
     */
    private var brightnessDirty = false

    init {
        // Double paging is fixed here, before any labels are built, because setPageNumbers and
        // formatPageLabel number pages differently when it is on.
        nxReflowableControl.setDoublePaged(EpubUtils.isTablet(context))
        searchPanel = SearchController(context, this, nxReflowableControl, readerBinding)
        overlayController = ThumbnailController(context, this, readerBinding, nxReflowableControl)
        initViews()
    }

    /**
     * Applies the colour in two places, the current text selection (markSelection) and the
     * control's selected highlight, and then closes the colour menu.
     */
    private fun updateHighlight(highlight: Highlight?, color: Int) {
        nxReflowableControl.markSelection(color)
        nxReflowableControl.updateHighlight(nxReflowableControl.selectedHighlight, color)
        hideHighlightMenu()
    }

    /**
     * Builds a transparent view whose click closes all popups through refreshAll. It is attached
     * and brought to front first in initPanels, so the boxes attached after it can still sit above
     * it; it starts hidden.
     */
    private fun setupOutsideButton() {
        outsideButton = View(context).apply {
            id = 9999
            setBackgroundColor(Color.TRANSPARENT)
            setOnClickListener { refreshAll() }
        }
        attachView(outsideButton)
        outsideButton.bringToFront()
        hideOutsideButton()
    }

    private fun createBoxBackground(radius: Int, strokeColor: Int, fillColor: Int): DoubleStrokeDrawable {
        // RoundRectShape takes eight radii, an x and a y for each of the four corners, so every
        // corner gets the same rounding here.
        val outer = RoundRectShape(floatArrayOf(
            radius.toFloat(), radius.toFloat(),
            radius.toFloat(), radius.toFloat(),
            radius.toFloat(), radius.toFloat(),
            radius.toFloat(), radius.toFloat()
        ), null, null)
        return DoubleStrokeDrawable(outer, fillColor, strokeColor, 1)
    }

    private fun setupPagingView() {
        pagingView = View(context)
        pagingView.background = PagingBackground(
            Color.BLACK,
            Color.argb(240, 94, 61, 35),
            100
        )
        attachView(pagingView)
        showPagingView()
    }

    /**
     * Builds the dark page-seek bubble with an arrow height of 25 dp and a rounded body that holds
     * seekLabel; it is sized 300x65 dp and starts hidden.
     */
    private fun setupSeekBox() {
        seekBox = ArrowPopupBox(context)
        seekBox.id = 100
        seekBox.setBoxColor(Color.DKGRAY)
        seekBox.arrowDirection = true
        seekBox.arrowHeight = dpToPixels(25, context)

        SeekBoxBinding.inflate(LayoutInflater.from(context)).also { vb ->
            val bodyBackground = createBoxBackground(
                dpToPixels(5, context),
                Color.BLACK,
                Color.DKGRAY
            )
            vb.root.background = bodyBackground
            seekLabel = vb.seekLabelSeekBox
            // -1 is MATCH_PARENT, so the inflated body fills the popup's content view.
            vb.root.layoutParams = ConstraintLayout.LayoutParams(-1, -1)
            seekBox.contentView.addView(vb.root)
        }

        // Attaching has to come before sizeView, because sizeView clones view.parent as a
        // ConstraintLayout and would fail on a view with no parent.
        attachView(seekBox)
        sizeView(seekBox, dpToPixels(300, context), dpToPixels(65, context))
        hideSeekBox()
    }

    /**
     * Adds or removes a bookmark for the given page and returns true only when a change was made.
     * Synchronized so that two quick calls cannot both pass the debounce check.
     */
    @Synchronized
    fun toggleBookmark(information: PageInformation?): Boolean {
        // A fresh PageInformation carrying only the position fields is built, so findBookmark
        // matches on page position rather than on the caller's object.
        val bookmark = PageInformation().apply {
                chapterIndex = information!!.chapterIndex
                pagePositionInBook = information.pagePositionInBook
                pagePositionInChapter = information.pagePositionInChapter
                numberOfPagesInChapter = information.numberOfPagesInChapter
                numberOfChaptersInBook = information.numberOfChaptersInBook
                datetime = information.datetime
        }

        // Ignores repeated taps within half a second.
        if (System.currentTimeMillis() - lastBookmarkTime < 500) return false

        // The return statements inside run leave toggleBookmark itself, so a refused bookmark
        // returns false and leaves lastBookmarkTime unchanged.
        nxReflowableControl.bookmarkManager.run {
            if (!canBookmark()) return false
            val existing = findBookmark(bookmark)
            if (existing != null) {
                removeBookmark(existing)
            } else {
                addBookmark(bookmark)
            }
        }
        // The debounce clock is updated only after a change has been made.
        lastBookmarkTime = System.currentTimeMillis()
        return true
    }

    // Places the box above the start rect if it fits, else below the end rect, else near the top.
    private fun positionBox(box: ArrowPopupBox, highlightBounds: Rect, highlightRect: Rect) {
        // Both margins are 54 dp. A box goes above only if more than its own height remains above
        // highlightBounds once 54 dp is taken off, and below only if the same holds under
        // highlightRect.
        val minGap = dpToPixels(54, context)
        val requiredSpace = dpToPixels(54, context)

        val boxWidth = (box.layoutParams as ConstraintLayout.LayoutParams).width
        val boxHeight = (box.layoutParams as ConstraintLayout.LayoutParams).height

        // Worked example in pixels: with highlightBounds.top at 600, a 162 px margin and a 180 px
        // box, aboveTop is 438, which is more than 180, so the box goes above with its top at 600
        // - 180 - 7 dp.
        val aboveTop = highlightBounds.top - minGap

        var arrowCenterX: Int
        val arrowX: Int
        val boxTop: Int
        val arrowPoints: Boolean
        when {
            // Placed above the selection start, 7 dp clear of it. The box is centred on the
            // highlight's horizontal middle and arrowDirection is true.
            aboveTop > boxHeight -> {
                boxTop = highlightBounds.top - boxHeight - dpToPixels(7, context)
                arrowCenterX = highlightBounds.left + highlightBounds.width() / 2 - boxWidth / 2
                arrowX = highlightBounds.left + highlightBounds.width() / 2
                arrowPoints = true
            }
            // Placed below the end rect, 7 dp under its bottom, centred on that rect, with
            // arrowDirection false.
            getScreenHeight() - highlightRect.bottom - requiredSpace > boxHeight -> {
                boxTop = highlightRect.bottom + dpToPixels(7, context)
                arrowCenterX = highlightRect.left + highlightRect.width() / 2 - boxWidth / 2
                arrowX = highlightRect.left + highlightRect.width() / 2
                arrowPoints = false
            }
            else -> {
                boxTop = dpToPixels(67, context)
                arrowCenterX = highlightBounds.left + highlightBounds.width() / 2 - boxWidth / 2
                arrowX = highlightBounds.left + highlightBounds.width() / 2
                arrowPoints = true
            }
        }

        when {
            // Keeps the box within 10%–90% of the screen width. For example, with a 1080 px
            // screen, a 500 px box and a highlight centre at 1000, left starts at 750; 750 + 500
            // exceeds 972, so left becomes 472. arrowX stays at 1000, so the arrow still points at
            // the highlight.
            arrowCenterX + boxWidth > getScreenWidth() * 0.9 -> {
                arrowCenterX = (getScreenWidth() * 0.9).toInt() - boxWidth
            }
            arrowCenterX < getScreenWidth() * 0.1 -> {
                arrowCenterX = (getScreenWidth() * 0.1).toInt()
            }
        }

        // placeArrow receives the arrow target x and the box's left edge, both as absolute screen
        // pixels.
        box.placeArrow(arrowX, arrowCenterX)
        box.arrowDirection = arrowPoints

        applyBoxConstraints(box, arrowCenterX, boxTop, boxWidth, boxHeight)
        box.invalidate()

        // Stored in screen pixels for showHighlightMenu, which opens the colour box at the same
        // spot.
        currentBoxFrame = Rect().apply {
            left = arrowCenterX
            top = boxTop
            right = arrowCenterX + boxWidth
            bottom = boxTop + boxHeight
        }
    }

    /**
     * The four selectColor helpers differ only in the index passed to getHighlightColor. Each
     * recolours the selection and returns the colour so that the note box buttons can repaint the
     * box with it.
     */
    private fun selectColorTwo(): Int {
        val color = EpubUtils.getHighlightColor(context, 2)
        updateHighlight(nxReflowableControl.selectedHighlight, color)
        return color
    }

    private fun selectColorOne(): Int {
        val color = EpubUtils.getHighlightColor(context, 1)
        updateHighlight(nxReflowableControl.selectedHighlight, color)
        return color
    }

    private fun selectColorThree(): Int {
        val color = EpubUtils.getHighlightColor(context, 3)
        updateHighlight(nxReflowableControl.selectedHighlight, color)
        return color
    }

    private fun selectColorZero(): Int {
        val color = EpubUtils.getHighlightColor(context, 0)
        updateHighlight(nxReflowableControl.selectedHighlight, color)
        return color
    }

    /**
     * Builds the seek label's page text. Once the control is ready it uses the book-wide page
     * index and count, and before that the chapter-local ones. The index is zero-based and the
     * shown number one-based.
     */
    private fun formatPageLabel(pi: PageInformation): String {
        val currentPage = pi.pagePositionInBook

        nxReflowableControl.isRightToLeft
        val isReady = nxReflowableControl.isReady

        val pageToUse: Int
        val totalPages: Int

        if (isReady) {
            if (nxReflowableControl.isBookmarked) {
                pageToUse = -1
                totalPages = -1
            } else {
                pageToUse = pi.pageIndexInBook
                totalPages = pi.numberOfPagesInBook
            }
        } else {
            pageToUse = pi.pageIndex
            totalPages = pi.numberOfPagesInChapter
        }

        var page: Int
        var total = totalPages

        // Double-paged: index 2 of 10 gives page 5 of 20, since each spread counts as two pages
        // and the left page is shown.
        if (nxReflowableControl.isDoublePaged) {
            total *= 2
            page = 2 * pageToUse + 1
        } else {
            page = pageToUse + 1
            if (nxReflowableControl.isRightToLeft) {
                // Page order is mirrored while isRightToLeft is set. For example, total 10 and
                // index 2 give page 3, shown as 8.
                page = total - page + 1
            }
        }

        // %3d pads each number to three characters, so page 5 of 20 becomes "  5/ 20" plus the
        // trailing space added below.
        val result = String.format(Locale.getDefault(), "%3d/%3d", page, total)
        return "$result "
    }

    /**
     * Copies the note editor's text into the selected highlight and persists it through
     * updateHighlightNote. It does nothing unless a highlight is selected and the note box is
     * still visible, which is why closeNoteBox calls it before hiding the box.
     */
    private fun saveNote() {
        val highlight = nxReflowableControl.selectedHighlight ?: return

        if (noteBox.visibility != View.VISIBLE) return

        val text = noteEditText.text.toString()
        // isNote follows the text on every call, even when the note text itself is unchanged;
        // empty text turns it off.
        highlight.isNote = text.isNotEmpty()

        // An unchanged note is not written again.
        if (highlight.note != null && highlight.note == text) return

        highlight.note = text
        highlight.style = 27
        // A highlight with no colour yet takes the control's current highlight colour.
        if (highlight.color == 0) {
            highlight.color = nxReflowableControl.highlightColor
        }
        nxReflowableControl.updateHighlightNote(highlight, text)
    }

    /**
     * Hides the colour box and clears popupShowing. The outside view stays up while the note box
     * is visible, because the note box still needs taps outside it to close.
     */
    private fun hideHighlightMenu() {
        setVisibilityAnimated(highlightBox, false)
        popupShowing = false
        // This method runs from setupHighlightBox before setupNoteBox has created noteBox, hence
        // the isInitialized guard.
        if (::noteBox.isInitialized && noteBox.visibility != View.VISIBLE) {
            hideOutsideButton()
        }
    }

    /**
     * Saves the note (only while the box is still visible), then hides the box, dismisses the
     * keyboard and drops focus from the editor. It relies on noteEditText already being assigned.
     */
    private fun closeNoteBox() {
        nxReflowableControl.selectedHighlight?.let { if (noteBox.visibility == View.VISIBLE) saveNote() }
        setVisibilityAnimated(noteBox, false)
        hideKeyboard()
        noteEditText.clearFocus()
        popupShowing = false
        hideOutsideButton()
        nxReflowableControl.stopReading()
    }

    /**
     * Replaces a view's start and top constraints with fixed offsets from the parent and sets a
     * fixed size. In ConstraintSet, 6 is START, 3 is TOP and 0 is the parent id, so left and top
     * become pixel margins from the parent's top-start corner.
     */
    private fun applyBoxConstraints(view: View, left: Int, top: Int, width: Int, height: Int) {
        val cs = ConstraintSet().apply {
            setForceId(false)
            clone(view.parent as ConstraintLayout)
            clear(view.id, 6)
            clear(view.id, 3)
            constrainWidth(view.id, width)
            constrainHeight(view.id, height)
            connect(view.id, 6, 0, 6, left)
            connect(view.id, 3, 0, 3, top)
        }
        (view.parent as ConstraintLayout).let { cs.applyTo(it) }
    }

    /**
     * Per its calls, this fades pagingView out and shows the seek bar and page labels;
     * hidePagingView does the reverse.
     */
    private fun showPagingView() {
        setVisibilityAnimated(pagingView, false)
        setPageLabelsVisible(true)
    }

    /**
     * Same constraint rewrite as applyBoxConstraints without touching the size, so the view keeps
     * the width and height set earlier by sizeView.
     */
    private fun anchorViewTopLeft(view: View, left: Int, top: Int) {
        val cs = ConstraintSet().apply {
            setForceId(false)
            clone(view.parent as ConstraintLayout)
            clear(view.id, 6)
            clear(view.id, 3)
            connect(view.id, 6, 0, 6, left)
            connect(view.id, 3, 0, 3, top)
        }
        (view.parent as ConstraintLayout).let { cs.applyTo(it) }
    }

    /**
     * Closes the settings panel, then calls setControlsVisible(false), which hides the back and
     * save buttons and brings the toolbar icons back.
     */
    private fun hideSettingsMenu() {
        popupShowing = false
        val view = readerBinding.epubSettingsMenu.root
        setVisibilityAnimated(view, false)
        setControlsVisible(false)
    }

    /**
     * Listeners are bound first and the panels built next; updateHeader and bindTopBar run last
     * because they use views and controllers already in place.
     */
    private fun initViews() {
        bindButtonListeners()
        initPanels()
        setupPageTabs()
        updateHeader()
        bindTopBar()
    }

    /**
     * Sets only width and height through a cloned ConstraintSet; the view must already be a child
     * of a ConstraintLayout.
     */
    private fun sizeView(view: View, width: Int, height: Int) {
        ConstraintSet().apply {
            setForceId(false)
            clone(view.parent as ConstraintLayout)
            constrainWidth(view.id, width)
            constrainHeight(view.id, height)
            applyTo(view.parent as ConstraintLayout)
        }
    }

    /**
     * The back button closes every panel. If brightness was changed without saving, it restores
     * the stored value, or -1f when the system brightness option is saved as on.
     */
    private fun bindTopBar() {
        readerBinding.backBtn.setOnClickListener {
            hideListMenu()
            hideSettingsMenu()
            searchPanel.dismissSearch()
            if (brightnessDirty) {
                val brightness = if (EpubUtils.isSystemBrightness(context)) -1f
                else EpubUtils.getBrightness(context)
                nxReflowableControl.setBrightness(brightness)
            }
        }
        setControlsVisible(false)

        readerBinding.saveBtn.setOnClickListener {
            hideSettingsMenu()

            // Maps slider progress to a font size: progress 0 gives 10 and 50 gives 45; each step
            // adds 0.7.
            val newFont = (10 + readerBinding.epubSettingsMenu.fontSeekBar.progress * 0.7f).toInt()
            nxReflowableControl.highlightSearch("", newFont)

            EpubUtils.saveFontSize(context, newFont)
            EpubUtils.saveBrightness(context, nxReflowableControl.scale)
            EpubUtils.saveSystemBrightness(context, readerBinding.epubSettingsMenu.systemBrightnessCheck.isChecked)
            // Saved values become the baseline, so a later back tap no longer reverts brightness.
            brightnessDirty = false
        }
        // The save button starts hidden; setControlsVisible(true, true) from showSettingsMenu is
        // the only shown call that reveals it.
        setVisibilityAnimated(readerBinding.saveBtn, false)
    }

    /**
     * A highlight that already carries a note opens the note editor instead. Otherwise the colour
     * box opens where menuBox was last placed, with menuBox's arrow geometry copied so the arrow
     * points at the same spot.
     */
    private fun showHighlightMenu() {
        val highlight = nxReflowableControl.selectedHighlight
        if (highlight != null && highlight.isNote) {
            showNoteBox()
            return
        }
        resetOutsideButton()
        anchorViewTopLeft(highlightBox, currentBoxFrame.left, currentBoxFrame.top)
        highlightBox.arrowDirection = menuBox.arrowDirection
        highlightBox.arrowPosition = menuBox.arrowPosition
        highlightBox.arrowHeight = menuBox.arrowHeight
        highlightBox.setBoxColor(ContextCompat.getColor(context, R.color.epub_highlight_menu_background))
        setVisibilityAnimated(highlightBox)
        setPageLabelsVisible(false)
        popupShowing = true
    }

    /**
     * Creates the list panel's tab pager. offscreenPageLimit equals the page count, so every tab
     * page stays alive, and a tab's content is refreshed each time it is selected.
     */
    private fun setupPageTabs() {
        pageAdapter = EpubTabsPagerAdapter(
            context, nxReflowableControl, this
        )

        readerBinding.epubListsMenu.pager.offscreenPageLimit = pageAdapter.count
        readerBinding.epubListsMenu.pager.adapter = pageAdapter
        readerBinding.epubListsMenu.tabLayout.setupWithViewPager(readerBinding.epubListsMenu.pager)

        readerBinding.epubListsMenu.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {}
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabSelected(tab: TabLayout.Tab) { pageAdapter.refreshAdapter(tab.position) }
        })
    }

    /**
     * Hides the thumbnail strip, opens the list panel, refreshes whichever tab is current and
     * switches the toolbar for the back button.
     */
    private fun showListMenu() {
        overlayController.hideThumbnailBox()
        popupShowing = true
        val view = readerBinding.epubListsMenu.root
        setVisibilityAnimated(view)
        pageAdapter.refreshAdapter(readerBinding.epubListsMenu.pager.currentItem)
        setControlsVisible()
    }

    /**
     * Shows or hides the five toolbar icons together without animation delay; setControlsVisible
     * always passes the opposite of the back button's state.
     */
    private fun setToolbarVisible(visible: Boolean) {
        setVisibilityAnimated(readerBinding.closeBook, visible, true, immediate = true)
        setVisibilityAnimated(readerBinding.listButtonBook, visible, true, immediate = true)
        setVisibilityAnimated(readerBinding.fontButtonBook, visible, true, immediate = true)
        setVisibilityAnimated(readerBinding.searchButtonBook, visible, true, immediate = true)
        setVisibilityAnimated(readerBinding.bookmarkButtonBook, visible, true, immediate = true)
    }

    private fun isPortrait() = context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

    /**
     * Order matters: the outside view is attached first, the popups after it, and the paging view
     * last. setupHighlightBox must precede setupNoteBox, which relies on the guard in
     * hideHighlightMenu.
     */
    private fun initPanels() {
        setupOutsideButton()
        setupSeekBox()
        setupMenuBox()
        setupHighlightBox()
        setupNoteBox()
        searchPanel.startSearch()
        setupPagingView()
    }

    /**
     * Opens the note editor for the selected highlight and returns at once if there is none.
     * Bounds are read before clearSelection runs, and the box takes the control's current
     * highlight colour.
     */
    fun showNoteBox() {
        if (nxReflowableControl.selectedHighlight == null) return
        popupShowing = true
        resetOutsideButton()
        val highlight = nxReflowableControl.selectedHighlight
        val highlightBounds = nxReflowableControl.getHighlightBounds(highlight)
        val highlightRect = nxReflowableControl.getHighlightRect(highlight)

        noteEditText.setText(highlight?.note)

        // Shows the highlight's saved datetime, or a fresh timestamp when that is null or empty.
        noteBox.findViewById<TextView>(R.id.note_create_date).text =
            highlight?.datetime.takeIf { !it.isNullOrEmpty() } ?: EpubUtils.timestamp()

        noteBox.setBoxColor(nxReflowableControl.highlightColor)
        setVisibilityAnimated(noteBox.findViewById<View>(R.id.body_noteBox), true)
        positionBox(noteBox, highlightBounds, highlightRect)
        setVisibilityAnimated(noteBox)
        nxReflowableControl.clearSelection()
        setPageLabelsVisible(false)
    }

    /**
     * Repaints the bookmark icon from whether a bookmark matches the current pageInformation.
     */
    fun updateBookmarkIcon() {
        val isBookmarked = nxReflowableControl.bookmarkManager.findBookmark(pageInformation) != null
        readerBinding.bookmarkButtonBook.setImageResource(
            if (isBookmarked) R.drawable.ic_bookmarked else R.drawable.ic_bookmark
        )
        readerBinding.bookmarkButtonBook.setColorFilter(
            ContextCompat.getColor(context, if (isBookmarked) R.color.epub_bookmarked_color else R.color.white)
        )
    }

    /**
     * Puts the reader into a no-navigation state: the page labels are cleared by passing -1, the
     * search and font buttons are greyed and disabled, and the seek bar is made invisible.
     * refreshReader undoes each step.
     */
    fun disableControls() {
        hidePagingView()
        nxReflowableControl.pageIndex
        nxReflowableControl.fontSize
        setPageNumbers(-1, -1)
        readerBinding.searchButtonBook.setColorFilter(Color.LTGRAY)
        readerBinding.fontButtonBook.setColorFilter(Color.LTGRAY)
        readerBinding.searchButtonBook.isEnabled = false
        readerBinding.fontButtonBook.isEnabled = false
        readerBinding.seekBarBook.visibility = View.INVISIBLE
    }

    fun hideKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(noteEditText.windowToken, 0)
    }

    /**
     * Re-enables the controls and redraws the page numbers from the control's current page.
     */
    fun refreshReader() {
        showPagingView()
        setPageNumbers(nxReflowableControl.currentPage, nxReflowableControl.totalPages)
        readerBinding.searchButtonBook.clearColorFilter()
        readerBinding.fontButtonBook.clearColorFilter()
        readerBinding.searchButtonBook.isEnabled = true
        readerBinding.fontButtonBook.isEnabled = true
        setPageLabelsVisible(true)
        // Only when the control is ready does the seek bar track pages: max is totalPages - 1, so
        // progress equals the zero-based page index.
        if (nxReflowableControl.isReady) {
            readerBinding.seekBarBook.max = nxReflowableControl.totalPages - 1
            readerBinding.seekBarBook.progress = nxReflowableControl.currentPage
        }
    }

    /**
     * Redraws and re-places the seek bubble above the seek bar thumb. It skips the work when the
     * progress has not moved and a label is already shown, or when no page information is given.
     */
    fun updateSeekLabel(pi: PageInformation?) {
        val progress = readerBinding.seekBarBook.progress
        // The label is rebuilt whenever the seek bar has moved from the last drawn position or no
        // label has been drawn yet.
        if (lastSeekProgress == progress && seekLabel.text.isNotEmpty()) return
        if(pi==null) return

        // In left-to-right books, a missing chapter title falls back to the chapter string plus
        // the index. Otherwise the index is mirrored as visiblePages - chapterIndex - 1 (10 and 2
        // give 7) and that chapter's title is looked up.
        val chapterTitle = when {
            !nxReflowableControl.isRightToLeft -> pi.chapterTitle
                ?.takeIf { it.isNotEmpty() }
                ?: "${context.resources.getString(R.string.epub_chapter)} ${pi.chapterIndex}"

            else -> (nxReflowableControl.visiblePages - pi.chapterIndex - 1)
                .let { index ->
                    val title = nxReflowableControl.getChapterTitle(index)
                    if (pi.chapterTitle.isNullOrEmpty()) "${context.resources.getString(R.string.epub_chapter)} $index"
                    else title
                }
        }

        val fullText = " $chapterTitle ${formatPageLabel(pi)}"
        var textWidth = seekLabel.paint.measureText(fullText).toInt()
        // The box is the text width plus 100 dp. With 100 dp at 300 px, a 1080 px screen and 900
        // px of text, 1200 is too wide, so the box becomes 780 and the text 480.
        var boxWidth = dpToPixels(100, context) + textWidth

        if (boxWidth >= getScreenWidth()) {
            boxWidth = getScreenWidth() - dpToPixels(100, context)
            textWidth = boxWidth - dpToPixels(100, context)
        }

        val boxHeight = dpToPixels(85, context)

        val body = seekBox.findViewById<View>(R.id.body_seekBox)
        sizeView(body, boxWidth, dpToPixels(65, context))
        sizeView(seekLabel, textWidth, dpToPixels(65, context))
        seekLabel.text = fullText
        seekBox.setLayoutChanged(true)

        val loc = IntArray(2)
        readerBinding.seekBarBook.getLocationInWindow(loc)
        // Thumb centre in window coordinates: the bar's window x plus the thumb bounds centre plus
        // thumbOffset, less 5 px.
        val thumbX = loc[0] + readerBinding.seekBarBook.thumb.bounds.centerX() + readerBinding.seekBarBook.thumbOffset - 5
        val y = loc[1] + readerBinding.seekBarBook.thumb.bounds.centerY()

        // If the box would run past the right edge, its left is screenWidth - boxWidth - 8 dp;
        // otherwise it starts 50 dp left of the thumb.
        val boxLeft = if (thumbX + boxWidth > getScreenWidth()) {
            thumbX + (getScreenWidth() - (thumbX + boxWidth)) - dpToPixels(8, context)
        } else {
            thumbX - dpToPixels(50, context)
        }

        // The top is the thumb centre y minus the seek bar height and the 85 dp box height, so the
        // bubble sits above the bar.
        applyBoxConstraints(seekBox, boxLeft, y - (readerBinding.seekBarBook.height + boxHeight), boxWidth, boxHeight)
        seekBox.placeArrow(thumbX, boxLeft)
        // This is updated only after a redraw, so movement is measured from the last label
        // shown.
        lastSeekProgress = progress
        seekBox.invalidate()
    }

    /**
     * Full display size in pixels, the same space that positionBox and updateSeekLabel use for
     * their edge checks.
     */
    fun getScreenHeight(): Int = context.resources.displayMetrics.heightPixels

    fun getScreenWidth(): Int = context.resources.displayMetrics.widthPixels

    /**
     * Sets the title and clears both page labels. The left label is then shown unless fullscreen;
     * the right one only in landscape night mode. Thumbnails are rebuilt afterwards.
     */
    fun updateHeader() {
        readerBinding.titleBook.text = nxReflowableControl.title

        setVisibilityAnimated(readerBinding.pageIndexLabelBook, false)
        setVisibilityAnimated(readerBinding.rightIndexLabelBook, false)
        readerBinding.pageIndexLabelBook.text = ""
        readerBinding.rightIndexLabelBook.text = ""

        if (isPortrait()) {
            setVisibilityAnimated(readerBinding.pageIndexLabelBook, !nxReflowableControl.isFullscreen)
        } else {
            setVisibilityAnimated(readerBinding.pageIndexLabelBook, !nxReflowableControl.isFullscreen)
            if (nxReflowableControl.isNightMode) {
                setVisibilityAnimated(readerBinding.rightIndexLabelBook, !nxReflowableControl.isFullscreen)
            }
        }
        overlayController.buildThumbnails()
    }

    /**
     * Reached from the outside view's tap. It closes every popup and panel and brings the page
     * labels back; closeNoteBox inside it saves any note being edited.
     */
    fun refreshAll() {
        hideHighlightMenu()
        hideMenuBox()
        closeNoteBox()
        searchPanel.hideSearchPanel()
        hideSettingsMenu()
        hideListMenu()
        if (needsRefresh) {
            hideReaderControls()
        }
        setPageLabelsVisible(true)
    }

    /**
     * Acts only while the menu is visible, so repeated calls leave popupShowing and the outside
     * view alone.
     */
    fun hideMenuBox() {
        if (menuBox.visibility == View.VISIBLE) {
            setVisibilityAnimated(menuBox, false)
            popupShowing = false
            hideOutsideButton()
        }
    }

    /**
     * Writes the left and right page labels from a zero-based page index and a page count.
     */
    fun setPageNumbers(currentPage: Int, totalPages: Int) {
        // -1 for either value, or a zero total, empties both labels, as disableControls relies on.
        if (currentPage == -1 || totalPages == -1 || totalPages == 0) {
            readerBinding.pageIndexLabelBook.text = ""
            readerBinding.rightIndexLabelBook.text = ""
            return
        }

        var total = totalPages
        // Double-paged: index 2 of 10 gives 5 and 6 of 20. Single-paged left-to-right: index 2
        // gives 3 and 4 of 10.
        val (currentPageNumber, nextPageNumber) = if (nxReflowableControl.isDoublePaged) {
            val col = 2 * currentPage + 1
            total *= 2
            col to col + 1
        } else {
            val base = currentPage + 1
            // Single-paged right-to-left mirrors both numbers: total 10 and index 2 give 8 and 7.
            if (nxReflowableControl.isRightToLeft) {
                total - base + 1 to total - (base + 1) + 1
            } else {
                base to base + 1
            }
        }

        readerBinding.pageIndexLabelBook.text = context.getString(R.string.epub_pages, currentPageNumber, total)
        readerBinding.rightIndexLabelBook.text = context.getString(R.string.epub_pages, nextPageNumber, total)
    }

    fun hideListMenu() {
        val view = readerBinding.epubListsMenu.root
        setVisibilityAnimated(view, false)
        popupShowing = false
        setControlsVisible(false)
    }

    /**
     * Back and toolbar are shown in turn: visible true shows the back button and hides the toolbar
     * icons. The save button appears only when both flags are true.
     */
    fun setControlsVisible(visible: Boolean = true, showSaveButton: Boolean = false) {
        setVisibilityAnimated(readerBinding.backBtn, visible, true)
        setVisibilityAnimated(readerBinding.saveBtn, visible && showSaveButton, true)
        setToolbarVisible(!visible)
    }

    /**
     * Live brightness: when the system option is checked, -1f is passed; otherwise the slider
     * value is used. Moving the slider unchecks the system box, and that fires the check listener
     * again when the box was checked.
     */
    fun setupSettingsListeners() {
        readerBinding.epubSettingsMenu.systemBrightnessCheck.setOnCheckedChangeListener { _, isChecked ->
            val brightness = if (isChecked) -1f else readerBinding.epubSettingsMenu.brightnessSeekBar.progress / 100f
            nxReflowableControl.setBrightness(brightness)
            brightnessDirty = true
        }

        readerBinding.epubSettingsMenu.brightnessSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                nxReflowableControl.setBrightness(progress / 100f)
                brightnessDirty = true
                readerBinding.epubSettingsMenu.systemBrightnessCheck.isChecked = false
            }
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    /**
     * Opens the colour box at the given rects. It is made visible before positionBox measures it,
     * and the outside view is shown first to catch dismissing taps.
     */
    fun showHighlightBox(startRect: Rect, endRect: Rect, highlight: Highlight) {
        resetOutsideButton()
        setVisibilityAnimated(highlightBox)
        positionBox(highlightBox, startRect, endRect)
        highlightBox.setBoxColor(ContextCompat.getColor(context, R.color.epub_highlight_menu_background))
        popupShowing = true
        setPageLabelsVisible(false)
    }

    /**
     * Both rects must be non-null; the !! operators throw otherwise. The thumbnail strip is hidden
     * first so it does not overlap the menu.
     */
    fun showNoteMenuAt(highlightBounds: Rect?, highlightRect: Rect?) {
        overlayController.hideThumbnailBox()
        resetOutsideButton()
        setVisibilityAnimated(menuBox)
        positionBox(menuBox, highlightBounds!!, highlightRect!!)
        setPageLabelsVisible(false)
        popupShowing = true
    }

    /**
     * Hides the font and search buttons, the labels and both panels, then asks the control to
     * redraw the page.
     */
    private fun hideReaderControls() {
        setVisibilityAnimated(readerBinding.fontButtonBook, false)
        setVisibilityAnimated(readerBinding.searchButtonBook, false)
        setPageLabelsVisible(false)

        setVisibilityAnimated(readerBinding.pageIndexLabelBook, false)
        if (!isPortrait() && nxReflowableControl.isNightMode) {
            setVisibilityAnimated(readerBinding.rightIndexLabelBook, false)
        }
        hideListMenu()
        hideSettingsMenu()
        nxReflowableControl.refreshPage()
    }

    private fun hidePagingView() {
        setPageLabelsVisible(false)
        setVisibilityAnimated(pagingView)
    }

    fun showSeekBox() {
        setVisibilityAnimated(seekBox)
    }

    /**
     * Builds the four-colour highlight menu (225x60 dp, raised with elevation 10). Its note button
     * opens the editor only when the control's isBookmarked is false.
     */
    private fun setupHighlightBox() {
        highlightBox = ArrowPopupBox(context)
        highlightBox.id = 300
        highlightBox.arrowDirection = true
        highlightBox.arrowHeight = dpToPixels(15, context)
        highlightBox.elevation = 10f

        HighlightMenuBinding.inflate(LayoutInflater.from(context)).also { vb ->
            vb.root.layoutParams = ConstraintLayout.LayoutParams(-1, -1)
            vb.colorZeroButton.setOnClickListener { selectColorZero() }
            vb.colorOneButton.setOnClickListener { selectColorOne() }
            vb.colorThreeButton.setOnClickListener { selectColorThree() }
            vb.colorTwoButton.setOnClickListener { selectColorTwo() }
            vb.highlightCloseButton.setOnClickListener {
                hideHighlightMenu()
                nxReflowableControl.closeBook()
            }
            vb.noteButton.setOnClickListener {
                hideHighlightMenu()
                if (!nxReflowableControl.isBookmarked) showNoteBox()
            }
            highlightBox.contentView.addView(vb.root)
        }

        attachView(highlightBox)
        sizeView(highlightBox, dpToPixels(225, context), dpToPixels(60, context))
        // Hides the box from the start; this call happens before noteBox exists.
        hideHighlightMenu()
    }

    /**
     * Builds the dark selection menu (190x56 dp). Both of its buttons close it and open either the
     * colour menu or the note editor.
     */
    private fun setupMenuBox() {
        menuBox = ArrowPopupBox(context)
        menuBox.id = 200
        menuBox.setBoxColor(Color.DKGRAY)
        menuBox.arrowDirection = true
        menuBox.arrowHeight = dpToPixels(15, context)

        val body = MenuBoxBinding.inflate(LayoutInflater.from(context)).also { vb ->
            val bodyBackground = createBoxBackground(
                dpToPixels(5, context),
                Color.BLACK,
                Color.DKGRAY
            )
            vb.root.background = bodyBackground
            vb.root.layoutParams = ConstraintLayout.LayoutParams(-1, -1)
            menuBox.contentView.addView(vb.root)
        }

        attachView(menuBox)
        sizeView(menuBox, dpToPixels(190, context), dpToPixels(56, context))
        hideMenuBox()

        // Both button handlers call clearSelection and hideMenuBox before opening the next box, so
        // the selection menu is closed when the next one opens.
        highlightInMenuButton = body.highlightButtonMenuBox
        highlightInMenuButton.setOnClickListener {
            clearSelection()
            hideMenuBox()
            showHighlightMenu()
        }

        noteInMenuButton = body.noteButtonMenuBox
        noteInMenuButton.setOnClickListener {
            clearSelection()
            hideMenuBox()
            if (!nxReflowableControl.isBookmarked) showNoteBox()
        }
    }

    /**
     * Builds the note editor. Its colour buttons recolour the highlight and repaint the box, and
     * the clear button empties the text before closing, so saveNote stores an empty note and turns
     * isNote off.
     */
    private fun setupNoteBox() {
        noteBox = ArrowPopupBox(context)
        noteBox.id = 500
        noteBox.arrowDirection = true
        noteBox.arrowHeight = dpToPixels(15, context)
        noteBox.elevation = 10f
        setVisibilityAnimated(noteBox, false, immediate = true)

        val body = NoteBoxBinding.inflate(LayoutInflater.from(context)).also { vb ->
            vb.root.layoutParams = ConstraintLayout.LayoutParams(-1, -1)
            vb.clearNoteButton.setOnClickListener {
                noteEditText.text.clear()
                closeNoteBox()
            }
            vb.colorZeroButton.setOnClickListener { setNoteBoxColor(selectColorZero()) }
            vb.colorOneButton.setOnClickListener { setNoteBoxColor(selectColorOne()) }
            vb.colorThreeButton.setOnClickListener { setNoteBoxColor(selectColorThree()) }
            vb.colorTwoButton.setOnClickListener { setNoteBoxColor(selectColorTwo()) }
            noteBox.contentView.addView(vb.root)
        }

        attachView(noteBox)
        // Width is 40% of the root's shorter side on tablets and 70% otherwise; a 1080x1920 root
        // on a phone gives 756 px.
        val width = (Math.min(readerBinding.root.width, readerBinding.root.height) * if (EpubUtils.isTablet(context)) 0.4 else 0.7).toInt()
        sizeView(noteBox, width, dpToPixels(250, context))
        noteEditText = body.noteEditTextNoteBox
        // Called only after noteEditText is assigned, because closeNoteBox and hideKeyboard both
        // use it.
        closeNoteBox()
    }

    /**
     * Opens the settings panel with its font and brightness sections hidden in fullscreen, and
     * loads the saved values into the controls.
     */
    private fun showSettingsMenu() {
        overlayController.hideThumbnailBox()
        popupShowing = true
        setVisibilityAnimated(readerBinding.epubSettingsMenu.fontContainer, !nxReflowableControl.isFullscreen)
        setVisibilityAnimated(readerBinding.epubSettingsMenu.settingsLabel, !nxReflowableControl.isFullscreen)
        setVisibilityAnimated(readerBinding.epubSettingsMenu.brightnessDivider, !nxReflowableControl.isFullscreen)

        // The inverse of the save mapping: font size 45 gives (45 - 10) / 70 × 100 = 50.
        readerBinding.epubSettingsMenu.fontSeekBar.progress = ((EpubUtils.getFontSize(context) - 10) / 70f * 100f).toInt()
        readerBinding.epubSettingsMenu.brightnessSeekBar.progress = (EpubUtils.getBrightness(context) * 100f).toInt()
        // Set after the slider: once setupSettingsListeners has run, moving the slider unchecks
        // this box, so restoring it last keeps the saved state.
        readerBinding.epubSettingsMenu.systemBrightnessCheck.isChecked = EpubUtils.isSystemBrightness(context)

        val view = readerBinding.epubSettingsMenu.root
        setVisibilityAnimated(view)
        setControlsVisible(true, true)
    }

    private fun clearSelection() {
        nxReflowableControl.onPause()
    }

    private fun hideOutsideButton() {
        setVisibilityAnimated(outsideButton, false)
    }

    /**
     * After 100 ms, on the calling thread's looper, shows or hides the thumbnail box in turn.
     * Nothing changes while the selection menu is visible, so a tap that opened the menu does not
     * also toggle thumbnails.
     */
    fun scheduleToggle() {
        Handler().postDelayed({
            if (menuBox.visibility != View.VISIBLE) {
                toggleFlag = !toggleFlag
                if (toggleFlag) {
                    overlayController.showThumbnailBox()
                } else {
                    overlayController.hideThumbnailBox()
                }
            }
        }, 100)
    }

    /**
     * Invalidation is needed so the box redraws right away in the new colour.
     */
    private fun setNoteBoxColor(color: Int) {
        noteBox.setBoxColor(color)
        noteBox.invalidate()
    }

    /**
     * The seek bar's drag events go to PageSeekListener; the bookmark button toggles and then
     * repaints its icon from pageInformation.
     */
    private fun bindButtonListeners() {
        readerBinding.listButtonBook.setOnTouchListener(ButtonTouchListener(readerBinding.listButtonBook, nxReflowableControl))
        readerBinding.fontButtonBook.setOnTouchListener(ButtonTouchListener(readerBinding.fontButtonBook, nxReflowableControl))
        readerBinding.searchButtonBook.setOnTouchListener(ButtonTouchListener(readerBinding.searchButtonBook, nxReflowableControl))
        readerBinding.closeBook.setOnTouchListener(ButtonTouchListener(readerBinding.closeBook, nxReflowableControl))

        readerBinding.seekBarBook.max = 999
        readerBinding.seekBarBook.id = 999

        readerBinding.searchButtonBook.setOnClickListener { setControlsVisible(); searchPanel.openSearchPanel() }
        readerBinding.seekBarBook.setBackgroundColor(Color.TRANSPARENT)
        readerBinding.seekBarBook.setOnSeekBarChangeListener(PageSeekListener(this, nxReflowableControl))
        readerBinding.bookmarkButtonBook.setOnClickListener { toggleBookmark(pageInformation); updateBookmarkIcon() }
        readerBinding.listButtonBook.setOnClickListener { showListMenu() }
        readerBinding.fontButtonBook.setOnClickListener { showSettingsMenu() }
    }

    /**
     * Shows the outside view again and re-anchors it at the parent's top-left corner, so a tap
     * outside the new popup reaches refreshAll.
     */
    private fun resetOutsideButton() {
        setVisibilityAnimated(outsideButton)
        anchorViewTopLeft(outsideButton, 0, 0)
    }

    /**
     * Shows or hides the seek bar and page labels, always hiding them in fullscreen; the right
     * label is touched only in landscape night mode.
     */
    private fun setPageLabelsVisible(visible: Boolean) {
        setVisibilityAnimated(readerBinding.seekBarBook, visible && !nxReflowableControl.isFullscreen)
        if (isPortrait()) {
            setVisibilityAnimated(readerBinding.pageIndexLabelBook, visible && !nxReflowableControl.isFullscreen)
        } else {
            setVisibilityAnimated(readerBinding.pageIndexLabelBook, visible && !nxReflowableControl.isFullscreen)
            if (nxReflowableControl.isNightMode) {
                setVisibilityAnimated(readerBinding.rightIndexLabelBook, visible && !nxReflowableControl.isFullscreen)
            }
        }
    }

    fun hideSeekBox() {
        setVisibilityAnimated(seekBox, false)
    }

    /**
     * Every overlay view goes through here into the reader's layout; sizeView and the constraint
     * helpers need this done first.
     */
    fun attachView(view: View) {
        nxReflowableControl.addToReader(view)
    }

    fun setPagingColor(color: Int) {
        pagingView.background = PagingBackground(
            Color.RED,
            Color.argb(240, 94, 61, 35),
            color
        )
    }

    fun getPageInformation(): PageInformation? = pageInformation

    fun getOverlayController(): ThumbnailController = overlayController

    fun getSideMenu(): SearchController = searchPanel

    /**
     * Lets collaborating controllers mark a popup as open or closed so isPopupShowing stays
     * accurate.
     */
    fun setPopupShowing(b: Boolean) { popupShowing = b }

    fun setPageInformation(info: PageInformation?) {
        pageInformation = info
    }

    fun setSeekMax(max: Int) { readerBinding.seekBarBook.max = max }

    fun setSeekProgress(progress: Int) { readerBinding.seekBarBook.progress = progress }

    fun setTitle(title: String) { readerBinding.titleBook.text = title }

    fun isPopupShowing(): Boolean = popupShowing

    fun clearTitle(title: String) {}
}
