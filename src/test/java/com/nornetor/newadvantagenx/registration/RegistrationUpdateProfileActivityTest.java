/*
 * Fills in the registration and profile-update form, whose fields are addressed by numeric ids,
 * and submits it to the stub server. submit clicks OK, runs the started services, asserts the
 * expected message and lets it go. Registration from the login screen meets the server's refusals
 * one at a time, then checks the new account, which is not yet activated, and its group. The other
 * tests cover a required profile update on login, a stored dropdown choice staying selected, and a
 * new password on first login.
 */
package com.nornetor.newadvantagenx.registration;

import static com.nornetor.newadvantagenx.login.AccountSteps.click;
import static com.nornetor.newadvantagenx.login.AccountSteps.shows;
import static com.nornetor.newadvantagenx.login.AccountSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.nornetor.herbalife.R;
import com.nornetor.newadvantagenx.EvteLixHandsetActivity;
import com.nornetor.newadvantagenx.login.AccountSteps;
import com.nornetor.newadvantagenx.login.NewLoginActivity;
import com.nornetor.newadvantagenx.testing.AppTestRunner;
import com.nornetor.newadvantagenx.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;

import stubserver.Accounts;

@RunWith(AppTestRunner.class)
public class RegistrationUpdateProfileActivityTest {
    /**
     * The visible texts are the assertion message, so a failing step shows what the form displayed
     * instead.
     */
    private static void submit(Activity form, String expected) {
        click(form, R.id.activity_registration_link_ok);
        Backend.runStartedServices();
        assertTrue(Backend.visibleTexts(form), shows(form, expected));
        AccountSteps.letMessageGo();
    }

    @Test
    public void registersFromLoginScreen() {
        click(AccountSteps.openLogin(Backend.ORG), R.id.registration);
        // The registration form is not started at once; the test waits until an activity start is
        // queued and then follows it.
        AccountSteps.waitUntil(() -> Shadows.shadowOf(AccountSteps.app()).peekNextStartedActivity() != null);
        Activity form = Backend.followStartedActivity();
        assertTrue(shows(form, "Registration help"));

        type(form, 9985691, "Nora");
        type(form, 9985692, "Newhire");
        type(form, 9985698, "nora@elsewhere.org");
        ((ErrorDropDown) form.findViewById(101)).getSpinner().setSelection(3);
        type(form, 993299, "Fresh-Passw0rd");
        type(form, 993290, "Fresh-Passw0rd");
        // Each submit below clears one refusal and meets the next: the e-mail domain, the terms,
        // the group, then an address that is already registered.
        submit(form, "This e-mail domain is not allowed");

        type(form, 9985698, "learner@example.com");
        submit(form, "Please accept the terms and conditions");
        click(form, 993298);
        submit(form, "Please select a group");
        // Choosing a region narrows the group list, so no East group remains. The North group's
        // checkbox sits in the same row as its label and is reached through the label's parent.
        AccountSteps.clickText(form, "Europe");
        assertFalse(Backend.visibleTexts(form), Backend.visibleTexts(form).contains("East"));
        ((View) AccountSteps.viewWithText(form, "North").getParent()).findViewById(R.id.activity_registration_group_item_checkbox).performClick();
        submit(form, "This e-mail address is already registered");

        type(form, 9985698, "nora@example.com");
        submit(form, "Thank you!");
        assertTrue(shows(form, "Please activate your account"));
        Accounts.User user = Backend.server().accounts.find(Backend.ORG, "nora@example.com");
        assertFalse(user.activated);
        // The chosen group is sent as a JSON list of objects with ids.
        assertEquals("[{\"id\":\"G1-1\"}]", AccountSteps.field(user, "groups"));

        // Clearing earlier starts lets the two assertions below see only what the enter button
        // starts: the login screen and nothing after it.
        Shadows.shadowOf(AccountSteps.app()).clearNextStartedActivities();
        click(form, R.id.enter_to_app_button);
        assertEquals(NewLoginActivity.class, Backend.followStartedActivity().getClass());
        assertNull(Shadows.shadowOf(AccountSteps.app()).getNextStartedActivity());
    }

    @Test
    public void requiredProfileUpdateOnLogin() {
        Activity form = AccountSteps.signInAs("reviser", Backend.PASSWORD);
        assertEquals(RegistrationUpdateProfileActivity.class, form.getClass());
        // A bare submit is refused because the Country field is required.
        submit(form, "Please enter Country");

        ((ErrorDropDown) form.findViewById(101)).getSpinner().setSelection(2);
        // Field 101 is the Country dropdown, as the stored extra fields below show. Its stored
        // value is the selected position, so selecting 2 stores "2".
        type(form, 102, "Sales");
        submit(form, "Thank you!");
        Accounts.User user = Backend.server().accounts.find(Backend.ORG, "reviser");
        assertFalse(user.profileUpdateRequired);
        assertTrue(AccountSteps.field(user, "extraFields").contains("\"id\":101,\"name\":\"Country\",\"type\":\"Dropdown\",\"value\":\"2\""));

        click(form, R.id.enter_to_app_button);
        assertEquals(EvteLixHandsetActivity.class, Backend.followStartedActivity().getClass());
    }

    @Test
    public void storedChoiceOfTheFirstOptionStaysChosen() {
        Activity form = AccountSteps.signInAs("updater", Backend.PASSWORD);
        // Position 1 is expected right after sign-in, taken from the choice stored for this
        // account.
        assertEquals(1, ((ErrorDropDown) form.findViewById(101)).getSpinner().getSelectedItemPosition());
    }

    @Test
    public void firstLoginAsksForNewPassword() {
        Activity form = AccountSteps.signInAs("firsttimer", Backend.PASSWORD);
        assertEquals(RegistrationUpdateProfileActivity.class, form.getClass());
        type(form, 993299, "First-Passw0rd");
        type(form, 993290, "First-Passw0rd");
        submit(form, "Thank you!");
        Accounts.User user = Backend.server().accounts.find(Backend.ORG, "firsttimer");
        // The first-login form stores the password typed into it on the server account.
        assertEquals("First-Passw0rd", user.password);
        assertTrue(user.firstLoginPasswordReset);
    }
}
