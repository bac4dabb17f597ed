/*
 * Walks the forgotten-password screen, opened from the login screen, through four kinds of input:
 * an invalid address, repeated sends for an unknown address, and a successful send. Each valid
 * request starts a service, which Backend.runStartedServices runs before the shown message is
 * checked. AccountSteps.letMessageGo is called after every checked message and before the next
 * action. The final step reads the stub server's outbox to confirm where the mail went.
 */
package com.nornetor.newadvantagenx.login.forget;

import static com.nornetor.newadvantagenx.login.AccountSteps.click;
import static com.nornetor.newadvantagenx.login.AccountSteps.shows;
import static com.nornetor.newadvantagenx.login.AccountSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.nornetor.herbalife.R;
import com.nornetor.newadvantagenx.login.AccountSteps;
import com.nornetor.newadvantagenx.testing.AppTestRunner;
import com.nornetor.newadvantagenx.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;

import stubserver.StubServer;

@RunWith(AppTestRunner.class)
public class ForgetPasswordActivityTest {
    @Test
    public void sendsResetMailFromLoginScreen() {
        StubServer server = Backend.server();
        click(AccountSteps.openLogin(Backend.ORG), R.id.forget_password);
        Activity forget = Backend.followStartedActivity();
        assertEquals(ForgetPasswordActivity.class, forget.getClass());

        type(forget, R.id.email_text_input_layout, "not-an-address");
        click(forget, R.id.send_request);
        assertTrue(shows(forget, "Please enter a valid e-mail address"));
        AccountSteps.letMessageGo();
        // An invalid address is refused on the screen itself, and no service is started for it.
        assertNull(Shadows.shadowOf(AccountSteps.app()).peekNextStartedService());

        type(forget, R.id.email_text_input_layout, "nobody@example.com");
        click(forget, R.id.send_request);
        Backend.runStartedServices();
        assertTrue(shows(forget, "We could not send the e-mail"));
        AccountSteps.letMessageGo();
        click(forget, R.id.send_request);
        Backend.runStartedServices();
        assertTrue(shows(forget, "We could not send the e-mail"));
        AccountSteps.letMessageGo();
        // The third request for the same unknown address gets a rate-limit message instead of the
        // send failure. The sequence is therefore two failures, then the limit.
        click(forget, R.id.send_request);
        Backend.runStartedServices();
        assertTrue(shows(forget, "Too many requests. Please try again later."));
        AccountSteps.letMessageGo();

        // The outbox size is taken before the last send, so the entry at index mails is the one
        // this send adds.
        int mails = server.accounts.outbox.size();
        type(forget, R.id.email_text_input_layout, "learner@example.com");
        click(forget, R.id.send_request);
        Backend.runStartedServices();
        assertTrue(shows(forget, "Check your mailbox"));
        assertEquals("learner@example.com", server.accounts.outbox.get(mails).to);
    }
}
