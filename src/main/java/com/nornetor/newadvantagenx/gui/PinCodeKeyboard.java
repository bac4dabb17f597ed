/*
 * Inflates the PIN keyboard layout into itself from both constructors and leaves measuring to
 * FrameLayout.
 */
package com.nornetor.newadvantagenx.gui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.nornetor.herbalife.R;

public class PinCodeKeyboard extends FrameLayout {


    public PinCodeKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateKeyboard(context);
    }

    public PinCodeKeyboard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateKeyboard(context);
    }

    private void inflateKeyboard(Context context) {
        // Passing this as the parent attaches the layout's views as children of this frame.
        LayoutInflater.from(context).inflate(R.layout.layout_pin_code_keyboard, this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
