/*
 * Indexes trusted CA certificates by subject name to answer OkHttp's TrustRootIndex lookup. A
 * lookup takes the candidates whose subject equals the certificate's issuer. It returns the first
 * one whose public key verifies the certificate's signature, in the order the CAs were passed in,
 * or null when none does. Two indexes are equal when they map the same subjects to the same
 * certificate sets.
 */
package app.core;

import okhttp3.internal.tls.TrustRootIndex;

import kotlin.jvm.internal.Intrinsics;

import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

public final class TrustAnchorIndex implements TrustRootIndex {
    /**
     * Each subject maps to a non-empty, insertion-ordered set. Two CAs that share a subject, such
     * as an old one and a re-keyed one, share a single entry.
     */
    public final LinkedHashMap<X500Principal, Set<X509Certificate>> certsByIssuer;

    public TrustAnchorIndex(X509Certificate... caCerts) {
        Intrinsics.checkNotNullParameter(caCerts, "caCerts");
        LinkedHashMap<X500Principal, Set<X509Certificate>> map = new LinkedHashMap<>();
        int length = caCerts.length;
        int i = 0;
        while (i < length) {
            X509Certificate x509Certificate = caCerts[i];
            i++;
            X500Principal subjectX500Principal = x509Certificate.getSubjectX500Principal();
            Intrinsics.checkNotNullExpressionValue(subjectX500Principal, "caCert.subjectX500Principal");
            Set<X509Certificate> set = map.get(subjectX500Principal);
            if (set == null) {
                set = new LinkedHashSet<>();
                map.put(subjectX500Principal, set);
            }
            // Adding the same certificate twice keeps one copy, because X509Certificate equality
            // compares encoded forms.
            set.add(x509Certificate);
        }
        this.certsByIssuer = map;
    }

    @Override
    public final X509Certificate findByIssuerAndSignature(X509Certificate cert) {
        Intrinsics.checkNotNullParameter(cert, "cert");
        X500Principal issuerX500Principal = cert.getIssuerX500Principal();
        Iterable<X509Certificate> iterable = this.certsByIssuer.get(issuerX500Principal);
        if (iterable == null) {
            return null;
        }
        for (X509Certificate x509Certificate : iterable) {
            boolean z = false;
            try {
                cert.verify(x509Certificate.getPublicKey());
                z = true;
            } catch (Exception e) {
            }
            if (z) {
                return x509Certificate;
            }
        }
        return null;
    }

    @Override
    public final boolean equals(Object other) {
        return other == this || ((other instanceof TrustAnchorIndex) && Intrinsics.areEqual(((TrustAnchorIndex) other).certsByIssuer, this.certsByIssuer));
    }

    @Override
    public final int hashCode() {
        return this.certsByIssuer.hashCode();
    }
}
