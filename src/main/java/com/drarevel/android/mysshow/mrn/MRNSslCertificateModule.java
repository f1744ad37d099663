/*
 * Exposes one React Native method to JavaScript. It fetches the server certificate for a URL's
 * host, stores it through CertificateManager, and resolves the promise with a JSON string. Every
 * caught failure still resolves rather than rejects; the JSON then lacks the certificate field, as
 * it also does for an empty url or a missing host.
 */
package com.drarevel.android.mysshow.mrn;

import android.net.Uri;
import android.text.TextUtils;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.drarevel.android.mysshow.shield.CertificateManager;
import com.drarevel.android.mysshow.ssl.CertificateFetcher;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.security.cert.X509Certificate;

import org.json.JSONObject;

@ReactModule(name = MRNSslCertificateModule.TAG)
public class MRNSslCertificateModule extends ReactContextBaseJavaModule {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TAG = "MYSSslCertificate";
    public ReactApplicationContext reactContext;
    public static final String PREFIX_HTTP = "http://";
    public static final String PREFIX_HTTPS = "https://";

    public MRNSslCertificateModule(ReactApplicationContext reactContext) {

        super(reactContext);
        if (PatchProxy.isSupport(new Object[]{reactContext}, this, changeQuickRedirect, 8668134)) {
            PatchProxy.accessDispatch(new Object[]{reactContext}, this, changeQuickRedirect, 8668134);
            return;
        }

        // Kept for CertificateManager.getInstance. The null check in getCertificate guards its
        // use.
        this.reactContext = reactContext;
    }

    @ReactMethod
    public void getCertificate(String url, Promise promise) {
        if (PatchProxy.isSupport(new Object[]{url, promise}, this, changeQuickRedirect, 2105841)) {
            PatchProxy.accessDispatch(new Object[]{url, promise}, this, changeQuickRedirect, 2105841);
            return;
        }

        JSONObject responseResult = new JSONObject();

        try {
            if (reactContext != null && !TextUtils.isEmpty(url)) {
                if (!url.startsWith(PREFIX_HTTPS) && !url.startsWith(PREFIX_HTTP)) {
                    url = PREFIX_HTTPS + url;
                }
                String host = Uri.parse(url).getHost();
                if (!TextUtils.isEmpty(host)) {
                    X509Certificate certificate = CertificateFetcher.fetchServerCertificate(host);
                    // The certificate is saved under the full url but read back by host through
                    // getEncryptedBean. Whatever that returns becomes the certificate field.
                    CertificateManager.getInstance(reactContext).saveCertificate(url, certificate);
                    responseResult.put("certificate", CertificateManager.getInstance(reactContext).getEncryptedBean(host));
                }
            }
        } catch (Exception e) {
        }
        // Runs after the try block, so the promise is resolved on success and after any caught
        // exception alike.
        promise.resolve(responseResult.toString());
    }

    @Override
    public String getName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1947681)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1947681);
        }

        return TAG;
    }
}
