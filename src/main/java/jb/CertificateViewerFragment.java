/*
 * Displays a certificate as a PDF. newInstance stores the certificate in the arguments, and
 * onCreateView reads it back and downloads the document on a worker thread into a file named after
 * the certificate id in the PDF cache folder. It then posts showDocument to the main thread, which
 * adds an EmbeddedPdfView for that file.
 */
package jb;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.calrifen.beans.Certificate;
import com.evtelix.content.players.htmlplayer.pdfview.EmbeddedPdfView;
import com.nornetor.herbalife.R;
import com.nornetor.newadvantagenx.EvteLixApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import app.brivedex.BriveDexDelegate;
import helpers.PdfInitializer;
import retrofit2.Response;

/**
 * Shows one certificate: its PDF document, fetched from the server through the app's client (which
 * sends the user's authorization) into the PDF folder, then opened from there.
 */
public class CertificateViewerFragment extends Fragment {

    public static CertificateViewerFragment newInstance(Certificate certificate) {
        Bundle args = new Bundle();
        // onCreateView reads the certificate back under this same key.
        args.putParcelable("certificate_key", certificate);
        CertificateViewerFragment fragment = new CertificateViewerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_certificate_viewer, container, false);
        Certificate certificate = requireArguments().getParcelable("certificate_key");
        BriveDexDelegate client = EvteLixApplication.getInstance(requireContext()).getComponent().getApiClient();
        String url = client.getCertificateUrl(certificate.getId(), null);
        // PdfInitializer.initialize creates the cache folder when it is absent, so the output
        // stream can open the file; viewing the same certificate again overwrites it.
        File document = new File(PdfInitializer.initialize(requireContext()), certificate.getId() + ".pdf");
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                Response<InputStream> response = client.getData(url, null, null);
                // Try-with-resources closes both streams even when the copy fails part way.
                try (InputStream in = response.body(); OutputStream out = new FileOutputStream(document)) {
                    byte[] buffer = new byte[8192];
                    // Copies in 8192-byte chunks until read returns -1 at end of stream, writing
                    // only the bytes read in each pass.
                    for (int read; (read = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, read);
                    }
                }
            } catch (Exception e) {
                // The reader shows its error message for the missing file.
                document.delete();
            }
            // Posted whether or not the download succeeded, because views may only be touched on
            // the main thread.
            main.post(() -> showDocument(view, certificate, document));
        }, "certificate download").start();
        return view;
    }

    private void showDocument(View view, Certificate certificate, File document) {
        // The fragment may have been removed during the download, and without this check
        // requireActivity would throw.
        if (!isAdded()) {
            return;
        }
        EmbeddedPdfView pdfView = new EmbeddedPdfView(requireActivity(), document.getPath(), certificate.getName(), null,
                certificate.getName() + ".pdf", getString(R.string.pdf_open_failed), null, "application/pdf", null, -1);
        ((FrameLayout) view.findViewById(R.id.certificate_container)).addView(pdfView);
    }
}
