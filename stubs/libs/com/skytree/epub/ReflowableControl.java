package com.skytree.epub;

import android.content.Context;
import android.util.TypedValue;

/**
 * Stand-in for SkyEpub's ReflowableControl (commercial renderer, not served): a reflowable book
 * shown as plain text pages (see BookView). The page size and the font size set how much text a
 * page holds; a spread in landscape (setDoublePagedForLandscape) holds two pages' worth.
 */
public class ReflowableControl extends BookView {
    private double startPositionInBook;

    public ReflowableControl(Context context) {
        super(context);
    }

    /**
     * What fits the page at the font size (a character about half the size wide, a line 1.25
     * high); before the page has a size, 14000 / font size.
     */
    @Override
    int charsPerPage() {
        float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, Math.max(8, fontSize), getResources().getDisplayMetrics());
        int width = pageView.getWidth() - pageView.getPaddingLeft() - pageView.getPaddingRight();
        int height = pageView.getHeight() - pageView.getPaddingTop() - pageView.getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return Math.max(100, 14000 / Math.max(8, fontSize));
        }
        return Math.max(100, (int) (width / (size * 0.55f)) * (int) (height / (size * 1.25f)));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        repaginate();
    }

    @Override
    void showStartPage() {
        gotoPosition(startPositionInBook);
    }

    public void setStartPositionInBook(double startPositionInBook) {
        this.startPositionInBook = startPositionInBook;
    }

    public void setPagingListener(PagingListener pagingListener) {
        this.pagingListener = pagingListener;
    }

    public void setFont(String font, int size) {
        applyFont(font, size);
    }

    /**
     * Like setFont, for an open book: its pages are cut again at the current position.
     */
    public void changeFont(String font, int size) {
        applyFont(font, size);
        repaginate();
    }

    public void setForegroundColor(int color) {
        pageView.setTextColor(color);
    }

    public void setLineSpacing(int percent) {
        pageView.setLineSpacing(0, percent / 100f);
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    public void setRTL(boolean rtl) {
        setRightToLeft(rtl);
    }

    public void setFullSearch(boolean fullSearch) {
        setFullSearchEnabled(fullSearch);
    }

    /**
     * Turns the current selection into a highlight of the given colour with the given note.
     */
    public void markSelection(int color, String note) {
        insertSelection(color, note);
    }

    public void gotoPageByPagePositionInBook(double pagePositionInBook) {
        if (book != null && !book.spine.isEmpty()) {
            gotoPosition(pagePositionInBook);
        }
    }

    public PageInformation getPageInformation(double pagePositionInBook) {
        return pageInformationAt(pagePositionInBook);
    }

    public double getPagePositionInBookByPageIndexInBook(int pageIndexInBook) {
        return pagePositionOfPage(pageIndexInBook);
    }

    public String getChapterTitle(int chapterIndex) {
        return book != null ? book.getChapterTitle(chapterIndex) : null;
    }

    public int getChapterIndex() {
        return currentPage().chapterIndex;
    }

    public int getNumberOfChapters() {
        return book != null ? book.spine.size() : 0;
    }

    public int getNumberOfPagesInBook() {
        return currentPage().numberOfPagesInBook;
    }

    public int getNumberOfPagesInChapter() {
        return currentPage().numberOfPagesInChapter;
    }

    public int getPageIndexInBook() {
        return currentPage().pageIndexInBook;
    }

    public int getPageIndexInChapter() {
        return currentPage().pageIndex;
    }

    /**
     * Shows the current page again.
     */
    public void showPages() {
        refresh();
    }

    // Settings of the real engine's layout and drawing: the plain text page keeps its own margins
    // and plays no media, so they change nothing here.

    public void setMaxSizeForBackground(int maxSizeForBackground) {
    }

    public void setVerticalGapRatio(double ratio) {
    }

    public void setHorizontalGapRatio(double ratio) {
    }

    public void setPagingMode(PagingMode pagingMode) {
    }

    public void setCustomDrawHighlight(boolean customDrawHighlight) {
    }

    public void setCustomDrawCaret(boolean customDrawCaret) {
    }

    public void setDelayFactor(double delayFactor) {
    }

    public void useSoftwareLayer() {
    }

    public void setHTMLBackgroundColorEnabled(boolean enabled) {
    }

    public void setSendingEventsToVideoEnabled(boolean enabled) {
    }

    public void setSendingEventsToAudioEnabled(boolean enabled) {
    }

    public void setSendingEventsToIFrameEnabled(boolean enabled) {
    }

    public void adjustContentWidth(boolean adjustContentWidth) {
    }
}
