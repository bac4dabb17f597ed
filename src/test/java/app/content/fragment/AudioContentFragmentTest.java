/*
 * Plays a streamed podcast title in the player screen under Robolectric and checks its audio
 * service: the foreground notification, seeking, playback speed, audio focus, playback errors and
 * the LRS statements sent on sync. Each test opens the screen through ContentScreens.
 * ShadowMediaPlayer gives every source the test's media, and the service is bound by hand the way
 * the system would bind it. Elapsed time passes on the main looper's clock, so the elapsed label
 * shows how far playback got. Every test that builds the service ends by leaving the screen and
 * destroying the service.
 */
package app.content.fragment;

import static app.content.fragment.ContentScreens.text;
import static app.content.fragment.ContentScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.SeekBar;

import androidx.test.core.app.ApplicationProvider;

import com.evtelix.content.players.media.audio.AudioService;
import com.nornetor.herbalife.R;
import com.nornetor.newadvantagenx.content.ItemViewActivity;
import com.nornetor.newadvantagenx.testing.AppTestRunner;
import com.nornetor.newadvantagenx.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowService;

import java.time.Duration;

import stubserver.StubServer;

@RunWith(AppTestRunner.class)
public class AudioContentFragmentTest {
    /**
     * Set by open so that each test can leave the screen afterwards.
     */
    private ActivityController<ItemViewActivity> screen;
    /**
     * Set by open so that each test can destroy the service afterwards.
     */
    private ServiceController<AudioService> service;

    /** The streamed podcast (of the given length to the media player) playing, its service bound as the system binds it. */
    private ItemViewActivity play(int duration) {
        // Duration is in milliseconds and 100 is the preparation delay, so 4000 yields a 0:04
        // duration label.
        return play(new ShadowMediaPlayer.MediaInfo(duration, 100));
    }

    private ItemViewActivity play(ShadowMediaPlayer.MediaInfo media) {
        ItemViewActivity activity = open(media);
        // Waiting for 0:01 shows that playback started, not only that the screen opened.
        waitFor(() -> activity.findViewById(R.id.elapsedText) != null && text(activity, R.id.elapsedText).equals("0:01"));
        return activity;
    }

