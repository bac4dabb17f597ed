/*
 * Plays one audio resource through a bound AudioService and drives an AudioComponent controller
 * from the service's callbacks. The service is bound in onStart and unbound in onStop.
 * onServiceConnected hands it the title metadata, wires the controller and sends the opened
 * report. A session id is kept per resource in a private SharedPreferences file, so reopening the
 * same resource reuses the stored id and sends no second opened report. Every call to the service
 * goes through the binder held in audioService, which is null whenever the service is not bound.
 */
package app.content.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.evtelix.content.players.media.audio.AudioComponent;
import com.evtelix.content.players.media.audio.AudioService;

import com.nornetor.herbalife.R;

import f1.BoolRes;

import logging.Logger;

import auth.AuthProvider;
import core.PositionListener;

import tracking.Statement;

import java.util.HashMap;
import java.util.Map;

/**
 * Playback starts only when both the service is bound and a saved position has arrived. Either can
 * happen first, so onServiceConnected and onPositionUpdated both check isPlaybackReady.
 */
public class AudioContentFragment extends BaseMediaFragment implements PositionListener<Long>, ServiceConnection, AudioService.PlaybackListener {

    private AudioService.PlayerBinder audioService;
    private String authHeader;
    private boolean firstStart = true;
    private AudioComponent audioComponent;
    private View rootView;


    /**
     * Returns true only when no id was stored for this resource. In that case the whole
     * preferences file is wiped and the current sessionId is saved under this resource's key, so
     * only the latest resource keeps a stored session. When an id exists, it replaces sessionId
     * and false is returned. Example: the first open of a resource finds "", stores the fresh UUID
     * and returns true; the next call finds that UUID and returns false.
     */
    private boolean restoreSession() {
        String existingSessionId = getSessionPreferences(getActivity()).getString(buildSessionKey(getResources(), resourceId), "");
        boolean isEmpty = TextUtils.isEmpty(existingSessionId);
        if (!isEmpty) {
            sessionId = existingSessionId;
        } else {
            clearSession(getActivity());
            getSessionPreferences(getActivity()).edit().putString(buildSessionKey(getResources(), resourceId), sessionId.toString()).apply();
        }
        return isEmpty;
    }


    private void bindAudioService() {
        Intent serviceIntent = new Intent(getActivity(), AudioService.class);
        serviceIntent.setAction("audioServiceAction");
        // BIND_AUTO_CREATE starts the service if needed; the binder arrives asynchronously in
        // onServiceConnected.
        getActivity().bindService(serviceIntent, this, Context.BIND_AUTO_CREATE);

    }

    private void setupAudioController() {

        // Needs rootView from onCreateView and a non-null audioService, so it runs only from
        // onServiceConnected.
        audioComponent = (AudioComponent) rootView.findViewById(R.id.audioController);
        audioComponent.setMediaPlayer(audioService);
        audioComponent.setControlsVisible(showCloseBtn);
    }

    private boolean isServiceBound() {
        Logger.debug("ContentAudioFragment", "isServiceBind: %s", audioService != null);
        return audioService != null;
    }


