package com.nornetor.newadvantagenx.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.nornetor.herbalife.R;
import com.nornetor.newadvantagenx.history.AppJobs;
import com.nornetor.newadvantagenx.testing.AppTestRunner;
import com.nornetor.newadvantagenx.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Calendar;

@RunWith(AppTestRunner.class)
public class SettingsFragmentTest {
    /**
     * Scrolls one position at a time and settles, because only bound rows exist as views.
     * findViewsWithText matches a substring and ignores case. Returns the whole item view, whose
     * click reaches the preference, and fails when no position shows the title.
     */
    private static View row(Activity settings, String title) throws InterruptedException {
        RecyclerView list = settings.findViewById(androidx.preference.R.id.recycler_view);
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            AppJobs.settle();
            ArrayList<View> found = new ArrayList<>();
            list.findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                return list.findContainingItemView(found.get(0));
            }
        }
        throw new AssertionError(title + " not listed");
    }

    @Test
    public void profileMenuOpensSettingsAndAboutShowsTheVersion() throws Exception {
        Activity home = AppJobs.profileTab("learner");
        Shadows.shadowOf(home).clickMenuItem(R.id.action_settings);
        Activity settings = Backend.followStartedActivity();
        assertEquals(SettingsHandsetActivity.class, settings.getClass());
        String texts = Backend.visibleTexts(settings);
        // visibleTexts joins texts in brackets, so the order is checked by prefix; the full text
        // is the failure message.
        assertTrue(texts, texts.startsWith("[Settings] [Change password]"));
        assertFalse(texts.contains("Change PIN"));

        row(settings, "Terms of use").performClick();
        // The terms row starts a view intent whose data is the terms URL resource.
        Intent browser = Shadows.shadowOf(settings).getNextStartedActivity();
        assertEquals(settings.getString(R.string.terms_of_use_url), browser.getDataString());

        row(settings, "About").performClick();
        AppJobs.settle();
        // The About dialog is a DialogFragment added under the tag "AboutDialogFragment".
        Dialog about = ((DialogFragment) ((FragmentActivity) settings).getSupportFragmentManager()
                .findFragmentByTag("AboutDialogFragment")).getDialog();
        // The expected text contains the version name and code, so it must change whenever they
        // do.
        assertEquals("Version 1.6.1(439)", ((TextView) about.findViewById(R.id.app_version)).getText().toString());
        // The year comes from the current calendar, so the check holds in any year.
        assertEquals("Copyright © " + Calendar.getInstance().get(Calendar.YEAR),
                ((TextView) about.findViewById(R.id.app_copyright)).getText().toString());
        about.findViewById(R.id.close).performClick();
        AppJobs.settle();
        // Close dismisses the dialog.
        assertFalse(about.isShowing());
    }
}
