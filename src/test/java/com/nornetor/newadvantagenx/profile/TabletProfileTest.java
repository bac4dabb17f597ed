/*
 * Runs under wide landscape tablet qualifiers and checks the tablet main activity's drawer.
 * Tapping the account header shows the profile dashboard with its recent activity, certificates
 * and offline sections. The drawer's settings item then shows the settings list. Consent is stored
 * and data synced before the activity starts, and started services are run after each action that
 * loads data.
 */
package com.nornetor.newadvantagenx.profile;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calrifen.auth.Auth;
import com.mikepenz.materialdrawer.Drawer;
import com.nornetor.herbalife.R;
import com.nornetor.newadvantagenx.AdvantageMainNxTabletActivity;
import com.nornetor.newadvantagenx.history.AppJobs;
import com.nornetor.newadvantagenx.testing.AppTestRunner;
import com.nornetor.newadvantagenx.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "sw800dp-w1280dp-h800dp-land")
public class TabletProfileTest {
    @Test
    public void drawerOpensTheProfileDashboardAndTheSettings() throws Exception {
        Auth auth = Backend.signIn("learner");
        auth.storeDataPrivacyFlag(auth.getProfile().profileId, true);
        Backend.sync();
        Activity home = Robolectric.buildActivity(AdvantageMainNxTabletActivity.class).setup().get();
        AppJobs.runStartedServices();

        home.findViewById(R.id.material_drawer_account_header).performClick();
        AppJobs.runStartedServices();
        // A second round runs any services that were started by the first.
        AppJobs.runStartedServices();
        String profile = Backend.visibleTexts(home);
        // The profile text doubles as the failure message, so a mismatch shows the whole dashboard
        // text.
        assertTrue(profile, profile.startsWith("[learner@example.com] [Lena Learner] [Recent] [2] [Welcome to the team]"));
        assertTrue(profile, profile.contains("[Time spent: 25 min] [Score: 90] [Welcome video]"));
        assertTrue(profile, profile.contains("[Certificates] [1 certificate] [Welcome to the team]"));
        assertTrue(profile, profile.endsWith("[Available offline] [No titles are available offline]"));

        // The drawer is held in a private field and is read by reflection; its RecyclerView holds
        // the drawer items.
        RecyclerView items = ((Drawer) ReflectionHelpers.getField(home, "drawerController")).getRecyclerView();
        ArrayList<View> settings = new ArrayList<>();
        // The settings label is matched by its localized text, and findContainingItemView climbs
        // from that text view to the whole list row, which is the view that gets clicked.
        items.findViewsWithText(settings, home.getString(R.string.drawer_list_settings_string), View.FIND_VIEWS_WITH_TEXT);
        items.findContainingItemView(settings.get(0)).performClick();
        AppJobs.settle();
        assertTrue(Backend.visibleTexts(home).startsWith("[Settings] [Change password]"));
    }
}
