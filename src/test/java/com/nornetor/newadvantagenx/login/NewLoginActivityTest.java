/*
 * Drives the login flow against the backend: the organisation code lookup, a password login that
 * opens the handset home, an SSO login through a web sign-in page, and the error paths. The SSO
 * test posts the sign-in form itself with HttpURLConnection. It then hands the redirect's Location
 * to the web view client, as the web view would. The error test reads failed-attempt counts and
 * the mail outbox from the backend to compute the expected messages.
 */
package com.nornetor.newadvantagenx.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.calrifen.auth.Auth;
import com.google.android.material.textfield.TextInputLayout;
import com.nornetor.herbalife.R;
import com.nornetor.newadvantagenx.EvteLixHandsetActivity;
import com.nornetor.newadvantagenx.testing.AppTestRunner;
import com.nornetor.newadvantagenx.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(AppTestRunner.class)
public class NewLoginActivityTest {
    /**
     * getNextStartedActivity on this application's shadow removes the intent it returns, so each
     * started activity is checked once.
     */
    private final Application app = ApplicationProvider.getApplicationContext();

    @Test
    public void organisationCodeLeadsToItsLogin() {
        // An unknown code shows an error on the same screen, which then accepts a valid code and
        // shows it as the title.
        LoginScreen screen = new LoginScreen().organisation("nowhere");
        assertTrue(screen.texts(), screen.texts().contains("Unknown organisation code"));

        screen.organisation("northwind");
        assertEquals("northwind", screen.title());
        assertTrue(screen.texts().contains("Please enter your user name and password"));
    }

    @Test
    public void loginOpensHome() {
        LoginScreen screen = new LoginScreen().organisation("northwind").login("learner", Backend.PASSWORD);
        assertTrue(screen.activity.isFinishing());
        assertEquals(EvteLixHandsetActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(Auth.with(app).logged());
        assertEquals("learner", Auth.with(app).getProfile().userName);
    }

    @Test
    public void ssoLoginTakesTheTokenFromTheRedirect() throws Exception {
        LoginScreen screen = new LoginScreen().organisation("northwind-sso");
        WebView web = screen.find(WebView.class);
        Uri page = Uri.parse(shadowOf(web).getLastLoadedUrl());
        // The sign-in page is asked to return to a custom-scheme URL, which the app's web view
        // client takes over.
        assertEquals("learnerauth://login", page.getQueryParameter("returnUrl"));

        // The form is posted to the page URL without its query. Redirects are not followed, so the
        // 302 and its Location header can be read.
        HttpURLConnection signIn = (HttpURLConnection) new URL(page.buildUpon().clearQuery().build().toString()).openConnection();
        signIn.setInstanceFollowRedirects(false);
        signIn.setDoOutput(true);
        signIn.getOutputStream().write(("organisationCode=northwind-sso&returnUrl=" + Uri.encode(page.getQueryParameter("returnUrl"))
                + "&username=ssouser&password=" + Uri.encode(Backend.PASSWORD)).getBytes(StandardCharsets.UTF_8));
        assertEquals(302, signIn.getResponseCode());
        // true from shouldOverrideUrlLoading means the app handles the redirect itself instead of
        // loading it, taking the sign-in result from it.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, signIn.getHeaderField("Location")));

        // Sign-in completes asynchronously, so the main looper runs until the login screen
        // finishes.
        Backend.awaitRunningMainLooper(screen.activity::isFinishing);
        assertEquals(EvteLixHandsetActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals("ssouser", Auth.with(app).getProfile().userName);
    }

    @Test
    public void loginErrorsAreShown() {
        LoginScreen screen = new LoginScreen().organisation("northwind").login("learner", "wrong");
        int used = Backend.server().accounts.find("northwind", "learner").failedAttempts;
        // The expected count comes from the backend's failedAttempts: with one failure used, the
        // message reads "4 of 5 attempts left".
        assertTrue(screen.texts(), screen.texts().contains("Wrong user name or password. " + (5 - used) + " of 5 attempts left"));
        // A refused sign-in is no expired session: the login flow is not started again over the message.
        assertNull(shadowOf(app).getNextStartedActivity());

        // A hardware Enter (key down and key up) on the password field logs in once.
        EditText password = ((TextInputLayout) screen.activity.findViewById(R.id.password_text_input_layout)).getEditText();
        password.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        password.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        // Key down and key up together count as one login, so one fewer attempt is left. The later
        // used + 1 check confirms that only one failure was added.
        Backend.awaitRunningMainLooper(() -> screen.texts().contains((4 - used) + " of 5 attempts left"));
        // Signing in as another user leaves the first learner's failure count unchanged.
        screen.login("locked", Backend.PASSWORD);
        assertEquals(used + 1, Backend.server().accounts.find("northwind", "learner").failedAttempts);

        assertTrue(screen.texts(), screen.texts().contains("Your account is locked"));
        // A locked account shows a message and starts no activity.
        assertNull(shadowOf(app).getNextStartedActivity());

        // The outbox size taken before the resend is the index of the first mail sent after it.
        int mails = Backend.server().accounts.outbox.size();
        screen.login("inactive", Backend.PASSWORD);
        // An inactive account finishes the login screen and opens only the resend screen.
        assertTrue(screen.activity.isFinishing());
        ResendEmailActivity resend = (ResendEmailActivity) Backend.followStartedActivity();
        assertNull(shadowOf(app).getNextStartedActivity());
        resend.findViewById(R.id.resend_email_button).performClick();
        // The resend goes out through a started service, so services run before the confirmation
        // and the outbox are checked.
        Backend.runStartedServices();
        Backend.awaitRunningMainLooper(() -> Backend.visibleTexts(resend).contains("The e-mail has been sent"));
        assertEquals("inactive@example.com", Backend.server().accounts.outbox.get(mails).to);
    }
}
