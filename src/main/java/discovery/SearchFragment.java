/*
 * Runs the search screen. A query typed into the options-menu SearchView is saved to history
 * through the ResourceDao view model, then searched. The resulting map of tags to tiles is shown
 * in a grid RecyclerView, together with a count label or a no-results view. The history LiveData
 * feeds SuggestionCursorAdapter, which filters saved terms against the typed text. Order matters:
 * viewModelFactory must be injected before onCreateView, and onCreateView must run before
 * onCreateOptionsMenu, which reads the recycler's adapter and observes the view model. Clicking a
 * tile ends the activity with that tag's id as the result.
 */
package discovery;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrifen.beans.TagItem;
import com.calrifen.beans.TileElement;
import com.nornetor.herbalife.R;
import com.nornetor.newadvantagenx.EvteLixApplication;
import com.nornetor.newadvantagenx.NxBaseActivity;

import app.util.DeviceUtils;

import hosts.ItemFactory;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.tile.TileViewHolder;

import tabs.TabsController;

import discovery2.BaseDiscoveryFragment;
import discovery2.ItemMarginDecoration;

/**
 * The fragment provides the search interface with an EditText and suggestion list
 * as well as search results displayed in the recycler view
 */
public class SearchFragment extends TabsController implements BaseDiscoveryFragment.TileClickListener, SearchView.OnQueryTextListener, SearchView.OnSuggestionListener {

    /**
     * Set by SearchFragmentMembersInjector. It must be set before onCreateView builds the view model.
     */
    ViewModelProvider.Factory viewModelFactory;

    /**
     * Root view inflated in onCreateView; the progress bar, count label and no-results view are
     * all looked up from it.
     */
    private View fragmentView;
    private TextView countView;
    private ResourceDao searchViewModel;
    private SearchView searchView;
    private SuggestionCursorAdapter suggestionAdapter;
    /**
     * Current term: set from the "searchWord" argument or a submitted query, and null until then,
     * which keeps the count label hidden.
     */
    private String searchWord = null;
    private final Handler handler = new Handler();

    private View noResultsView;
    /**
     * Becomes true on the first submit or suggestion click. Until then an empty result shows no
     * no-results view, and onResultsLoaded keeps the search view expanded instead of clearing
     * focus.
     */
    private boolean hasSearched;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The listener is this fragment, so onTileClicked below receives tile clicks;
        // updateAdapter passes it to each new adapter.
        tileListener = this;
        // The cast requires the host activity to implement ItemFactory, otherwise attaching throws
        // ClassCastException.
        hostActivity = (ItemFactory) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Scoping to this fragment keeps the same ResourceDao across view rebuilds; the factory
        // must already be injected.
        searchViewModel = new ViewModelProvider(this, viewModelFactory).get(ResourceDao.class);

        // Without this, onCreateOptionsMenu never runs, and that is where the SearchView is
        // created and wired.
        setHasOptionsMenu(true);

        //Grab the search term passed in the arguments
        Bundle b = getArguments();
        if(b!=null) {
            searchWord = b.getString("searchWord");
            // notifyOnChange is cleared only when arguments carry an initial term.
            notifyOnChange = false;
        }

        // Inflated without a parent, so the container's layout params are not applied to the root.
        fragmentView = inflater.inflate(R.layout.fragment_search, null);
        // Setup the countView textview
        initCountView();

