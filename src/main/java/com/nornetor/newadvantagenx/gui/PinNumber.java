/*
 * A text view for one PIN key that styles itself at construction and measures itself square.
 */
package com.nornetor.newadvantagenx.gui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.nornetor.herbalife.R;

public class PinNumber extends AppCompatTextView {

    public PinNumber(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupAppearance();
    }

    public PinNumber(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupAppearance();
    }

    private void setupAppearance() {
        // Runs after the super constructor, so the background, gravity, text size, colour and
        // typeface set here replace any given in XML. The key is made clickable so it takes taps
        // and gets pressed states.
        this.setBackgroundResource(R.drawable.bg_pin_key_number_selector);
        this.setClickable(true);
        this.setGravity(Gravity.CENTER);
        this.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.pincode_keyboard_text_size));
        this.setTextColor(ContextCompat.getColor(getContext(), R.color.secondary_dark));
        this.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
    }


    // Height follows the width spec so the key stays square
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
