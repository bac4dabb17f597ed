/*
 * Hosts the offline titles fragment, built with newInstance(true), under a toolbar titled with the
 * offline label; pressing up finishes the activity rather than navigating to a parent.
 */
package com.nornetor.newadvantagenx.offline;

import android.os.Bundle;
import android.view.MenuItem;

import com.nornetor.herbalife.R;
import com.nornetor.newadvantagenx.NxBaseActivity;

/**
 * Handset screen with every title available offline and the space they use.
 */
public class OfflineActivity extends NxBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline);
        setupToolbar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.offline_fragment_label);

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, OfflineFragment.newInstance(true)).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home and is consumed here; every other
        // item goes to the base activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
