/*
 * Tests the recently viewed history reached from the handset profile tab. A learner with history
 * opens the full list through the count view, and the list shows the newest entry first. A learner
 * without history sees the empty view instead, and no "View all" text.
 */
package com.nornetor.newadvantagenx.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.nornetor.herbalife.R;
import com.nornetor.newadvantagenx.testing.AppTestRunner;
import com.nornetor.newadvantagenx.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class RecentHandsetActivityTest {
    @Test
    public void viewAllOpensTheWholeHistoryNewestFirst() throws Exception {
        Activity home = AppJobs.profileTab("learner");
        home.findViewById(R.id.recent_titles_count).performClick();
        Activity recent = Backend.followStartedActivity();
        // The history screen loads through started services, so they run before its texts are
        // read.
        AppJobs.runStartedServices();

        assertEquals(RecentHandsetActivity.class, recent.getClass());
        String texts = Backend.visibleTexts(recent);
        // startsWith checks only the head of the screen's texts, whose first entry is the newest;
        // the failure message shows the full texts.
        assertTrue(texts, texts.startsWith("[Recently viewed] [Welcome video] [Welcome to the team] [Time spent: 25 min]"));
    }

    @Test
    public void withoutHistoryTheProfileSaysSoAndOffersNoViewAll() throws Exception {
        Activity home = AppJobs.profileTab("portrait");
        assertEquals(View.GONE, home.findViewById(R.id.recent_titles_count).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.recent_empty_view).getVisibility());
        assertFalse(Backend.visibleTexts(home).contains("View all"));
    }
}
