/*
 * Changes the password of a signed-in user from the settings screen and checks three outcomes in
 * order. Mismatched fields are refused, a password without an upper-case letter is refused once
 * the started services run, and a valid password is stored on the stub server. A successful change
 * ends the session, and the login button then opens NewLoginActivity.
 */
package com.nornetor.newadvantagenx.login.reset;

import static com.nornetor.newadvantagenx.login.AccountSteps.click;
import static com.nornetor.newadvantagenx.login.AccountSteps.shows;
import static com.nornetor.newadvantagenx.login.AccountSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.calrifen.auth.Auth;
import com.nornetor.herbalife.R;
import com.nornetor.newadvantagenx.login.AccountSteps;
import com.nornetor.newadvantagenx.login.NewLoginActivity;
import com.nornetor.newadvantagenx.settings.SettingsHandsetActivity;
import com.nornetor.newadvantagenx.testing.AppTestRunner;
import com.nornetor.newadvantagenx.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppTestRunner.class)
public class ResetPasswordActivityTest {
    @Test
    public void changesPasswordFromSettings() {
        Auth session = Backend.signIn("changer");
        Activity settings = Robolectric.buildActivity(SettingsHandsetActivity.class).setup().get();
        AccountSteps.clickText(settings, "Change password");
        Activity reset = Backend.followStartedActivity();
        assertEquals(ResetPasswordActivity.class, reset.getClass());

        type(reset, R.id.new_password_text_text_input_layout, "Better-Passw0rd");
        type(reset, R.id.confirm_new_password_text_text_input_layout, "Other-Passw0rd");
        click(reset, R.id.reset_password_btn);
        // The mismatch message appears without running any started service, unlike the two later
        // attempts.
        assertTrue(shows(reset, "The passwords must match"));
        AccountSteps.letMessageGo();

        type(reset, R.id.new_password_text_text_input_layout, "better-passw0rd");
        type(reset, R.id.confirm_new_password_text_text_input_layout, "better-passw0rd");
        click(reset, R.id.reset_password_btn);
        // The upper-case refusal only shows after the started services run, so it depends on the
        // request that the click starts.
        Backend.runStartedServices();
        assertTrue(shows(reset, "The password must contain an upper-case letter"));
        AccountSteps.letMessageGo();

        type(reset, R.id.new_password_text_text_input_layout, "Better-Passw0rd");
        type(reset, R.id.confirm_new_password_text_text_input_layout, "Better-Passw0rd");
        click(reset, R.id.reset_password_btn);
        Backend.runStartedServices();
        assertTrue(shows(reset, "Your password has been changed"));
        assertEquals("Better-Passw0rd", Backend.server().accounts.find(Backend.ORG, "changer").password);
        // The session obtained before the change is no longer logged in once the password changes.
        assertFalse(session.logged());

        click(reset, R.id.reset_login_btn);
        assertEquals(NewLoginActivity.class, Backend.followStartedActivity().getClass());
    }
}
