package app.content.fragment;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.calrifen.auth.Auth;
import com.calrifen.beans.Title;
import com.nornetor.herbalife.R;
import com.nornetor.newadvantagenx.EvteLixApplication;
import com.nornetor.newadvantagenx.content.ItemViewActivity;
import com.nornetor.newadvantagenx.discovery.DetailHandsetActivity;
import com.nornetor.newadvantagenx.testing.Backend;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;
import sync.DataSynchronizer;
import sync.SyncAdapter;

/** A learner's way to a title's player: sign-in, the app's sync, the title's details screen, its play button. */
public final class ContentScreens {
    private ContentScreens() {
    }

    /** The details screen of a title the app's sync stored, as the catalogue opens it. */
    public static ActivityController<DetailHandsetActivity> details(String user, String titleId) {
        Auth auth = Backend.signIn(user);
        auth.storeDataPrivacyFlag(auth.getProfile().profileId, true);
        Backend.sync();
        EvteLixApplication app = ApplicationProvider.getApplicationContext();
        // The repository the sync stored the catalogue in, as the sync adapter's synchronizer gets it.
        DataSynchronizer synchronizer = new DataSynchronizer(app, SyncAdapter.getSyncPreferences(app));
        synchronizer.onStart();
        Title title = offMain(() -> synchronizer.getDataSource().getTitle(titleId));
        return Robolectric.buildActivity(DetailHandsetActivity.class,
                new Intent(app, DetailHandsetActivity.class).putExtra("tileElement", title)).setup();
    }

    /** Presses play on the details screen: the player's screen, started as the system would. */
    public static ActivityController<ItemViewActivity> play(DetailHandsetActivity details) {
        waitFor(() -> details.findViewById(R.id.fab) != null);
        details.findViewById(R.id.fab).performClick();
        waitFor(() -> Shadows.shadowOf(details).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(ItemViewActivity.class, Shadows.shadowOf(details).getNextStartedActivity()).setup();
    }

    public static ActivityController<ItemViewActivity> play(String user, String titleId) {
        return play(details(user, titleId).get());
    }

    /** A second later, back pressed on the player: the system then takes the finished screen down. */
    public static void leave(ActivityController<ItemViewActivity> screen) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.get().onBackPressed();
        screen.pause().stop().destroy();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The statements the stand-in LRS got about the resource since the index, as JSON text. */
    public static String statements(StubServer server, int from, String resourceId) {
        StringBuilder found = new StringBuilder();
        synchronized (server.lrs.statements) {
            for (Object statement : server.lrs.statements.subList(from, server.lrs.statements.size())) {
                if (statement.toString().contains("urn:nx:resource:" + resourceId)) {
                    found.append(statement).append('\n');
                }
            }
        }
        return found.toString();
    }

    public static <T> T offMain(Callable<T> call) {
        FutureTask<T> task = new FutureTask<>(call);
        new Thread(task).start();
        try {
            return task.get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets time pass (the main looper's clock and real time) until the condition holds (10 s at most). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static String text(android.app.Activity root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The visible TextView under root showing exactly text, or null. */
    public static TextView textView(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = textView(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
