package com.github.mikephil.charting.highlight;

/**
 * Stand-in for MPAndroidChart (not served): marks one entry (by index) of the chart's data set.
 */
public class Highlight {

    private final float x;

    public Highlight(float x) {
        this.x = x;
    }

    public float getX() {
        return x;
    }
}
