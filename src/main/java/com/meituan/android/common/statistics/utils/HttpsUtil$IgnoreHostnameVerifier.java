/*
 * Hostname verifier that forwards every check to the connection class's current default verifier,
 * so its answer matches whichever default is installed at call time.
 */
package com.meituan.android.common.statistics.utils;

import com.meituan.robust.ChangeQuickRedirect;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class HttpsUtil$IgnoreHostnameVerifier implements HostnameVerifier {

    public static ChangeQuickRedirect changeQuickRedirect;

    HttpsUtil$IgnoreHostnameVerifier() {
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }

}
