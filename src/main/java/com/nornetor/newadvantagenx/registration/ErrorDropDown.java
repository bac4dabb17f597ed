/*
 * A labelled spinner whose bottom divider turns the accent colour when showError is called and
 * goes back to the secondary dark colour the next time the spinner loses focus. Each constructor
 * registers this view as the spinner's focus listener and adds a touch listener that clicks the
 * spinner. The same focus callback also makes the divider 3 pixels tall while focused and 2 pixels
 * otherwise.
 */
package com.nornetor.newadvantagenx.registration;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.nornetor.herbalife.R;
import com.nornetor.newadvantagenx.gui.LabelledSpinner;

/**
 * Holds a {@link android.widget.Spinner} with a divider at the bottom that is coloured to show an error
 */
public class ErrorDropDown extends LabelledSpinner implements View.OnFocusChangeListener {

    /**
     * Set by showError and cleared only on focus loss, so losing focus without an error leaves the
     * divider colour alone.
     */
    private boolean errorShown;

    public ErrorDropDown(Context context) {
        super(context);
        getSpinner().setOnFocusChangeListener(this);
        setupSpinnerTouch();
    }

    /**
     * shows the error
     */
    public void showError() {
        errorShown = true;
        getDivider().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.accent));
    }

    /**
     * spinner's focus change listener
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The cast requires the divider's parent to be a LinearLayout; the heights set below are
        // raw pixels, not dp.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getDivider().getLayoutParams();

        // thicker divider while focused
        layoutParams.height = hasFocus ? 3 : 2;
        getDivider().setLayoutParams(layoutParams);
        
        // For example, showError followed by a focus move restores the normal colour once; a later
        // focus loss finds the flag false and does nothing.
        if (!hasFocus && errorShown) {
            errorShown = false;
            getDivider().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.secondary_dark));
        }
    }

    public ErrorDropDown(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSpinner().setOnFocusChangeListener(this);
        setupSpinnerTouch();
    }

    public ErrorDropDown(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getSpinner().setOnFocusChangeListener(this);
        setupSpinnerTouch();
    }

    /**
     * calls performClick of the spinner when the user touches it
     */
    private void setupSpinnerTouch() {
        getSpinner().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the event to the spinner's own touch handling after
                // performClick has run.
                getSpinner().performClick();
                return false;
            }
        });
    }
}
