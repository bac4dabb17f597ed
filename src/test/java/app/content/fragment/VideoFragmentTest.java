/*
 * Plays the streamed video in the item view activity and checks the player's controls, its resume
 * position and the statements it reports. ready() runs the services the screen started and waits
 * until the duration label reads "00:05"; every test calls it before touching a control. Statement
 * checks count the stub server's lrs statements first and look only at later ones. The last test
 * compares the number of live threads named "tracking timer" before and after a pause and resume,
 * so a thread left running after leaving is caught.
 */
package app.content.fragment;

import static app.content.fragment.ContentScreens.text;
import static app.content.fragment.ContentScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.google.android.exoplayer2.ui.PlayerView;
import com.nornetor.herbalife.R;
import com.nornetor.newadvantagenx.content.ItemViewActivity;
import com.nornetor.newadvantagenx.discovery.DetailHandsetActivity;
import com.nornetor.newadvantagenx.testing.AppTestRunner;
import com.nornetor.newadvantagenx.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

@RunWith(AppTestRunner.class)
public class VideoFragmentTest {
    /** The streamed video's player, once the stream is ready (its 5 s are known). */
    private static ItemViewActivity ready(ActivityController<ItemViewActivity> screen) {
        // Running the started services lets the stream load, and "00:05" in the duration label
        // means its length is known.
        Backend.runStartedServices();
        ItemViewActivity activity = screen.get();
        waitFor(() -> activity.findViewById(R.id.durationText) != null && text(activity, R.id.durationText).equals("00:05"));
        return activity;
    }

    @Test
    public void streamedVideoPlaysPausesSeeksAndReportsToTheLrs() {
        StubServer server = Backend.server();
        int sent = server.lrs.statements.size();
        ActivityController<ItemViewActivity> screen = ContentScreens.play("player", "ttl-video");
        ItemViewActivity activity = ready(screen);
        int[] title = new int[2];
        int[] position = new int[2];
        activity.findViewById(R.id.titleText).getLocationInWindow(title);
        activity.findViewById(R.id.positionText).getLocationInWindow(position);
        // The position label's top must lie below the title's bottom edge, so the two do not
        // overlap.
        assertTrue(position[1] > title[1] + activity.findViewById(R.id.titleText).getHeight());
        // Plays until the position reads 00:01 and then pauses, giving the played and paused
        // statements checked later.
        activity.findViewById(R.id.playPauseButton).performClick();
        waitFor(() -> text(activity, R.id.positionText).equals("00:01"));
        activity.findViewById(R.id.playPauseButton).performClick();

        activity.findViewById(R.id.speedButton).performClick();
        // The test waits for the 1.5x entry to appear before choosing it. Both the button label
        // and the player's playback parameters must then show 1.5.
        waitFor(() -> ContentScreens.textView(activity.findViewById(R.id.playbackSpeedView), "1.5x") != null);
        ContentScreens.textView(activity.findViewById(R.id.playbackSpeedView), "1.5x").performClick();
        assertEquals("1.5x", text(activity, R.id.speedButton));
        assertEquals(1.5f, ((PlayerView) activity.findViewById(R.id.playerView)).getPlayer().getPlaybackParameters().speed, 0f);

        // Forward must move the position from 00:01 to 00:04 of the 5 s video.
        activity.findViewById(R.id.forwardButton).performClick();
        waitFor(() -> text(activity, R.id.positionText).equals("00:04"));
        ContentScreens.leave(screen);
        Backend.sync();
        String statements = ContentScreens.statements(server, sent, "res-video");
        // Every listed verb must appear among the statements sent for res-video.
        for (String verb : new String[]{"/open\"", "/played\"", "/paused\"", "/seeked\"", "/completed\"", "/exited\""}) {
            assertTrue(verb + " in " + statements, statements.contains(verb));
        }
    }

    @Test
    public void reopenedVideoResumesWhereLeftAndCompletesFromNinetyPercent() {
        StubServer server = Backend.server();
        int sent = server.lrs.statements.size();
        // The details screen is kept so the second play below opens the same title from the same
        // screen.
        DetailHandsetActivity details = ContentScreens.details("player", "ttl-video").get();
        ActivityController<ItemViewActivity> screen = ContentScreens.play(details);
        ItemViewActivity activity = ready(screen);
        activity.findViewById(R.id.playPauseButton).performClick();
        waitFor(() -> text(activity, R.id.positionText).equals("00:02"));
        activity.findViewById(R.id.playPauseButton).performClick();
        ContentScreens.leave(screen);
        Backend.sync();
        String statements = ContentScreens.statements(server, sent, "res-video");
        // Stopping at 00:02 of 00:05 is 40%, so exiting must not report completion.
        assertTrue(statements, statements.contains("/exited\"") && !statements.contains("/completed\""));

        // Counting again leaves only the reopened session's statements.
        sent = server.lrs.statements.size();
        ActivityController<ItemViewActivity> again = ContentScreens.play(details);
        ItemViewActivity reopened = ready(again);
        assertEquals("00:02", text(reopened, R.id.positionText));
        SeekBar bar = reopened.findViewById(R.id.seekBar);
        long now = SystemClock.uptimeMillis();
        // The touch lands 92% along the track between the paddings. A width of 1000 with 50
        // padding on each side gives 50 + 0.92 × 900 = 878. 92% of 5 s is 4.6 s, shown as 00:04
        // and past the 90% mark.
        float x = bar.getPaddingLeft() + 0.92f * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
        assertEquals("00:04", text(reopened, R.id.positionText));
        ContentScreens.leave(again);
        Backend.sync();
        // Having reached 92%, the reopened session must report completion when left.
        assertTrue(ContentScreens.statements(server, sent, "res-video").contains("/completed\""));
    }

    @Test
    public void videoPreparedAgainAfterPauseAndResumeLeavesNoTrackingTimerBehind() {
        // Threads from other tests may still be alive, so the check compares with this starting
        // count rather than with zero.
        long before = trackingTimers();
        ActivityController<ItemViewActivity> screen = ContentScreens.play("player", "ttl-video");
        ItemViewActivity activity = ready(screen);
        // Pausing and resuming makes the player prepare again; the hidden loading indicator marks
        // that preparation as done.
        screen.pause().resume();
        waitFor(() -> activity.findViewById(R.id.loadingIndicator).getVisibility() == View.GONE);
        ContentScreens.leave(screen);
        // A cancelled timer's thread ends shortly after; one that was never cancelled stays.
        waitFor(() -> trackingTimers() <= before);
    }

    private static long trackingTimers() {
        // A thread counts only while alive and named exactly "tracking timer".
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.isAlive() && t.getName().equals("tracking timer")).count();
    }
}
