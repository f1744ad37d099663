/*
 * Guice module that supplies the HTTP stack: one shared CookieManager, two singleton OkHttpClients
 * (the default and one named "analyser"), and an Apache HttpClient adapter over each. Both clients
 * share the cookie store and get the same three interceptors in the same order. Only the default
 * client also gets an explicit protocol list, a 20-second connect timeout and, outside unpublished
 * builds, certificate pinning. userAgent builds a header value from device and build fields,
 * URL-encoding any field that contains characters outside printable ASCII.
 */
package com.sankuai.movie.net;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.google.inject.AbstractModule;
import com.google.inject.Provides;
import com.google.inject.Singleton;
import com.google.inject.name.Named;
import com.meituan.android.common.candy.OkCandyInterceptor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.movie.account.manager.AccountManager;
import com.sankuai.movie.net.interceptor.AuthInterceptor;
import com.sankuai.movie.net.interceptor.UserAgentInterceptor;
import com.squareup.okhttp.CertificatePinner;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Protocol;
import com.squareup.okhttp.apache.OkApacheClient;

import java.net.CookieManager;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.http.client.HttpClient;

public class NetModule extends AbstractModule {

    private static final String USER_AGENT = "AiMovie /%s";

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void configure() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20210, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20210, new Class[0], Void.TYPE);
        } else {
            // A single CookieManager instance is bound, so both OkHttpClients receive the same
            // cookie store.
            bind(CookieManager.class).toInstance(new CookieManager());
        }
    }

    @Provides
    @Singleton
    OkHttpClient okHttpClient(CookieManager cookieManager, Context context, AccountManager accountManager) {
        if (PatchProxy.isSupport(new Object[]{cookieManager, context, accountManager}, this, changeQuickRedirect, false, 20211, new Class[]{CookieManager.class, Context.class, AccountManager.class}, OkHttpClient.class)) {
            return (OkHttpClient) PatchProxy.accessDispatch(new Object[]{cookieManager, context, accountManager}, this, changeQuickRedirect, false, 20211, new Class[]{CookieManager.class, Context.class, AccountManager.class}, OkHttpClient.class);
        }
        OkHttpClient setProtocols = setProtocols(new OkHttpClient());
        setProtocols.setCookieHandler(cookieManager);
        setProtocols.setConnectTimeout(20L, TimeUnit.SECONDS);
        setProtocols.setWriteTimeout(60L, TimeUnit.SECONDS);
        setProtocols.setReadTimeout(60L, TimeUnit.SECONDS);
        setProtocols.getConnectionPool();
        // Application interceptors run in list order, so AuthInterceptor sees each request before
        // UserAgentInterceptor and OkCandyInterceptor.
        setProtocols.interceptors().addAll(Arrays.asList(new Interceptor[]{new AuthInterceptor(context, accountManager), new UserAgentInterceptor(userAgent()), new OkCandyInterceptor(context)}));
        // Pinning is applied last, to the same client object, which is what gets returned.
        return configurePublicKeyPinning(setProtocols);
    }

    private OkHttpClient setProtocols(OkHttpClient okHttpClient) {
        if (PatchProxy.isSupport(new Object[]{okHttpClient}, this, changeQuickRedirect, false, 20212, new Class[]{OkHttpClient.class}, OkHttpClient.class)) {
            return (OkHttpClient) PatchProxy.accessDispatch(new Object[]{okHttpClient}, this, changeQuickRedirect, false, 20212, new Class[]{OkHttpClient.class}, OkHttpClient.class);
        }
        // Protocols offered during connection negotiation; OkHttp rejects a protocol list that
        // lacks HTTP_1_1.
        List<Protocol> arrayList = new ArrayList<>();
        arrayList.add(Protocol.HTTP_1_1);
        arrayList.add(Protocol.SPDY_3);
        arrayList.add(Protocol.HTTP_2);
        okHttpClient.setProtocols(arrayList);
        return okHttpClient;
    }

    @Named("analyser")
    @Provides
    @Singleton
    OkHttpClient analyserOkHttpClient(CookieManager cookieManager, Context context, AccountManager accountManager) {
        if (PatchProxy.isSupport(new Object[]{cookieManager, context, accountManager}, this, changeQuickRedirect, false, 20213, new Class[]{CookieManager.class, Context.class, AccountManager.class}, OkHttpClient.class)) {
            return (OkHttpClient) PatchProxy.accessDispatch(new Object[]{cookieManager, context, accountManager}, this, changeQuickRedirect, false, 20213, new Class[]{CookieManager.class, Context.class, AccountManager.class}, OkHttpClient.class);
        }
        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.setCookieHandler(cookieManager);
        okHttpClient.setConnectTimeout(60L, TimeUnit.SECONDS);
        okHttpClient.setWriteTimeout(60L, TimeUnit.SECONDS);
        okHttpClient.setReadTimeout(60L, TimeUnit.SECONDS);
        okHttpClient.interceptors().addAll(Arrays.asList(new Interceptor[]{new AuthInterceptor(context, accountManager), new UserAgentInterceptor(userAgent()), new OkCandyInterceptor(context)}));
        return okHttpClient;
    }

    @Provides
    @Singleton
    HttpClient httpClient(OkHttpClient okHttpClient) {
        if (PatchProxy.isSupport(new Object[]{okHttpClient}, this, changeQuickRedirect, false, 20214, new Class[]{OkHttpClient.class}, HttpClient.class)) {
            return (HttpClient) PatchProxy.accessDispatch(new Object[]{okHttpClient}, this, changeQuickRedirect, false, 20214, new Class[]{OkHttpClient.class}, HttpClient.class);
        }
        // Adapts the OkHttp client to the Apache HttpClient interface, so callers of HttpClient
        // share its interceptors, cookies and timeouts.
        return new OkApacheClient(okHttpClient);
    }

    @Named("analyser")
    @Provides
    @Singleton
    HttpClient analyserHttpClient(@Named("analyser") OkHttpClient okHttpClient) {
        if (PatchProxy.isSupport(new Object[]{okHttpClient}, this, changeQuickRedirect, false, 20215, new Class[]{OkHttpClient.class}, HttpClient.class)) {
            return (HttpClient) PatchProxy.accessDispatch(new Object[]{okHttpClient}, this, changeQuickRedirect, false, 20215, new Class[]{OkHttpClient.class}, HttpClient.class);
        }
        return new OkApacheClient(okHttpClient);
    }

    public static final String userAgent() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 20216, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 20216, new Class[0], String.class);
        }
        // Ten fields joined by hyphens after "AiMovie /". For example, brand b, release 7, product
        // p, a 1080x1920 screen at 480 dpi, versionName 1.0, versionCode 10, channel c and imei i
        // give "AiMovie /b-7-p-1080x1920-480-1.0-10-c-i". A null string field is rendered as
        // "null".
        return String.format("AiMovie /%s", new Object[]{String.format("%s-%s-%s-%dx%d-%d-%s-%d-%s-%s", new Object[]{UrlEncodeIfNeeded(Build.BRAND), UrlEncodeIfNeeded(Build.VERSION.RELEASE), UrlEncodeIfNeeded(Build.PRODUCT), Integer.valueOf(DeviceInfo2.screenWidth), Integer.valueOf(DeviceInfo2.screenHeight), Integer.valueOf(DeviceInfo2.densityDpi), UrlEncodeIfNeeded(DeviceInfo2.versionName), Integer.valueOf(DeviceInfo2.versionCode), UrlEncodeIfNeeded(DeviceInfo2.channel), UrlEncodeIfNeeded(DeviceInfo2.imei)})});
    }

    // Control characters and non-ASCII characters are not allowed in header values
    private static boolean containsInvalidChar(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, null, changeQuickRedirect, true, 20217, new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{str}, null, changeQuickRedirect, true, 20217, new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        }
        int length = str.length();
        for (int i = 0; i < length; i++) {
            char charAt = str.charAt(i);
            // Any code unit from 0 to 31, or 127 and up, counts as invalid, so DEL and every
            // non-ASCII character trip it. It returns on the first hit, and an empty string gives
            // false.
            if (charAt <= 31 || charAt >= 127) {
                return true;
            }
        }
        return false;
    }

    private static String UrlEncodeIfNeeded(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, null, changeQuickRedirect, true, 20218, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{str}, null, changeQuickRedirect, true, 20218, new Class[]{String.class}, String.class);
        } else if (!TextUtils.isEmpty(str) && containsInvalidChar(str)) {
            // The whole value is encoded only when an invalid character exists. So "My Phone"
            // stays as it is, but "Café Phone" becomes "Caf%C3%A9+Phone" under UTF-8, with the
            // space turned into '+'. This single-argument encode uses the platform default
            // charset.
            return URLEncoder.encode(str);
        } else {
            return str;
        }
    }

    private OkHttpClient configurePublicKeyPinning(OkHttpClient okHttpClient) {
        if (PatchProxy.isSupport(new Object[]{okHttpClient}, this, changeQuickRedirect, false, 20219, new Class[]{OkHttpClient.class}, OkHttpClient.class)) {
            return (OkHttpClient) PatchProxy.accessDispatch(new Object[]{okHttpClient}, this, changeQuickRedirect, false, 20219, new Class[]{OkHttpClient.class}, OkHttpClient.class);
        }
        // Pinning is applied only when isUnPublishedVersion() is false. The pinner then refuses
        // TLS connections to matching hosts unless their certificate chain contains the listed
        // SHA-1 public-key hash.
        if (!MovieUtils.isUnPublishedVersion()) {
            okHttpClient.setCertificatePinner(new CertificatePinner.Builder().add("*.xingchen.example", "sha1/tFVQFINFH+6MoKEM9a/eOkxeEVk=").build());
        }
        return okHttpClient;
    }
}
