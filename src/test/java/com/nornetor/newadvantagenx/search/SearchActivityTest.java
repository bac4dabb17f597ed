/*
 * Robolectric tests that drive the search screen opened from a signed-in home screen, once on a
 * handset and once in a tablet configuration. Each test signs the learner in and syncs, builds the
 * home activity, clicks its search icon and follows the started SearchActivity. Queries go in
 * through the toolbar's SearchView. Results are read from the fragment container by their visible
 * text and polled with await, because they arrive after the query is submitted. The handset test
 * also checks the query history offered as suggestions, and that a picked tag comes back to the
 * home screen as an activity result.
 */
package com.nornetor.newadvantagenx.search;

import static app.home.feed.CatalogueTesting.await;
import static app.home.feed.CatalogueTesting.click;
import static app.home.feed.CatalogueTesting.settle;
import static app.home.feed.CatalogueTesting.signInAndSync;
import static app.home.feed.CatalogueTesting.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.cursoradapter.widget.CursorAdapter;

import com.nornetor.herbalife.R;
import com.nornetor.newadvantagenx.AdvantageMainNxTabletActivity;
import com.nornetor.newadvantagenx.EvteLixHandsetActivity;
import com.nornetor.newadvantagenx.NxBaseActivity;
import com.nornetor.newadvantagenx.testing.AppTestRunner;
import com.nornetor.newadvantagenx.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import discovery.SearchFragment;
import discovery2.DiscoveryBaseFragment;
import discovery2.TitleFragment;

@RunWith(AppTestRunner.class)
public class SearchActivityTest {
    /**
     * Settles before the click so the home screen's search icon can be found, and again before
     * returning so callers find the new activity's toolbar menu and fragment in place.
     */
    private static SearchActivity openSearch(NxBaseActivity home) {
        settle();
        home.findViewById(R.id.action_search_icon).performClick();
        SearchActivity search = (SearchActivity) Backend.followStartedActivity();
        settle();
        return search;
    }

    /**
     * The SearchView is the action view of the toolbar menu's action_search item rather than a
     * view in the layout, so it is reached through the menu and looked up again on each call.
     */
    private static SearchView searchView(SearchActivity search) {
        return (SearchView) ((Toolbar) search.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search).getActionView();
    }

    @Test
    public void handsetFindsTitlesAndTagsByNameShowsDetailsKeepsTheQueriesAndOpensAPickedTag() {
        signInAndSync("learner");
        EvteLixHandsetActivity home = Robolectric.buildActivity(EvteLixHandsetActivity.class).setup().get();
        SearchActivity search = openSearch(home);
        View results = search.findViewById(R.id.fragment_container);
        // The empty-state message is absent before any query is made.
        assertNull(text(results, "No results"));

        // Passing true submits the query as if the user pressed search.
        searchView(search).setQuery("sales", true);
        await(() -> text(results, "Weekly sales podcast") != null);
        // The summary counts the matches, one tag and one title for "sales", and must match
        // exactly, including the curly quotes.
        assertNotNull(text(results, "1 tag & 1 title for “sales”"));
        // Opening a tile's details replaces the results with a TitleFragment in the same
        // container, inside the search activity.
        click(results, "Weekly sales podcast", R.id.tile_description_button);
        assertTrue(search.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof TitleFragment);
        assertNotNull(text(results, "Similar titles"));
        // Back pops the details and returns the container to the SearchFragment, so the next query
        // is typed into the same search.
        search.onBackPressed();
        settle();
        assertTrue(search.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof SearchFragment);
        searchView(search).setQuery("zzz", true);
        await(() -> text(results, "No results") != null);

        // Clearing the query without submitting brings up the suggestions from earlier queries.
        // After "sales" and then "zzz" there are two, with the most recent, "zzz", first.
        searchView(search).setQuery("", false);
        settle();
        CursorAdapter suggestions = searchView(search).getSuggestionsAdapter();
        assertEquals(2, suggestions.getCount());
        // suggest_text_1 is the standard column for the first text line of a search suggestion.
        assertEquals("zzz", ((Cursor) suggestions.getItem(0)).getString(((Cursor) suggestions.getItem(0)).getColumnIndexOrThrow("suggest_text_1")));

        searchView(search).setQuery("sales", true);
        await(() -> text(results, "Sales") != null);
        // Picking a tag tile does not navigate inside search; it sets RESULT_OK and a result
        // intent on the search activity.
        click(results, "Sales", R.id.tile_click_view);
        ShadowActivity shadow = Shadows.shadowOf(search);
        Intent picked = shadow.getResultIntent();
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The result is handed back with receiveResult. The intent names SearchActivity so that it
        // matches the request the home screen made when it started search for a result.
        Shadows.shadowOf(home).receiveResult(new Intent(home, SearchActivity.class), Activity.RESULT_OK, picked);
        settle();
        // The home screen then selects the picked tag and moves its view pager to page 1.
        assertEquals("tag-sales", ((DiscoveryBaseFragment) home.getCurrentFragment()).currentTagId());
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) home.findViewById(R.id.view_pager)).getCurrentItem());
    }

    /**
     * These qualifiers give an 800dp-wide landscape screen, so the tablet home activity and its
     * layouts are used, and the results are grouped under headers such as "Learning paths".
     */
    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp-land")
    public void tabletGroupsTheResultsUnderTheirTags() {
        signInAndSync("learner");
        SearchActivity search = openSearch(Robolectric.buildActivity(AdvantageMainNxTabletActivity.class).setup().get());
        View results = search.findViewById(R.id.fragment_container);
        searchView(search).setQuery("sales", true);
        await(() -> text(results, "1 tag & 1 title for “sales”") != null);
        assertNotNull(text(results, "Learning paths"));
        assertNotNull(text(results, "Weekly sales podcast"));
    }
}
