/*
 * Wraps one NewLoginActivity so that tests can chain an organisation step and a login step the way
 * a person fills the screen. Each step types into the text input layouts, clicks the step's
 * button, and runs the main looper until that step's progress view is no longer visible. texts and
 * title then read back what the screen shows.
 */
package com.nornetor.newadvantagenx.login;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.nornetor.herbalife.R;
import com.nornetor.newadvantagenx.testing.Backend;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** Drives NewLoginActivity as a person does: organisation code, then user name and password. */
final class LoginScreen {
    final NewLoginActivity activity;

    LoginScreen() {
        Backend.server();
        activity = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
    }

    LoginScreen organisation(String code) {
        type(R.id.login_organization_text_input_layout, code);
        activity.findViewById(R.id.continue_btn).performClick();
        // The wait ends once the progress view is gone, which happens both when the code is known
        // and when an error is shown.
        Backend.awaitRunningMainLooper(() -> !shown(R.id.fragment_org_progress));
        return this;
    }

    LoginScreen login(String user, String password) {
        type(R.id.login_username_text_input_layout, user);
        type(R.id.password_text_input_layout, password);
        activity.findViewById(R.id.login_btn).performClick();
        // The wait also ends when the activity finishes, as a successful login closes the screen.
        Backend.awaitRunningMainLooper(() -> !shown(R.id.fragment_progress) || activity.isFinishing());
        return this;
    }

    String texts() {
        // Idling first lets pending UI updates reach the views before their texts are read.
        ShadowLooper.idleMainLooper();
        return Backend.visibleTexts(activity);
    }

    String title() {
        return ((TextView) activity.findViewById(R.id.login_nx_title)).getText().toString();
    }

    /** The first view of the given type on screen. */
    <T extends View> T find(Class<T> type) {
        return Backend.find(activity.getWindow().getDecorView(), type);
    }

    private boolean shown(int id) {
        View view = activity.findViewById(id);
        // A view missing from the layout counts as not shown, so the waits also end when the
        // progress view is absent.
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    private void type(int layout, String text) {
        ((TextInputLayout) activity.findViewById(layout)).getEditText().setText(text);
    }
}
