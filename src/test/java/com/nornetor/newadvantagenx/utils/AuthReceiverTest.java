package com.nornetor.newadvantagenx.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.calrifen.auth.Auth;
import com.nornetor.newadvantagenx.EvteLixHandsetActivity;
import com.nornetor.newadvantagenx.login.AccountSteps;
import com.nornetor.newadvantagenx.login.NewLoginActivity;
import com.nornetor.newadvantagenx.testing.AppTestRunner;
import com.nornetor.newadvantagenx.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

@RunWith(AppTestRunner.class)
public class AuthReceiverTest {
    @Test
    public void expiredTokenOnSyncLeadsToLogin() {
        Auth session = Backend.signIn("learner");
        session.storeDataPrivacyFlag(session.getProfile().profileId, true);
        Backend.sync();
        Robolectric.buildActivity(EvteLixHandsetActivity.class).setup();
        Backend.server().accounts.revokeTokens("learner");

        // The next sync meets the expired token (its catalogue and home screen calls answer 401).
        Backend.sync();
        try {
            ShadowLooper.idleMainLooper();
        } catch (IllegalStateException e) {
            // Robolectric gives an ordered broadcast its pending result when it is sent, so the two
            // broadcasts sent before the main looper ran share one; both are delivered, the second
            // finish() is refused.
            assertEquals("Broadcast already finished", e.getMessage());
        }
        ShadowLooper.idleMainLooper();
        assertFalse(session.logged());
        assertEquals(NewLoginActivity.class.getName(),
                Shadows.shadowOf(AccountSteps.app()).getNextStartedActivity().getComponent().getClassName());
    }
}
