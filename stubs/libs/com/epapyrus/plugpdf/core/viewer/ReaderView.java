package com.epapyrus.plugpdf.core.viewer;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

/**
 * Stand-in for PlugPDF (not served): the scrolling view of a document's pages.
 */
public class ReaderView extends ScrollView {
    private final BasePlugPDFDisplay display;
    private BasePlugPDFDisplay.FitType fitType = BasePlugPDFDisplay.FitType.WIDTH;

    public ReaderView(Context context) {
        super(context);
        display = new BasePlugPDFDisplay(context);
        addView(display);
    }

    public BasePlugPDFDisplay getPlugPDFDisplay() {
        return display;
    }

    public void setFitType(BasePlugPDFDisplay.FitType fitType) {
        this.fitType = fitType;
        for (int i = 0; i < display.getChildCount(); i++) {
            applyFit(display.getChildAt(i));
        }
    }

    public void applyFit(View page) {
        if (page instanceof ImageView) {
            ((ImageView) page).setAdjustViewBounds(fitType != BasePlugPDFDisplay.FitType.HEIGHT);
            ((ImageView) page).setScaleType(fitType == BasePlugPDFDisplay.FitType.HEIGHT
                    ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.FIT_XY);
        }
    }

    public int getPageCount() {
        return display.getChildCount();
    }

    /**
     * The index of the page at the top of the view.
     */
    public int getPageIdx() {
        for (int i = display.getChildCount() - 1; i >= 0; i--) {
            if (display.getChildAt(i).getTop() <= getScrollY()) {
                return i;
            }
        }
        return 0;
    }

    public void goToPage(final int index) {
        post(() -> {
            if (index >= 0 && index < display.getChildCount()) {
                scrollTo(0, display.getChildAt(index).getTop());
            }
        });
    }
}
