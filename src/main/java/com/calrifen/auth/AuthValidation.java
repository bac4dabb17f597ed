/*
 * Declares the callbacks for unauthenticated, forbidden and certificate-error outcomes.
 */
package com.calrifen.auth;

public interface AuthValidation
{
    /**
     * Must logout
     */
    void unAuthenticated();

    void forbidden();

    void sslCertificateError();
}
