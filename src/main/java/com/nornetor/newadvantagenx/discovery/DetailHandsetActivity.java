/*
 * Shows one title's detail fragment full screen on a handset. onCreate reads the title and parent
 * tag from the intent and puts a TitleFragment into the container. The up arrow finishes the
 * activity, and the injector falls back to the base activity's one when the public field is unset.
 */
package com.nornetor.newadvantagenx.discovery;

import android.os.Bundle;
import android.view.MenuItem;

import com.calrifen.beans.Title;
import com.nornetor.herbalife.R;
import com.nornetor.newadvantagenx.NxBaseActivity;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import discovery2.TitleFragment;

/**
 * Handset screen of one title's details. The intent carries the title as "tileElement" and the
 * tag it was opened from as "parent_id".
 */
public class DetailHandsetActivity extends NxBaseActivity {

    public DispatchingAndroidInjector<Object> androidInjector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_handset);
        setupToolbar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Only on a first start: after recreation the fragment manager restores the fragment, and
        // replacing it again would build a second one from the intent.
        if (savedInstanceState == null) {
            Title title = getIntent().getParcelableExtra("tileElement");
            TitleFragment fragment = TitleFragment.newInstance(title, true, getIntent().getStringExtra("parent_id"));
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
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
        return androidInjector != null ? androidInjector : super.androidInjector();
    }
}
