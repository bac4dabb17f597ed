package app.home.feed;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.calrifen.auth.Auth;
import com.nornetor.newadvantagenx.testing.Backend;

import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/**
 * Support for the catalogue screen tests: a signed-in learner (data privacy accepted) whose
 * catalogue and home screen the app's own first sync stored, the services the screens start run
 * as the system would, and views found by their texts.
 */
public final class CatalogueTesting {
    private CatalogueTesting() {
    }

    public static Auth signInAndSync(String user) {
        Auth auth = Backend.signIn(user);
        auth.storeDataPrivacyFlag(auth.getProfile().profileId, true);
        Backend.sync();
        return auth;
    }

    /** Runs the services the app started (EvteLixService requests, downloads), as the system does. */
    public static void serveStartedServices() {
        Backend.runStartedServices();
        settle();
    }

    /** Idles the main looper while the app's background work (Room, coroutines, threads) runs. */
    public static void await(BooleanSupplier condition) {
        for (int i = 0; i < 150 && !condition.getAsBoolean(); i++) {
            settle(1);
        }
        assertTrue(condition.getAsBoolean());
    }

    public static void settle() {
        settle(5);
    }

    private static void settle(int rounds) {
        for (int i = 0; i < rounds; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** The visible TextView under root whose text is exactly text, or null. */
    public static TextView text(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The innermost view under root holding a child with the given id and showing text. */
    public static View child(View root, String text, int id) {
        if (root.getVisibility() != View.VISIBLE || !(root instanceof ViewGroup)) {
            return null;
        }
        for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
            View found = child(((ViewGroup) root).getChildAt(i), text, id);
            if (found != null) {
                return found;
            }
        }
        View target = root.findViewById(id);
        return target != null && text(root, text) != null ? target : null;
    }

    /** Clicks the view with the given id in the tile that shows text. */
    public static void click(View root, String text, int id) {
        View target = child(root, text, id);
        if (target == null) {
            throw new AssertionError("no view " + id + " next to " + text);
        }
        target.performClick();
        settle();
    }

    /** Clicks the list row (a RecyclerView child) that shows text, as a tap on it does. */
    public static void clickRow(View root, String text) {
        View view = text(root, text);
        while (view != null && !(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        if (view == null) {
            throw new AssertionError("no row " + text);
        }
        view.performClick();
        settle();
    }

    /** Opens the tablet's navigation drawer, as a swipe or the toolbar's drawer button does. */
    public static void openDrawer(View view) {
        if (view instanceof DrawerLayout) {
            ((DrawerLayout) view).openDrawer(GravityCompat.START, false);
            settle();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            openDrawer(((ViewGroup) view).getChildAt(i));
        }
    }
}
