/*
 * Builds home screens for signed-in users on the stub backend and checks which rows the feed
 * shows, how tiles and tag rows behave, how group data converts and how pull-to-refresh reacts to
 * connectivity. The helpers find the HomeBaseFragment among the activity's fragments, read its
 * adapter's items as a space-joined string of row types and scroll to a row by type or tag name.
 * Waits and clicks come from CatalogueTesting, which idles the main looper between short sleeps so
 * background work can finish before each assertion.
 */
package app.home.feed;

import static app.home.feed.CatalogueTesting.await;
import static app.home.feed.CatalogueTesting.click;
import static app.home.feed.CatalogueTesting.serveStartedServices;
import static app.home.feed.CatalogueTesting.settle;
import static app.home.feed.CatalogueTesting.signInAndSync;
import static app.home.feed.CatalogueTesting.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calrifen.beans.HomeScreenItem;
import com.calrifen.beans.TagItem;
import com.calrifen.beans.TileElement;
import com.calrifen.converters.HomeScreenConverterFactory;
import com.nornetor.herbalife.R;
import com.nornetor.newadvantagenx.AdvantageMainNxTabletActivity;
import com.nornetor.newadvantagenx.EvteLixHandsetActivity;
import com.nornetor.newadvantagenx.content.ItemViewActivity;
import com.nornetor.newadvantagenx.services.DownloadService;
import com.calrifen.beans.Title;
import com.nornetor.newadvantagenx.home.HomeBaseFragment;
import com.nornetor.newadvantagenx.login.AccountSteps;
import com.nornetor.newadvantagenx.testing.AppTestRunner;
import com.nornetor.newadvantagenx.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.tiles.TagListViewHolder;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import sync.SyncAdapter;

