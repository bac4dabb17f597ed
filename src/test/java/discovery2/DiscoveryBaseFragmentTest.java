/*
 * Drives the discovery catalogue through the app's real activities after signing a user in and
 * syncing. The handset tests reach the discovery page by selecting a tab on the home activity.
 * They then move through tiles, breadcrumbs and popup lists by clicking views found by their text,
 * and check which texts appear or vanish. The tablet test runs under a large landscape
 * configuration and moves between the offline list and the home rows through the navigation
 * drawer. Pages fill in asynchronously, so conditions are awaited rather than asserted at once.
 */
package discovery2;

import static app.home.feed.CatalogueTesting.await;
import static app.home.feed.CatalogueTesting.click;
import static app.home.feed.CatalogueTesting.clickRow;
import static app.home.feed.CatalogueTesting.openDrawer;
import static app.home.feed.CatalogueTesting.serveStartedServices;
import static app.home.feed.CatalogueTesting.settle;
import static app.home.feed.CatalogueTesting.signInAndSync;
import static app.home.feed.CatalogueTesting.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.nornetor.herbalife.R;
import com.nornetor.newadvantagenx.AdvantageMainNxTabletActivity;
import com.nornetor.newadvantagenx.EvteLixHandsetActivity;
import com.nornetor.newadvantagenx.discovery.NavigationView;
import com.nornetor.newadvantagenx.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

/**
 * The runner clears the app's process-wide singletons after each test, so each test starts its own
 * session through signInAndSync.
 */
@RunWith(AppTestRunner.class)
public class DiscoveryBaseFragmentTest {
    /**
     * Shared setup for the handset tests. getTabAt is zero-based, so index 1 is the second tab,
     * and it returns null when the layout has fewer tabs, which makes select() throw.
     */
    private EvteLixHandsetActivity openDiscovery() {
        signInAndSync("learner");
        EvteLixHandsetActivity home = Robolectric.buildActivity(EvteLixHandsetActivity.class).setup().get();
        ((TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(1).select();
        settle();
        return home;
    }

    @Test
    public void handsetBrowsesFromTheRootTagToATagPageWithItsDescription() {
        EvteLixHandsetActivity home = openDiscovery();
        // The casts to DiscoveryBaseFragment here and to HandsetDiscoveryFragment below throw
        // ClassCastException if the handset screen shows another fragment.
        DiscoveryBaseFragment discovery = (DiscoveryBaseFragment) home.getCurrentFragment();
        View page = discovery.requireView();
        // Waits for all three root tag tiles before clicking, so the click does not race the page
        // filling in.
        await(() -> text(page, "Sales") != null && text(page, "Onboarding") != null && text(page, "Compliance") != null);

        click(page, "Sales", R.id.tile_click_view);
        serveStartedServices();
        await(() -> text(page, "Weekly sales podcast") != null);
        assertNotNull(text(page, "Customer conversations"));
        // The tag description is held by a WebView in the pager's last tab. The shadow keeps the
        // data of the last loadData call, and that data is Base64-encoded HTML, so it is decoded
        // before the search.
        WebView description = discovery.tagPagerAdapter.getLastTab().requireView().findViewById(R.id.description_webview);
        ShadowWebView.LoadData html = Shadows.shadowOf(description).getLastLoadData();
        assertTrue(new String(Base64.decode(html.data, Base64.DEFAULT)).contains("Everything about sales"));
        assertEquals("tag-sales", discovery.currentTagId());

        // Back from a tag page must empty the pager, remove the tag's titles and show the root
        // breadcrumb "Learning paths" again.
        home.onBackPressed();
        settle();
        assertTrue(discovery.isPagerEmpty());
        assertNull(text(page, "Weekly sales podcast"));
        NavigationView breadcrumbs = ((HandsetDiscoveryFragment) discovery).breadcrumbs;
        assertNotNull(text(breadcrumbs, "Learning paths"));

        // A second way back: the Products breadcrumb opens a popup list of pages, and clicking its
        // first entry (position 0) returns to the root, as the empty pager and the root breadcrumb
        // confirm.
        click(page, "Products", R.id.tile_click_view);
        await(() -> text(breadcrumbs, "Products") != null);
        text(breadcrumbs, "Products").performClick();
        // The shadow application records the most recent popup shown; its content view is cast to
        // ListView, so a popup with another content view fails here.
        ListView pages = (ListView) Shadows.shadowOf(home.getApplication()).getLatestPopupWindow().getContentView();
        pages.performItemClick(null, 0, 0);
        settle();
        assertTrue(discovery.isPagerEmpty());
        assertNotNull(text(breadcrumbs, "Learning paths"));
    }

    @Test
    public void typeFilterKeepsTheTitlesOfTheChosenType() {
        EvteLixHandsetActivity home = openDiscovery();
        View page = home.getCurrentFragment().requireView();
        await(() -> text(page, "Sales") != null);
        click(page, "Sales", R.id.tile_click_view);
        await(() -> text(page, "Customer conversations") != null);

        // Before clicking, the test pins the filter popup's item at index 3 to "Audio". A change
        // in menu order then fails on the title check rather than quietly filtering by another
        // type.
        home.findViewById(R.id.action_type_filter).performClick();
        ListView filters = (ListView) Shadows.shadowOf(home.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("Audio", ((MenuItem) filters.getAdapter().getItem(3)).getTitle().toString());
        filters.performItemClick(null, 3, 3);
        // After the audio filter is applied, the podcast remains and "Customer conversations" is
        // gone, so titles of other types are dropped.
        settle();
        assertNotNull(text(page, "Weekly sales podcast"));
        assertNull(text(page, "Customer conversations"));
    }

    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp-land")
    public void offlineModeListsTheDownloadedTitlesAndTheSpaceTheyUseUntilDeleted() {
        signInAndSync("browser");
        AdvantageMainNxTabletActivity home = Robolectric.buildActivity(AdvantageMainNxTabletActivity.class).setup().get();
        View window = home.getWindow().getDecorView();
        openDrawer(window);
        clickRow(window, "Available offline");
        // Before any download, the offline list shows only its empty message.
        await(() -> text(window, "No titles are available offline") != null);

        openDrawer(window);
        clickRow(window, "Home");
        RecyclerView rows = window.findViewById(R.id.homescreen_recycler_view);
        // The adapter is checked for null before its count, since it may not be attached yet when
        // polling starts.
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 7);
        // A RecyclerView only lays out rows near the visible range, so scrolling to position 3 is
        // what lets the guide's download button be found.
        rows.scrollToPosition(3);
        settle();
        click(rows, "Quick reference guide", R.id.tile_download_button);
        serveStartedServices();
        openDrawer(window);
        clickRow(window, "Available offline");
        // The space text together with "1 title" confirms one download, and the missing "Welcome
        // video" shows that only downloaded titles are listed.
        await(() -> text(window, "694 B used") != null);
        assertNotNull(text(window, "Quick reference guide"));
        assertNotNull(text(window, "1 title"));
        assertNull(text(window, "Welcome video"));

        // Deleting the only downloaded title brings the empty message back.
        click(window, "Quick reference guide", R.id.tile_delete_button);
        await(() -> text(window, "No titles are available offline") != null);
    }
}
