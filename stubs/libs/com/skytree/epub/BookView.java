package com.skytree.epub;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Shared part of the stand-ins for SkyEpub's ReflowableControl and FixedControl (SkyEpub is a
 * commercial renderer and is not served). It reads the book's own package (Book, SkyProvider) and
 * shows the text of the current page in a plain TextView: no layout engine, no images, no styles.
 * Each chapter is cut into pages of charsPerPage() characters, ending at a space; a position in
 * the book is (chapterIndex + pageIndex / pages of the chapter) / chapters.
 * Touch: a tap in the outer navigationAreaWidthRatio of the width, or a swipe, turns the page; a
 * tap on a highlight reports it to the HighlightListener, any other tap goes to the
 * ClickListener; a long press selects the sentence under the finger (SelectionListener).
 */
public abstract class BookView extends FrameLayout {
    private static final String SENTENCE_END = ".!?\n";

    protected final TextView pageView;
    protected Book book;
    protected Rect lastRect = new Rect();
    PagingListener pagingListener;
    boolean swipeEnabled = true;
    int fontSize = 24;

    private String bookPath;
    private ContentListener contentListener;
    private PageMovedListener pageMovedListener;
    private HighlightListener highlightListener;
    private SelectionListener selectionListener;
    private SearchListener searchListener;
    private StateListener stateListener;
    private ClickListener clickListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final GestureDetector gestures;
    private float lastX;
    private float lastY;
    private float navigationAreaWidthRatio = 0.1f;
    private boolean rtl;
    private boolean doublePagedForLandscape;
    private boolean globalPagination;
    private boolean paging;

    /**
     * The start offset of each page, per chapter.
     */
    private int[][] pageStarts = new int[0][];
    private int chapterIndex;
    private int pageIndex;
    private int highlightsChapter = -1;
    private Highlights chapterHighlights = new Highlights();
    private Highlight selection;
    private boolean selectionShown;
    private final int selectorColor = 0x6633B5E5;
    private int elementChapter = -1;
    private int elementStart;
    private int elementEnd;
    private int elementColor;

    private String searchKey;
    private int searchChapter;
    private int searchedTotal;
    private boolean fullSearch;
    private final Runnable searchStep = this::searchChapter;

