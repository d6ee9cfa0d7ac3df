/*
 * Indexes trusted certificates by subject name so OkHttp can find which one signed a given
 * certificate. The constructor groups the certificates by subject; findByIssuerAndSignature looks
 * up the group whose subject equals the certificate's issuer and returns the first member whose
 * public key verifies the signature.
 */
package com.biz.adlibs;

import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

import okhttp3.internal.tls.TrustRootIndex;

public final class TrustedCertificateIndex implements TrustRootIndex {
    /**
     * Insertion-ordered map and sets, so candidates sharing a subject are tried in constructor
     * argument order.
     */
    private final Map<X500Principal, Set<X509Certificate>> certificatesBySubject = new LinkedHashMap<>();

    public TrustedCertificateIndex(X509Certificate... certificates) {
        for (X509Certificate certificate : certificates) {
            X500Principal subjectX500Principal = certificate.getSubjectX500Principal();
            Set<X509Certificate> set = this.certificatesBySubject.get(subjectX500Principal);
            if (set == null) {
                set = new LinkedHashSet<>(1);
                this.certificatesBySubject.put(subjectX500Principal, set);
            }
            // Equal certificates passed twice collapse to one set entry.
            set.add(certificate);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if ((obj instanceof TrustedCertificateIndex)) {
            return ((TrustedCertificateIndex) obj).certificatesBySubject.equals(this.certificatesBySubject);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.certificatesBySubject.hashCode();
    }

    @Override
    public X509Certificate findByIssuerAndSignature(X509Certificate certificate) {
        X500Principal issuerX500Principal = certificate.getIssuerX500Principal();
        Set<X509Certificate> set = this.certificatesBySubject.get(issuerX500Principal);
        if (set == null) {
            return null;
        }
        for (X509Certificate candidate : set) {
            PublicKey publicKey = candidate.getPublicKey();
            try {
                // verify throws when the key does not match; the exception is swallowed and the
                // next candidate tried, so with two roots under one subject where only the second
                // key signed, the second is returned, and with no match the method returns null.
                certificate.verify(publicKey);
                return candidate;
            } catch (Exception e) {
            }
        }
        return null;
    }
}
