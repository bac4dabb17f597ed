/*
 * Wraps the platform MediaPlayer so that playback only starts while audio focus is held, and
 * reports each play, pause, seek, skip, media change and stop to registered PlaybackListeners.
 * Callers set a source, which prepares asynchronously; onPrepared then requests focus without
 * playing, and the start methods either play at once when focus is granted or ask for focus and
 * start when the grant arrives. focusState, focusDelayed and resumeOnFocusGain are shared between
 * the caller's thread and the focus-change callback. The player registers itself as the platform's
 * prepared, error and completion listener and forwards those events to listeners set through the
 * overridden setters.
 */
package com.evtelix.content.players.media.audio;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import androidx.media.AudioAttributesCompat;
import androidx.media.AudioFocusRequestCompat;
import androidx.media.AudioManagerCompat;

import logging.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AudioFocusPlayer extends MediaPlayer
    implements MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener, AudioManager.OnAudioFocusChangeListener {

    /**
     * Set to true as soon as asynchronous preparation begins, not when sound starts, and cleared
     * by stop(); while false, position and duration come from the saved fields.
     */
    private boolean started = false;
    private boolean prepared = false;
    private boolean hasError;

    /**
     * Position and duration captured just before the underlying player is stopped, so they can
     * still be reported afterwards.
     */
    private int savedPosition;
    private int savedDuration = 0;

    private final AudioManager audioManager;
    private AudioFocusRequestCompat focusRequest;
    private final List<PlaybackListener> listeners;
    private MediaPlayer.OnPreparedListener preparedListener;
    private MediaPlayer.OnErrorListener errorListener;
    private MediaPlayer.OnCompletionListener completionListener;

    private boolean focusDelayed = false;
    /**
     * Holds -1 when no focus is held or pending, otherwise the last result of the focus request;
     * the start methods play directly only when it equals AUDIOFOCUS_REQUEST_GRANTED.
     */
    private int focusState = -1;
    private final Object lock = new Object();
    /**
     * Set when a transient loss paused active playback, so the next AUDIOFOCUS_GAIN resumes it.
     */
    private boolean resumeOnFocusGain = false;

    public interface PlaybackListener {
        void onPaused(boolean fromUser, boolean requiredPause, int position);
        void onStopped();
        void onSkipped(boolean fromUser, boolean requiredPause, int position);
        void onMediaChanged(boolean fromUser, boolean requiredPause, int position);
        void onPlayed(boolean fromUser, boolean restartFromPause, int position);
        void onSought(boolean fromUser, boolean requiredPause, int position);
    }

    public AudioFocusPlayer(AudioManager audioManager){
        super();
        this.audioManager = audioManager;
        configureAudioAttributes();
        this.listeners = new ArrayList<>();
        // The super setters are called directly because the overridden setters below only store
        // the caller's listener; this object intercepts each event first and then forwards it.
        super.setOnPreparedListener(this);
        super.setOnErrorListener(this);
        super.setOnCompletionListener(this);
    }

    /**
     * Returns true when no request is made: the player is not prepared, or focus is already granted
     * or delayed. Otherwise it requests focus, starts on grant and returns false.
     */
    private Boolean requestFocus(){
        if(!isPrepared() || focusState != -1)
            return true;
        requestAudioFocus(true);
        return false;
    }

    /**
     * Two attribute objects are built: the compat one describes the focus request and the
     * framework one sets the player's own output stream. With setWillPauseWhenDucked(true) the
     * system delivers CAN_DUCK losses to onAudioFocusChange instead of lowering the volume itself,
     * and they are handled as a pause.
     */
    private void configureAudioAttributes(){
        AudioAttributesCompat attributes = new AudioAttributesCompat.Builder()
                .setUsage(AudioAttributesCompat.USAGE_MEDIA)
                .setContentType(AudioAttributesCompat.CONTENT_TYPE_MUSIC)
                .build();

        focusRequest = new AudioFocusRequestCompat.Builder(AudioManager.AUDIOFOCUS_GAIN)
                .setAudioAttributes(attributes)
                .setWillPauseWhenDucked(true)
                .setOnAudioFocusChangeListener(this)
                .build();

        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build();

        super.setAudioAttributes(audioAttributes);
    }

    private void requestAudioFocus(Boolean play){
        focusState = AudioManagerCompat.requestAudioFocus(audioManager, focusRequest);

        synchronized(lock) {
            // A refused request resets focusState to -1, so the next start call asks again instead
            // of waiting.
            if (focusState == AudioManager.AUDIOFOCUS_REQUEST_FAILED) {
                focusDelayed = false;
                focusState = -1;
            } else if (focusState == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                focusDelayed = false;
                // Passing false, as onPrepared does, only acquires focus, so a later start call
                // finds GRANTED and plays directly.
                if (play)
                    super.start();
            } else if (focusState == AudioManager.AUDIOFOCUS_REQUEST_DELAYED) {
                // A delayed grant plays nothing now; playback begins when AUDIOFOCUS_GAIN arrives
                // in onAudioFocusChange.
                focusDelayed = true;
            }
        }
    }

    /**
     * Mode selects the callback: 1 played, 2 paused, 3 sought, 4 media changed, 5 skipped; any
     * other value notifies no one. For mode 1, requiredPause is passed through as onPlayed's
     * restartFromPause.
     */
    private void notifyListeners(boolean fromUser, boolean requiredPause, int lastPosition, int mode){
        switch(mode){
            case 1: // started or restarted
                for (PlaybackListener listener : listeners)
                    listener.onPlayed(fromUser, requiredPause, lastPosition);
                break;

            case 2: // paused
                for (PlaybackListener listener : listeners)
                    listener.onPaused(fromUser, requiredPause, lastPosition);
                break;

            case 3: // seeked
                for (PlaybackListener listener : listeners)
                    listener.onSought(fromUser, requiredPause, lastPosition);
                break;

            case 4: // media changed
                for (PlaybackListener listener : listeners)
                    listener.onMediaChanged(fromUser, requiredPause, lastPosition);
                break;

            case 5: // skipped
                for (PlaybackListener listener : listeners)
                    listener.onSkipped(fromUser, requiredPause, lastPosition);
                break;
        }
    }

    public void abandonFocus(){
        AudioManagerCompat.abandonAudioFocusRequest(audioManager, focusRequest);
        // Resetting to -1 makes the next start call request focus again.
        focusState = -1;
    }

    @Override
    public int getCurrentPosition(){
        try{
            // The underlying player throws IllegalStateException in states such as preparing or
            // error; the saved value is returned then.
            return isStarted() ? super.getCurrentPosition() : savedPosition;
        } catch (IllegalStateException e) {
            return savedPosition;
        }
    }

    @Override
    public int getDuration(){
        try{
            return isStarted() ? super.getDuration() : savedDuration;
        } catch(IllegalStateException e) {
            return savedDuration;
        }
    }

    public void pauseAndNotify(boolean required){
        // super.pause() is used so listeners get exactly one onPaused, flagged as from the user,
        // rather than a second one from the overridden pause().
        super.pause();
        notifyListeners(true, required, getCurrentPosition(), 2);
    }

    public void pauseIfPlaying(boolean required){
        // Listeners are notified even when nothing was playing.
        if(isStarted()) super.pause();
        notifyListeners(false, required, getCurrentPosition(), 2);
    }

    public void seekAndNotify(int lastPosition, boolean required){
        seekTo(lastPosition);
        // The requested position is reported, not one read back from the player after seeking.
        notifyListeners(false, required, lastPosition, 3);
    }

    public void setSourceUrl(String url){
        hasError = false;
        try {
            setDataSource(url);
            prepared = false;
            prepareAsync();
            // Marked started before preparation finishes, so position calls reach the underlying
            // player and may fall back to the saved values via the catch.
            started = true;
        }
        catch (IOException e){
            hasError = true;
            e.printStackTrace();
        }
    }

    public void setSourceUri(Context context, Uri uri, Map<String, String> headers){
        hasError = false;
        try{
            setDataSource(context, uri, headers);
            prepared = false;
            prepareAsync();
            started = true;
        }
        catch(IOException e){
            hasError = true;
            e.printStackTrace();
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange){
        switch(focusChange){
            case AudioManager.AUDIOFOCUS_GAIN:
                // Acts only on a pending delayed grant or after a transient loss that paused
                // playback; a gain with neither flag set leaves the player as it is.
                if (focusDelayed || resumeOnFocusGain) {
                    synchronized(lock) {
                        focusDelayed = false;
                        resumeOnFocusGain = false;
                        focusState = AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
                    }
                    // focusState is now GRANTED, so playFromSystem starts playback directly and
                    // reports onPlayed with fromUser false.
                    playFromSystem(false);
                }
                break;

            case AudioManager.AUDIOFOCUS_LOSS:
                synchronized(lock) {
                    resumeOnFocusGain = false;
                    focusDelayed = false;
                    // A permanent loss drops the focus state so a later play must request focus
                    // again.
                    focusState = -1;
                }
                if (isPlaying())
                    pauseAndNotify(false);
                break;

            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                synchronized(lock) {
                    // focusState is left unchanged here, so the matching AUDIOFOCUS_GAIN resumes
                    // playback through the GRANTED path.
                    resumeOnFocusGain = isPlaying();
                    focusDelayed = false;
                }
                if (resumeOnFocusGain)
                    pauseAndNotify(false);
                break;
        }
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer){
        // This calls the overridden pause(), so listeners receive onPaused before the caller's
        // completion listener runs.
        pause();
        if(completionListener != null)
            completionListener.onCompletion(mediaPlayer);
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
        hasError = true;
        Logger.log("CustomMediaPlayer", "onError, what: " + i + ";  extra: " + i1);
        // Returns true only when the caller's listener handles the error; a false result lets the
        // platform go on to call the completion listener.
        return errorListener != null && errorListener.onError(mediaPlayer, i, i1);
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer){
        hasError = false;
        started = true;
        prepared = true;
        // Acquires focus without starting, so preparation alone never produces sound.
        requestAudioFocus(false);
        preparedListener.onPrepared(mediaPlayer);
    }

    @Override
    public void pause() throws IllegalStateException {
        super.pause();
        // Every pause through this method, including the one on completion, is reported with
        // fromUser false and requiredPause false.
        notifyListeners(false, false, getCurrentPosition(), 2);
    }

    /**
     * For example, after a refused request focusState is -1: start is skipped, requestFocus calls
     * requestAudioFocus(true), and playback begins only if that request is granted.
     */
    public void playFromUser(boolean requiredStart){
        if(!prepared) return;
        if(focusState == AudioManager.AUDIOFOCUS_REQUEST_GRANTED)
            super.start();
        // This only requests focus when focusState is -1, for example after abandonFocus or a
        // refused request. onPlayed
        // is sent whether or not playback began.
        requestFocus();
        notifyListeners(true, requiredStart, getCurrentPosition(), 1);
    }

    /**
     * Same focus gating as playFromUser, but listeners are told the play did not come from the
     * user.
     */
    public void playFromSystem(boolean requiredStart){
        if(!prepared) return;
        if(focusState == AudioManager.AUDIOFOCUS_REQUEST_GRANTED)
            super.start();
        requestFocus();
        notifyListeners(false, requiredStart, getCurrentPosition(), 1);
    }

    @Override
    public void start() throws IllegalStateException {
        if(!prepared) return;
        if(focusState == AudioManager.AUDIOFOCUS_REQUEST_GRANTED)
            super.start();
        requestFocus();
        notifyListeners(false, false, getCurrentPosition(), 1);
    }

    @Override
    public void stop() throws IllegalStateException {
        if(isStarted()){
            // Captured before super.stop() while started is still true, so the values come from
            // the underlying player; afterwards the getters return these saved values.
            savedPosition = getCurrentPosition();
            savedDuration = getDuration();
            super.stop();
        }
        started = false;
        for (PlaybackListener listener : listeners)
            listener.onStopped();
    }

    public boolean hasError(){
        return hasError;
    }

    public boolean isPrepared(){
        return prepared;
    }

    public boolean isStarted(){
        return started;
    }

    public void notifySkip(boolean fromUser, boolean requiredPause, int lastPosition){
        notifyListeners(fromUser, requiredPause, lastPosition, 5);
    }

    public void notifyMediaChange(boolean fromUser, boolean requiredPause, int lastPosition){
        notifyListeners(fromUser, requiredPause, lastPosition, 4);
    }

    public void addListener(PlaybackListener listener){
        listeners.add(listener);
    }

    @Override
    public void seekTo(int msec) throws IllegalStateException {
        super.seekTo(msec);
    }

    @Override
    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        completionListener = listener;
    }

    @Override
    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        errorListener = listener;
    }

    @Override
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        preparedListener = listener;
    }
}
