/*
 * Plays a single video in an NxVideoView and reports playback to the record store. On view
 * creation the base class requests the saved position with this fragment as listener; the answer
 * is stored and triggers loadVideo. onStart binds the view and registers this fragment for player
 * events. onPrepared seeks to the saved position and starts a 30-second timer that sends progress,
 * saves the position and checks completion. Pause, play, seek, completion and exit each produce
 * their own statement, and onPause persists the last position. A completed statement goes out at
 * most once between onStart calls, and only once the position passes the configured completion
 * percentage.
 */
package app.content.fragment;

import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.evtelix.content.players.media.video.NxVideoView;
import com.evtelix.content.players.media.video.ObservableVideoView;

import auth.AuthProvider;
import core.PositionListener;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import logging.Logger;

import media.SeekUtils;

import com.nornetor.herbalife.R;

import statements.CompletedStatement;
import statements.ExitStatement;
import statements.MediaType;
import statements.PlaybackAction;
import statements.PlaybackStatement;
import statements.ProgressStatement;
import statements.SeekStatement;

import tracking.Statement;

/**
 * ContentVideoFragment is responsible for playing back local and remote videos
 */
public class VideoFragment extends BaseMediaFragment implements MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnCompletionListener, ObservableVideoView.VideoStateListener, PositionListener<Long>
{
    /**
     * Kept so onStart can look up the video view each time the fragment starts.
     */
    private View rootView;

    private NxVideoView videoView;
    /**
     * Replaced on every onPrepared and cancelled in onDestroy.
     */
    private Timer trackingTimer;

    /**
     * Set by onError and cleared in setupListeners and onPrepared. While true it blocks completed
     * statements.
     */
    private boolean hasError = false;
    private boolean showFullScreenBtn;

    /**
     * The previous seek position; SeekUtils.isSeek compares it with the new one.
     */
    private long lastPosition;
    private boolean completionSent;
    /**
     * Separate from the base class's private field of the same name, and defaults to true here.
     */
    private boolean contentFullScreen = true;

    boolean stopped = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        contentFullScreen = getArguments().getBoolean("contentFullScreen", true);

        rootView = inflater.inflate(R.layout.fragment_video_content, null);
        if (getArguments() != null)
        {
            showFullScreenBtn = getArguments().getBoolean("showFullScreenBtn", false);
        }

        return rootView;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        releaseVideo();

