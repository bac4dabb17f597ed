package ib;

import com.calrifen.beans.Certificate;

/**
 * Told when a certificate row is tapped.
 */
public interface CertificateClickListener {

    void onCertificateClicked(Certificate certificate);
}
