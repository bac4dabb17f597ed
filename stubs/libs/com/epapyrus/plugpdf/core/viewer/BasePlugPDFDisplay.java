package com.epapyrus.plugpdf.core.viewer;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Stand-in for PlugPDF (not served): the column of rendered pages.
 */
public class BasePlugPDFDisplay extends LinearLayout {

    /**
     * How pages fit the view: MINIMUM and WIDTH fit the width, HEIGHT fits a page to the height.
     */
    public enum FitType {
        MINIMUM,
        WIDTH,
        HEIGHT
    }

    public BasePlugPDFDisplay(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }
}