        if (trackingTimer != null)
        {
            trackingTimer.cancel();
        }
    }

    @Override
    protected void sendPositionStatement()
    {
        // The listener is assigned before the base request, so the stored position is delivered to
        // onPositionUpdated.
        positionListener = this;
        super.sendPositionStatement();
    }

    @Override
    public void onPositionUpdated(Long position)
    {
        // Stores the delivered position and then loads the video; onPrepared later seeks to that
        // position.
        savedPosition = position;
        loadVideo(getContentPath());
    }

    @Override
    public void onPause()
    {
        super.onPause();
        showSystemUi();
        // The position is captured first, so the completion check and saveProgress below use the
        // value current at pause time.
        pauseAndSavePosition();
        if (!hasError)
        {
            checkCompletion((int) savedPosition, (int) videoView.getDuration());
        }
        saveProgress(savedPosition, null);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        hideSystemUi();

        // A negative value means no position has arrived yet; loading then waits for
        // onPositionUpdated.
        if (savedPosition >= 0)
            loadVideo(getContentPath());
    }

    @Override
    public void onStart()
    {
        super.onStart();
        bindVideoView();
        setupListeners();
        // Reset on each start, so completion can be reported again after the fragment restarts.
        completionSent = false;
    }

    private void bindVideoView() {
        videoView = (NxVideoView) rootView.findViewById(R.id.videoView);
        videoView.setFullscreenButtonVisible(showFullScreenBtn);
        videoView.setBackButtonVisible(showCloseBtn);
    }

    private void setupListeners() {
        hasError = false;
        videoView.setVideoViewListener(this);
        videoView.requestFocus();
        videoView.setOnPreparedListener(this);
        videoView.setOnErrorListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setTitle(titleName);
    }

    @Override
    public void onPaused(boolean programmatic, int msec)
    {
        Logger.log("ContentVideoFragment", "onPauseVideo, fromUser: " + programmatic);
        Logger.log("ContentVideoFragment", "onPauseVideo, msec: " + msec);

        // Returns early unless the programmatic flag is set or an error has been recorded.
        if (!programmatic && !hasError)
        {
            return;
        }

        // The reason is "user_action" when the flag is set and "error" otherwise.
        sendPlaybackStatement(programmatic ? PlaybackAction.PAUSE : PlaybackAction.PAUSE,
                msec, "foreground", programmatic? "user_action" : "error");
        setLoading(true);
    }

    @Override
    public void onStarted(boolean programmatic, int msec)
    {
        Logger.log("ContentVideoFragment", "onResumeVideo, fromUser: " + programmatic);
        Logger.log("ContentVideoFragment", "onResumeVideo, msec: " + msec);
        Logger.log("ContentVideoFragment", "onResumeVideo, sendResume: " + sendResume);

        if (programmatic) {
            // RESUME is sent only when sendResume is on and playback starts past 999 ms. For
            // example, 1500 ms gives RESUME and 500 ms gives PLAY.
            sendPlaybackStatement(sendResume && msec > 999 ? PlaybackAction.RESUME : PlaybackAction.PLAY, msec,
                    "foreground", "user_action");
        }

        setLoading(false);

        if (contentFullScreen) {
            setupSystemUiListener();
        }
    }

    @Override
    public void onSeeked(int msec, boolean fromUser)
    {
        // A seek statement needs both a user-driven change and SeekUtils treating the jump from
        // lastPosition as a seek. lastPosition is updated on every call either way.
        if (SeekUtils.isSeek(lastPosition, msec) && fromUser)
        {
            sendSeekStatement(lastPosition, msec);
        }
        lastPosition = msec;


        Logger.debug("ContentVideoFragment",
                "onTimeBarSeekChanged, currentTime: " + msec + ";   fromUser: "
                        + fromUser);
    }

    @Override
    public boolean isBackAllowed()
    {
        return videoView.handleBackPressed();
    }

    private void sendPlaybackStatement(PlaybackAction verb, long msec,
            String playerMode, String reason)
    {
        Logger.log("ContentVideoFragment", "sendPlayBackStatement action: " + verb);

        Statement stmt = new PlaybackStatement(null, MediaType.VIDEO, verb,
                titleId, titleName, resourceId, msec,
                playerMode, reason, sessionId, extraStatement);
        if (proxyStatements)
            stmt.markProxied();
        analyticsHost.getLrsClient().track(stmt);
    }


    private void sendCompletedStatement(int duration)
    {
        // Returns without sending after an error or once completion has been sent.
        if (hasError || completionSent)
            return;

        Logger.log("ContentVideoFragment", "sendCompletedStatement, duration: " + duration);
        Logger.log("ContentVideoFragment", "sendCompletedStatement, completionStatementSent: " + completionSent);

        Statement stmt = new CompletedStatement(null, titleId, titleName, resourceId, sessionId,
                duration, MediaType.VIDEO, extraStatement);
        if (proxyStatements)
            stmt.markProxied();
        analyticsHost.getLrsClient().track(stmt);
        completionSent = true;
    }

    private void sendSeekStatement(long currentTime, long seekTime)
    {
        Statement stmt = new SeekStatement(null, MediaType.VIDEO, titleId,
                titleName, resourceId, currentTime, seekTime, sessionId, extraStatement);
        if (proxyStatements)
            stmt.markProxied();
        analyticsHost.getLrsClient().track(stmt);
    }

    private void startTracking()
    {
        // Cancels any earlier timer, so repeated onPrepared calls keep only one tracking task
        // running.
        if (trackingTimer != null)
        {
            trackingTimer.cancel();
        }
        trackingTimer = new Timer("tracking timer");
        TimerTask task = new TimerTask()
        {
            @Override
            public void run()
            {
                // This runs on the timer's own thread and acts only while the view exists and
                // playback is active.
                if (videoView != null && videoView.isPlaybackActive())
                {
                    int position = videoView.getCurrentPosSafe();
                    analyticsHost.getLrsClient().track(new ProgressStatement(null, titleId,
                            titleName, resourceId, sessionId, position, MediaType.VIDEO, "foreground", extraStatement));
                    saveProgress(position, null);
                    checkCompletion(position, videoView.getDurationSafe());
                }
            }
        };

        // The first run comes 30 seconds after scheduling, then every 30 seconds.
        trackingTimer.schedule(task, 30000, 30 * 1000);
    }

    private void checkCompletion(int currentPosition, int duration)
    {
        int completePercentage = analyticsHost.getCompletionPercentage();

        if (completePercentage > 0 && duration > 0)
        {
            // For example, a duration of 200000 ms at 80 percent gives 160000, and any position at
            // or past that sends completion. A percentage or duration of 0 disables the check.
            int percentTime = (int) (duration * (completePercentage / 100f));

            if (currentPosition >= percentTime)
            {
                sendCompletedStatement(currentPosition);
            }
        }
    }

    // ---- Loading video logic  ----

    private void loadVideo(String path)
    {
        // Returns while playing, so a later position callback or resume does not replace the
        // current source.
        if (videoView.isPlaying())
            return;

        if (!isAdded())
            return;

        if (isLocalContent())
        {
            videoView.setVideoPath(path);
        } else
        {
            Map<String, String> headers = null;
            String auth = ((AuthProvider) getActivity().getApplicationContext()).getAuthHeader();
            // The Authorization header is added only when the argument asks for it and the
            // application supplies a non-empty value.
            if (useAuthHeader && !TextUtils.isEmpty(auth))
            {
                headers = new HashMap<>();
                headers.put("Authorization", auth);
            }
            videoView.setVideoUri(Uri.parse(path), headers);
        }
    }

    // ---- Utility methods  ----

    private void releaseVideo()
    {
        if (videoView != null)
        {
            videoView.release();
            setLoading(true);
        }
    }

    public static Fragment newInstance(Bundle args)
    {
        Fragment fragment = new VideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void pauseAndSavePosition()
    {
        // Save current position
        if (videoView != null)
        {
            final int position = videoView.getCurrentPosition();
            // A position of 0 leaves the previously saved position in place.
            if (position != 0)
                savedPosition = position;

            // Stops playback without releasing the player; setLoading(true) is applied as well.
            videoView.setPlayWhenReady(false);
            setLoading(true);
        }
    }

    @Override
    protected Statement createReportEvent()
    {
        // Called for its effect on the video view; the returned value is not used.
        isBackAllowed();

        Statement stmt = new ExitStatement(null, titleId, titleName, resourceId,
                sessionId, videoView.getCurrentPosition(), MediaType.VIDEO, extraStatement);
        if (proxyStatements)
            stmt.markProxied();
        return stmt;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer)
    {
        if (!hasError)
        {
            int duration = (int) videoView.getDuration();
            sendCompletedStatement(duration);
        }
        setLoading(true);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);

        if (videoView != null) {
            videoView.setFullscreenButtonVisible(showFullScreenBtn);
            videoView.applyControlPadding();
        }
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int code, int arg2)
    {
        hasError = true;
        setLoading(true);
        // Returning false tells MediaPlayer the error was not handled, so it then calls
        // onCompletion. hasError is already true by then, so no completed statement is sent.
        return false;
    }

    @Override
    public void onPrepared(final MediaPlayer mp)
    {
        hasError = false;

        final long duration = (long) videoView.getDuration();
        // Start from the beginning if the saved position is
        // less than a second before the end
        if (duration - savedPosition < 1000)
            savedPosition = 0;

        videoView.seekTo((int) savedPosition, false);
        setLoading(false);
        // The tracking timer is restarted every time the media is prepared.
        startTracking();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (videoView != null && videoView.isPlaying()) {
            hideSystemUi();
        }
    }

    @Override
    protected boolean keepSystemUiHidden() {
        // The system UI stays hidden only while the video is actually playing, regardless of
        // contentFullScreen.
        return videoView != null && videoView.isPlaying();
    }

    @Override
    protected boolean useFullscreen() {
        return false;
    }

    @Override
    protected String getContentType()
    {
        return "video";
    }
}
