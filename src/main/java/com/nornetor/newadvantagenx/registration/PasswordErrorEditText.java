/*
 * A password field built on PasswordEditTextView that keeps the same error-tint state as the plain
 * error edit text. While errorShown is true, drawableStateChanged holds the background and text in
 * the accent colour through every drawable state change. The first text change or loss of focus
 * clears the flag and brings back black text and an untinted background. Both constructors
 * register the view as its own text watcher and focus listener.
 */
package com.nornetor.newadvantagenx.registration;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.nornetor.herbalife.R;
import com.nornetor.newadvantagenx.gui.PasswordEditTextView;

/**
 * custom password editText that manages the error logic (implementing TextWatcher)
 */
public class PasswordErrorEditText extends PasswordEditTextView implements TextWatcher,
        View.OnFocusChangeListener {

    /**
     * Read on each drawable state change, and cleared by an edit or a focus loss.
     */
    private boolean errorShown;

    public PasswordErrorEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(this);
        setOnFocusChangeListener(this);
    }

    /**
     * keeps the error appearance while the error is shown
     */
    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (errorShown) {
            // mutate keeps the colour filter on this view's background drawable only.
            getBackground().mutate().setColorFilter(ContextCompat.getColor(getContext(), R.color.accent), PorterDuff.Mode.SRC_ATOP);
            setTextColor(ContextCompat.getColor(getContext(), R.color.accent));
        }
    }

    /* focus change call back */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus, or losing it with no error, leaves the look unchanged.
        if (!hasFocus && errorShown) {
            errorShown = false;
            getBackground().clearColorFilter();
            setTextColor(ContextCompat.getColor(getContext(), R.color.black));
        }
    }

    /* text change callbacks */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // no need to use
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The flag is checked first, so typing without an error does no recolouring.
        if (errorShown) {
            errorShown = false;
            getBackground().clearColorFilter();
            setTextColor(ContextCompat.getColor(getContext(), R.color.black));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // no need to use
    }

    public PasswordErrorEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextChangedListener(this);
        setOnFocusChangeListener(this);
    }
}
