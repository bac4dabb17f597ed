package jb;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.calrifen.beans.Certificate;
import com.evtelix.content.players.htmlplayer.pdfview.EmbeddedPdfView;
import com.nornetor.herbalife.R;
import com.nornetor.newadvantagenx.EvteLixApplication;

/**
 * Shows one certificate: its PDF document, fetched from the server with the user's authorization.
 */
public class CertificateViewerFragment extends Fragment {

    public static CertificateViewerFragment newInstance(Certificate certificate) {
        Bundle args = new Bundle();
        args.putParcelable("certificate_key", certificate);
        CertificateViewerFragment fragment = new CertificateViewerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_certificate_viewer, container, false);
        Certificate certificate = requireArguments().getParcelable("certificate_key");
        EvteLixApplication app = EvteLixApplication.getInstance(requireContext());
        String url = app.getComponent().getApiClient().getCertificateUrl(certificate.getId(), null);
        EmbeddedPdfView pdfView = new EmbeddedPdfView(requireContext(), url, certificate.getName(), null,
                certificate.getName() + ".pdf", app.authModel.getAuthHeader(), null, "application/pdf", null, -1);
        ((FrameLayout) view.findViewById(R.id.certificate_container)).addView(pdfView);
        return view;
    }
}
