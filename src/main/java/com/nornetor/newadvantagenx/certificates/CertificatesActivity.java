/*
 * Hosts a full-screen certificates list. It sets up the toolbar with an up arrow and adds a
 * CertificatesFragment that shows every certificate.
 */
package com.nornetor.newadvantagenx.certificates;

import android.os.Bundle;
import android.view.MenuItem;

import com.nornetor.herbalife.R;
import com.nornetor.newadvantagenx.NxBaseActivity;

public class CertificatesActivity extends NxBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.certificates_activity);
        setupToolbar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.certificates_activity_title);

        // Added only on first creation, because after a restore the fragment manager re-attaches
        // the existing fragment. Adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.cert_fragment_container,
                            CertificatesFragment.newInstance(true))
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Every menu item is reported as handled, but only home closes the screen.
        return true;
    }

}