        recyclerView = (RecyclerView) fragmentView.findViewById(R.id.recycler_view);
        recyclerView.addItemDecoration(new ItemMarginDecoration(getActivity()));
        // Tablets get four columns and other devices two; getSpanSize below must use the same
        // counts.
        GridLayoutManager lm = new GridLayoutManager(getActivity(), EvteLixApplication.tablet ? 4 : 2);
        lm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            @Override
            public int getSpanSize(int position) {
                int viewType = adapter.getItemViewType(position);
                // Type 2 rows span a full row: 4 spans on a tablet, 2 otherwise. Types 0 and 1
                // take one column each.
                if (viewType == 2) {
                    //takes up the whole span
                    return EvteLixApplication.tablet ? 4 : 2;
                }
                if (viewType != 0 && viewType != 1) {
                    return -1;
                }
                //each type are inline with each other and take up one column
                return 1;
            }
        });

        recyclerView.setLayoutManager(lm);

        noResultsView = fragmentView.findViewById(R.id.no_results_view);

        // Must come after recyclerView and noResultsView are assigned, since updateAdapter uses
        // both.
        updateAdapter();

        return fragmentView;
    }

    /**
     * A new adapter is made when none exists or it holds no results, and the grouped DiscoveryAdapter is
     * used on large screens. An adapter that already has results is reused, so they reappear when
     * the view is rebuilt.
     */
    private void updateAdapter() {
        if (adapter == null || adapter.getItemCount() <= 0) {
            adapter = isLargeScreen() ? new DiscoveryAdapter(EvteLixApplication.getInstance(getActivity()), tileListener,
                        downloadListener, hostActivity, (NxBaseActivity) getActivity(), authSession) : new TitleResultsAdapter(EvteLixApplication.getInstance(getActivity()), tileListener,
                        downloadListener, hostActivity, (NxBaseActivity) getActivity(), authSession);
            // A fresh adapter has no rows, so the list is hidden; the no-results view appears only
            // once hasSearched is set.
            setResultsVisible(true);
        } else {
            // A reused adapter still holds results, so the list is shown again at once.
            setResultsVisible(false);
        }
        // The cast requires both adapter classes to be RecyclerView adapters.
        recyclerView.setAdapter((RecyclerView.Adapter) adapter);

    }

    /**
     * The flag means there is nothing to show: the recycler is hidden, and the no-results view
     * shows only after a search. Example: before any search, true hides both views; after one,
     * true shows the no-results view.
     */
    private void setResultsVisible(boolean loading)
    {
        noResultsView.setVisibility(loading && hasSearched ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(loading?View.GONE:View.VISIBLE);

    }

    /**
     * Hidden with INVISIBLE rather than GONE, so the bar keeps its layout space.
     */
    private void setProgressVisible(boolean loading) {
        View mProgressBar = null;
        if (loading) {
            mProgressBar = fragmentView.findViewById(R.id.progressBar);
            mProgressBar.setVisibility(View.VISIBLE);
        } else {
            mProgressBar = fragmentView.findViewById(R.id.progressBar);
            mProgressBar.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * counts[0] is titles and counts[1] is tags, as built by countTileTypes. The label shows only
     * for a non-empty searchWord with a nonzero count. For example, {3, 0} shows it and {0, 0}
     * hides it.
     */
    private void updateCountLabel(int[] counts) {
        if(TextUtils.isEmpty(searchWord)){
            countView.setVisibility(View.GONE);
        } else {
            countView.setVisibility(View.VISIBLE);
            if(counts[0]>0||counts[1]>0) {
                TileViewHolder.setCountsWithSuffix(countView, counts[0], counts[1], getActivity().getString(R.string.search_fragment_label, searchWord));
            } else {
                countView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Counts elements across every list whose type string is "Title" or "Tag", ignoring other
     * types, and returns {titles, tags}. A null or empty map gives {0, 0}. A null type string
     * would throw when equals is called on it.
     */
    private int[] countTileTypes(Map<TagItem, List<TileElement>> items) {
        int[] types = {0, 0};
        int numTypes = 0;
        int numTitles = 0;
        if (items!=null&&items.size() > 0) {
            Iterator si = items.entrySet().iterator();
            Map.Entry<TagItem, List<TileElement>> pair = null;
            while (si.hasNext()) {

                pair = (Map.Entry<TagItem, List<TileElement>>) si.next();
                List<TileElement> tagList = pair.getValue();

                for (TileElement pair2 : tagList) {
                    if (pair2.getTagElementType().equals("Tag")) {
                        numTypes++;
                    } else if (pair2.getTagElementType().equals("Title")) {
                        numTitles++;
                    }
                }
            }
        }
        types[0]=numTitles;
        types[1] = numTypes;
        return types;
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void initCountView() {
        countView = fragmentView.findViewById(R.id.similar_lessons_count);
        countView.setVisibility(View.GONE);
    }

    /**
     * Allows use of SearchAutoComplete, a restricted appcompat API.
     */
    @SuppressLint("RestrictedApi")
    private void setupSearchView() {

        //Setup search view
        SearchView.SearchAutoComplete searchAutoComplete = searchView.findViewById(R.id.search_src_text);
        if(searchAutoComplete!=null){
            // An empty ColorDrawable replaces the field's default underline background.
            searchAutoComplete.setBackgroundDrawable(new ColorDrawable());
        }

        searchView.setOnQueryTextListener(this);
        searchView.setFocusable(false);
        // Opens the view expanded rather than as an icon, and requests focus so the keyboard can
        // come up.
        searchView.setIconified(false);
        searchView.requestFocusFromTouch();

        // When results already exist, such as an adapter reused after a rebuild, focus is dropped
        // so the keyboard does not cover them. This depends on onCreateView having set the
        // adapter.
        if(recyclerView.getAdapter().getItemCount()!=0) {
            searchView.clearFocus();
        }

        if(searchAutoComplete!=null) {
            // Threshold 0 lets the suggestion dropdown show before any character is typed.
            searchAutoComplete.setThreshold(0);
            searchAutoComplete.setDropDownHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // These columns and view ids are passed to the constructor, which does not use them.
        String[] mCursorAdapter = new String[]{"suggest_text_1"};
        int[] outcomes = new int[]{R.id.search_suggestion};

        // The adapter is kept across menu recreations, so its suggestions and query survive.
        if(suggestionAdapter ==null) {
            suggestionAdapter = new SuggestionCursorAdapter(getActivity(), mCursorAdapter, outcomes);
        }
        searchView.setSuggestionsAdapter(suggestionAdapter);

        searchView.setOnSuggestionListener(this);

        //clears the search field
        searchView.setQuery("",false);

        // Focus changes show or hide the soft keyboard through onSearchFocusChanged.
        searchView.setOnFocusChangeListener((view, hasFocus) -> onSearchFocusChanged(view, hasFocus));

    }

    private void onSearchFocusChanged(View view, boolean hasFocus) {
        if (!hasFocus) {
            NxBaseActivity.hideKeyboardFrom(getActivity());
        } else {
            InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // SHOW_FORCED keeps the keyboard up until it is hidden explicitly, by losing focus or
            // in onPause.
            manager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    @Override
    public void onCreateOptionsMenu( Menu menu,  MenuInflater inflater) {
        inflater.inflate(R.menu.menu_search_fragment, menu);

        MenuItem s = menu.findItem(R.id.action_search);
        // The cast requires the item's action view to be the appcompat SearchView.
        searchView = (SearchView) s.getActionView();
        // MAX_VALUE lets the expanded search view take the full toolbar width.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        setupSearchView();
        // Each history change replaces the suggestion list; the view lifecycle owner stops updates
        // once the view is destroyed.
        searchViewModel.getSearchHistory().observe(getViewLifecycleOwner(), this::updateSuggestions);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onTileClicked(TileElement element) {
        // Every clicked element is treated as a TagItem; any other TileElement subtype throws
        // ClassCastException here.
        String id = ((TagItem)element).getId();
            Intent returnIntent = new Intent();
            returnIntent.putExtra("responseTagId", id);
            // The id returns to the calling activity under "responseTagId", and this screen
            // closes.
            getActivity().setResult(Activity.RESULT_OK, returnIntent);
            getActivity().finish();
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Set before loading so the results callback can show no-results and clear focus.
        hasSearched = true;
        EvteLixApplication.getInstance(getActivity()).analyticsModel.logEvent(query);
        NxBaseActivity.hideKeyboardFrom(getActivity());

        // Saving updates the observed history, which in turn refreshes the suggestions.
        searchViewModel.saveSearchTerm(query, System.currentTimeMillis());

        searchWord = query;
        loadResults();
        // Refilters suggestions against the submitted term; setQuery ignores the flag and the
        // activity.
        suggestionAdapter.setQuery(searchWord, true, getActivity());
        return true;
    }

    @Override
    public boolean onSuggestionSelect(int position) {
        // False leaves selection handling to the SearchView.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String query) {

        // Each keystroke refilters the saved suggestions by case-insensitive substring.
        suggestionAdapter.setQuery(query, false, null);

        return true;
    }

    @Override
    public boolean onSuggestionClick(int position) {
        hasSearched = true;
        if (suggestionAdapter != null) {
            // Reads the row from the current filtered cursor; SUGGEST_COLUMN_TEXT_1 holds the
            // saved label.
            Cursor c = (Cursor) searchView.getSuggestionsAdapter().getItem(position);
            String suggestion = c.getString(c.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_TEXT_1));
            searchViewModel.saveSearchTerm(suggestion, System.currentTimeMillis());

            // Setting the query with submit true makes the SearchView call onQueryTextSubmit,
            // which runs the search.
            searchView.setQuery(suggestion, true);
        }

        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        EvteLixApplication.getInstance(getActivity()).analyticsModel.logEvent("SEARCH_PAUSE");

        if (searchView != null) {
            // Hides the keyboard on leaving, since SHOW_FORCED from a focus change would otherwise
            // keep it open.
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);


        }

    }

    @Override
    public void onResume() {
        super.onResume();
        EvteLixApplication.getInstance(getActivity()).analyticsModel.logEvent("SEARCH_RESUME");
    }


    private void updateSuggestions(List<SectionKey> searchSuggestions) {
        // pass to the suggestion cursor adapter to display it
        suggestionAdapter.setSuggestions(searchSuggestions);
    }

    @Override
    public void onResultsLoaded(Map<TagItem, List<TileElement>> items) {
        super.onResultsLoaded(items);

        // An empty map hides the list and, after a search, shows the no-results view; a non-empty
        // one shows the list.
        setResultsVisible(items.size() > 0 ? false : true);

        setProgressVisible(false);

        int[] counts = countTileTypes(items);
        updateCountLabel(counts);
        if(searchView!=null) {
            // After a real search, clearing focus hides the keyboard. Otherwise the view stays
            // expanded, and its query is set again without submitting.
            if (hasSearched) {
                //update searchview to remove keyboard
                searchView.clearFocus();

            } else {
                searchView.setIconified(false);
                //set the current query again without submitting it
                searchView.setQuery(searchView.getQuery(), false);

            }

        }
    }


    /**
     * Refresh list of search results
     *
     * @param items search results grouped by tag
     **/
    private void onResultsChanged(Map<TagItem, List<TileElement>> items) {

        // Receives each emission from the LiveData observed in loadResults.
        onResultsLoaded(items);

    }

    /**
     * Each call observes the LiveData returned for the current searchWord until the view is
     * destroyed.
     */
    private void loadResults() {

        // Loading code
        searchViewModel.search(searchWord)
                .observe(getViewLifecycleOwner(), this::onResultsChanged);
    }

    private  boolean isLargeScreen()
    {
        return DeviceUtils.isLargeScreen();
    }
}
