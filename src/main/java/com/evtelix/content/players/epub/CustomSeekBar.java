/*
 * A seek bar that remembers the drawable last passed to setThumb, so callers can read it back
 * through getSeekBarThumb.
 */
package com.evtelix.content.players.epub;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

public class CustomSeekBar extends AppCompatSeekBar {

    /**
     * Holds the drawable from the most recent setThumb call. The field has no initializer, so a
     * value stored while the superclass constructor runs is kept.
     */
    private Drawable thumb;

    public CustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setThumb(Drawable thumb) {
        super.setThumb(thumb);
        this.thumb = thumb;
    }

    public Drawable getSeekBarThumb() {
        return this.thumb;
    }
}
