/*
 * Hosts a SettingsFragment under a toolbar with an up arrow that simply finishes the activity.
 */
package com.nornetor.newadvantagenx.settings;

import android.os.Bundle;
import android.view.MenuItem;

import com.nornetor.herbalife.R;
import com.nornetor.newadvantagenx.NxBaseActivity;

/**
 * Handset settings screen, opened from the profile's menu.
 */
public class SettingsHandsetActivity extends NxBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_handset);
        setupToolbar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Only on first creation; after a configuration change the restored fragment is kept
        // instead of a fresh one replacing it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new SettingsFragment()).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // An up press ends this activity; other items fall through to the base class.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
