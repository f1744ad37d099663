/*
 * Opens a TLS connection to a host on port 443 and returns the first certificate in the server's
 * chain, with the chain checked against the platform's default trust store. fetchServerCertificate
 * builds a fresh socket factory through createSslSocketFactory on each call, so calls share no
 * state.
 */
package com.drarevel.android.mysshow.ssl;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * 从指定域名获取 SSL 证书
 * 使用系统默认的 TrustManager 建立 TLS 握手，获取服务端证书链
 */
public final class CertificateFetcher {

    /**
     * 建立独立 TLS 连接（443 端口）并获取服务端证书链中的第一个证书
     */
    public static X509Certificate fetchServerCertificate(String hostname) {
        // Every exception here, including a failed handshake on an untrusted chain, is caught
        // below and returns null, so callers can't tell an unreachable host from an untrusted one.
        try {
            SSLSocketFactory factory = createSslSocketFactory();
            try (SSLSocket socket = (SSLSocket) factory.createSocket(hostname, 443)) {
                // The handshake must finish before the session holds peer certificates; if the
                // peer is unverified, getPeerCertificates throws and the outer catch turns that
                // into null.
                socket.startHandshake();
                Certificate[] certs = socket.getSession().getPeerCertificates();
                if (certs == null || certs.length == 0) {
                    return null;
                }
                // Index 0 is the server's own certificate. The cast assumes an X.509 chain; a
                // ClassCastException also ends in the catch and returns null.
                return (X509Certificate) certs[0];
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 创建使用系统默认 TrustManager 的 SSLSocketFactory
     */
    private static SSLSocketFactory createSslSocketFactory()
            throws NoSuchAlgorithmException, KeyStoreException, KeyManagementException {
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(
                TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory fall back to the system default trust anchors.
        tmf.init((KeyStore) null);
        SSLContext sslContext = SSLContext.getInstance("TLS");
        // Null key managers mean no client certificate is offered during the handshake.
        sslContext.init(null, tmf.getTrustManagers(), new SecureRandom());
        return sslContext.getSocketFactory();
    }
}
