/*
 * Opens the profile tab for a signed-in user and checks the certificates list. With a connection,
 * clicking the first row opens the certificate viewer, which shows the document's pages once
 * queued work has run. With the network reported disconnected, the click starts no activity and
 * shows the check-your-internet message instead.
 */
package com.nornetor.newadvantagenx.certificates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.nornetor.herbalife.R;
import com.nornetor.newadvantagenx.certificates.certificateviewer.CertificateViewerActivity;
import com.nornetor.newadvantagenx.history.AppJobs;
import com.nornetor.newadvantagenx.testing.AppTestRunner;
import com.nornetor.newadvantagenx.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(AppTestRunner.class)
public class CertificatesFragmentTest {
    @Test
    public void profileListsTheCertificateAndOpensItsDocument() throws Exception {
        Activity home = AppJobs.profileTab("learner");
        // This matches the section heading, the count line and the certificate title together as
        // one run of visible texts.
        assertTrue(Backend.visibleTexts(home).contains("[Certificates] [1 certificate] [Welcome to the team]"));

        ((RecyclerView) home.findViewById(R.id.certificates_recycler)).getChildAt(0).performClick();
        Activity viewer = Backend.followStartedActivity();
        assertEquals(CertificateViewerActivity.class, viewer.getClass());
        // The viewer's text appears only after queued work runs, so settle repeats until text
        // appears or 50 rounds pass.
        for (int i = 0; i < 50 && Backend.visibleTexts(viewer).isEmpty(); i++) {
            AppJobs.settle();
        }
        // The stand-in reader shows one numbered page per page of the document the server made.
        assertEquals("[1]", Backend.visibleTexts(viewer));
    }

    @Test
    public void withoutConnectionTheDocumentIsNotOpened() throws Exception {
        Activity home = AppJobs.profileTab("learner");
        ConnectivityManager connectivity = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both network states say disconnected, so the app sees no usable connection when the row
        // is clicked.
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));

        ((RecyclerView) home.findViewById(R.id.certificates_recycler)).getChildAt(0).performClick();
        AppJobs.settle();
        // A null result means the click started no activity.
        assertNull(Backend.followStartedActivity());
        assertTrue(Backend.visibleTexts(home).contains(home.getString(R.string.please_check_your_internet)));
    }
}
