/*
 * Hosts the search screen. On a fresh start, onCreate fixes the orientation, sets up a toolbar
 * without a title and puts a SearchFragment in the container under a back-stack entry named after
 * its class. openTitle logs an analytics event and replaces the container with a TitleFragment;
 * back navigation pops to the named search entry, or finishes the activity when no title is
 * showing. onPrepareOptionsMenu recolours the search view's text and hint, and below Android 12
 * sets its cursor drawable by reflection.
 */
package com.nornetor.newadvantagenx.search;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.calrifen.beans.TagItem;
import com.calrifen.beans.Title;
import com.google.android.material.snackbar.Snackbar;
import com.nornetor.herbalife.R;
import com.nornetor.newadvantagenx.EvteLixApplication;
import com.nornetor.newadvantagenx.NxBaseActivity;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

import discovery.SearchFragment;
import discovery2.TitleFragment;

import listeners.SearchListener;

import java.lang.reflect.Field;
import java.util.List;

import javax.inject.Inject;

import androidx.core.content.ContextCompat;

public class SearchActivity extends NxBaseActivity implements SearchListener {
    /**
     * Filled in by Dagger and returned from androidInjector().
     */
    @Inject
    public DispatchingAndroidInjector<Object> androidInjector;

    @Override
    public void openTitle(Title title, String displayName) {
        // The title is turned on here for the detail view and turned off again by onBackPressed.
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle(R.string.search_label);

        List<TagItem> tags = title.getTags();
        // The first tag's id, when there is one, replaces the caller's display name for both the
        // log and the fragment; for example, tags [A, B] give A, while null or empty tags keep the
        // name passed in.
        if (tags != null && tags.size() > 0) {
            displayName = tags.get(0).getId();
        }

        EvteLixApplication.getInstance(this).analyticsModel.logEvent("TITLE_DETAIL, from: SearchScreen parentId: " + displayName + "type: " + title.getContent().getContentType() + ", titleId: " + title.getTitleID() + "; resourceId: " + title.getContent().getCurrentResourceId());
        TitleFragment fragment = TitleFragment.newInstance(title, true, displayName);
        // addToBackStack(null) pushes an unnamed entry above the named search entry, so popping to
        // that name removes it.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).addToBackStack(null).commit();
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Flag 0 pops everything above the SearchFragment entry but keeps that entry, which brings
        // the search screen back.
        if (fragment != null && fragment instanceof TitleFragment) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportFragmentManager().popBackStack(SearchFragment.class.getName(), 0);
        } else {
            // With the search fragment or an empty container showing, back closes the activity
            // instead of popping the search entry, which would leave the container blank.
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // landscape on tablets, portrait otherwise
        super.onCreate(savedInstanceState);
        // SENSOR_LANDSCAPE lets tablets turn between both landscape directions.
        setRequestedOrientation(EvteLixApplication.tablet ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_search);

        // setting up toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // After a configuration change the fragment manager already holds the restored fragment,
        // so a SearchFragment is only added on a fresh start and duplicates are not stacked.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            SearchFragment searchFragment = new SearchFragment();
            // Naming the entry by class name lets onBackPressed pop back to it.
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, searchFragment).addToBackStack(SearchFragment.class.getName()).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow follows the same path as the back button.
            onBackPressed();
        }
        // Returns true for every item, so no selection goes on to the default handling.
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The keyboard is only hidden when some view holds focus.
        if (getCurrentFocus() != null) {
            hideKeyboardFrom(this);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (menu.findItem(R.id.action_search) != null) {
            androidx.appcompat.widget.SearchView searchView = (androidx.appcompat.widget.SearchView) menu.findItem(R.id.action_search).getActionView();

            if (searchView != null) {
                EditText searchPlateEditText = searchView.findViewById(R.id.search_src_text);
                searchPlateEditText.setTextColor(ContextCompat.getColor(this, R.color.secondary_dark));
                searchPlateEditText.setHintTextColor(ContextCompat.getColor(this, R.color.secondary_dark));

                try {
                    // The private cursor field is only set below Android 12 (S); any failure in
                    // the lookup or the assignment is logged and the default cursor stays.
                    if(android.os.Build.VERSION.SDK_INT< Build.VERSION_CODES.S) {
                        Field cursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
                        cursorDrawableRes.setAccessible(true);
                        cursorDrawableRes.set(searchPlateEditText, R.drawable.searchview_cursor);
                    }
                } catch (Exception e) {
                    Log.e("SearchActivity", "changing mCursorDrawableRes", e);
                }
            }
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return androidInjector;
    }

    @Override
    public void showMessageRes(int stringRes) {
        // The activity's root content view anchors the snackbar.
        Snackbar.make(findViewById(android.R.id.content), stringRes, Snackbar.LENGTH_LONG).show();
    }
}
