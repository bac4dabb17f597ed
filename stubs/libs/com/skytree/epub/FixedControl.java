package com.skytree.epub;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for SkyEpub's FixedControl (commercial renderer, not served): a fixed-layout book,
 * one page per spine item, shown as the plain text of the page (see BookView). startCaching
 * draws a small image of each page (the book's page size divided by thumbnailDivider) for the
 * app's CacheListener, one page per main-loop turn.
 */
public class FixedControl extends BookView {
    private final int thumbnailDivider;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable cacheStep = this::cacheNextPage;
    private CacheListener cacheListener;
    private int startPageIndex;
    private int cachePage;

    /**
     * marginX and marginY (dp) keep the window colour visible around the page.
     */
    public FixedControl(Context context, int thumbnailDivider, int marginX, int marginY) {
        super(context);
        this.thumbnailDivider = thumbnailDivider;
        float density = context.getResources().getDisplayMetrics().density;
        LayoutParams params = (LayoutParams) pageView.getLayoutParams();
        params.setMargins((int) (marginX * density), (int) (marginY * density), (int) (marginX * density), (int) (marginY * density));
        pageView.setLayoutParams(params);
    }

    @Override
    int charsPerPage() {
        return Integer.MAX_VALUE;
    }

    @Override
    void showStartPage() {
        gotoPage(startPageIndex);
    }

    public void setStartPageIndex(int startPageIndex) {
        this.startPageIndex = startPageIndex;
    }

    public void gotoPage(int page) {
        if (book != null && !book.spine.isEmpty()) {
            showPage(Math.max(0, Math.min(book.spine.size() - 1, page)), 0);
        }
    }

    public void changeWindowColor(int color) {
        setBackgroundColor(color);
    }

    /**
     * Where the last selection or tapped highlight is.
     */
    public Rect getCurrentRect() {
        return lastRect;
    }

    /**
     * Turns the current selection into a highlight of the given colour.
     */
    public void makeSelectionHighlight(int color) {
        insertSelection(color, null);
    }

    public void setCacheListener(CacheListener cacheListener) {
        this.cacheListener = cacheListener;
    }

    public void startCaching() {
        cachePage = 0;
        handler.removeCallbacks(cacheStep);
        handler.post(cacheStep);
    }

    public void stopCaching() {
        handler.removeCallbacks(cacheStep);
    }

    private void cacheNextPage() {
        if (cacheListener == null || book == null) {
            return;
        }
        if (cachePage >= book.spine.size()) {
            cacheListener.onCachingFinished(book.spine.size() - 1);
            return;
        }
        int page = cachePage++;
        if (!cacheListener.cacheExist(page)) {
            cacheListener.onCachingStarted(page);
            long start = System.nanoTime();
            Bitmap bitmap = drawPage(page);
            cacheListener.onCached(page, bitmap, (System.nanoTime() - start) / 1e9);
        }
        handler.post(cacheStep);
    }

    /**
     * A white page with the first lines of its text.
     */
    private Bitmap drawPage(int page) {
        int width = Math.max(1, book.fixedWidth / thumbnailDivider);
        int height = Math.max(1, book.fixedHeight / thumbnailDivider);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(Math.max(4, width / 12f));
        String text = book.chapterTexts.get(page);
        int perLine = Math.max(1, (int) (width / (paint.getTextSize() * 0.6f)));
        float y = paint.getTextSize();
        for (int start = 0; start < text.length() && y < height; start += perLine, y += paint.getTextSize() * 1.2f) {
            canvas.drawText(text.substring(start, Math.min(text.length(), start + perLine)).replace('\n', ' '), 2, y, paint);
        }
        return bitmap;
    }

    // Settings of the real engine's rendering and media overlays: nothing is rendered ahead or
    // scripted in the plain page, so they change nothing here.

    public void setContentListenerForCache(ContentListener contentListener) {
    }

    public void setTimeForRendering(int timeForRendering) {
    }

    public void setCustomScript(String customScript) {
    }
}