    public static Fragment newInstance(Bundle bundle) {
        Fragment fragment = new AudioContentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void playUrl(String contentUrl) {

        // Local content is set by path with no headers; remote content is parsed as a Uri and may
        // carry an Authorization header.
        if (isLocalContent()) {
            audioService.setSource(contentUrl);
        } else {
            Map<String, String> headers = null;

            // The header is read again at call time rather than taken from the field cached in
            // onCreateView.
            String authHeader = ((AuthProvider) getActivity().getApplicationContext())
                    .getAuthHeader();

            // headers stays null unless auth is enabled and the header is non-empty.
            if (useAuthHeader && !TextUtils.isEmpty(authHeader)) {
                headers = new HashMap<>();
                headers.put("Authorization", authHeader);
            }
            audioService.setDataSource(Uri.parse(contentUrl), headers);
        }
    }

    private void startPlayback() {

        audioService.setInForeground(true);

        // A paused service on the first start is resumed rather than given the source again.
        if (audioService.isPaused() && firstStart) {
            audioService.play();
        }
        // Only an idle service, neither paused nor playing, gets a new source; the spinner shown
        // here stays until onReady hides it.
        if (!audioService.isPaused() && !audioService.isPlaying()) {
            if (savedPosition != -1) {
                seekTo(savedPosition);
            }
            attachProgressBar(rootView);
            playUrl(getContentPath());
        }
        // Cleared after the first call, so later calls no longer resume a paused service;
        // playMedia in onServiceConnected also receives this flag.
        firstStart = false;
        audioService.setListener(this);
    }


    private void unbindAudioService() {
        // audioService is cleared here and in onServiceDisconnected.
        if (audioComponent != null) {
            // Progress updates stop before unbinding, while the controller still has a live
            // player.
            audioComponent.stopProgressUpdates();
        }
        getActivity().unbindService(this);
        // Nulling makes isServiceBound false at once, so onPause, onResume and the back-key
        // handler skip the service until it binds again.
        audioService = null;
    }

    @Override
    protected boolean keepSystemUiHidden() {
        // False keeps the base listener from re-hiding the system bars on this screen.
        return false;
    }

    @Override
    protected void sendPositionStatement() {
        // Registers this fragment before the base sends the statement, so the reply arrives in
        // onPositionUpdated.
        this.positionListener = this;
        super.sendPositionStatement();
    }

    @Override
    protected boolean isReportable() {
        // Each call runs restoreSession, so only the first check for a new session returns true;
        // later calls adopt the stored id and report nothing.
        return restoreSession();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated without a parent; the root is later passed to attachProgressBar, which adds a
        // spinner only if the root is a RelativeLayout.
        rootView = inflater.inflate(R.layout.fragment_audio_content, null);
        // Tablets get sensor landscape when tabletAudioLandscape is set and free rotation
        // otherwise; phones are locked to portrait.
        getActivity().setRequestedOrientation(getResources().getBoolean(BoolRes.isTablet) ? (tabletAudioLandscape ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Cached for audioComponent.bind in onServiceConnected.
        authHeader = ((AuthProvider) getActivity().getApplicationContext())
                .getAuthHeader();

        // The root view must hold focus to receive the back key in the listener below.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();

        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent keyEvent) {
                // The key action is not checked, so this runs for both the down and the up event
                // of one press.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (isServiceBound()) {
                        // With stopAudioWhenExit off, audio that is still playing keeps running;
                        // only a paused or stopped service is shut down.
                        if (stopAudioWhenExit && audioService.isPlaying()) {
                            audioService.pause();
                        }
                        if (!audioService.isPlaying()) {
                            audioService.shutdown();
                        }
                    }
                }
                // False lets the back press continue to normal handling after the service has been
                // dealt with.
                return false;
            }
        });
        return rootView;
    }

    @Override
    protected String getContentType() {
        return "audio";
    }

    /**
     * Left empty so the base onResume never replaces the session id restored from preferences.
     */
    @Override
    protected void refreshSessionId() {
        //nop
    }

    /**
     * Returning null makes the base reportContent skip the delayed report that onPause schedules.
     */
    @Override
    protected Statement createReportEvent() {
        //not implemented
        return null;
    }

    @Override
    public void onReady() {
        audioComponent.onReady();
        // Removes the spinner attached in startPlayback once the service reports it is ready.
        hideProgress();
    }

    @Override
    public void onPositionUpdated(Long position) {
        Logger.info("ContentAudioFragment", "receivedPositionValue, position: " + position);
        // The position may arrive before or after the binder; storing it lets whichever comes
        // second start playback.
        savedPosition = position;
        if (isPlaybackReady()) {
            startPlayback();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isServiceBound()) {
            // Tells the service the screen is in the background; onResume reverses this.
            audioService.setInForeground(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isServiceBound()) {
            audioService.setInForeground(true);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unbind in onStop, so the service is bound only while the fragment is
        // started.
        bindAudioService();
    }

    @Override
    public void onStop() {
        super.onStop();
        unbindAudioService();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // audioComponent stays null until the service first connects.
        if (audioComponent != null) {
            audioComponent.updateBannerHeight();
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        AudioService.PlayerBinder binder = (AudioService.PlayerBinder) service;
        this.audioService = binder;
        // Gives the service the title metadata and the firstStart flag before the controller is
        // attached.
        audioService.playMedia(this.titleId,
                this.titleName,
                this.resourceId,
                this.titleColor,
                this.extraStatement,
                this.sendResume,
                this.firstStart,
                this.proxyStatements);

        // The controller needs audioService set above. reportOpened may replace sessionId through
        // isReportable, so it runs before the subtitle takes that id.
        setupAudioController();
        reportOpened();

        // After reportOpened, this is the session id restored for this resource if one was stored.
        audioService.setSubtitle(sessionId);

        audioComponent.bind(titleName,
                titleColor,
                analyticsHost,
                authHeader,
                stopAudioWhenExit);


        if (isPlaybackReady()) {
            startPlayback();
        }
    }

    private boolean isPlaybackReady() {
        // -1 marks a position not yet received.
        return isServiceBound() && savedPosition != -1;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Clears the binder when the service connection is lost, so later checks see the service
        // as unbound.
        this.audioService = null;
    }

    public static void clearSession(Context context) {
        // Removes every key in the file, not only one resource's session.
        getSessionPreferences(context).edit().clear().apply();
    }

    public static SharedPreferences getSessionPreferences(Context context) {
        // The file name comes from the same string resource that buildSessionKey uses as the key
        // prefix.
        return context.getSharedPreferences(context.getString(R.string.sp_audio_content_session_id), Context.MODE_PRIVATE);
    }

    public static String buildSessionKey(Resources resources, String resourceId) {
        // The key is the prefix followed directly by the resource id, giving one entry per
        // resource.
        return resources.getString(R.string.sp_audio_content_session_id) + resourceId;
    }

    @Override
    public void onPaused() {
        // Forwards the service's pause callback; the listener is set only in startPlayback, after
        // setupAudioController has assigned audioComponent.
        this.audioComponent.onPaused();
    }

    @Override
    public void onStarted() {
        this.audioComponent.onStarted();
    }

    private void seekTo(long position) {
        // The service takes an int, so the long position is narrowed; only values within int range
        // pass through unchanged.
        audioService.seekTo((int) position, false);
    }
}
