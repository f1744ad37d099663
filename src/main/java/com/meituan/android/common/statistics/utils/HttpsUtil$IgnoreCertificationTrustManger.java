/*
 * Implements an X509 trust manager whose client and server checks both hand the chain to the
 * platform's default trust manager, so a chain is accepted or rejected as the default would
 * decide. Before delegating, each check stores the first chain it ever receives in an instance
 * field, and later chains leave that field unchanged. The default manager is looked up again on
 * every check rather than cached. When a patch redirect is installed and claims a check method,
 * the redirect runs instead of that method's body.
 */
package com.meituan.android.common.statistics.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class HttpsUtil$IgnoreCertificationTrustManger implements X509TrustManager {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the first chain passed to either check method; it is set once and not replaced
     * afterwards.
     */
    private X509Certificate[] certificates;

    HttpsUtil$IgnoreCertificationTrustManger() {
    }

    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        if (changeQuickRedirect != null
                && PatchProxy.isSupport(new Object[]{chain, authType}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{chain, authType}, this, changeQuickRedirect, false);
        } else {
            // The chain is recorded before validation, so a first chain that then fails the
            // default check is still kept.
            if (certificates == null)
                certificates = chain;
            defaultTrustManager().checkClientTrusted(chain, authType);
        }
    }

    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        if (changeQuickRedirect != null
                && PatchProxy.isSupport(new Object[]{chain, authType}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{chain, authType}, this, changeQuickRedirect, false);
        } else {
            if (certificates == null)
                certificates = chain;
            // Any CertificateException from the default manager passes straight through to the
            // caller, rejecting the chain.
            defaultTrustManager().checkServerTrusted(chain, authType);
        }
    }

    public X509Certificate[] getAcceptedIssuers() {
        return null;
    }

    // Validates chains against the platform's default trust store.
    private static X509TrustManager defaultTrustManager() throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trust anchors.
            factory.init((KeyStore) null);
            // The first X509TrustManager among the factory's managers is used; managers of other
            // kinds are skipped.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            // Wrapping keeps the method to throwing only CertificateException, which the check
            // methods already declare.
            throw new CertificateException(e);
        }
        throw new CertificateException("No default X509TrustManager available");
    }

}
