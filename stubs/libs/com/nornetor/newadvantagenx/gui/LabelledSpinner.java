package com.nornetor.newadvantagenx.gui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Stand-in for LabelledSpinner of the usefulviews library (not served): a label above a Spinner,
 * with a thin divider below it. setColor tints the label and the divider.
 */
public class LabelledSpinner extends LinearLayout {

    private TextView label;
    private Spinner spinner;
    private View divider;

    public LabelledSpinner(Context context) {
        super(context);
        init(context);
    }

    public LabelledSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LabelledSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Reads nothing from attrs, so XML attributes such as labelText, widgetColor and
     * spinnerEntries have no effect in this stub, unlike the library, which applies them to the
     * label, divider and spinner.
     */
    private void init(Context context) {
        setOrientation(VERTICAL);
        label = new TextView(context);
        spinner = new Spinner(context);
        divider = new View(context);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(spinner, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(divider, new LayoutParams(LayoutParams.MATCH_PARENT, 2));
    }

    public TextView getLabel() {
        return label;
    }

    public Spinner getSpinner() {
        return spinner;
    }

    public View getDivider() {
        return divider;
    }

    public void setLabelText(CharSequence text) {
        label.setText(text);
    }

    /**
     * colorRes is a colour resource id.
     */
    public void setColor(int colorRes) {
        int color = ContextCompat.getColor(getContext(), colorRes);
        label.setTextColor(color);
        divider.setBackgroundColor(color);
    }

    public void setSelection(int position) {
        spinner.setSelection(position);
    }
}
