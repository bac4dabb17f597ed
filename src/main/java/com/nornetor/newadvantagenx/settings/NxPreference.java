/*
 * A Preference row that the user cannot select and whose title is drawn in black. Each constructor
 * mirrors a base Preference constructor and then turns selection off, and the title color is
 * applied again on every bind.
 */
package com.nornetor.newadvantagenx.settings;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

/**
 * Setting screen Preference
 *
 */
public class NxPreference extends Preference {

    /**
     * Every constructor turns selection off, so the row stays non-selectable whether it is
     * inflated from XML or created in code.
     */
    public NxPreference(Context context) {
        super(context);
        setSelectable(false);
    }

    public NxPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSelectable(false);

    }

    public NxPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSelectable(false);
    }

    public NxPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setSelectable(false);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        // The title is found by the platform title id on each bind, so the black color lands on
        // whichever recycled view this row is bound to.
        TextView titleView = (TextView) holder.itemView.findViewById(android.R.id.title);
        // Set the color here :D
        titleView.setTextColor(Color.BLACK);
    }
}
