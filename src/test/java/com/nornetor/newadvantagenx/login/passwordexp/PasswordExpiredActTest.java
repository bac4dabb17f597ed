/*
 * Signs in as accounts whose password has expired or is about to, and checks that
 * PasswordExpiredAct opens first. An expired password must be changed. Reusing the current
 * password is refused, a new one is stored on the stub server, and logging out returns to the
 * login screen. An expiring password shows the days left, and the screen can be skipped straight
 * to the home screen.
 */
package com.nornetor.newadvantagenx.login.passwordexp;

import static com.nornetor.newadvantagenx.login.AccountSteps.click;
import static com.nornetor.newadvantagenx.login.AccountSteps.shows;
import static com.nornetor.newadvantagenx.login.AccountSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.nornetor.herbalife.R;
import com.nornetor.newadvantagenx.EvteLixHandsetActivity;
import com.nornetor.newadvantagenx.login.AccountSteps;
import com.nornetor.newadvantagenx.login.NewLoginActivity;
import com.nornetor.newadvantagenx.testing.AppTestRunner;
import com.nornetor.newadvantagenx.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class PasswordExpiredActTest {
    @Test
    public void expiredPasswordMustBeChanged() {
        Activity expired = AccountSteps.signInAs("renewer", Backend.PASSWORD);
        assertEquals(PasswordExpiredAct.class, expired.getClass());
        assertTrue(shows(expired, "Your password has expired. Please change it."));
        AccountSteps.letMessageGo();

        type(expired, R.id.new_password_input, Backend.PASSWORD);
        type(expired, R.id.confirm_password_input, Backend.PASSWORD);
        click(expired, R.id.submit_button);
        // The outcome of the change is awaited with waitUntil rather than asserted immediately
        // after the click.
        AccountSteps.waitUntil(() -> shows(expired, "The new password must differ from the current one"));
        AccountSteps.letMessageGo();

        type(expired, R.id.new_password_input, "Renewed-Passw0rd");
        type(expired, R.id.confirm_password_input, "Renewed-Passw0rd");
        click(expired, R.id.submit_button);
        AccountSteps.waitUntil(() -> shows(expired, "Your password has been changed"));
        // The account held by the stub server now has the new password, so the change reached the
        // backend and did not stay on the device.
        assertEquals("Renewed-Passw0rd", Backend.server().accounts.find(Backend.ORG, "renewer").password);

        click(expired, R.id.logout_button);
        assertEquals(NewLoginActivity.class, Backend.followStartedActivity().getClass());
    }

    @Test
    public void expiringPasswordCanBeSkipped() {
        Activity expiring = AccountSteps.signInAs("expiring", Backend.PASSWORD);
        assertEquals(PasswordExpiredAct.class, expiring.getClass());
        assertTrue(shows(expiring, "Your password expires in 5 days."));

        // Skipping is offered only to the expiring account; here it leads directly to the handset
        // home screen.
        click(expiring, R.id.skip_button);
        assertEquals(EvteLixHandsetActivity.class, Backend.followStartedActivity().getClass());
    }
}
