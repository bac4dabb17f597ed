/*
 * Runs audio playback in a bound Android service around an AudioFocusPlayer and reports listening
 * activity as tracking statements through the app's LRS client. Clients use PlayerBinder:
 * playMedia sets the media identity and starts a 30 second tracking timer, setSource or
 * setDataSource supply the audio, and onPrepared seeks to the stored start position and plays if
 * asked. Player callbacks such as onPlayed, onPaused, onSkipped and onMediaChanged update the
 * bound PlaybackListener, the notification and a 100 ms notification progress timer, and send
 * play, pause, resume and seek statements. Completion is sent at most once per playMedia call, at
 * the end or once the completion percentage is reached; shutdown and onDestroy save the position
 * and reset the player.
 */
package com.evtelix.content.players.media.audio;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import app.content.fragment.AudioContentFragment;

import logging.Logger;

import tracking.Statement;

import media.SeekUtils;

import statements.CompletedStatement;
import statements.MediaType;
import statements.PlaybackAction;
import statements.PlaybackStatement;
import statements.ExitStatement;
import statements.SeekStatement;
import statements.ProgressStatement;

import config.AppConfig;

import progress.ProgressTracker;

import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

public class AudioService
        extends Service
        implements MediaPlayer.OnErrorListener,
        MediaPlayer.OnCompletionListener, AudioFocusPlayer.PlaybackListener,
        MediaPlayer.OnPreparedListener
{

    /**
     * Set in onCreate from the application context; supplies the LRS client, the completion
     * percentage and the background-mode switches.
     */
    public AppConfig app;
    private final PlayerBinder binder = new PlayerBinder();
    private AudioFocusPlayer player;
    private String contentId, mediaId, title, subtitle, source;
    private ProgressTracker progressReporter;
    /**
     * Other fields of this class never read or write this flag.
     */
    boolean playbackReady = false;
    /**
     * startPosition is where onPrepared seeks to; lastSecond is the whole second last pushed to
     * the notification, so the 100 ms timer updates it once per second.
     */
    private int startPosition, lastSecond;
    /**
     * Seek start recorded by onSkipped and compared in onMediaChanged with where the seek ended.
     */
    private long seekFromPosition;
    private boolean plaWhenReady;
    private float playbackSpeed = 1.0f;
    private Timer progressTimer, trackingTimer;
    private TimerTask progressTask;
    private AudioNotificationHelper notifier;
    /**
     * Keeps onPlayed from starting the foreground service more than once; shutdown clears it so
     * the next play starts it again.
     */
    private boolean foregroundStarted;
    /**
     * Set by onTaskRemoved; savePositionAndReset then skips the final exit statement.
     */
    private boolean taskRemoved;
    /**
     * Allows the first user play past one second to be reported as RESUME instead of PLAY.
     */
    private boolean canResume;
    private boolean logStatements;
    /**
     * eventLog is never assigned in this class, so recordEvent only writes when it is set
     * elsewhere.
     */
    private Set<String> eventLog;
    private PlaybackListener listener;
    /**
     * Reset by playMedia and set by sendCompletionStatement, so each media item gets at most one
     * completed statement.
     */
    private boolean completionSent;
    private boolean inForeground;

    private void registerListeners() {
        Logger.d("AudioService", "addMediaListeners");
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        player.setOnPreparedListener(this);
        player.addListener(this);
    }

    private void recordEvent(String eventName, boolean fromBackground, boolean fromUser) {
        if (eventLog != null) {
            // Each entry joins the name and both flags, e.g. "pause", true, false becomes
            // "pausetruefalse", so the set keeps one entry per distinct combination.
            eventLog.add(eventName + fromBackground + fromUser);
        }
    }

    // reports the playback position, then stops and resets the player
    private void savePositionAndReset() {
        // Runs before stop and reset because the exit statement reads the current position and
        // needs isActive to still be true.
        if (!taskRemoved) {
            sendPlaybackStatus();
        }

        boolean shouldStop = player.isPrepared() && player.isStarted() && mediaId != null;
        // Picks what to save: 0 after a player error, the current position when the player was
        // prepared and started with a media id, otherwise -1, which skips saving.
        int duration = player.hasError() ? 0 : shouldStop ? player.getCurrentPosition() : (-1);
        if (duration >= 0) {
            ProgressTracker reporter = new ProgressTracker(app.getLrsClient(), app.getLrsClient()
                    .getProfile());
            reporter.savePosition(contentId, duration, null);
        }
        if (!player.hasError() && shouldStop) {
            player.stop();
        }
        player.reset();
        // clear player state
        clearAudioSession();
    }

    private void setBackgroundMode(boolean val) {
        // true passes true to setTimeoutEnabled and false to setLocked; false does the opposite.
        // Pause and destroy pass true, play and unbind while playing pass false.
        app.setTimeoutEnabled(val);
        app.setLocked(!val);
    }

    private void sendPlaybackStatus() {
        // The periodic timer is cancelled first so no tracking statement follows this final one.
        // The timer is null if playMedia never ran.
        if (trackingTimer != null) {
            trackingTimer.cancel();
        }
        if (isActive()) {
            Statement trackingStatement = new ExitStatement(
                    app.getLrsClient().getProfile(),
                    mediaId,
                    title,
                    contentId,
                    subtitle,
                    player.getCurrentPosition(),
                    MediaType.AUDIO,
                    source);
            if (logStatements) {
                trackingStatement.log();
            }
            app.getLrsClient().track(trackingStatement);
            // Exiting past the completion threshold also sends the completed statement, unless one
            // was already sent.
            checkCompletionThreshold(player.getCurrentPosition(), player.getDuration());
        }
    }

    private void handleNotificationAction(Intent intent) {
        String intentAction = intent.getStringExtra("NotificationACTION");

        if (intentAction == null) {
            return;
        }

        switch (intentAction) {
            // "Play" toggles: pauses when playing, otherwise plays and restarts the notification
            // progress timer.
            case "Play":
                if (this.player != null) {
                    if (player.isPlaying()) {
                        player.pauseAndNotify(true);
                    } else {
                        player.playFromUser(true);
                        startProgressTimer();
                    }
                }
                break;
            case "Close":
                // "Close" is ignored while audio is playing, so the notification cannot stop live
                // playback.
                if (!this.player.isPlaying()) {
                    cancelTimers();
                    shutdown();
                }
                break;
        }
    }

    private void configurePlayer() {
        // keep the CPU awake so that playback continues while the device sleeps
        player.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
        // Listeners are registered last, after the wake mode and stream type are set.
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        registerListeners();
    }

    // report completion and shut the service down
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        Logger.d("AudioService", "onCompletion");
        // Sends the full duration as the completed position; if the threshold check already sent
        // completion, completionSent makes this a no-op.
        sendCompletionStatement(mediaPlayer.getDuration());
        cancelTimers();
        shutdown();
    }

    private void sendCompletionStatement(int duration) {
        if (!completionSent) {
            Logger.d("AudioService", "sendCompletedStatement, duration: " + duration);
            Logger.d("AudioService", "sendCompletedStatement, completionStatementSent: " + completionSent);

            Statement trackingStatement = new CompletedStatement(app.getLrsClient().getProfile()
                    , mediaId, title, contentId, subtitle, duration, MediaType.AUDIO, source);
            if (logStatements) {
                trackingStatement.log();
            }
            app.getLrsClient().track(trackingStatement);
            completionSent = true;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        Logger.d("AudioService", "onBind");
        return this.binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The cast requires the application class to be an AppConfig.
        app = (AppConfig) this.getApplicationContext();

        player = new AudioFocusPlayer((AudioManager) getApplication().getSystemService(Context.AUDIO_SERVICE));
        configurePlayer();

        // Shared tracker for periodic saves in the tracking timer; savePositionAndReset builds its
        // own tracker instead.
        progressReporter = new ProgressTracker(this.app.getLrsClient(), this.app.getLrsClient().getProfile());

        notifier = new AudioNotificationHelper(this, app);
    }

    @Override
    public void onDestroy() {
        // Background mode is restored before the final save so a destroyed service does not leave
        // the app with timeouts off and the lock set.
        setBackgroundMode(true);
        savePositionAndReset();
        if (trackingTimer != null) {
            trackingTimer.cancel();
        }
        // Released only after savePositionAndReset, which still needs the player to read the
        // position and reset.
        player.release();
        super.onDestroy();
        cancelTimers();
        app.clearTitle();
        Logger.e("AudioService", "AudioServiceis stopped");
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {

        Logger.w("AudioService", "Playback Error");

        // Returning true marks the error as handled, so MediaPlayer does not call onCompletion.
        mediaPlayer.reset();
        shutdown();
        return true;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {

        // The listener hears onReady before the seek, so a bound AudioComponent reads the position
        // before the start position is applied and catches up on its next poll.
        if (listener != null) {
            listener.onReady();
        }
        // Applies the position stored by playMedia or PlayerBinder.seekTo while the player was not
        // active; fromUser is false so no seek statement follows.
        player.seekAndNotify(startPosition, false);

        if (plaWhenReady) {
            player.playFromSystem(true);
        }

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent comes from the system restarting a sticky service after its process was
        // killed; with no media state left the service stops.
        if (intent == null) {
            stopService();
            return START_NOT_STICKY;
        }
        handleNotificationAction(intent);
        Logger.d("AudioService", "onStartCommand, flags: " + flags + ";  startId: " + startId);
        // Notification actions arrive through startService intents, so the service asks to be
        // restarted when killed.
        return START_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Marks the removal before stopSelf so the onDestroy that follows skips the exit
        // statement.
        super.onTaskRemoved(rootIntent);
        taskRemoved = true;
        stopSelf();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Logger.d("AudioService", "onUnbind");
        // Returning true makes Android call onRebind when a client binds again, instead of onBind.
        if (this.player != null && isPlayingSafely()) {
            setBackgroundMode(false);
        }
        return true;
    }

    private void clearAudioSession() {
        AudioContentFragment.clearSession(this);
    }

    /**
     * True only when the player exists, has no error, is prepared and has been started; guards
     * statements and binder seeks.
     */
    private boolean isActive() {
        return player != null
                && !player.hasError()
                && player.isPrepared()
                && player.isStarted();
    }

    private boolean isPlayingSafely(){
        try {
            // Any exception from isPlaying is treated as not playing.
            return this.player.isPlaying();
        }catch(Exception ie){
            return false;
        }
    }

    @Override
    public void onStopped() {

    }

    @Override
    public void onPaused(boolean fromBackground, boolean fromUser, int position) {
        if (listener != null) {
            listener.onPaused();
        }
        // Pausing always re-enables background mode, whether or not a statement is sent below.
        setBackgroundMode(true);
        Logger.d("AudioService", "onPaused , failed: " + player.hasError());
        Logger.d("AudioService", "onPaused , fromBackground: " + fromBackground);
        Logger.d("AudioService", "onPaused , fromUser: " + fromUser);
        Logger.d("AudioService", "onPaused , position: " + position);
        recordEvent("pause", fromBackground, fromUser);
        cancelTimers();
        notifier.updatePlayState(true);
        boolean isPlaybackError = player.hasError();
        // Pauses that are neither from the user nor caused by an error, such as audio focus loss,
        // send no statement.
        if (!fromUser && !isPlaybackError) {
            return;
        }
        String reason = fromUser?"user_action":"error";
        sendPlaybackEvent(PlaybackAction.PAUSE, position, fromBackground ? "background" : "foreground", reason);
    }

    @Override
    public void onSkipped(boolean fromBackground, boolean fromUser, int position) {
        // Only stores the start point; the seek statement is sent when onMediaChanged reports
        // where the seek ended.
        this.seekFromPosition = position;

    }

    @Override
    public void onMediaChanged(boolean fromBackground, boolean fromUser, int position) {
        long seekToPosition = position;
        // Only user seeks that SeekUtils.isSeek accepts produce a seek statement.
        if (SeekUtils.isSeek(this.seekFromPosition, seekToPosition) && fromUser) {
            sendSeekStatement(this.seekFromPosition, seekToPosition);
            notifier.updateProgress(player.getDuration(), player.getCurrentPosition());
        }

    }

    @Override
    public void onPlayed(boolean fromBackground, boolean fromUser, int position) {
        if (listener != null) {
            listener.onStarted();
        }
        // Foreground start happens on the first play after creation or after shutdown, keeping the
        // service and its notification alive while audio plays.
        if (!foregroundStarted) {
            foregroundStarted = true;
            ContextCompat.startForegroundService(this, new Intent(this, AudioService.class));
            notifier.startForeground(this, 111);
        }
        setBackgroundMode(false);
        Logger.i("AudioService", "onStarted , fromBackground: " + fromBackground);
        Logger.i("AudioService", "onStarted , fromUser: " + fromUser);
        Logger.i("AudioService", "onStarted , position: " + position);
        recordEvent("play", fromBackground, fromUser);
        startProgressTimer();
        notifier.updatePlayState(false);

        if (fromUser) {
            // Example: a user play at 1500 ms with canResume sends RESUME; at 500 ms, or with
            // canResume false, it sends PLAY.
            PlaybackAction action = canResume && position > 999 ? PlaybackAction.RESUME : PlaybackAction.PLAY;
            sendPlaybackEvent(action, position, fromBackground ? "background" : "foreground", "user_action");
        }

    }

    @Override
    public void onSought(boolean fromBackground, boolean fromUser, int msec) {
        Logger.d("AudioService", "onSeekTo , fromBackground: " + fromBackground);
        Logger.d("AudioService", "onSeekTo , fromUser: " + fromUser);
        Logger.d("AudioService", "onSeekTo , msec: " + msec);
        recordEvent("seekTo", fromBackground, fromUser);
    }

    private void sendPlaybackEvent(PlaybackAction pa, long pos, String whereFrom, String how) {
        Logger.d("AudioService", "sendPlayBackStatement action: " + pa);

        Statement trackingStatement = new PlaybackStatement(app.getLrsClient().getProfile(),
                MediaType.AUDIO, pa, mediaId, title, contentId, pos, whereFrom, how, subtitle, source);
        if (logStatements) {
            trackingStatement.log();
        }
        app.getLrsClient().track(trackingStatement);
    }

    private void sendSeekStatement(long seekFrom, long seekTo) {
        MediaType type = MediaType.AUDIO;
        Logger.e("AudioService", "sendSeekToStatement, type: " + type);
        Logger.e("AudioService", "sendSeekToStatement, start: " + seekFrom);
        Logger.e("AudioService", "sendSeekToStatement, to: " + seekTo);
        Logger.e("AudioService", "sendSeekToStatement, title: " + title);
        Statement trackingStatement = new SeekStatement(app.getLrsClient().getProfile(), type, mediaId, title, contentId, seekFrom, seekTo, subtitle, source);
        if (logStatements) {
            trackingStatement.log();
        }
        app.getLrsClient().track(trackingStatement);
    }

    /**
     * Implemented by the UI; setListener replays the current state to a new listener right away.
     */
    public interface PlaybackListener {
        void onReady();

        void onPaused();

        void onStarted();
    }

    private void startProgressTimer() {
        // Any previous progress timer is cancelled first, so only one runs at a time.
        cancelTimers();
        progressTimer = new Timer("progress timer");
        progressTask = new TimerTask() {
            @Override
            public void run() {
                if (player != null && player.isStarted() && player.isPlaying()) {
                    int playbackPosition = player.getCurrentPosition();
                    // Example: 12340 ms and 12940 ms are both second 12, so only the first updates
                    // the notification; 13010 ms is second 13 and updates it again.
                    if (lastSecond != playbackPosition / 1000) {
                        lastSecond = playbackPosition / 1000;
                        notifier.updateProgress(player.getDuration(), playbackPosition);
                    }
                }
            }
        };
        progressTimer.schedule(progressTask, 0, 100);
    }

    private void startTrackingTimer() {
        if (trackingTimer != null) {
            trackingTimer.cancel();
        }
        trackingTimer = new Timer("tracking timer");
        // Every 30 seconds while playing, sends a progress statement tagged foreground or
        // background, saves the position and checks the completion threshold.
        TimerTask trackingTask = new TimerTask() {
            @Override
            public void run() {
                if (isActive() && player.isPlaying()) {
                    int playbackPosition = player.getCurrentPosition();
                    app.getLrsClient().track(new ProgressStatement(
                            app.getLrsClient().getProfile(),
                            mediaId,
                            title,
                            contentId,
                            subtitle, playbackPosition, MediaType.AUDIO,
                            inForeground ? "foreground" : "background",
                            source));

                    progressReporter.savePosition(contentId, playbackPosition, null);

                    checkCompletionThreshold(player.getCurrentPosition(), player.getDuration());
                }
            }
        };
        int trackInterval = 30000;
        // The first report comes a full interval after playMedia, not at once.
        trackingTimer.schedule(trackingTask, trackInterval, trackInterval);
    }


    private void cancelTimers() {
        // Only the progress timer is cancelled here. The tracking timer is cancelled in
        // sendPlaybackStatus and onDestroy, or replaced by startTrackingTimer.
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        if (progressTask != null) {
            progressTask.cancel();
        }
    }

    /**
     * Asks the app for an expedited sync before stopping, so queued statements can go out.
     */
    private void stopService() {
        app.requestExpeditedSync();
        stopSelf();
    }

    private void shutdown() {
        // Audio focus is dropped before the foreground notification is removed and the service
        // stops.
        if (player != null) player.abandonFocus();
        notifier.stopForeground(this);
        stopService();
        foregroundStarted = false;
    }

    protected void checkCompletionThreshold(int elapsedMs, int durationMs) {
        int completionPct = app.getCompletionPercentage();
        if (completionPct > 0 && durationMs > 0) {
            // Example: a 200000 ms track with a 90 percent setting gives a threshold of 180000 ms;
            // at 185000 ms the completed statement is sent with 185000 as its position. A
            // percentage of 0 or less disables the check.
            int threshold = (int) (durationMs * (completionPct / 100f));
            if (elapsedMs >= threshold) {
                sendCompletionStatement(elapsedMs);
            }
        }
    }

    /**
     * The binder clients receive from onBind; all its methods act on the service's single player
     * and fields.
     */
    public class PlayerBinder extends Binder {

        @RequiresApi(api = Build.VERSION_CODES.M)
        public PlaybackParams getPlaybackParams() {
            // Returns null before the player is prepared and started; callers must handle that.
            if (player.isPrepared() && player.isStarted()) {
                return player.getPlaybackParams();
            }
            return null;
        }

        public void seekTo(int position, boolean fromUser) {
            // Stored even when the player is not active, so onPrepared can seek there once it is
            // ready.
            startPosition = position;
            if (isActive()) {
                player.seekAndNotify(position, fromUser);
            }
        }

        /**
         * The new listener is told the current state at once: onReady if prepared, then onStarted
         * or onPaused.
         */
        public void setListener(PlaybackListener listener) {
            AudioService.this.listener = listener;
            if (player.isPrepared()) {
                AudioService.this.listener.onReady();
            }
            if (player.isPlaying()) {
                AudioService.this.listener.onStarted();
            } else {
                AudioService.this.listener.onPaused();
            }
        }

        public void playMedia(String id,
                              String title,
                              String contentId,
                              int color,
                              String source,
                              boolean canResume,
                              boolean playWhenReady,
                              boolean logStatements) {

            // Switching to a different contentId saves and resets the previous media and starts
            // the new one at 0; the same contentId keeps startPosition, so playback continues
            // where it was.
            if (mediaId != null && AudioService.this.contentId != null) {
                if (!AudioService.this.contentId.equals(contentId)) {
                    savePositionAndReset();
                    //we clear the previous media position since this is a new media
                    startPosition = 0;
                }
            }
            mediaId = id;
            AudioService.this.source = source;
            AudioService.this.title = title;
            AudioService.this.contentId = contentId;
            AudioService.this.canResume = canResume;
            plaWhenReady = playWhenReady;
            AudioService.this.logStatements = logStatements;
            // Cleared for every new playMedia call, so completion can be reported again for the
            // new item.
            completionSent = false;
            // Started before the id check, so even a null id restarts the tracking timer; shutdown
            // then stops the service.
            startTrackingTimer();
            if (id == null) {
                shutdown();
                return;
            }
            // update the notification for the new media
            notifier.setTitle(title);
            notifier.setColor(color);
        }

        @RequiresApi(api = Build.VERSION_CODES.M)
        public void setPlaybackParams(PlaybackParams params) {
            if (player.isPrepared()) {
                player.setPlaybackParams(params);
            }
        }

        public long getPosition() {
            return (long) player.getCurrentPosition();
        }

        public long getDuration() {
            return (long) player.getDuration();
        }

        public boolean isPaused() {
            return player.isStarted() && !player.isPlaying();
        }

        public boolean isPlaying() {
            return player.isPlaying();
        }

        /**
         * Passes the drag's start progress to the player; onSkipped stores it as seekFromPosition.
         */
        void beginSeek(int progress) {
            player.notifySkip(false, true, progress);
        }

        /**
         * Passes the drag's end progress to the player as a user change; onMediaChanged compares
         * it with seekFromPosition.
         */
        void endSeek(int progress) {
            player.notifyMediaChange(false, true, progress);
        }

        /**
         * pause and play both pass true to the player methods they call.
         */
        public void pause() {
            player.pauseIfPlaying(true);
        }

        public void play() {
            player.playFromSystem(true);
        }

        public void setSource(String source) {
            player.setSourceUrl(source);
        }

        public void setDataSource(Uri uri, Map<String, String> headers) {
            player.setSourceUri(AudioService.this, uri, headers);
        }

        /**
         * Only stored; sent with every tracking statement built after this call.
         */
        public void setSubtitle(String subtitle) {
            AudioService.this.subtitle = subtitle;
        }

        /**
         * Chooses the foreground or background tag on the periodic progress statements.
         */
        public void setInForeground(boolean value) {
            AudioService.this.inForeground = value;
        }

        public void shutdown() {
            AudioService.this.shutdown();
        }
    }
}
