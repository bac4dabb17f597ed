/*
 * A panel that lists playback speed labels from a string array resource and reports the chosen
 * speed to a listener. The speed follows from the adapter's selected position as 0.25 + 0.25 ×
 * position, and setPlaybackSpeed inverts that formula to select an entry.
 */
package com.evtelix.content.players.media.video;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.graphics.ColorUtils;

import f1.AttrRes;

import databinding.PlaybackSpeedViewBinding;

import java.util.Arrays;

import adapters.PlaybackSpeedAdapter;

public class PlaybackSpeedView extends FrameLayout implements View.OnClickListener {

    private PlaybackSpeedViewBinding binding;
    private PlaybackSpeedAdapter adapter;

    private OnPlaybackSpeedChangedListener speedListener;

    public interface OnPlaybackSpeedChangedListener {

        void onSpeedSelected(float value);
    }

    public PlaybackSpeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews(context);
    }

    public PlaybackSpeedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews(context);
    }

    private void setupViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        binding = PlaybackSpeedViewBinding.inflate(inflater);

        addView(binding.getRoot());

        // The adapter is given this view, which implements View.OnClickListener.
        adapter = new PlaybackSpeedAdapter(this);
        binding.speedList.setAdapter(adapter);

        adapter.setItems(Arrays.asList(getResources().getStringArray(AttrRes.playback_speed_values)));
    }

    public String getPlaybackSpeedLabel() {
        String[] values = getResources().getStringArray(AttrRes.playback_speed_values);
        // Returns an empty label when the selected position is past the end of the array.
        return adapter.getSelectedPosition() >= values.length ? "" : values[adapter.getSelectedPosition()];
    }

    public float getPlaybackSpeed() {
        // Position 3 gives 0.25 + 0.75 = 1.0; position 0 gives 0.25.
        return .25f + .25f * adapter.getSelectedPosition();
    }

    @Override
    public void onClick(View view) {
        // Nothing happens without a listener, and the list is not redrawn then either.
        if (speedListener != null) {
            speedListener.onSpeedSelected(getPlaybackSpeed());
            adapter.notifyDataSetChanged();
        }
    }

    public void setOnPlaybackSpeedChanged(OnPlaybackSpeedChangedListener listener) {
        this.speedListener = listener;
    }

    public void setPlaybackSpeed(float value) {
        if (value > 0) {
            // Inverse of getPlaybackSpeed: 1.5 / 0.25 - 1 = 5. Zero or negative values leave the
            // selection unchanged.
            int i = (int) (value / .25f - 1);
            adapter.setSelectedPosition(i);
            adapter.notifyDataSetChanged();
        }
    }

    public void setCustomBackgroundColor(int color) {
        if(color != Color.TRANSPARENT) {
            // Blends the color halfway toward black; a transparent color leaves the background as
            // it is.
            binding.contentLayout.setBackgroundColor(ColorUtils.blendARGB(color, Color.BLACK, 0.5f));
        }
    }
}
