/*
 * Validates a server's certificate chain in two stages. First, every trust manager built from the
 * platform's default trust store must accept the chain. Then the leaf certificate's RSA public
 * key, hex-encoded, must equal one of the two pinned strings given to the constructor. Client
 * checks do nothing, and no accepted issuers are advertised.
 */
package com.calrifen;

import java.math.BigInteger;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class NxTrustManager implements X509TrustManager {

    /**
     * The expected key as lowercase hex of its encoded bytes, compared as an exact string;
     * secondPublicKey is an alternative accepted value.
     */
    private String publicKey;
    private String secondPublicKey;

    public NxTrustManager(String publicKey, String secondPublicKey) {
        this.publicKey = publicKey;
        this.secondPublicKey = secondPublicKey;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) {

    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        if (chain == null) {
            throw new IllegalArgumentException("checkServerTrusted: X509Certificate array is null");
        }

        if (chain.length > 0) {

            try {
                // Validate the chain against the system trust store
                TrustManagerFactory tmf = TrustManagerFactory.getInstance("X509");
                // A null KeyStore makes the factory load the platform's default trusted
                // certificates.
                tmf.init((KeyStore) null);

                for (TrustManager trustManager : tmf.getTrustManagers()) {
                    ((X509TrustManager) trustManager).checkServerTrusted(chain, authType);
                }
            } catch (Exception e) {
                // Any failure here, including a rejection by a default trust manager, reaches the
                // caller as a single CertificateException.
                throw new CertificateException(e);
            }

        } else
            throw new IllegalArgumentException("checkServerTrusted: X509Certificate is empty");

        RSAPublicKey key = (RSAPublicKey) chain[0].getPublicKey();
        // getEncoded yields the key's DER bytes; reading them as a positive number and printing
        // base 16 gives lowercase hex without leading zeros, the form the pinned strings must use.
        String encoded = new BigInteger(1 /* positive */, key.getEncoded()).toString(16);


        // Rejects only when the key matches neither pin; a match on either one passes.
        if (!matchesPublicKey(encoded, publicKey) & !matchesPublicKey(encoded, secondPublicKey))
            throw new CertificateException("checkServerTrusted: Wrong public key");
    }

    /**
     * We shall check if the certificate has not changed key
     * We will ensure this checking its public key
     */
    private boolean matchesPublicKey(String encoded, String key) {
        return encoded.equals(key);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }
}
