/*
 * An image view that reads a colour state list from its styleable attribute and, whenever its
 * drawable state changes, sets the colour matching the new state as a colour filter.
 */
package com.nornetor.newadvantagenx.gui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.nornetor.herbalife.R;

public class TintableImageView extends AppCompatImageView {

    private ColorStateList tintColors;

    public TintableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTint(context, attrs, 0);
    }

    public TintableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTint(context, attrs, defStyleAttr);
    }

    private void initTint(Context context, AttributeSet attrs, int defStyleAttr) {
        // The two-argument constructor passes 0 as the default style. getColorStateList returns
        // null when the attribute is absent, and then no tint is ever applied.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TintableImageView, defStyleAttr, 0);
        //inject the color state list
        tintColors = a.getColorStateList(0);
        //free up the typed array
        a.recycle();
    }

    private void applyTint() {
        // A state with no matching colour uses 0 as the filter colour.
        setColorFilter(tintColors.getColorForState(getDrawableState(), 0));
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        //re-apply tint when drawable state is changed AND if the tint colors resource is stateful
        if (tintColors != null && tintColors.isStateful()) {
            applyTint();
        }
    }

}
