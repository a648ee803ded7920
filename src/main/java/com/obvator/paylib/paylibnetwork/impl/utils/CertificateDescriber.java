/*
 * Formats a host and a certificate chain into one diagnostic string, with one line per
 * certificate.
 */
package com.obvator.paylib.paylibnetwork.impl.utils;

import java.security.cert.X509Certificate;

public final class CertificateDescriber {

    public static final CertificateDescriber INSTANCE = new CertificateDescriber();

    /**
     * Either argument may be null and is then left out, so two nulls give "". For example, host
     * "h" with one certificate gives "host: h, Issuer: …, Subject: …, DateNotAfter: …\n".
     */
    public final String describe(String host, X509Certificate[] certificates) {
        StringBuilder result = new StringBuilder();

        if (host != null) {
            result.append("host: " + host + ", ");
        }

        if (certificates != null) {
            for (X509Certificate x509 : certificates) {
                result.append("Issuer: " + x509.getIssuerDN() + ", Subject: " + x509.getSubjectDN() + ", DateNotAfter: " + x509.getNotAfter() + "\n");
            }
        }

        return result.toString();
    }
}
