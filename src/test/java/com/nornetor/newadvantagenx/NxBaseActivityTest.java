/*
 * Signs in, opens the handset home on its last tab and checks that the log-out menu item ends the
 * session. It also checks that the item finishes the home screen and starts the login screen. The
 * data-privacy flag is stored for the user before the activity is built, so it is already set when
 * home starts.
 */
package com.nornetor.newadvantagenx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calrifen.auth.Auth;
import com.google.android.material.tabs.TabLayout;
import com.nornetor.herbalife.R;
import com.nornetor.newadvantagenx.login.NewLoginActivity;
import com.nornetor.newadvantagenx.testing.AppTestRunner;
import com.nornetor.newadvantagenx.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

@RunWith(AppTestRunner.class)
public class NxBaseActivityTest {
    @Test
    public void profileMenuLogsOut() {
        Auth session = Backend.signIn("learner");
        session.storeDataPrivacyFlag(session.getProfile().profileId, true);
        EvteLixHandsetActivity home = Robolectric.buildActivity(EvteLixHandsetActivity.class).setup().get();
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        ShadowLooper.idleMainLooper();

        // clickMenuItem reports whether the activity handled the item, so a false result means
        // log-out was not wired to this screen.
        assertTrue(Shadows.shadowOf(home).clickMenuItem(R.id.action_log_out));
        assertFalse(session.logged());
        assertTrue(home.isFinishing());
        assertEquals(NewLoginActivity.class, Backend.followStartedActivity().getClass());
    }
}
