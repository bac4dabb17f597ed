/*
 * Checks the disclaimer that appears after sign-in for users who have not accepted it. Accepting
 * records the acceptance on the backend and opens the handset home; declining signs out and
 * returns to the login screen. disclaimerFor signs in through the login screen, asserts that the
 * next screen is the disclaimer, and asserts that its web view was filled through
 * loadDataWithBaseURL with the expected text.
 */
package com.nornetor.newadvantagenx.disclaimer;

import static com.nornetor.newadvantagenx.login.AccountSteps.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.webkit.WebView;

import com.calrifen.auth.Auth;
import com.nornetor.herbalife.R;
import com.nornetor.newadvantagenx.EvteLixHandsetActivity;
import com.nornetor.newadvantagenx.login.AccountSteps;
import com.nornetor.newadvantagenx.login.NewLoginActivity;
import com.nornetor.newadvantagenx.testing.AppTestRunner;
import com.nornetor.newadvantagenx.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;

@RunWith(AppTestRunner.class)
public class DisclaimerActivityTest {
    private static Activity disclaimerFor(String user) {
        Activity disclaimer = AccountSteps.signInAs(user, Backend.PASSWORD);
        assertEquals(DisclaimerActivity.class, disclaimer.getClass());
        WebView text = disclaimer.findViewById(R.id.disclaimer_webView);
        assertTrue(Shadows.shadowOf(text).getLastLoadDataWithBaseURL().data.contains("members only"));
        return disclaimer;
    }

    @Test
    public void acceptingEntersTheApp() {
        Activity disclaimer = disclaimerFor("acceptor");
        click(disclaimer, R.id.disclaimer_accept_button);
        // The acceptance is sent by a started background service, so services must run before the
        // backend's flag is read.
        Backend.runStartedServices();
        assertTrue(Backend.server().accounts.find(Backend.ORG, "acceptor").disclaimerAccepted);
        assertTrue(disclaimer.isFinishing());
        assertEquals(EvteLixHandsetActivity.class, Backend.followStartedActivity().getClass());
    }

    @Test
    public void decliningLogsOut() {
        Activity disclaimer = disclaimerFor("newcomer");
        click(disclaimer, R.id.disclaimer_decline_button);
        // Declining clears the session locally, with no service run needed before the check.
        assertFalse(Auth.with(disclaimer).logged());
        assertEquals(NewLoginActivity.class, Backend.followStartedActivity().getClass());
    }
}
