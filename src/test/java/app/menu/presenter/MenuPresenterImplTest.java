/*
 * Drives the signed-in home screens through Robolectric and checks the navigation each one builds
 * from the synced menu. The tablet case opens the side drawer and checks each expected row by its
 * text. It then taps the brochure row, inspects the URL the web view was given and downloads that
 * URL. The handset case checks the tab count and that selecting a tab changes the action bar
 * title. Each test signs in and syncs before building its activity, so the menu data exists when
 * the screen first lays out.
 */
package app.menu.presenter;

import static app.home.feed.CatalogueTesting.clickRow;
import static app.home.feed.CatalogueTesting.openDrawer;
import static app.home.feed.CatalogueTesting.serveStartedServices;
import static app.home.feed.CatalogueTesting.settle;
import static app.home.feed.CatalogueTesting.signInAndSync;
import static app.home.feed.CatalogueTesting.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.webkit.WebView;

import com.google.android.material.tabs.TabLayout;
import com.nornetor.herbalife.R;
import com.nornetor.newadvantagenx.AdvantageMainNxTabletActivity;
import com.nornetor.newadvantagenx.EvteLixHandsetActivity;
import com.nornetor.newadvantagenx.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(AppTestRunner.class)
public class MenuPresenterImplTest {
    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp-land")
    public void tabletDrawerOffersTheServersModulesAndOpensTheBrochure() throws Exception {
        signInAndSync("learner");
        AdvantageMainNxTabletActivity home = Robolectric.buildActivity(AdvantageMainNxTabletActivity.class).setup().get();
        settle();
        View window = home.getWindow().getDecorView();
        openDrawer(window);
        // Passing the entry as the assertion message names whichever row is missing when the
        // drawer lacks one.
        for (String entry : new String[] {"Lena Learner", "Home", "Discover", "Available offline", "Settings", "Brochure", "Logout"}) {
            assertNotNull(entry, text(window, entry));
        }

        clickRow(window, "Brochure");
        // The brochure is loaded by work started as a service, so that work must run before the
        // web view has a URL to report.
        serveStartedServices();
        WebView brochure = home.findViewById(R.id.info_webview);
        String url = Shadows.shadowOf(brochure).getLastLoadedUrl();
        assertTrue(url, url.contains("/api/brochure/index.html?token="));
        // The URL is opened without any added headers, so the token query parameter alone must be
        // enough for the server to return the user's own page.
        try (InputStream page = new URL(url).openStream()) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("Lena"));
        }
    }

    @Test
    public void handsetTabsFollowTheServersMenu() {
        signInAndSync("learner");
        EvteLixHandsetActivity home = Robolectric.buildActivity(EvteLixHandsetActivity.class).setup().get();
        settle();
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        assertEquals(3, tabs.getTabCount());
        // settle() lets the work queued by the tab selection run before the action bar title is
        // read.
        tabs.getTabAt(1).select();
        settle();
        assertEquals("Discover", home.getSupportActionBar().getTitle());
        tabs.getTabAt(2).select();
        settle();
        assertEquals("Lena Learner", home.getSupportActionBar().getTitle());
    }
}
