/*
 * Checks the title details screen on a handset and on a tablet. On a handset, a tile's description
 * button asks for a separate details activity. The test starts that activity itself and checks its
 * title, tags, similar titles and button placement, and that its play button starts the item
 * viewer. On a tablet, the details open as the last tab of the catalogue fragment's pager. There,
 * pressing play on the title shown displays the locked-item message and starts no activity. The
 * description text is read from what the details WebView last loaded.
 */
package discovery2;

import static app.home.feed.CatalogueTesting.await;
import static app.home.feed.CatalogueTesting.click;
import static app.home.feed.CatalogueTesting.serveStartedServices;
import static app.home.feed.CatalogueTesting.settle;
import static app.home.feed.CatalogueTesting.signInAndSync;
import static app.home.feed.CatalogueTesting.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.nornetor.herbalife.R;
import com.nornetor.newadvantagenx.AdvantageMainNxTabletActivity;
import com.nornetor.newadvantagenx.EvteLixHandsetActivity;
import com.nornetor.newadvantagenx.content.ItemViewActivity;
import com.nornetor.newadvantagenx.discovery.DetailHandsetActivity;
import com.nornetor.newadvantagenx.testing.AppTestRunner;
import com.nornetor.newadvantagenx.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

@RunWith(AppTestRunner.class)
public class TitleFragmentTest {
    /**
     * Returns the data from the last loadDataWithBaseURL call on the details WebView. Before any
     * load it returns "", so the awaits that call contains() keep polling instead of throwing.
     */
    private static String description(View page) {
        ShadowWebView.LoadDataWithBaseURL html = Shadows.shadowOf((WebView) page.findViewById(R.id.details_web_vew)).getLastLoadDataWithBaseURL();
        return html == null ? "" : html.data;
    }

    @Test
    public void handsetDetailsShowTheTitleItsTagsDescriptionAndSimilarTitles() {
        signInAndSync("learner");
        EvteLixHandsetActivity home = Robolectric.buildActivity(EvteLixHandsetActivity.class).setup().get();
        ((TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(1).select();
        settle();
        View discovery = home.getCurrentFragment().requireView();
        await(() -> text(discovery, "Sales") != null);
        click(discovery, "Sales", R.id.tile_click_view);
        await(() -> text(discovery, "Customer conversations") != null);
        click(discovery, "Customer conversations", R.id.tile_description_button);

        // followStartedActivity sets up the last activity the app asked for, or returns null if
        // there is none. The cast assumes the description button asked for DetailHandsetActivity.
        DetailHandsetActivity details = (DetailHandsetActivity) Backend.followStartedActivity();
        serveStartedServices();
        View page = details.findViewById(R.id.fragment_container);
        await(() -> description(page).contains("Customer conversations is a tincan title"));
        assertNotNull(text(page, "Customer conversations"));
        assertNotNull(text(page, "Sales"));
        assertNotNull(text(page, "Weekly sales podcast"));
        assertNotNull(text(page, "1 title"));
        // getLocationInWindow fills each two-element array with x and y. The check requires the
        // download button's right edge (x plus width) to be at or left of the fab's left edge, so
        // the two don't overlap horizontally. For example, a button at x 100 that is 48 wide
        // passes only if the fab starts at 148 or later.
        int[] download = new int[2];
        int[] fab = new int[2];
        page.findViewById(R.id.tile_download_button).getLocationInWindow(download);
        page.findViewById(R.id.fab).getLocationInWindow(fab);
        assertTrue(page.findViewById(R.id.tile_download_button).isShown());
        assertTrue(download[0] + page.findViewById(R.id.tile_download_button).getWidth() <= fab[0]);

        page.findViewById(R.id.fab).performClick();
        // peekNextStartedActivity leaves the intent queued while polling; getNextStartedActivity
        // then takes it.
        await(() -> Shadows.shadowOf(details.getApplication()).peekNextStartedActivity() != null);
        Intent play = Shadows.shadowOf(details.getApplication()).getNextStartedActivity();
        assertEquals(ItemViewActivity.class.getName(), play.getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp-land")
    public void tabletDetailsOpenInTheCatalogueAndALockedTitleDoesNotPlay() {
        signInAndSync("browser");
        AdvantageMainNxTabletActivity home = Robolectric.buildActivity(AdvantageMainNxTabletActivity.class).setup().get();
        View container = home.findViewById(R.id.tablet_fragment_container);
        RecyclerView rows = container.findViewById(R.id.homescreen_recycler_view);
        await(() -> rows.getAdapter().getItemCount() == 7);
        // After the adapter holds seven items, scrolling to position 4 lays out the row where
        // "Compliance" is then clicked.
        rows.scrollToPosition(4);
        settle();
        text(container, "Compliance").performClick();
        await(() -> home.getCurrentFragment() != null && text(container, "Safety check") != null);
        click(container, "Safety check", R.id.tile_description_button);
        serveStartedServices();
        await(() -> description(container).contains("Safety check is a scorm title"));
        // The details are the pager's last tab of the current catalogue fragment, and the check
        // below confirms that tab is a TitleFragment.
        BaseDiscoveryFragment details = ((DiscoveryBaseFragment) home.getCurrentFragment()).tagPagerAdapter.getLastTab();
        assertTrue(details instanceof TitleFragment);

        details.requireView().findViewById(R.id.fab).performClick();
        settle();
        // The locked message is looked up from the app's string resource. The null next-activity
        // check shows that play started nothing.
        assertNotNull(text(home.getWindow().getDecorView(), home.getString(R.string.msg_for_locked_item)));
        assertNull(Shadows.shadowOf(home.getApplication()).getNextStartedActivity());
    }
}