    protected BookView(Context context) {
        super(context);
        pageView = new TextView(context);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        pageView.setPadding(padding, padding, padding, padding);
        addView(pageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                lastX = e.getX();
                lastY = e.getY();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return performClick();
            }

            @Override
            public void onLongPress(MotionEvent e) {
                performLongClick();
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (!swipeEnabled || Math.abs(velocityX) < Math.abs(velocityY)) {
                    return false;
                }
                turn(velocityX < 0 != rtl);
                return true;
            }
        });
    }

    /**
     * Characters on one page; a fixed-layout page holds its whole spine item.
     */
    abstract int charsPerPage();

    /**
     * Shows the first page once the book is read.
     */
    abstract void showStartPage();

    // --- Opening ------------------------------------------------------------------------------

    /**
     * The folder that holds the book file.
     */
    public void setBookPath(String bookPath) {
        this.bookPath = bookPath;
    }

    public void setContentListener(ContentListener contentListener) {
        this.contentListener = contentListener;
    }

    /**
     * Opens the book: set the path, the content listener and the listeners first.
     */
    public void setBookName(String bookName) {
        if (stateListener != null) {
            stateListener.onStateChanged(StateListener.LOADING);
        }
        SkyProvider provider = new SkyProvider();
        provider.open(contentListener, bookPath, bookName);
        try {
            book = Book.read(provider);
        } catch (IOException e) {
            Log.e("SkyEpub", "Cannot open " + bookPath + "/" + bookName, e);
            return;
        }
        rtl |= book.isRTL;
        paginate();
        if (!book.spine.isEmpty()) {
            showStartPage();
        }
        if (stateListener != null) {
            stateListener.onStateChanged(StateListener.READY);
        }
    }

    public Book getBook() {
        return book;
    }

    // --- Pages --------------------------------------------------------------------------------

    private void paginate() {
        paging = true;
        int chapters = book.spine.size();
        int chars = charsPerPage() * (isDoublePaged() ? 2 : 1);
        pageStarts = new int[chapters][];
        for (int chapter = 0; chapter < chapters; chapter++) {
            String text = book.chapterTexts.get(chapter);
            ArrayList<Integer> starts = new ArrayList<>();
            int start = 0;
            starts.add(start);
            while (text.length() - start > chars) {
                int end = start + chars;
                while (end > start && !Character.isWhitespace(text.charAt(end))) {
                    end--;
                }
                start = end > start ? end + 1 : start + chars;
                starts.add(start);
            }
            pageStarts[chapter] = new int[starts.size()];
            for (int i = 0; i < starts.size(); i++) {
                pageStarts[chapter][i] = starts.get(i);
            }
            if (pagingListener != null) {
                pagingListener.onPaged((chapter + 1) * 100 / chapters);
            }
        }
        paging = false;
    }

    /**
     * Cuts the book again at the current position (font, orientation or spread changed).
     */
    void repaginate() {
        if (book != null && !book.spine.isEmpty()) {
            double position = pageInformation(chapterIndex, pageIndex).pagePositionInBook;
            paginate();
            gotoPosition(position);
        }
    }

    private int pagesBefore(int chapter) {
        int pages = 0;
        for (int i = 0; i < chapter; i++) {
            pages += pageStarts[i].length;
        }
        return pages;
    }

    private int pageEnd(int chapter, int page) {
        return page + 1 < pageStarts[chapter].length ? pageStarts[chapter][page + 1] : book.chapterTexts.get(chapter).length();
    }

    private int pageOf(int chapter, int offset) {
        int page = 0;
        while (page + 1 < pageStarts[chapter].length && pageStarts[chapter][page + 1] <= offset) {
            page++;
        }
        return page;
    }

    PageInformation pageInformation(int chapter, int page) {
        PageInformation information = new PageInformation();
        information.chapterIndex = chapter;
        information.numberOfChaptersInBook = pageStarts.length;
        information.pageIndex = page;
        information.numberOfPagesInChapter = pageStarts[chapter].length;
        information.pageIndexInBook = pagesBefore(chapter) + page;
        information.numberOfPagesInBook = pagesBefore(pageStarts.length);
        information.pagePositionInChapter = (double) page / pageStarts[chapter].length;
        information.pagePositionInBook = (chapter + information.pagePositionInChapter) / pageStarts.length;
        information.chapterTitle = book.getChapterTitle(chapter);
        return information;
    }

    void showPage(int chapter, int page) {
        if (chapter != highlightsChapter) {
            chapterHighlights = highlightListener != null ? highlightListener.getHighlightsForChapter(chapter) : new Highlights();
            highlightsChapter = chapter;
        }
        chapterIndex = chapter;
        pageIndex = page;
        render();
        if (pageMovedListener != null) {
            pageMovedListener.onPageMoved(pageInformation(chapter, page));
        }
    }

    private void render() {
        String text = book.chapterTexts.get(chapterIndex);
        int start = pageStarts[chapterIndex][pageIndex];
        int end = pageEnd(chapterIndex, pageIndex);
        SpannableString page = new SpannableString(text.substring(start, end));
        for (int i = 0; i < chapterHighlights.getSize(); i++) {
            Highlight highlight = chapterHighlights.getHighlight(i);
            mark(page, start, end, highlight.startOffset, highlight.endOffset, highlight.color);
        }
        if (selection != null && selectionShown && selection.chapterIndex == chapterIndex) {
            mark(page, start, end, selection.startOffset, selection.endOffset, selectorColor);
        }
        if (elementChapter == chapterIndex) {
            mark(page, start, end, elementStart, elementEnd, elementColor);
        }
        pageView.setText(page);
    }

    private static void mark(SpannableString page, int start, int end, int from, int to, int color) {
        int spanStart = Math.max(from, start) - start;
        int spanEnd = Math.min(to, end) - start;
        if (spanStart < spanEnd) {
            page.setSpan(new BackgroundColorSpan(color), spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * The chapter and the page in it at a position in the book.
     */
    private int[] pageAt(double pagePositionInBook) {
        int chapters = pageStarts.length;
        int chapter = Math.max(0, Math.min(chapters - 1, (int) Math.floor(pagePositionInBook * chapters + 1e-9)));
        int pages = pageStarts[chapter].length;
        double inChapter = pagePositionInBook * chapters - chapter;
        return new int[]{chapter, Math.max(0, Math.min(pages - 1, (int) Math.floor(inChapter * pages + 1e-9)))};
    }

    void gotoPosition(double pagePositionInBook) {
        int[] page = pageAt(pagePositionInBook);
        showPage(page[0], page[1]);
    }

    PageInformation pageInformationAt(double pagePositionInBook) {
        if (book == null || book.spine.isEmpty()) {
            return null;
        }
        int[] page = pageAt(pagePositionInBook);
        return pageInformation(page[0], page[1]);
    }

    double pagePositionOfPage(int pageIndexInBook) {
        int chapter = 0;
        while (chapter + 1 < pageStarts.length && pagesBefore(chapter + 1) <= pageIndexInBook) {
            chapter++;
        }
        return pageStarts.length == 0 ? 0 : pageInformation(chapter, Math.max(0, Math.min(pageStarts[chapter].length - 1,
                pageIndexInBook - pagesBefore(chapter)))).pagePositionInBook;
    }

    /**
     * The page shown now (all zero while no book is open).
     */
    PageInformation currentPage() {
        return book != null && !book.spine.isEmpty() ? pageInformation(chapterIndex, pageIndex) : new PageInformation();
    }

    void refresh() {
        if (book != null && !book.spine.isEmpty()) {
            render();
        }
    }

    private void turn(boolean forward) {
        if (book == null || book.spine.isEmpty()) {
            return;
        }
        if (forward && pageIndex + 1 < pageStarts[chapterIndex].length) {
            showPage(chapterIndex, pageIndex + 1);
        } else if (forward && chapterIndex + 1 < pageStarts.length) {
            showPage(chapterIndex + 1, 0);
        } else if (!forward && pageIndex > 0) {
            showPage(chapterIndex, pageIndex - 1);
        } else if (!forward && chapterIndex > 0) {
            showPage(chapterIndex - 1, pageStarts[chapterIndex - 1].length - 1);
        }
    }

    public void gotoPageByNavPoint(NavPoint navPoint) {
        if (navPoint.chapterIndex >= 0) {
            showPage(navPoint.chapterIndex, 0);
        }
    }

    public void gotoPageByHighlight(Highlight highlight) {
        showPage(highlight.chapterIndex, pageOf(highlight.chapterIndex, highlight.startOffset));
    }

    /**
     * Shows the page of the hit and marks the hit in the given colour until restoreElementColor.
     */
    public void gotoPageBySearchResult(SearchResult searchResult, int color) {
        elementChapter = searchResult.chapterIndex;
        elementStart = searchResult.startOffset;
        elementEnd = searchResult.endOffset;
        elementColor = color;
        showPage(searchResult.chapterIndex, pageOf(searchResult.chapterIndex, searchResult.startOffset));
    }

    public NavPoints getNavPoints() {
        return book != null ? book.navPoints : new NavPoints();
    }

    public boolean isRTL() {
        return rtl;
    }

    void setRightToLeft(boolean rtl) {
        this.rtl = rtl || book != null && book.isRTL;
    }

    public boolean isPaging() {
        return paging;
    }

    public boolean isDoublePaged() {
        return doublePagedForLandscape && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public void setDoublePagedForLandscape(boolean doublePagedForLandscape) {
        this.doublePagedForLandscape = doublePagedForLandscape;
        repaginate();
    }

    /**
     * Whether the app shows page numbers counted through the whole book (else per chapter); this
     * stand-in always counts both.
     */
    public boolean isGlobalPagination() {
        return globalPagination;
    }

    public void setGlobalPagination(boolean globalPagination) {
        this.globalPagination = globalPagination;
    }

    public int getRealHeight() {
        return getHeight();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        repaginate();
    }

    // --- Touch --------------------------------------------------------------------------------

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        super.performClick();
        tapAt((int) lastX, (int) lastY);
        return true;
    }

    @Override
    public boolean performLongClick() {
        selectAt((int) lastX, (int) lastY);
        return true;
    }

    /**
     * The offset in the chapter under the point: the line under it, and in the line the character
     * at the same fraction of the line's width (characters counted as equally wide).
     */
    private int offsetAt(int x, int y) {
        int start = pageStarts[chapterIndex][pageIndex];
        if (pageView.getLayout() == null) {
            // Text set while the page was being laid out gets its text layout before the next draw; a touch may come first.
            pageView.onPreDraw();
        }
        Layout layout = pageView.getLayout();
        int line = layout.getLineForVertical(Math.max(0, y - pageView.getTop() - pageView.getTotalPaddingTop()));
        int width = Math.max(1, pageView.getWidth() - pageView.getTotalPaddingLeft() - pageView.getTotalPaddingRight());
        float along = Math.max(0f, Math.min(1f, (float) (x - pageView.getLeft() - pageView.getTotalPaddingLeft()) / width));
        int offset = layout.getLineStart(line) + (int) (along * (layout.getLineEnd(line) - layout.getLineStart(line)));
        return Math.min(start + offset, Math.max(start, pageEnd(chapterIndex, pageIndex) - 1));
    }

    private void tapAt(int x, int y) {
        if (book == null || book.spine.isEmpty()) {
            return;
        }
        int offset = offsetAt(x, y);
        for (int i = 0; i < chapterHighlights.getSize(); i++) {
            Highlight highlight = chapterHighlights.getHighlight(i);
            if (highlight.startOffset <= offset && offset < highlight.endOffset && highlightListener != null) {
                lastRect = getStartRect(highlight);
                highlightListener.onHighlightHit(highlight, getStartRect(highlight), getEndRect(highlight));
                return;
            }
        }
        float area = getWidth() * navigationAreaWidthRatio;
        if (x < area) {
            turn(rtl);
        } else if (x > getWidth() - area) {
            turn(!rtl);
        } else if (clickListener != null) {
            clickListener.onClick(x, y);
        }
    }

    private void selectAt(int x, int y) {
        if (book == null || book.spine.isEmpty()) {
            return;
        }
        String text = book.chapterTexts.get(chapterIndex);
        int start = pageStarts[chapterIndex][pageIndex];
        int end = pageEnd(chapterIndex, pageIndex);
        int from = offsetAt(x, y);
        int to = from;
        while (from > start && SENTENCE_END.indexOf(text.charAt(from - 1)) < 0) {
            from--;
        }
        while (to < end && SENTENCE_END.indexOf(text.charAt(to)) < 0) {
            to++;
        }
        to = Math.min(end, to + 1);
        while (from < to && Character.isWhitespace(text.charAt(from))) {
            from++;
        }
        while (to > from && Character.isWhitespace(text.charAt(to - 1))) {
            to--;
        }
        if (from >= to) {
            return;
        }
        PageInformation information = pageInformation(chapterIndex, pageIndex);
        Highlight highlight = new Highlight();
        highlight.chapterIndex = chapterIndex;
        highlight.startOffset = from;
        highlight.endOffset = to;
        highlight.text = text.substring(from, to);
        highlight.left = x;
        highlight.top = y;
        highlight.pagePositionInChapter = information.pagePositionInChapter;
        highlight.pagePositionInBook = information.pagePositionInBook;
        selection = highlight;
        selectionShown = true;
        lastRect = getStartRect(highlight);
        render();
        if (selectionListener != null) {
            selectionListener.selectionEnded(highlight, getStartRect(highlight), getEndRect(highlight));
        }
    }

    public void setNavigationAreaWidthRatio(float navigationAreaWidthRatio) {
        this.navigationAreaWidthRatio = navigationAreaWidthRatio;
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    // --- Highlights ---------------------------------------------------------------------------

    public void setHighlightListener(HighlightListener highlightListener) {
        this.highlightListener = highlightListener;
    }

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public void setPageMovedListener(PageMovedListener pageMovedListener) {
        this.pageMovedListener = pageMovedListener;
    }

    public void setStateListener(StateListener stateListener) {
        this.stateListener = stateListener;
    }

    /**
     * The rectangle where the highlight starts: the line where it was selected.
     */
    public Rect getStartRect(Highlight highlight) {
        int line = pageView.getLineHeight();
        return new Rect(highlight.left, highlight.top, highlight.left + line, highlight.top + line);
    }

    public Rect getEndRect(Highlight highlight) {
        int line = pageView.getLineHeight();
        return new Rect(highlight.left, highlight.top + line, highlight.left + line, highlight.top + 2 * line);
    }

    public int getSelectorColor() {
        return selectorColor;
    }

    /**
     * Turns the current selection into a highlight (note may be null) and reports it.
     */
    void insertSelection(int color, String note) {
        if (selection == null) {
            return;
        }
        Highlight highlight = selection;
        selection = null;
        highlight.color = color;
        highlight.note = note == null ? "" : note;
        highlight.isNote = !highlight.note.isEmpty();
        highlight.datetime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
        if (highlight.chapterIndex == highlightsChapter) {
            chapterHighlights.addHighlight(highlight);
        }
        render();
        if (highlightListener != null) {
            highlightListener.onHighlightInserted(highlight);
        }
    }

    private int indexOfShown(Highlight highlight) {
        for (int i = 0; highlight.chapterIndex == highlightsChapter && i < chapterHighlights.getSize(); i++) {
            Highlight shown = chapterHighlights.getHighlight(i);
            if (shown.startOffset == highlight.startOffset && shown.endOffset == highlight.endOffset) {
                return i;
            }
        }
        return -1;
    }

    public void changeHighlightColor(Highlight highlight, int color) {
        highlight.color = color;
        int shown = indexOfShown(highlight);
        if (shown >= 0) {
            chapterHighlights.getHighlight(shown).color = color;
        }
        render();
        if (highlightListener != null) {
            highlightListener.onHighlightUpdated(highlight);
        }
    }

    public void changeHighlightNote(Highlight highlight, String note) {
        highlight.note = note;
        highlight.isNote = note != null && !note.isEmpty();
        int shown = indexOfShown(highlight);
        if (shown >= 0) {
            chapterHighlights.getHighlight(shown).note = highlight.note;
            chapterHighlights.getHighlight(shown).isNote = highlight.isNote;
        }
        if (highlightListener != null) {
            highlightListener.onHighlightUpdated(highlight);
        }
    }

    public void deleteHighlight(Highlight highlight) {
        int shown = indexOfShown(highlight);
        if (shown >= 0) {
            chapterHighlights.removeHighlight(shown);
        }
        render();
        if (highlightListener != null) {
            highlightListener.onHighlightDeleted(highlight);
        }
    }

    /**
     * Removes the marking of the selection and of the last search hit (the selection itself stays
     * until it is marked or another is made).
     */
    public void restoreElementColor() {
        selectionShown = false;
        elementChapter = -1;
        refresh();
    }

    // --- Search -------------------------------------------------------------------------------

    public void setSearchListener(SearchListener searchListener) {
        this.searchListener = searchListener;
    }

    public void searchKey(String key) {
        stopSearch();
        searchKey = key.toLowerCase(Locale.getDefault());
        searchChapter = 0;
        searchedTotal = 0;
        handler.post(searchStep);
    }

    public void searchMore() {
        if (searchKey != null) {
            handler.removeCallbacks(searchStep);
            handler.post(searchStep);
        }
    }

    public void pauseSearch() {
        handler.removeCallbacks(searchStep);
    }

    public void stopSearch() {
        handler.removeCallbacks(searchStep);
        searchKey = null;
    }

    private void searchChapter() {
        if (searchKey == null || book == null || searchListener == null) {
            return;
        }
        if (searchChapter >= book.spine.size()) {
            searchKey = null;
            searchListener.onSearchFinished(searchResult(book.spine.size() - 1, 0, 0, 0));
            return;
        }
        int chapter = searchChapter++;
        String text = book.chapterTexts.get(chapter);
        String lower = text.toLowerCase(Locale.getDefault());
        int found = 0;
        for (int at = lower.indexOf(searchKey); at >= 0; at = lower.indexOf(searchKey, at + searchKey.length())) {
            found++;
            searchedTotal++;
            SearchResult hit = searchResult(chapter, at, at + searchKey.length(), found);
            int from = Math.max(0, at - 30);
            int to = Math.min(text.length(), at + searchKey.length() + 30);
            hit.text = text.substring(from, to).replace('\n', ' ').trim();
            searchListener.onKeySearched(hit);
        }
        searchListener.onSearchFinishedForChapter(searchResult(chapter, 0, 0, found));
        if (fullSearch) {
            handler.post(searchStep);
        }
    }

    private SearchResult searchResult(int chapter, int startOffset, int endOffset, int inChapter) {
        SearchResult result = new SearchResult();
        result.chapterIndex = chapter;
        result.chapterTitle = book.getChapterTitle(chapter);
        result.startOffset = startOffset;
        result.endOffset = endOffset;
        if (chapter >= 0) {
            PageInformation information = pageInformation(chapter, pageOf(chapter, startOffset));
            result.pageIndex = information.pageIndex;
            result.numberOfPagesInChapter = information.numberOfPagesInChapter;
            result.pagePositionInChapter = information.pagePositionInChapter;
            result.pagePositionInBook = information.pagePositionInBook;
        }
        result.numberOfSearchedInChapter = inChapter;
        result.numberOfSearched = searchedTotal;
        return result;
    }

    /**
     * With full search on, the search runs through all chapters without waiting for searchMore.
     */
    void setFullSearchEnabled(boolean fullSearch) {
        this.fullSearch = fullSearch;
    }

    // --- Looks --------------------------------------------------------------------------------

    void applyFont(String font, int size) {
        fontSize = size;
        pageView.setTypeface(Typeface.create(font, Typeface.NORMAL));
        pageView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }

    public void changeBackgroundColor(int color) {
        pageView.setBackgroundColor(color);
    }

    // Settings of the real engine's drawing (licence, page-turn effect, media overlays, ...): this
    // plain stand-in draws text only, so they change nothing here.

    public void setLicenseKey(String licenseKey) {
    }

    public void setPageTransition(PageTransition pageTransition) {
    }

    public void setCurlQuality(double curlQuality) {
    }

    public void setRotationLocked(boolean rotationLocked) {
    }

    public void setImmersiveMode(boolean immersiveMode) {
    }

    public void setSequenceBasedForMediaOverlay(boolean sequenceBasedForMediaOverlay) {
    }

    public void stopPlayingParallel() {
    }
}
