/*
 * Hosts a RecentFragment below a toolbar titled with the recent-history string. The up arrow
 * finishes the activity, and the injector falls back to the base activity's one while the public
 * field is null.
 */
package com.nornetor.newadvantagenx.history;

import android.os.Bundle;
import android.view.MenuItem;

import com.nornetor.herbalife.R;
import com.nornetor.newadvantagenx.NxBaseActivity;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

/**
 * Handset screen with the whole recent history ("view all" of the home screen).
 */
public class RecentHandsetActivity extends NxBaseActivity {

    public DispatchingAndroidInjector<Object> androidInjector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent_handset);
        setupToolbar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.recent_title);

        // Skipped on recreation, when the fragment manager has already restored the fragment and a
        // second replace would rebuild it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new RecentFragment()).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        // Nothing in this class assigns the field, so the base injector is used unless other code
        // sets it.
        return androidInjector != null ? androidInjector : super.androidInjector();
    }
}
