/*
 * Signs in, opens the handset home screen and checks that it starts the data privacy screen on
 * every resume until the user agrees. Exiting finishes the privacy screen and leaves the consent
 * flag false, so the next pause and resume start it again. Agreeing sets the flag, and after that
 * a resume starts nothing.
 */
package com.nornetor.newadvantagenx.profile;

import static com.nornetor.newadvantagenx.login.AccountSteps.click;
import static com.nornetor.newadvantagenx.login.AccountSteps.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.calrifen.auth.Auth;
import com.nornetor.herbalife.R;
import com.nornetor.newadvantagenx.EvteLixHandsetActivity;
import com.nornetor.newadvantagenx.testing.AppTestRunner;
import com.nornetor.newadvantagenx.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

@RunWith(AppTestRunner.class)
public class DataPrivacyActivityTest {
    @Test
    public void homeAsksForConsentUntilGiven() {
        Auth session = Backend.signIn("learner");
        String user = session.getProfile().profileId;
        ActivityController<EvteLixHandsetActivity> home = Robolectric.buildActivity(EvteLixHandsetActivity.class).setup();
        Activity privacy = Backend.followStartedActivity();
        assertEquals(DataPrivacyActivity.class, privacy.getClass());
        assertTrue(shows(privacy, "We store your name"));

        click(privacy, R.id.data_privacy_exit_app);
        assertTrue(privacy.isFinishing());
        // Leaving without agreeing stores no consent for this user.
        assertFalse(session.getDataPrivacyFlag(user));

        // Pausing and then resuming is what makes home check the consent flag again.
        home.pause().resume();
        privacy = Backend.followStartedActivity();
        click(privacy, R.id.data_privacy_agree_btn);
        assertTrue(privacy.isFinishing());
        assertTrue(session.getDataPrivacyFlag(user));

        home.pause().resume();
        // A null result means no activity was started, because consent is now given.
        assertNull(Backend.followStartedActivity());
    }
}