@RunWith(AppTestRunner.class)
public class HomeFeedTest {
    private static HomeBaseFragment feed(FragmentActivity activity) {
        // Returns the first attached fragment that is a HomeBaseFragment and fails the test when
        // there is none.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeBaseFragment) {
                return (HomeBaseFragment) fragment;
            }
        }
        throw new AssertionError("no home fragment");
    }

    private static RecyclerView homeList(FragmentActivity activity) {
        return feed(activity).requireView().findViewById(R.id.homescreen_recycler_view);
    }

    private static String rowTypes(RecyclerView list) {
        // Joining row types with single spaces, such as "Suggestions History Tag Tag Tag Tag Html"
        // for the learner, lets tests compare the whole row order as one string.
        StringBuilder types = new StringBuilder();
        for (HomeScreenItem item : ((HomeBaseRecyclerAdapter) list.getAdapter()).items) {
            types.append(item.getType()).append(' ');
        }
        return types.toString().trim();
    }

    /** Scrolls to the first row of the type (a Tag row by its tag's name). */
    private static void showRow(RecyclerView list, String type) {
        List<HomeScreenItem> items = ((HomeBaseRecyclerAdapter) list.getAdapter()).items;
        for (int i = 0; i < items.size(); i++) {
            // Because && binds tighter than ||, the name comparison applies only to TagItems,
            // while any row can match by type.
            if (items.get(i).getType().equals(type) || items.get(i) instanceof TagItem && ((TagItem) items.get(i)).getName().equals(type)) {
                // Scrolling and settling binds the row's view, which the lookups by text that
                // follow rely on.
                list.scrollToPosition(i);
                settle();
                return;
            }
        }
        throw new AssertionError("no " + type + " row");
    }

    /** The learner's handset home, its rows shown with their titles. */
    private static EvteLixHandsetActivity learnerHome() {
        signInAndSync("learner");
        EvteLixHandsetActivity home = Robolectric.buildActivity(EvteLixHandsetActivity.class).setup().get();
        serveStartedServices();
        RecyclerView list = homeList(home);
        // Waits for the full row order and for a "2 titles" text in the list before any test
        // inspects rows.
        await(() -> rowTypes(list).equals("Suggestions History Tag Tag Tag Tag Html") && text(list, "2 titles") != null);
        return home;
    }

    @Test
    public void handsetShowsSuggestionsHistoryTagRowsAndHtmlSection() {
        EvteLixHandsetActivity home = learnerHome();
        RecyclerView list = homeList(home);
        assertNotNull(text(list, "Suggested for you"));
        assertNotNull(text(list, "Recently viewed"));
        assertNotNull(text(list, "2 titles"));
        showRow(list, "Html");
        // Html is the seventh of the seven rows, so its view sits at adapter position 6 once
        // scrolled into view.
        WebView html = list.getLayoutManager().findViewByPosition(6).findViewById(R.id.home_html_webview);
        assertTrue(Shadows.shadowOf(html).getLastLoadedUrl().endsWith("/api/pages/news.html"));
    }

    @Test
    public void tagRowWithMoreTitlesThanFitShowsMoreAndExpands() {
        EvteLixHandsetActivity home = learnerHome();
        RecyclerView list = homeList(home);
        // The catalogue's tags hold two titles each: the first tag row gets all of them, as an update of the tag brings.
        List<HomeScreenItem> items = ((HomeBaseRecyclerAdapter) list.getAdapter()).items;
        // With four tag rows of two titles each, the first tag row receives eight titles; it is at
        // index 2, after Suggestions and History.
        List<TileElement> titles = new ArrayList<>();
        for (HomeScreenItem item : items) {
            if (item instanceof TagItem) {
                titles.addAll(((TagItem) item).getItems());
            }
        }
        ((TagItem) items.get(2)).setItems(titles);
        // Notifying the change makes the adapter rebind that row with its new titles.
        list.getAdapter().notifyItemChanged(2);
        showRow(list, ((TagItem) items.get(2)).getName());
        View showMore = text(list, home.getString(R.string.tag_list_show_more));
        assertNotNull(showMore);
        // The show-more label's third ancestor is the tag row's own RecyclerView.
        RecyclerView row = (RecyclerView) showMore.getParent().getParent().getParent();
        // Four title tiles are shown, and the show-more entry adds one item.
        assertEquals(4 + 1, row.getAdapter().getItemCount());
        AccountSteps.clickText(home, home.getString(R.string.tag_list_show_more));
        // Expanding shows every title plus the one extra item: 8 + 1 = 9.
        assertEquals(titles.size() + 1, row.getAdapter().getItemCount());
    }

    @Test
    public void renamedTagRowStillShowsItsTitlesWhenTheHomeRebuilds() {
        EvteLixHandsetActivity home = learnerHome();
        RecyclerView list = homeList(home);
        HomeBaseRecyclerAdapter adapter = (HomeBaseRecyclerAdapter) list.getAdapter();
        // Index 2 is the first tag row.
        TagItem tag = (TagItem) adapter.items.get(2);
        showRow(list, tag.getName());
        // A sync brings the tag under a new name, which its feed item takes; the resumed home rebuilds every row.
        tag.setName("Getting started");
        // The new ArrayList is a copy, so the adapter receives a different list that holds the
        // renamed item.
        adapter.updateItems(new ArrayList<>(adapter.items), true);
        showRow(list, "Getting started");
        // After the rebuild, the row's holder at position 2 must still show the name of its first
        // title.
        RecyclerView row = ((TagListViewHolder) list.findViewHolderForAdapterPosition(2)).tagRecyclerView;
        assertNotNull(text(row, ((Title) tag.getItems().get(0)).getName()));
    }

    @Test
    public void homeScreenGroupWithoutTypeIsSkipped() throws IOException {
        Backend.signIn("learner"); // the converter clears the signed-in client's paging preferences
        // The first group has no type and is dropped; only the typed group survives, as a TagItem
        // with id tag-onboarding.
        String groups = "{\"groups\":[{\"tagId\":\"tag-sales\"},{\"type\":\"Tag\",\"tagId\":\"tag-onboarding\"}]}";
        // Calls the converter directly on a JSON body, with List as the type, no annotations and
        // no Retrofit instance.
        List<?> converted = (List<?>) HomeScreenConverterFactory.create().responseBodyConverter(List.class, new Annotation[0], null)
                .convert(ResponseBody.create(groups, MediaType.get("application/json")));
        assertEquals(1, converted.size());
        assertEquals("tag-onboarding", ((TagItem) converted.get(0)).getId());
    }

    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp-land")
    public void tabletShowsTrainingStatisticsWithTheNextDueTitle() {
        // The sw800dp landscape qualifiers select the tablet layout, which for this user shows a
        // Statistic row and no History row.
        signInAndSync("browser");
        AdvantageMainNxTabletActivity home = Robolectric.buildActivity(AdvantageMainNxTabletActivity.class).setup().get();
        RecyclerView list = homeList(home);
        await(() -> rowTypes(list).equals("Suggestions Tag Tag Tag Tag Statistic Html"));
        assertNotNull(text(list, "Onboarding"));
        showRow(list, "Statistic");
        // The next due title is expected 30 days ahead. The due date field must end with that
        // date's month and year, and a "Due" text must give the full day.
        Date due = new Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(30));
        String month = new SimpleDateFormat("MMMM yyyy").format(due);
        assertNotNull(text(list, "Welcome to the team"));
        assertTrue(((android.widget.TextView) list.findViewById(R.id.training_statistics_due_date)).getText().toString().endsWith(month));
        assertNotNull(text(list, "Due " + new SimpleDateFormat("d MMMM yyyy").format(due)));
    }

    @Test
    public void tilesHandDownloadsToTheServiceOpenContentAndExplainLocks() {
        signInAndSync("browser");
        EvteLixHandsetActivity home = Robolectric.buildActivity(EvteLixHandsetActivity.class).setup().get();
        RecyclerView list = homeList(home);
        await(() -> text(list, "Welcome video") != null);
        // Tapping the lock on the Safety check tile must show the message explaining that the item
        // is locked.
        showRow(list, "Compliance");
        click(list, "Safety check", R.id.tile_lock);
        assertNotNull(text(home.getWindow().getDecorView(), home.getString(R.string.msg_for_locked_item)));

        // Services started so far are run first, so the next started service is expected to be the
        // one the download button starts.
        serveStartedServices();
        showRow(list, "Onboarding");
        click(list, "Welcome video", R.id.tile_download_button);
        // The download goes to DownloadService with action addTaskAction and the tile's content
        // and title ids.
        Intent download = Shadows.shadowOf(home.getApplication()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
        assertEquals("addTaskAction", download.getAction());
        assertEquals("cnt-video", download.getStringExtra("content_id"));
        assertEquals("ttl-video", download.getStringExtra("title_id"));

        // Tapping the tile must start the item view activity with the title in its content bundle.
        click(list, "Welcome video", R.id.tile_click_view);
        await(() -> Shadows.shadowOf(home.getApplication()).peekNextStartedActivity() != null);
        Intent open = Shadows.shadowOf(home.getApplication()).getNextStartedActivity();
        assertEquals(ItemViewActivity.class.getName(), open.getComponent().getClassName());
        Bundle args = open.getBundleExtra("content_bundle");
        // The bundle needs Title's class loader to unparcel the Parcelable; without it, reading
        // titleArg may fail.
        args.setClassLoader(Title.class.getClassLoader());
        assertEquals("ttl-video", ((Title) args.getParcelable("titleArg")).getTitleID());
    }

    @Test
    public void pullToRefreshSyncsWhenOnlineAndPointsToTheSettingsWhenOffline() {
        signInAndSync("learner");
        EvteLixHandsetActivity home = Robolectric.buildActivity(EvteLixHandsetActivity.class).setup().get();
        RecyclerView list = homeList(home);
        await(() -> text(list, "Suggested for you") != null);
        HomeBaseFragment feed = feed(home);
        // Robolectric records sync requests per account and authority; this status counts those
        // for the app's sync account.
        ShadowContentResolver.Status sync = ShadowContentResolver.getStatus(SyncAdapter.getOrCreateAccount(home), "com.nornetor.herbalife.contentprovider");
        int requests = sync.syncRequests;
        feed.onRefresh();
        // While online, each refresh requests exactly one sync.
        assertEquals(requests + 1, sync.syncRequests);

        // Clearing the active network makes the device look offline.
        Shadows.shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        feed.onRefresh();
        settle();
        // While offline, the refresh adds no sync request, shows the message pointing to settings
        // and keeps the rows already shown.
        assertEquals(requests + 1, sync.syncRequests);
        assertNotNull(text(home.getWindow().getDecorView(), home.getString(R.string.connection_not_available_go_settings)));
        assertNotNull(text(list, "Suggested for you"));
    }
}
