/*
 * Exercises the PIN screen with Robolectric. Logging in to an organisation that uses a PIN starts
 * both the PIN setup screen and the home screen. The tests enter digits by clicking the views
 * tagged with each digit, then check the screen title, the toasts and the stored value. The first
 * test leaves the home screen resumed until the session times out and expects a locking PIN screen
 * in each of two rounds. The second test replaces the PIN from the settings screen.
 */
package com.nornetor.newadvantagenx.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.calrifen.auth.Auth;
import com.nornetor.herbalife.R;
import com.nornetor.newadvantagenx.EvteLixHandsetActivity;
import com.nornetor.newadvantagenx.settings.SettingsHandsetActivity;
import com.nornetor.newadvantagenx.testing.AppTestRunner;
import com.nornetor.newadvantagenx.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import data.CompletedTitleDao;

@RunWith(AppTestRunner.class)
public class PinCodeActivityTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    /**
     * Each digit button is found by a view tag equal to that digit's character, anywhere in the
     * window's view tree. Idling the main looper once after all the clicks lets posted work, such
     * as a title change, toast or finish, run before the caller asserts.
     */
    private static void enter(Activity pin, String digits) {
        for (char digit : digits.toCharArray()) {
            pin.getWindow().getDecorView().findViewWithTag(String.valueOf(digit)).performClick();
        }
        ShadowLooper.idleMainLooper();
    }

    private static String title(Activity pin) {
        return ((TextView) pin.findViewById(R.id.pin_title)).getText().toString();
    }

    @Test
    public void pinIsSetAtLoginAndLocksTheSameHomeAfterEachSessionTimeout() {
        new LoginScreen().organisation("northwind-pin").login("pinuser", Backend.PASSWORD);
        // Login queues two activity starts, the PIN screen first and the home screen second. They
        // are read in that order, so swapping these two lines would hand each builder the wrong
        // intent.
        Intent pinIntent = shadowOf(app).getNextStartedActivity();
        Intent homeIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(EvteLixHandsetActivity.class.getName(), homeIntent.getComponent().getClassName());
        // The home screen is set up and then paused, so each timeout round can begin by resuming
        // it.
        ActivityController<EvteLixHandsetActivity> home = Robolectric.buildActivity(EvteLixHandsetActivity.class, homeIntent).setup().pause();
        PinCodeActivity pin = Robolectric.buildActivity(PinCodeActivity.class, pinIntent).setup().get();
        assertEquals("Set up your PIN", title(pin));
        enter(pin, "1234");
        assertEquals("Confirm your PIN", title(pin));
        // A mismatched confirmation sends the flow back to the first step rather than asking for
        // the confirmation again.
        enter(pin, "1243");
        assertEquals("The PINs do not match", ShadowToast.getTextOfLatestToast());
        assertEquals("Set up your PIN", title(pin));
        enter(pin, "1234");
        enter(pin, "1234");
        assertTrue(pin.isFinishing());
        String userId = Auth.with(app).getProfile().profileId;
        // The stored value is the user id encrypted under the PIN, so decrypting it with the right
        // PIN gives the id back.
        assertEquals(userId, CompletedTitleDao.decrypt("1234", PinCodeActivity.getStoredPin(app, userId)));

        // Two rounds show that the lock comes back after a second timeout on the same home
        // instance, not only after the first.
        for (int timeout = 0; timeout < 2; timeout++) {
            home.resume();
            // Clearing earlier starts means followStartedActivity below sees only the lock screen
            // that the timeout starts.
            shadowOf(app).clearNextStartedActivities();
            // Advancing the main looper by 21 idle minutes while home is resumed is enough for the
            // session to time out and start the lock screen.
            shadowOf(app.getMainLooper()).idleFor(Duration.ofMinutes(21));
            home.pause();
            PinCodeActivity lock = (PinCodeActivity) Backend.followStartedActivity();
            assertEquals("Enter your PIN", title(lock));
            enter(lock, "4321");
            assertEquals("Wrong PIN", ShadowToast.getTextOfLatestToast());
            // A wrong PIN keeps the lock screen open, so the correct PIN can then be tried on the
            // same screen.
            assertFalse(lock.isFinishing());
            enter(lock, "1234");
            assertTrue(lock.isFinishing());
        }
    }

    @Test
    public void pinIsResetFromSettings() {
        new LoginScreen().organisation("northwind-pin").login("pinuser", Backend.PASSWORD);
        PinCodeActivity first = (PinCodeActivity) Backend.followStartedActivity();
        enter(first, "1234");
        enter(first, "1234");

        Activity settings = Robolectric.buildActivity(SettingsHandsetActivity.class).setup().get();
        AccountSteps.clickText(settings, "Change PIN");
        PinCodeActivity pin = (PinCodeActivity) Backend.followStartedActivity();
        assertEquals("Set up your PIN", title(pin));
        enter(pin, "5678");
        enter(pin, "5678");
        assertTrue(pin.isFinishing());
        String userId = Auth.with(app).getProfile().profileId;
        String stored = PinCodeActivity.getStoredPin(app, userId);
        assertEquals(userId, CompletedTitleDao.decrypt("5678", stored));
        // Decrypting with the old PIN gives an empty string, which shows the old stored value was
        // replaced.
        assertEquals("", CompletedTitleDao.decrypt("1234", stored));
    }
}
