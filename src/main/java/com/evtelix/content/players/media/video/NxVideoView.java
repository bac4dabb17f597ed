/*
 * A video player view that wraps a VideoPlayer and its ExoPlayer surface with custom controls:
 * seek bar, play/pause, skip buttons, a sliding speed panel and a fullscreen toggle. Callers load
 * media with setVideoPath or setVideoUri. The player listener then drives the loading indicator, a
 * one-time onPrepared per load that caches the duration, and onPlaybackCompleted. PositionHandler
 * runs two timed messages: one auto-hides the controls 3150 ms after the last showControls, the
 * other refreshes the seek bar on each whole second. A second plain Handler polls the position
 * into cachedPosition for getCurrentPosSafe. Fullscreen moves this view between its original
 * parent and the activity's content pane.
 */
package com.evtelix.content.players.media.video;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.transition.Slide;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.material.snackbar.Snackbar;

import f1.BoolRes;
import com.nornetor.herbalife.R;
import f1.IntegerRes;

import databinding.NxVideoViewBinding;

import logging.Logger;

import java.lang.ref.WeakReference;
import java.util.Formatter;
import java.util.Locale;
import java.util.Map;

import epub.ui.EpubUtils;

public class NxVideoView extends RelativeLayout implements PlaybackSpeedView.OnPlaybackSpeedChangedListener {

    private static final String TAG = "NxVideoView";
    private VideoPlayer player;
    private NxVideoViewBinding binding;
    /**
     * Mirrors the last onIsPlayingChanged value and is returned by isPlaybackActive, separately
     * from the live player.isPlaying().
     */
    private boolean isPlaying;
    private MediaPlayer.OnCompletionListener completionListener;
    private MediaPlayer.OnPreparedListener preparedListener;
    private MediaPlayer.OnErrorListener errorListener;

    /**
     * Tracks whether the playback speed panel is open, not the bottom controls; setControlsVisible
     * and toggleControls flip it.
     */
    private boolean controlsVisible;
    /**
     * Set only through setFullscreenButtonVisible and setBackButtonVisible;
     * setBottomControlsVisible reads both to decide whether those buttons fade with the rest.
     */
    private Boolean fullscreenButtonVisible;
    private Boolean backButtonVisible;

    /**
     * Step used by the rewind and forward buttons, read from a resource in init; values of zero or
     * below fall back to 5.
     */
    private int skipSeconds;
    StringBuilder formatBuilder;
    Formatter formatter;
    /**
     * True while the user drags the seek bar; it pauses progress refreshes and blocks the
     * auto-hide so the thumb is not moved under the finger.
     */
    private boolean isSeeking;

    /**
     * Handles message 1, which hides the controls after a delay, and message 2, which refreshes
     * the progress. The view is held weakly so messages still queued do not keep it alive.
     */
    private static class PositionHandler extends Handler {
        private final WeakReference<NxVideoView> viewRef;

        PositionHandler(NxVideoView nxVideoView) {
            viewRef = new WeakReference<>(nxVideoView);
        }

        @Override
        public void handleMessage(Message msg) {
            NxVideoView nxVideoView = viewRef.get();
            // Drops the message once the view has been collected.
            if (nxVideoView == null || nxVideoView.binding.playerView == null) {
                return;
            }

            int position;
            switch (msg.what) {
                case 1:
                    // time to hide control panel if video is playing and not seeking right now
                    if (nxVideoView.player.isPlaying() && !nxVideoView.isSeeking) {
                        nxVideoView.hideControls();
                    } else {
                        // Re-arms the hide timer instead of hiding. removeMessages first leaves
                        // only one pending hide message.
                        Message delay = obtainMessage(1);
                        removeMessages(1);
                        sendMessageDelayed(delay, 3150L);
                    }
                    break;
                case 2:
                    // keep UI refreshed while video is playing
                    position = nxVideoView.updateProgress();
                    if (!nxVideoView.isSeeking && nxVideoView.areControlsShown() && nxVideoView.player.isPlaying()) {
                        msg = obtainMessage(2);
                        // Aligns the next refresh to the next whole second of playback; at
                        // position 2350 ms the delay is 1000 - 350 = 650 ms. The loop stops once
                        // seeking starts, the controls are hidden or playback stops.
                        sendMessageDelayed(msg, 1000 - (position % 1000));
                    }
                    break;
            }
        }
    }

