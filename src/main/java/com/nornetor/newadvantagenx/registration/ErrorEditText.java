/*
 * An edit text that signals an error by tinting its background and text in the accent colour.
 * showError sets the errorShown flag and applies the tint, and drawableStateChanged applies it
 * again after every drawable state change so that state changes do not wipe it out. The first text
 * change or loss of focus clears the flag and restores black text with an untinted background.
 * Each constructor registers the view as its own text watcher and focus listener, so calling
 * setOnFocusChangeListener from outside would replace the clearing on focus loss.
 */
package com.nornetor.newadvantagenx.registration;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.nornetor.herbalife.R;

/**
 * Custom {@link AppCompatEditText} with same functionality as {@link android.widget.EditText} + add the ability to show error
 */
public class ErrorEditText extends androidx.appcompat.widget.AppCompatEditText implements TextWatcher,
        View.OnFocusChangeListener {

    /**
     * True from showError until the next edit or focus loss; drawableStateChanged reads it to
     * decide whether to tint again.
     */
    private boolean errorShown;

    public ErrorEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(this);
        setOnFocusChangeListener(this);
    }

    /**
     * shows the error
     */
    public void showError() {
        errorShown = true;
        // mutate gives this view its own background drawable, so the colour filter does not spread
        // to other views that share the same drawable state.
        getBackground().mutate().setColorFilter(ContextCompat.getColor(getContext(), R.color.accent), PorterDuff.Mode.SRC_ATOP);
        setTextColor(ContextCompat.getColor(getContext(), R.color.accent));
    }

    /**
     * keeps the error appearance while the error is shown
     */
    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // This can also run inside the superclass constructor, when the flag still has its default
        // false value, so nothing is tinted then.
        if (errorShown) {
            getBackground().mutate().setColorFilter(ContextCompat.getColor(getContext(), R.color.accent), PorterDuff.Mode.SRC_ATOP);
            setTextColor(ContextCompat.getColor(getContext(), R.color.accent));
        }
    }

    /* focus change call back */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus && errorShown) {
            errorShown = false;
            getBackground().clearColorFilter();
            setTextColor(ContextCompat.getColor(getContext(), R.color.black));
        }
    }

    /* text change callbacks */

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any edit, even a single character, removes the error straight away instead of waiting
        // for focus loss.
        if (errorShown) {
            errorShown = false;
            getBackground().clearColorFilter();
            setTextColor(ContextCompat.getColor(getContext(), R.color.black));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public ErrorEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextChangedListener(this);
        setOnFocusChangeListener(this);
    }
}
