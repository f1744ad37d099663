/*
 * Maps a certificate to another certificate; e_2 returns its verified issuer.
 */
package com.squareup.okhttp.internal.c;

import java.security.cert.X509Certificate;

public interface f_2 {
    X509Certificate a(X509Certificate x509Certificate);
}
