/*
 * Shows an audio player screen (title, banner image, elapsed and total time, a seek bar,
 * play/pause, skip back and forward, a playback speed picker) and drives an
 * AudioService.PlayerBinder handed in through setMediaPlayer. The binding is inflated in
 * onFinishInflate, so bind, setMediaPlayer and the other public calls only work after inflation.
 * The service callbacks onReady, onStarted and onPaused enable the controls, start or stop a 100
 * ms handler loop that copies the player position into the texts and seek bar, and swap the play
 * icon. User input goes the other way: seek bar drags, skip buttons, the play button and speed
 * choices call into the binder.
 */
package com.evtelix.content.players.media.audio;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.media.PlaybackParams;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.transition.Slide;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import com.evtelix.content.players.media.video.PlaybackSpeedView;

import com.nornetor.herbalife.R;
import f1.IntegerRes;

import databinding.AudioBinding;

import logging.Logger;

import imaging.ImageLoader;

import config.AppConfig;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class AudioComponent
        extends RelativeLayout
        implements View.OnClickListener,
        PlaybackSpeedView.OnPlaybackSpeedChangedListener, AudioService.PlaybackListener {


    private final Context context;
    /**
     * Tracks whether the speed picker is shown, so toggleSpeedView can flip it without reading the
     * view's visibility.
     */
    private boolean speedVisible = false;
    private AudioBinding binding;
    /**
     * Seconds moved per rewind or forward tap, read from resources in onFinishInflate and forced
     * to 5 when the resource is zero or negative.
     */
    private int skipSeconds;
    private AudioService.PlayerBinder mediaPlayer;
    private final Handler handler = new Handler();
    /**
     * Both in milliseconds; the seek bar max is set to duration in onReady, so seek bar progress
     * is also in milliseconds.
     */
    private long duration = 0, position = 0;
    /**
     * Set by bind; when false, the controls click handler leaves playing audio running instead of
     * pausing it.
     */
    private boolean pauseAllowed;


    /**
     * Polls the player every 100 ms while playing; started by showPlayingState and stopped by
     * showPausedState or stopProgressUpdates.
     */
    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            position = mediaPlayer.getPosition();
            updateViews(true, false, true);
            // Removing pending copies before reposting keeps a single loop alive even if
            // showPlayingState posted the runnable more than once.
            handler.removeCallbacks(this);
            handler.postDelayed(this, 100);
        }
    };

    public AudioComponent(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    private void showPlayingState() {
        updateViews(true, true, true);
        handler.postDelayed(progressRunnable, 100);
        binding.playButton.setImageResource(R.drawable.ic_pause_video);
    }

    // extract minutes and seconds and format as time string
    private static void setTimeText(TextView view, double time) {
        if (view != null) {
            view.setText(
                    String.format(
                            Locale.getDefault(),
                            "%d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes((long) time),
                            TimeUnit.MILLISECONDS.toSeconds((long) time) -
                                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) time))
                    )
            );
        }
    }

    private void setSpeedVisible(boolean visible) {
        speedVisible = visible;
        // The transition is started on the parent before the visibility change so the change
        // slides in or out from the bottom over 600 ms instead of jumping.
        Transition transition = new Slide(Gravity.BOTTOM);
        transition.setDuration(600);
        transition.addTarget(binding.speedView);
        TransitionManager.beginDelayedTransition((ViewGroup) binding.speedView.getParent(), transition);
        binding.speedView.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Copies the player's actual speed into the picker and button label; getPlaybackParams returns
     * null until the player is prepared and started, so nothing changes before then.
     */
    private void applyPlaybackSpeed() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && mediaPlayer != null) {
            PlaybackParams params = mediaPlayer.getPlaybackParams();
            if (params != null) {
                binding.speedView.setPlaybackSpeed(params.getSpeed());
                updateSpeedLabel();
            }
        }
    }

    private void refreshPosition() {
        position = mediaPlayer.getPosition();
        updateViews(true, false, true);
    }

    /**
     * Draws from the stored position and duration fields; callers must update those fields first,
     * as refreshPosition and the progress loop do.
     */
    private void updateViews(boolean updatePosition, boolean updateDuration, boolean updateSeekBar) {
        if (updatePosition) {
            setTimeText(binding.elapsedText, position);
        }

        if (updateDuration) {
            setTimeText(binding.durationText, duration);
        }

        if (updateSeekBar) {
            binding.seekBar.setProgress((int) position);
        }
    }

    /**
     * Walks down the chain of ContextWrapper base contexts until an Activity is found; returns
     * null when the chain holds none.
     */
    private Activity getActivity() {
        Context context = getContext();

        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }

        return null;
    }

    private void initViews() {

        // size the image banner as a percentage of the screen height
        RelativeLayout.LayoutParams imgBannerLayoutParams = (RelativeLayout.LayoutParams) binding.banner.getLayoutParams();
        // Example: a 2000 px tall screen with a percentage resource of 40 gives a banner 2000 * 40
        // / 100 = 800 px high; the multiplication happens before the division so small percentages
        // are not rounded to zero.
        int realScreenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
        imgBannerLayoutParams.height = (realScreenHeight * getResources().getInteger(IntegerRes.audio_layer_img_banner_percentage_height)) / 100;
        binding.banner.setLayoutParams(imgBannerLayoutParams);

        // Stays disabled until onReady enables it, so the user cannot seek before the duration and
        // seek bar max are known.
        binding.seekBar.setEnabled(false);
        // Half the thumb width is used as side padding so the thumb is not clipped at either end
        // of the track.
        final int thumbOffset = context.getResources().getDimensionPixelSize(R.dimen.audio_thumb_width) / 2;
        final int touchPadding = context.getResources().getDimensionPixelOffset(R.dimen.audio_touch_padding);

        binding.seekBar.setPadding(thumbOffset, touchPadding, thumbOffset, touchPadding);
        binding.seekBar.setClickable(true);
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags seek; progress set by updateViews arrives with fromUser false and
                // must not trigger a seek back into the player.
                if (fromUser) {
                    position = progress;
                    seekTo((int) position);
                    updateViews(true, false, false);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                Logger.d("AudioComponent", "onStartTrackingTouch, seekBar progress: " + seekBar.getProgress());
                // beginSeek and endSeek bracket the drag with its start and end progress so the
                // service can compare them and send one seek statement.
                mediaPlayer.beginSeek(seekBar.getProgress());
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Logger.d("AudioComponent", "onStopTrackingTouch, seekBar progress: " + seekBar.getProgress());
                mediaPlayer.endSeek(seekBar.getProgress());
            }
        });
        binding.controls.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // When pause is not allowed and audio is playing, neither branch below runs and
                // the service keeps playing after the screen closes.
                if (pauseAllowed && mediaPlayer != null && mediaPlayer.isPlaying()) {
                    pausePlayback();
                }
                if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                    mediaPlayer.shutdown();
                }
                getActivity().onBackPressed();
            }
        });

        binding.rewindButton.setOnClickListener(this::seekBackward);
        binding.forwardButton.setOnClickListener(this::seekForward);
    }

    private void seekBackward(View view) {
        if (mediaPlayer == null) return;
        // Example: at 60000 ms with skipSeconds 5 this asks for 55000 ms; the value is not clamped
        // here, so near the start it can be negative.
        mediaPlayer.seekTo((int) (mediaPlayer.getPosition() - (skipSeconds * 1000)), true);
        refreshPosition();
    }

    private void seekForward(View view) {
        if (mediaPlayer == null) return;
        mediaPlayer.seekTo((int) (mediaPlayer.getPosition() + (skipSeconds * 1000)), true);
        refreshPosition();
    }

    /**
     * Also stops the progress loop, so the elapsed text and seek bar freeze at the last polled
     * position.
     */
    private void showPausedState() {
        binding.playButton.setImageResource(R.drawable.ic_play_video);
        handler.removeCallbacks(progressRunnable);
    }

    @Override
    public void onReady() {
        duration = mediaPlayer.getDuration();
        position = mediaPlayer.getPosition();
        binding.seekBar.setMax((int) duration);
        binding.playButton.setClickable(true);
        binding.seekBar.setEnabled(true);
        binding.rewindButton.setClickable(true);
        binding.forwardButton.setClickable(true);
        updateViews(true, true, true);
        applyPlaybackSpeed();
    }

    @Override
    public void onSpeedSelected(float playbackSpeed) {
        // PlaybackParams can only be used on Android Marshmallow and higher
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PlaybackParams params = new PlaybackParams();
            params.setSpeed(playbackSpeed);
            mediaPlayer.setPlaybackParams(params);
        }
        // The picker is open when a speed is chosen, so toggling closes it; the label is then
        // refreshed from the picker's own selected value.
        toggleSpeedView();
        updateSpeedLabel();
    }

    @Override
    public void onClick(View view) {

        if (mediaPlayer == null) {
            Logger.d("AudioComponent", "the mediaPlayer can not ne null");
            return;
        }

        // Only the play button is registered with this listener in onFinishInflate, so this id
        // check selects play/pause.
        if (view.getId() == R.id.playBtn) {
            if (mediaPlayer.isPlaying()) {
                pausePlayback();
            } else {
                startPlayback();
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Inflate
        binding = AudioBinding.inflate(LayoutInflater.from(context), this, true);

        // Get seek seconds
        skipSeconds = getResources().getInteger(IntegerRes.player_skip_seconds);
        if (skipSeconds <= 0) skipSeconds = 5; // default value

        // Init views
        initViews();

        // Set listeners
        binding.playButton.setOnClickListener(this);
        // Made clickable again in onReady, once the player can accept play.
        binding.playButton.setClickable(false);
        binding.speedButton.setOnClickListener(this::onSpeedButtonClick);
        binding.speedView.setOnPlaybackSpeedChanged(this);

        // Initial view state
        updateSpeedLabel();
    }

    /**
     * Must run after inflation; sets the pauseAllowed rule used by the controls click handler and
     * colours both this layout and the speed picker with bgColor.
     */
    public void bind(String title, int bgColor, AppConfig app, String mediaType, boolean pauseAllowed) {
        this.pauseAllowed = pauseAllowed;
        binding.titleText.setText(title);
        setBackgroundColor(bgColor);
        ImageLoader.load(getContext(), mediaType, binding.banner, bgColor, app);

        String subtitle = app.getString("", "");
        binding.subtitleView.setVisibility(TextUtils.isEmpty(subtitle) ? View.GONE : View.VISIBLE);

        // Apply background color to speed view
        binding.speedView.setCustomBackgroundColor(bgColor);
    }

    /**
     * Redraws with the stored position and duration, which stay at their old values until onReady
     * or the progress loop reads the new player.
     */
    public void setMediaPlayer(AudioService.PlayerBinder mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
        updateViews(true, true, true);
        applyPlaybackSpeed();
    }

    /**
     * Repeats the banner sizing from initViews so callers can resize after the screen height
     * changes.
     */
    public void updateBannerHeight(){
        RelativeLayout.LayoutParams imgBannerLayoutParams = (RelativeLayout.LayoutParams) binding.banner.getLayoutParams();
        int realScreenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
        imgBannerLayoutParams.height = (realScreenHeight * getResources().getInteger(IntegerRes.audio_layer_img_banner_percentage_height)) / 100;
        binding.banner.setLayoutParams(imgBannerLayoutParams);
    }

    // Audio player

    private void seekTo(int position) {
        mediaPlayer.seekTo(position, true);
    }

    // Speed view handlers

    private void toggleSpeedView() {
        setSpeedVisible(!this.speedVisible);
    }

    private void updateSpeedLabel() {
        binding.speedButton.setText(binding.speedView.getPlaybackSpeedLabel());
    }

    private void onSpeedButtonClick(View __) {
        toggleSpeedView();
    }

    private void pausePlayback() {
        mediaPlayer.pause();
    }

    private void startPlayback() {
        mediaPlayer.play();
    }

    public void setControlsVisible(boolean visible) {
        binding.controls.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Lets the owner stop the 100 ms loop without changing the play icon.
     */
    public void stopProgressUpdates() {
        handler.removeCallbacks(progressRunnable);
    }

    @Override
    public void onPaused() {
        showPausedState();
    }

    @Override
    public void onStarted() {
        showPlayingState();
    }

    public void setTitle(String title) {
        binding.titleText.setText(title);
    }
}
