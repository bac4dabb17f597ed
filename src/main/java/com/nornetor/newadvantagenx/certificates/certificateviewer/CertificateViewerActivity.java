/*
 * Shows one certificate. It reads the Parcelable that CertificatesFragment stored under
 * certificate_key and places a CertificateViewerFragment built from it in the container.
 */
package com.nornetor.newadvantagenx.certificates.certificateviewer;

import android.os.Bundle;

import com.calrifen.beans.Certificate;
import com.nornetor.herbalife.R;
import com.nornetor.newadvantagenx.NxBaseActivity;

import jb.CertificateViewerFragment;

public class CertificateViewerActivity extends NxBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_certificate);

        // The activity must be started with extras, since getExtras() returns null when the intent
        // carries none.
        Certificate certificate = getIntent().getExtras().getParcelable("certificate_key");
        CertificateViewerFragment fragment =
                CertificateViewerFragment.newInstance(certificate);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit();
    }


}