    private final Handler handler = new PositionHandler(this);
    private boolean firstFrameRendered = false;
    /**
     * Duration captured in onPrepared; 0 until the first prepare. updateProgress skips the seek
     * bar while it is 0.
     */
    private int cachedDuration;
    /**
     * Position snapshot written by scheduleProgressUpdate and returned by getCurrentPosSafe
     * without querying the player.
     */
    private int cachedPosition;

    private final Handler positionHandler = new Handler();
    /**
     * Re-runs scheduleProgressUpdate, which reschedules itself while the player is neither idle
     * nor ended.
     */
    private final Runnable positionUpdater = this::scheduleProgressUpdate;

    private final SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            showControls();
            // Set after showControls, so that call still starts one refresh; message 2 is removed
            // right after to stop it.
            isSeeking = true;
            handler.removeMessages(2); // stop updating progress
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Maps the 0..1000 thumb range back to milliseconds; progress 500 of a 120000 ms video
            // seeks to 60000 ms.
            player.seekTo((int) (player.getDuration() * seekBar.getProgress() / MAX_VIDEO_PROGRESS), true);
            // Cleared before updateProgress, which returns early while seeking.
            isSeeking = false;
            updateProgress();
            updatePlayPauseButton();
            showControls();
            handler.sendEmptyMessage(2);
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (!fromUser) {
                // We're not interested in programmatically generated changes to
                // the progress bar's position.
                return;
            }
            // Shows the time under the thumb while dragging, without seeking; the seek happens
            // only on release.
            binding.positionText.setText(formatTime((int) (player.getDuration() * progress / MAX_VIDEO_PROGRESS)));
        }
    };

    private final OnClickListener playPauseListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            togglePlayPause();
            showControls();
        }
    };

    /**
     * Pauses if playing. Otherwise it rewinds to 0 when the position has reached the cached
     * duration, so replaying after the end starts over, and then plays.
     */
    private void togglePlayPause() {
        if (player.isPlaying()) {
            player.pause(true);
        } else {
            if (player.getCurrentPosition() >= cachedDuration) {
                player.seekTo(0, true);
            }
            player.play(true);
        }
        updatePlayPauseButton();
    }

    /**
     * No-op when the view is already hidden. The view is set GONE only when the 250 ms alpha
     * animation ends.
     */
    private void fadeOut(View view) {
        if (view.getVisibility() == View.GONE || view.getVisibility() == View.INVISIBLE) {
            return;
        }

        view.animate().alpha(0f).setDuration(250).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                view.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Hides the title and the bottom controls and stops the per-second refresh; message 1 is not
     * cancelled here.
     */
    private void hideControls() {
        setCenterControlsVisible(false);
        setBottomControlsVisible(false);

        handler.removeMessages(2);
    }

    /**
     * Seek bar scale: progress runs from 0 to 1000, independent of the video length.
     */
    private static final int MAX_VIDEO_PROGRESS = 1000;

    /**
     * Requested-orientation constant saved when entering fullscreen; -1 until the first entry.
     */
    private int savedOrientation = -1;

    /**
     * Captured on the first fullscreen toggle and used to put the view back when leaving
     * fullscreen.
     */
    private ViewGroup originalParent;

    private boolean isFullscreen;
    /**
     * Position saved on each fullscreen toggle; onPrepared seeks there and clears it, and resumes
     * play if wasPlayingBeforeFullscreen is set.
     */
    private int pendingSeekPosition;
    private boolean wasPlayingBeforeFullscreen;

    private final OnClickListener fullscreenListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            // Flips the state first, so the icon and every branch below refer to the new mode.
            isFullscreen = !isFullscreen;
            binding.fullscreenButton.setImageResource(isFullscreen ? R.drawable.ic_exit_fullscreen : R.drawable.ic_fullscreen);

            Activity activity = getActivity();
            if (NxVideoView.this.originalParent == null) {
                NxVideoView.this.originalParent = (ViewGroup) getParent();
            }

            ViewGroup androidContent = activity.findViewById(android.R.id.content); // usually it's FrameLayout in the activity
            ViewGroup fullScreenParent = (ViewGroup) androidContent.getChildAt(0); // this pane is full-screen, just place video to play view in it

            wasPlayingBeforeFullscreen = player.isPlaying();

            if (isFullscreen) {
                int configOrientation = getResources().getConfiguration().orientation;
                // Turns the current configuration orientation into an ActivityInfo constant; any
                // other value maps to unspecified.
                savedOrientation = configOrientation == Configuration.ORIENTATION_LANDSCAPE ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        : configOrientation == Configuration.ORIENTATION_PORTRAIT ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        : ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            }

            int progress = player.getCurrentPosition();
            // A zero position is not saved, so a pending position from an earlier toggle is kept.
            if (progress != 0) {
                pendingSeekPosition = progress;
            }

            // Orientation is forced only on devices whose isTablet resource is false: landscape
            // when entering, portrait when leaving.
            if (!getResources().getBoolean(BoolRes.isTablet)) {
                activity.setRequestedOrientation(isFullscreen ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                // restore the saved orientation when leaving fullscreen if the current one is undefined
                if (!isFullscreen && getResources().getConfiguration().orientation == Configuration.ORIENTATION_UNDEFINED) {
                    activity.setRequestedOrientation(savedOrientation);
                }
            }

            // Reparenting must remove the view before adding it, because a view with a parent
            // cannot be added to another.
            if (isFullscreen) {
                // remove from current parent
                NxVideoView.this.originalParent.removeView(NxVideoView.this);
                fullScreenParent.addView(NxVideoView.this);
            } else {
                // remove from full-screen parent
                fullScreenParent.removeView(NxVideoView.this);
                NxVideoView.this.originalParent.addView(NxVideoView.this);
            }
        }
    };

    public NxVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public NxVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Inflates the binding without a parent and adds its root to this layout, then wires the speed
     * panel back to this view before the player is set up.
     */
    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        binding = NxVideoViewBinding.inflate(inflater);

        addView(binding.getRoot());

        binding.playbackSpeedView.setOnPlaybackSpeedChanged(this);

        // Pushes the back button's content below the status bar by its height.
        binding.backButton.setPadding(0, EpubUtils.getStatusBarHeight(context), 0, 0);

        skipSeconds = getResources().getInteger(IntegerRes.player_skip_seconds);
        if (skipSeconds <= 0) {
            skipSeconds = 5;
        }

        setupPlayer();
    }

    /**
     * Creates the player, hands its ExoPlayer to the PlayerView with the built-in controller off,
     * and wires every custom control. The formatter writes into formatBuilder, which formatTime
     * reuses.
     */
    private void setupPlayer() {
        this.player = new VideoPlayer(getContext());

        binding.playerView.setPlayer(player.getPlayer());
        // disable exoplayer controller because we are using our own
        binding.playerView.setUseController(false);

        formatBuilder = new StringBuilder();
        formatter = new java.util.Formatter(formatBuilder, Locale.getDefault());

        binding.seekBar.setOnSeekBarChangeListener(seekBarListener);
        binding.seekBar.setMax(MAX_VIDEO_PROGRESS);

        binding.playPauseButton.setOnClickListener(playPauseListener);
        binding.fullscreenButton.setImageResource(isFullscreen ? R.drawable.ic_exit_fullscreen : R.drawable.ic_fullscreen);
        binding.fullscreenButton.setOnClickListener(fullscreenListener);

        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                Logger.log(TAG, "onPlaybackStateChanged state: " + state);
                if (state == Player.STATE_ENDED) {
                    onPlaybackCompleted();
                }
                if (state == Player.STATE_READY) {
                    binding.loadingIndicator.setVisibility(View.GONE);
                    // onPrepared runs once per loaded media; the flag is reset in setVideoPath and
                    // setVideoUri before prepare.
                    if (!firstFrameRendered) {
                        firstFrameRendered = true;
                        onPrepared();
                    }
                }
                if (state == Player.STATE_BUFFERING) {
                    binding.loadingIndicator.setVisibility(View.VISIBLE);
                }
                // Keeps the screen awake while buffering or ready; idle and ended let it sleep.
                setKeepScreenOn(state != Player.STATE_IDLE && state != Player.STATE_ENDED);
                // Restarts position polling on each state change.
                scheduleProgressUpdate();
            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                Logger.log(TAG, "onIsPlayingChanged isPlaying: " + isPlaying);
                NxVideoView.this.isPlaying = isPlaying;
                updatePlayPauseButton();
            }

            @Override
            public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
                Logger.log(TAG, "onPlayWhenReadyChanged playWhenReady: " + playWhenReady);
            }

            @Override
            public void onIsLoadingChanged(boolean isLoading) {
                Logger.log(TAG, "onIsLoadingChanged isLoading: " + isLoading);
            }

            @Override
            public void onPlayerError(ExoPlaybackException state) {
                Logger.log(TAG, "onPlayerError state: " + state);
                // Shows the error over the activity's content root. The MediaPlayer-style error
                // listener gets a null player and zero codes.
                Snackbar.make(getActivity().findViewById(android.R.id.content), R.string.content_lib_video_player_error, Snackbar.LENGTH_LONG).show();
                if (errorListener != null) {
                    errorListener.onError(null, 0, 0);
                }
            }

            @Override
            public void onTimelineChanged(Timeline timeline, int reason) {
                Logger.log(TAG, "onTimelineChanged timeline: " + timeline + "  ;   reason: " + reason);
            }

            @Override
            public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
                Logger.log(TAG, "onPlaybackSuppressionReasonChanged playbackSuppressionReason: " + playbackSuppressionReason);
            }
        });

        showControls();

        binding.backButton.setOnClickListener(this::onBackClick);
        binding.rewindButton.setOnClickListener(this::seekBack);
        binding.forwardButton.setOnClickListener(this::seekForward);
        // The speed button opens and closes the speed panel; the speed itself is applied in
        // onSpeedSelected.
        binding.speedButton.setOnClickListener(this::onControlsToggleClick);

        updateSpeedLabel();
    }

    private void seekBack(View view) {
        // Moves by skipSeconds from the live position; with 5 s at 40000 ms it seeks to 35000, and
        // forward to 45000.
        player.seekTo(getCurrentPosition() - skipSeconds * 1000, true);
        updateProgress();
    }

    private void seekForward(View view) {
        player.seekTo(getCurrentPosition() + skipSeconds * 1000, true);
        updateProgress();
    }

    /**
     * Writes the seek bar, duration and position text, and returns the position in milliseconds
     * for the refresh timing. It returns 0 and changes nothing while seeking. At 30000 ms of a
     * 120000 ms video the bar is set to 1000 * 30000 / 120000 = 250.
     */
    private int updateProgress() {
        if (binding.playerView == null || isSeeking) {
            return 0;
        }
        long position = player.getCurrentPosition();
        long duration = cachedDuration;
        if (duration > 0) {
            // use long to avoid overflow
            long pos = MAX_VIDEO_PROGRESS * position / duration;
            binding.seekBar.setProgress((int) pos);
        }
        binding.durationText.setText(formatTime(cachedDuration));
        binding.positionText.setText(formatTime((int) position));
        return (int) position;
    }

    private void setControlsVisible(boolean visible) {
        controlsVisible = visible;

        // The transition has to begin before the visibility change so the speed panel slides from
        // the bottom over 600 ms instead of popping.
        Transition transition = new Slide(Gravity.BOTTOM);
        transition.setDuration(600);
        transition.addTarget(binding.playbackSpeedView);
        TransitionManager.beginDelayedTransition((ViewGroup) binding.playbackSpeedView.getParent(), transition);

        binding.playbackSpeedView.setVisibility(visible ? VISIBLE : GONE);
    }

    private void setCenterControlsVisible(boolean visible) {
        if (visible) {
            fadeIn(binding.titleText);
        } else {
            fadeOut(binding.titleText);
        }
    }

    private void setBottomControlsVisible(boolean visible) {
        if (visible) {
            fadeIn(binding.controlsContainer);
            fadeIn(binding.controlsBar);
            // The fullscreen and back buttons join the fade only when their setters enabled them.
            if (fullscreenButtonVisible) {
                fadeIn(binding.fullscreenButton);
            }
            fadeIn(binding.controlsBackground);
            if (backButtonVisible) {
                fadeIn(binding.backButton);
            }
        } else {
            fadeOut(binding.controlsContainer);
            fadeOut(binding.controlsBar);
            if (fullscreenButtonVisible) {
                fadeOut(binding.fullscreenButton);
            }
            fadeOut(binding.controlsBackground);
            if (backButtonVisible) {
                fadeOut(binding.backButton);
            }
        }
    }

    /**
     * No-op when already visible. Visibility becomes VISIBLE only when the 250 ms animation ends,
     * so areControlsShown reports hidden until then.
     */
    private void fadeIn(View view) {
        if (view.getVisibility() == View.VISIBLE) {
            return;
        }

        view.animate().alpha(1f).setDuration(250).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                view.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Brings up the bottom controls if hidden, starts the progress refresh and restarts the 3150
     * ms hide timer. Removing message 1 before sending keeps a single pending hide.
     */
    private void showControls() {
        if (!areControlsShown()) {
            setBottomControlsVisible(true);
        }
        updatePlayPauseButton();
        handler.sendEmptyMessage(2);
        Message msg = handler.obtainMessage(1);
        handler.removeMessages(1);
        handler.sendMessageDelayed(msg, 3150L);
    }

    /**
     * The controls container stands for all bottom controls; fadeIn and fadeOut change them
     * together.
     */
    private boolean areControlsShown() {
        return binding.controlsContainer.getVisibility() == VISIBLE;
    }

    /**
     * Unwraps ContextWrapper layers until an Activity is found; returns null if the chain holds
     * none.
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

    /**
     * Splits milliseconds into h:mm:ss, or mm:ss under an hour: 3725000 ms gives 1:02:05 and
     * 125000 ms gives 02:05. The shared builder is cleared first because the formatter appends to
     * it.
     */
    private String formatTime(int positionMillis) {
        int totalSeconds = positionMillis / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        formatBuilder.setLength(0);
        return hours > 0 ? formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
                : formatter.format("%02d:%02d", minutes, seconds).toString();
    }

    // View methods

    public void setVideoViewListener(ObservableVideoView.VideoStateListener listener) {
        player.setVideoViewListener(listener);
        updatePlayPauseButton();
        showControls();
    }

    /**
     * Shows the loading indicator, loads the media and resets firstFrameRendered before prepare so
     * the next ready state calls onPrepared.
     */
    public void setVideoPath(String path) {
        binding.loadingIndicator.setVisibility(View.VISIBLE);
        MediaItem mediaItem = MediaItem.fromUri(path);
        player.setMediaItem(mediaItem);
        firstFrameRendered = false;
        player.prepare();
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    /**
     * Returns the flag kept by onIsPlayingChanged, which can differ from the live isPlaying()
     * between callbacks.
     */
    public boolean isPlaybackActive() {
        return isPlaying;
    }

    public void setPlayWhenReady(boolean shouldPlay) {
        if (shouldPlay) {
            player.play(false);
        } else {
            player.pause(false);
        }
    }

    public void seekTo(int position, boolean playWhenReady) {
        player.seekTo(position, playWhenReady);
    }

    public void release() {
        player.release();
    }

    public void setTitle(String string) {
        binding.titleText.setText(string);
    }

    /**
     * Snapshots the position and reschedules itself while the player is active. In the ready state
     * the delay lands on the next whole second, with a minimum of 200 ms: at 4300 ms it waits 700
     * ms, at 4900 ms 100 becomes 1100. In the buffering state it waits 1000 ms. The earlier
     * callback is removed first, so each position has one pending runnable.
     */
    private void scheduleProgressUpdate() {
        cachedPosition = player == null ? 0 : player.getCurrentPosition();
        Logger.log(TAG, "updateCurrentPosition: " + cachedPosition);
        positionHandler.removeCallbacks(positionUpdater);
        int state = player == null ? Player.STATE_IDLE : player.getPlaybackState();
        if (state != Player.STATE_IDLE && state != Player.STATE_ENDED) {
            long delayMs;
            if (state == Player.STATE_READY) {
                delayMs = 1000 - (cachedPosition % 1000);
                if (delayMs < 200) {
                    delayMs += 1000;
                }
            } else {
                delayMs = 1000;
            }
            positionHandler.postDelayed(positionUpdater, delayMs);
        }
    }

    public int getCurrentPosSafe() {
        return cachedPosition;
    }

    public int getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public long getDuration() {
        return player.getDuration();
    }

    public int getDurationSafe() {
        return cachedDuration;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener onCompletionListener) {
        completionListener = onCompletionListener;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener onErrorListener) {
        errorListener = onErrorListener;
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener onPreparedListener) {
        preparedListener = onPreparedListener;
    }

    @SuppressLint("NewApi")
    public void setVideoUri(Uri uri, Map<String, String> headers) {
        binding.loadingIndicator.setVisibility(View.VISIBLE);

        com.google.android.exoplayer2.upstream.DefaultHttpDataSource.Factory defaultHttpDataSourceFactory = new com.google.android.exoplayer2.upstream.DefaultHttpDataSource.Factory();

        if (headers != null && headers.size() > 0) {
            defaultHttpDataSourceFactory.setDefaultRequestProperties(headers);
        }

        MediaItem mediaItem = MediaItem.fromUri(uri);

        player.setMediaSource(new ProgressiveMediaSource.Factory(defaultHttpDataSourceFactory).createMediaSource(mediaItem));

        firstFrameRendered = false;
        player.prepare();
    }

    /**
     * Shows the bottom controls without starting the hide timer, so they stay up at the end; then
     * it notifies the completion listener with a null player.
     */
    public void onPlaybackCompleted() {
        player.getDuration();
        updateProgress();
        setBottomControlsVisible(true);
        updatePlayPauseButton();
        if (completionListener != null) {
            completionListener.onCompletion(null);
        }
    }

    /**
     * Called once per load on the first ready state. The duration is cached before updateProgress,
     * which needs it for the seek bar. A position saved by the fullscreen toggle is applied here
     * and then cleared.
     */
    public void onPrepared() {
        binding.loadingIndicator.setVisibility(View.GONE);
        if (preparedListener != null) {
            preparedListener.onPrepared(null);
        }
        cachedDuration = (int) player.getDuration();
        if (pendingSeekPosition > 0) {
            player.seekTo(pendingSeekPosition, false);
            if (wasPlayingBeforeFullscreen) {
                player.play(false);
            }
            wasPlayingBeforeFullscreen = false;
            pendingSeekPosition = 0;
        }
        showControls();
        updateProgress();
    }

    public void setBackButtonVisible(boolean visible) {
        backButtonVisible = visible;
        binding.backButton.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Leaves fullscreen by clicking the fullscreen button and returns false; true tells the caller
     * the back press is not handled here.
     */
    public boolean handleBackPressed() {
        if (isFullscreen) {
            binding.fullscreenButton.performClick();
            return false;
        }
        return true;
    }

    public void setFullscreenButtonVisible(boolean visible) {
        fullscreenButtonVisible = visible;
        binding.fullscreenButton.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Applies the chosen speed, closes the speed panel by toggling it, and relabels the speed
     * button.
     */
    @Override
    public void onSpeedSelected(float value) {
        PlaybackParameters playbackParameters = new PlaybackParameters(value);
        player.setPlaybackParameters(playbackParameters);

        toggleControls();
        updateSpeedLabel();
    }

    private void onBackClick(View view) {
        getActivity().onBackPressed();
    }

    private void onControlsToggleClick(View view) {
        toggleControls();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // Only the first down event counts, so held keys do not toggle repeatedly. Key-up and
        // repeat events are still consumed for the media keys below.
        final boolean isKeyDown = event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN;
        if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK
                || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
                || keyCode == KeyEvent.KEYCODE_SPACE) {
            if (isKeyDown) {
                togglePlayPause();
                showControls();
                binding.playPauseButton.requestFocus();
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
            if (isKeyDown && !player.isPlaying()) {
                player.play(true);
                updatePlayPauseButton();
                showControls();
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP
                || keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
            if (isKeyDown && player.isPlaying()) {
                player.pause(true);
                updatePlayPauseButton();
                showControls();
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
                || keyCode == KeyEvent.KEYCODE_VOLUME_UP
                || keyCode == KeyEvent.KEYCODE_VOLUME_MUTE) {
            // don't show the controls for volume adjustment
            return super.dispatchKeyEvent(event);
        } else if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
            if (isKeyDown) {
                if (areControlsShown()) {
                    hideControls();
                    return true;
                }
            }
            return super.dispatchKeyEvent(event);
        }

        // Any other key shows the controls and is then dispatched as usual.
        showControls();

        return super.dispatchKeyEvent(event);
    }

    private void toggleControls() {
        setControlsVisible(!controlsVisible);
    }

    private void updateSpeedLabel() {
        binding.speedButton.setText(binding.playbackSpeedView.getPlaybackSpeedLabel());
    }

    public void applyControlPadding() {
        int space = getResources().getDimensionPixelSize(R.dimen.video_controls_left_right_padding);
        binding.playbackSpeedView.setPadding(space, 0, space, 0);
        binding.controlsLayout.setPadding(space, 0, space, 0);
    }

    /**
     * The title is shown in both states. When not playing, the progress is refreshed too, since
     * the refresh loop has stopped.
     */
    public void updatePlayPauseButton() {
        if (player.isPlaying()) {
            setCenterControlsVisible(true);
            binding.playPauseButton.setImageResource(R.drawable.ic_pause_video);
        } else {
            updateProgress();
            setCenterControlsVisible(true);
            binding.playPauseButton.setImageResource(R.drawable.ic_play_video);
        }
    }

    /**
     * Each touch shows the controls and closes the speed panel if it is open. Returning true
     * consumes every touch.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        showControls();
        if (controlsVisible) {
            toggleControls();
        }
        return true;
    }
}