    /** The podcast's screen and bound service, before it has played a second. */
    private ItemViewActivity open(ShadowMediaPlayer.MediaInfo media) {
        // Every data source the player sets gets this media, whatever its URL.
        ShadowMediaPlayer.setMediaInfoProvider(source -> media);
        screen = ContentScreens.play("player", "ttl-audio");
        Application app = ApplicationProvider.getApplicationContext();
        service = Robolectric.buildService(AudioService.class).create();
        Intent bind = new Intent(app, AudioService.class).setAction("audioServiceAction");
        // Registers this service instance's binder for the action intent, so the screen's
        // bindService connects to it.
        Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(app, AudioService.class), service.get().onBind(bind));
        Backend.runStartedServices();
        return screen.get();
    }

    /** The minute-long podcast's screen once it has asked for audio focus, which the system answers as given. */
    private ItemViewActivity openAnsweringFocus(AudioManager audio, int answer) {
        // The answer applies to the next focus request, which the player makes when it starts.
        Shadows.shadowOf(audio).setNextFocusRequestResponse(answer);
        ItemViewActivity activity = open(new ShadowMediaPlayer.MediaInfo(60000, 100));
        // Waits for the focus request instead of 0:01, because after a delayed or failed answer
        // playback does not start yet.
        waitFor(() -> activity.findViewById(R.id.elapsedText) != null && Shadows.shadowOf(audio).getLastAudioFocusRequest() != null);
        return activity;
    }

    @Test
    public void streamedAudioPlaysInItsForegroundServiceAndReportsToTheLrs() {
        StubServer server = Backend.server();
        // Statements before this index come from earlier work and are left out of the check.
        int sent = server.lrs.statements.size();
        ItemViewActivity activity = play(4000);
        Application app = ApplicationProvider.getApplicationContext();
        assertEquals("0:04", text(activity, R.id.durationText));
        ShadowService foreground = Shadows.shadowOf(service.get());
        assertNotNull(foreground.getLastForegroundNotification());

        // The notification's Play action reaches the service as a start command with flags 0 and
        // start id 2.
        service.withIntent(new Intent(app, AudioService.class).putExtra("NotificationACTION", "Play")).startCommand(0, 2);
        SeekBar bar = activity.findViewById(R.id.seekBar);
        long now = SystemClock.uptimeMillis();
        // A touch at three quarters of the bar's width seeks to 3 of the 4 seconds, hence 0:03.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getWidth() * 3 / 4f, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, bar.getWidth() * 3 / 4f, bar.getHeight() / 2f, 0));
        assertEquals("0:03", text(activity, R.id.elapsedText));

        activity.findViewById(R.id.speedButton).performClick();
        waitFor(() -> ContentScreens.textView(activity.findViewById(R.id.speedView), "1.5x") != null);
        ContentScreens.textView(activity.findViewById(R.id.speedView), "1.5x").performClick();
        assertEquals("1.5x", text(activity, R.id.speedButton));
        activity.findViewById(R.id.playBtn).performClick();
        // Waits until the service stops itself, then checks that it also left the foreground.
        waitFor(foreground::isStoppedBySelf);
        assertTrue(foreground.isForegroundStopped());

        ContentScreens.leave(screen);
        service.destroy();
        Backend.sync();
        String statements = ContentScreens.statements(server, sent, "res-audio");
        // Each verb is matched together with its closing quote, so it must end the verb id:
        // '/played"' does not match a verb ending '/play"'.
        for (String verb : new String[]{"/open\"", "/played\"", "/paused\"", "/seeked\"", "/completed\"", "/exited\""}) {
            assertTrue(verb + " in " + statements, statements.contains(verb));
        }
    }

    @Test
    public void audioWaitsWhileAnotherAppHasTheSoundAndThenGoesOn() {
        ItemViewActivity activity = play(60000);
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        AudioManager.OnAudioFocusChangeListener focus = Shadows.shadowOf(audio).getLastAudioFocusRequest().listener;
        // A transient loss must hold playback: after 3 s of looper time the label still reads
        // 0:01.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("0:01", text(activity, R.id.elapsedText));
        // When focus comes back, playback must go on until the label reaches 0:03.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        waitFor(() -> text(activity, R.id.elapsedText).equals("0:03"));
        ContentScreens.leave(screen);
        service.destroy();
    }

    @Test
    public void audioWhoseFocusIsGrantedLaterStartsThen() {
        AudioManager audio = (AudioManager) ApplicationProvider.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        ItemViewActivity activity = openAnsweringFocus(audio, AudioManager.AUDIOFOCUS_REQUEST_DELAYED);
        // With focus delayed, 3 s pass and playback has not started.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("0:00", text(activity, R.id.elapsedText));
        // Granting focus later through the focus listener starts playback.
        Shadows.shadowOf(audio).getLastAudioFocusRequest().listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        waitFor(() -> text(activity, R.id.elapsedText).equals("0:01"));
        ContentScreens.leave(screen);
        service.destroy();
    }

    @Test
    public void audioRefusedFocusDuringACallPlaysWhenPlayIsPressedAfterIt() {
        Application app = ApplicationProvider.getApplicationContext();
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        ItemViewActivity activity = openAnsweringFocus(audio, AudioManager.AUDIOFOCUS_REQUEST_FAILED);
        // The failed answer leaves playback stopped; the next request is granted, so the Play
        // press below can start it.
        Shadows.shadowOf(audio).setNextFocusRequestResponse(AudioManager.AUDIOFOCUS_REQUEST_GRANTED);
        service.withIntent(new Intent(app, AudioService.class).putExtra("NotificationACTION", "Play")).startCommand(0, 2);
        waitFor(() -> text(activity, R.id.elapsedText).equals("0:01"));
        ContentScreens.leave(screen);
        service.destroy();
    }

    @Test
    public void audioThatFailsWhilePlayingIsNotReportedCompleted() {
        StubServer server = Backend.server();
        int sent = server.lrs.statements.size();
        ShadowMediaPlayer.MediaInfo media = new ShadowMediaPlayer.MediaInfo(60000, 100);
        // An I/O error 2 s into the minute-long stream.
        media.scheduleErrorAtOffset(2000, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        play(media);
        waitFor(Shadows.shadowOf(service.get())::isStoppedBySelf);
        ContentScreens.leave(screen);
        service.destroy();
        Backend.sync();
        String statements = ContentScreens.statements(server, sent, "res-audio");
        // A failed stream must still report the open but must not report completion.
        assertTrue(statements, statements.contains("/open\"") && !statements.contains("/completed\""));
    }

    @Test
    public void leavingBeforeTheAudioServiceConnectsClosesTheScreen() {
        Application app = ApplicationProvider.getApplicationContext();
        // Binding for the service action fails, so the service never connects.
        Shadows.shadowOf(app).declareActionUnbindable("audioServiceAction");
        screen = ContentScreens.play("player", "ttl-audio");
        Backend.runStartedServices();
        waitFor(() -> screen.get().findViewById(R.id.audioController) != null);
        ContentScreens.leave(screen);
        // Leaving must still finish the screen even though the service never connected.
        assertTrue(screen.get().isDestroyed());
    }
}
