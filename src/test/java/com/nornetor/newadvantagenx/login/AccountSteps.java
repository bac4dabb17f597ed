package com.nornetor.newadvantagenx.login;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.textfield.TextInputLayout;
import com.nornetor.herbalife.R;
import com.nornetor.newadvantagenx.testing.Backend;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Steps a person takes on the account screens (ACC2's test helper). */
public final class AccountSteps {
    private AccountSteps() {
    }

    /** Runs the main looper until the condition holds (the app's network calls run on other threads). */
    public static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out waiting for the app");
        }
    }

    /** Opens the login flow and enters the organisation code, up to the user name and password screen. */
    public static NewLoginActivity openLogin(String orgCode) {
        Backend.server();
        NewLoginActivity activity = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        type(activity, R.id.login_organization_text_input_layout, orgCode);
        click(activity, R.id.continue_btn);
        waitUntil(() -> activity.findViewById(R.id.forget_password) != null);
        return activity;
    }

    /** Signs in on the login screen and follows the screen the app opens then. */
    public static Activity signInAs(String user, String password) {
        NewLoginActivity login = openLogin(Backend.ORG);
        type(login, R.id.login_username_text_input_layout, user);
        type(login, R.id.password_text_input_layout, password);
        click(login, R.id.login_btn);
        waitUntil(() -> Shadows.shadowOf(app()).peekNextStartedActivity() != null);
        return Backend.followStartedActivity();
    }

    public static void type(Activity activity, int id, String text) {
        View view = activity.findViewById(id);
        if (view instanceof TextInputLayout) {
            view = ((TextInputLayout) view).getEditText();
        }
        ((TextView) view).setText(text);
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps the row or button that shows the text. */
    public static void clickText(Activity activity, String text) {
        View view = viewWithText(activity, text);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    public static View viewWithText(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Whether the text comes up on the screen within five seconds of the main looper's clock (a message may wait for
     * the one before to leave) and two seconds of real time (an answer from the server may still be on its way).
     */
    public static boolean shows(Activity activity, String text) {
        for (int i = 0; i < 100 && !Backend.visibleTexts(activity).contains(text); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        return Backend.visibleTexts(activity).contains(text);
    }

    /** Lets a shown message time out and leave: a message shown over another one waits for that one to leave. */
    public static void letMessageGo() {
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
    }

    /** A JSON field of the stand-in backend's data (its Gson types are not the app's), as text. */
    public static String field(Object data, String name) {
        try {
            return String.valueOf(data.getClass().getField(name).get(data));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Application app() {
        return ApplicationProvider.getApplicationContext();
    }
}
