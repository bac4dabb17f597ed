/*
 * A Preference row that the user cannot select and whose title is drawn in a fixed blue at a
 * smaller size. Each constructor mirrors a base Preference constructor and then turns selection
 * off, and the styling is applied again on every bind.
 */
package com.nornetor.newadvantagenx.settings;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

public class SubPreference extends Preference {

    /**
     * Every constructor turns selection off, so the row stays non-selectable however it is
     * created.
     */
    public SubPreference(Context context) {
        super(context);
        setSelectable(false);
    }

    public SubPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSelectable(false);
    }

    public SubPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSelectable(false);
    }

    public SubPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setSelectable(false);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        // The title is looked up on each bind so the styling reaches whichever recycled view this
        // row is bound to.
        TextView titleView = (TextView) holder.itemView.findViewById(android.R.id.title);
        // Set the color here :D
        titleView.setTextColor(Color.parseColor("#4a90e2"));
        // TextView.setTextSize with a single float uses scaled sp units, so this size follows the
        // user's font scale.
        titleView.setTextSize(13f);
    }
}
