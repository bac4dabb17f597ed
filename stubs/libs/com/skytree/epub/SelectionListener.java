package com.skytree.epub;

import android.graphics.Rect;

/**
 * Stand-in for SkyEpub's SelectionListener: a text range was selected (long press). The
 * highlight describes the range; markSelection turns it into a stored highlight.
 */
public interface SelectionListener {
    void selectionEnded(Highlight highlight, Rect startRect, Rect endRect);
}
