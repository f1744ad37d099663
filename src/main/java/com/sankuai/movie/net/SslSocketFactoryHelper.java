/*
 * Builds a TLS socket factory that trusts the platform's default certificate authorities; each
 * call creates a fresh SSLContext.
 */
package com.sankuai.movie.net;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

public final class SslSocketFactoryHelper {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static SSLSocketFactory createTlsSocketFactory() throws NoSuchAlgorithmException, KeyStoreException, KeyManagementException {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 15649574)) {
            return (SSLSocketFactory) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 15649574);
        }
        TrustManagerFactory instance = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory load the system's default trust store, so server
        // certificates are checked against the usual system CAs.
        instance.init((KeyStore) null);
        SSLContext instance2 = SSLContext.getInstance("TLS");
        // Null key managers mean no client certificate is offered, and the new SecureRandom seeds
        // the context's randomness.
        instance2.init(null, instance.getTrustManagers(), new SecureRandom());
        return instance2.getSocketFactory();
    }
}
