package com.skytree.epub;

import android.graphics.Rect;

/**
 * Stand-in for SkyEpub's HighlightListener: the reader keeps no highlights of its own; it asks
 * the app for those of a chapter when it shows the chapter and tells it of every change.
 */
public interface HighlightListener {
    Highlights getHighlightsForChapter(int chapterIndex);

    void onHighlightInserted(Highlight highlight);

    void onHighlightUpdated(Highlight highlight);

    void onHighlightDeleted(Highlight highlight);

    /**
     * A tap on a highlight shown on the page.
     */
    void onHighlightHit(Highlight highlight, Rect startRect, Rect endRect);
}
