/*
 * Wraps one SimpleExoPlayer built from the given context, passing media, preparation, state and
 * speed calls straight to it, and reports play, pause and seek to at most one VideoStateListener.
 * The canNotifyStart flag is shared by play and pause: play reports a start only while it is set,
 * so repeated play calls with no pause between them report one start.
 */
package com.evtelix.content.players.media.video;

import android.content.Context;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;

/**
 * The ExoPlayer behind NxVideoView. Play, pause and seek say whether the user caused them and are
 * reported to the VideoStateListener as ObservableVideoView does: a start once until a pause
 * re-arms it, every pause and every seek.
 */
public class VideoPlayer {
    private final SimpleExoPlayer player;
    private ObservableVideoView.VideoStateListener listener;
    private boolean canNotifyStart = true;

    public VideoPlayer(Context context) {
        player = new SimpleExoPlayer.Builder(context).build();
    }

    public Player getPlayer() {
        return player;
    }

    public void addListener(Player.Listener playerListener) {
        player.addListener(playerListener);
    }

    public void setVideoViewListener(ObservableVideoView.VideoStateListener listener) {
        this.listener = listener;
    }

    public void setMediaItem(MediaItem mediaItem) {
        player.setMediaItem(mediaItem);
    }

    public void setMediaSource(MediaSource mediaSource) {
        player.setMediaSource(mediaSource);
    }

    public void prepare() {
        player.prepare();
    }

    public void release() {
        player.release();
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public int getPlaybackState() {
        return player.getPlaybackState();
    }

    public int getCurrentPosition() {
        // ExoPlayer reports milliseconds as a long; the cast narrows it to the int this class
        // hands to its listener.
        return (int) player.getCurrentPosition();
    }

    /**
     * 0 while the duration is not known yet.
     */
    public long getDuration() {
        long duration = player.getDuration();
        // C.TIME_UNSET is a marker constant, not a length, so it is kept from callers that do
        // arithmetic on durations.
        return duration == C.TIME_UNSET ? 0 : duration;
    }

    public void setPlaybackParameters(PlaybackParameters playbackParameters) {
        player.setPlaybackParameters(playbackParameters);
    }

    public void play(boolean fromUser) {
        player.play();
        if (canNotifyStart) {
            canNotifyStart = false;
            if (listener != null) {
                // The position is read after player.play(), so it is where playback resumes.
                listener.onStarted(fromUser, getCurrentPosition());
            }
        }
    }

    public void pause(boolean fromUser) {
        player.pause();
        // Re-armed before the listener runs, so a listener that calls play from onPaused still
        // gets its start reported.
        canNotifyStart = true;
        if (listener != null) {
            listener.onPaused(fromUser, getCurrentPosition());
        }
    }

    /**
     * A negative position seeks to the start.
     */
    public void seekTo(int position, boolean fromUser) {
        // Both the player and the listener get the clamped value: seekTo(-500, true) seeks to 0
        // and reports 0.
        player.seekTo(Math.max(0, position));
        if (listener != null) {
            listener.onSeeked(Math.max(0, position), fromUser);
        }
    }
}
