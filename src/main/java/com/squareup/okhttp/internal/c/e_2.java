/*
 * Indexes a fixed set of certificates by subject. For a given certificate it returns one whose
 * subject equals that certificate's issuer and whose public key verifies its signature, or null.
 */
package com.squareup.okhttp.internal.c;

import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.security.auth.x500.X500Principal;

public final class e_2 implements f_2 {
    /**
     * Each subject maps to every certificate given with it, in the order passed to the
     * constructor, and candidates are tried in that order.
     */
    private final Map<X500Principal, List<X509Certificate>> a = new LinkedHashMap<>();

    public e_2(X509Certificate... certificates) {
        for (X509Certificate certificate : certificates) {
            X500Principal subject = certificate.getSubjectX500Principal();
            List<X509Certificate> list = this.a.get(subject);
            if (list == null) {
                list = new ArrayList<>(1);
                this.a.put(subject, list);
            }
            list.add(certificate);
        }
    }

    @Override
    public final X509Certificate a(X509Certificate certificate) {
        List<X509Certificate> list = this.a.get(certificate.getIssuerX500Principal());
        if (list == null) {
            return null;
        }
        for (X509Certificate candidate : list) {
            PublicKey publicKey = candidate.getPublicKey();
            try {
                // verify throws when this key did not sign the certificate; any exception moves on
                // to the next candidate.
                certificate.verify(publicKey);
                return candidate;
            } catch (Exception e) {
                // not signed by this candidate; try the next one
            }
        }
        return null;
    }
}
