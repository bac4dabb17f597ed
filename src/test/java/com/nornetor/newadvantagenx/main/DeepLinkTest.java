/*
 * Checks DeepLink.saveFromUri against a link from another host and against links on the app's own
 * deep-link host. The host comes from a string resource, and results are written to a private
 * preferences file.
 */
package com.nornetor.newadvantagenx.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;

import com.nornetor.herbalife.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {
    private final Context context = ApplicationProvider.getApplicationContext();
    private final SharedPreferences preferences = context.getSharedPreferences("deeplink", Context.MODE_PRIVATE);
    private final String domain = context.getString(R.string.nx_learner_url_deepLink);

    @Test
    public void otherLinksAreNotSaved() {
        // A foreign host and a learner title path without an id both return false. The login path
        // on the app's host returns true.
        assertFalse(DeepLink.saveFromUri(preferences, Uri.parse("https://elsewhere.example/title/1"), domain));
        assertFalse(DeepLink.saveFromUri(preferences, Uri.parse("https://" + domain + "/learner/title"), domain));
        assertTrue(DeepLink.saveFromUri(preferences, Uri.parse("https://" + domain + "/login"), domain));
        // No title id is stored in any of the three cases, so a true result does not mean a title
        // was saved.
        assertNull(preferences.getString("deep_link_title_id", null));
    }
}
