/*
 * Prepares each outgoing retrofit request before passing it to a delegate factory. get adds
 * default query parameters, a token, a content type, a device fingerprint id and an optional test
 * header, then sends most URLs through UrlBuilder. After that it either drops an opt-out marker or
 * adds a fingerprint to POST forms and authorization headers. Each step builds a new Request from
 * the previous one, so later steps see earlier changes. An exception stops the preparation, and
 * the request as built so far is sent.
 */
package com.sankuai.movie.net.shark;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import com.drarevel.android.service.login.ILoginSession;
import com.meituan.movie.model.ApiUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.raw.RawCall;
import com.sankuai.meituan.retrofit2.FormBody;
import com.sankuai.movie.net.shark.interceptor.UrlBuilder;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import okio.Buffer;

public final class SharkCallFactory implements RawCall.Factory {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    public RawCall.Factory delegate;
    /**
     * Loaded in the constructor and may be null. In that case the token and authorization steps in
     * get are skipped.
     */
    public ILoginSession loginSession;

    private String appendDefaultParams(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 2435908)) {
            return (String) PatchProxy.accessDispatch(objArr, this, redirect, 2435908);
        } else if (!TextUtils.isEmpty(str)) {
            Uri uri = Uri.parse(str);
            Uri.Builder uriBuilder = uri.buildUpon();
            if (TextUtils.isEmpty(uri.getQueryParameter("riskLevel"))) {
                uriBuilder.appendQueryParameter("riskLevel", "71");
            }
            if (TextUtils.isEmpty(uri.getQueryParameter("optimusCode"))) {
                uriBuilder.appendQueryParameter("optimusCode", "10");
            }
            return uriBuilder.toString();
        } else {
            throw new IllegalStateException("request url should not be null");
        }
    }

    /**
     * Merges the device fingerprint into a form-encoded body. The request is returned unchanged
     * when the fingerprint is empty, or when the body or the Content-Type header names a type
     * other than form-encoded.
     */
    private Request addFingerprint(Request request) throws IOException {
        Object[] objArr = {request};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 3990296)) {
            return (Request) PatchProxy.accessDispatch(objArr, this, redirect, 3990296);
        }
        String fingerprint = DeviceInfo2.getFingerprint();
        if (TextUtils.isEmpty(fingerprint)) {
            return request;
        }
        RequestBody body = request.body();
        // A body with no content type and a length of zero or less (including -1 for unknown) is
        // treated as absent, so it is replaced by a form that holds only the fingerprint.
        if (body != null && TextUtils.isEmpty(body.contentType()) && body.contentLength() <= 0) {
            body = null;
        }
        if (body != null && !"application/x-www-form-urlencoded".equalsIgnoreCase(body.contentType())) {
            return request;
        }
        String header = request.header("Content-Type");
        if (!TextUtils.isEmpty(header) && !"application/x-www-form-urlencoded".equalsIgnoreCase(header)) {
            return request;
        }
        // The TreeMap sorts fields by key and keeps the last value for a duplicate key. Body pairs
        // are put after the fingerprint, so a body field named fingerprint overrides it. For
        // example, "b=2&a=1" becomes a=1, b=2, fingerprint=X.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("fingerprint", fingerprint);
        for (String pair : readBody(body).split("&")) {
            if (!TextUtils.isEmpty(pair)) {
                // "k=" splits to one part and maps k to "". "=v" has an empty key and "k=v=w" has
                // three parts, so both are dropped.
                String[] keyValue = pair.split("=");
                if (keyValue.length == 2 && !TextUtils.isEmpty(keyValue[0]) && !TextUtils.isEmpty(keyValue[1])) {
                    treeMap.put(URLDecoder.decode(keyValue[0], "UTF-8"), URLDecoder.decode(keyValue[1], "UTF-8"));
                } else if (keyValue.length == 1 && !TextUtils.isEmpty(keyValue[0])) {
                    treeMap.put(URLDecoder.decode(keyValue[0], "UTF-8"), "");
                }
            }
        }
        FormBody.Builder formBuilder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : treeMap.entrySet()) {
            formBuilder.add(entry.getKey(), entry.getValue());
        }
        Request.Builder newBuilder = request.newBuilder();
        // The form content type is set only when the request had no Content-Type header; a GET is
        // left without one.
        if (TextUtils.isEmpty(header)) {
            newBuilder.removeHeader("Content-Type");
            if (!"get".equalsIgnoreCase(request.method())) {
                newBuilder.addHeader("Content-Type", "application/x-www-form-urlencoded");
            }
        }
        newBuilder.body(formBuilder.build());
        return newBuilder.build();
    }

    /**
     * Writes the whole body into an okio Buffer and decodes it as UTF-8. A null body gives "".
     */
    private String readBody(RequestBody requestBody) throws IOException {
        Object[] objArr = {requestBody};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 4083906)) {
            return (String) PatchProxy.accessDispatch(objArr, this, redirect, 4083906);
        } else if (requestBody == null) {
            return "";
        } else {
            Buffer buffer = new Buffer();
            requestBody.writeTo(buffer.outputStream());
            return buffer.readUtf8();
        }
    }

    /**
     * Returns false for URLs containing ".static.example" and for those whose text after the last
     * dot is an image extension, compared in lower case. For example, "a.PNG" gives ".png" and
     * returns false, while "list.json" returns true. The dot search ignores query boundaries, so
     * "api?x=1.jpg" also returns false.
     */
    private boolean shouldRewriteUrl(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 16614043)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, redirect, 16614043)).booleanValue();
        } else if (str.contains(".static.example")) {
            return false;
        } else {
            int lastIndexOf = str.lastIndexOf(46);
            if (lastIndexOf >= 0) {
                String lowerCase = str.substring(lastIndexOf).toLowerCase(Locale.getDefault());
                if (".jpg".equals(lowerCase) || ".png".equals(lowerCase) || ".gif".equals(lowerCase) || ".webp".equals(lowerCase)) {
                    return false;
                }
            }
            return true;
        }
    }

    @Override
    public final RawCall get(Request request) {
        Object[] objArr = {request};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 15492699)) {
            return (RawCall) PatchProxy.accessDispatch(objArr, this, redirect, 15492699);
        }
        try {
            // The URL with the default parameters goes in first, so every later step, including
            // the rewrite check, sees it.
            String url = appendDefaultParams(request.url());
            Request.Builder newBuilder = request.newBuilder();
            newBuilder.url(url);
            request = newBuilder.build();
            // An existing non-empty token header is kept, and the session token is added only when
            // none is set.
            if (TextUtils.isEmpty(request.header("token")) && this.loginSession != null) {
                request = request.newBuilder().addHeader("token", this.loginSession.getToken()).build();
            }
            // Only non-GET requests without a Content-Type header get the form-encoded type.
            if (!request.headers().contains("Content-Type") && !"get".equalsIgnoreCase(request.method())) {
                request = request.newBuilder().addHeader("Content-Type", "application/x-www-form-urlencoded").build();
            }
            // Every request that reaches this point gets dfpId added.
            request = request.newBuilder().addHeader("dfpId", DeviceInfo2.getDeviceFingerprintId()).build();
            // The proboss header is added only in unpublished builds whose test preference has the
            // flag on.
            if (MovieUtils.isUnPublishedVersion() && this.context.getSharedPreferences("test_cache", Context.MODE_PRIVATE).getBoolean("open_proboss", false)) {
                request = request.newBuilder().addHeader("proboss", "vip").build();
            }
            String currentUrl = request.url();
            if (shouldRewriteUrl(request.url())) {
                request = request.newBuilder().url(UrlBuilder.buildUrl(this.context, currentUrl)).build();
            }
            // Requests marked IgnoreFingerPrint "true" skip both the fingerprint and authorization
            // steps. The marker is removed, but a needAuthorization header, if present, stays.
            if ("true".equals(request.header("IgnoreFingerPrint"))) {
                request = request.newBuilder().removeHeader("IgnoreFingerPrint").build();
            } else {
                if ("POST".equalsIgnoreCase(request.method())) {
                    request = addFingerprint(request);
                }
                // Boolean.valueOf gives false for a missing header, and true only for a
                // case-insensitive "true".
                if (Boolean.valueOf(request.header("needAuthorization")).booleanValue() && this.loginSession != null) {
                    Request.Builder authBuilder = request.newBuilder();
                    authBuilder.addHeader("Accept-Charset", "utf-8");
                    // The body is read after addFingerprint, so the header pairs are computed from
                    // the fingerprinted form, URL-decoded, together with the token and method.
                    String bodyText = readBody(request.body());
                    if (!TextUtils.isEmpty(bodyText)) {
                        bodyText = URLDecoder.decode(bodyText, "UTF-8");
                    }
                    for (Pair pair : ApiUtils.getHeaderPairs(this.loginSession.getToken(), bodyText, request.method())) {
                        authBuilder.addHeader((String) pair.first, (String) pair.second);
                    }
                    // The marker header is removed so only the computed headers go out.
                    authBuilder.removeHeader("needAuthorization");
                    request = authBuilder.build();
                }
            }
        } catch (Exception e) {
            // On failure the request is sent as prepared so far.
        }
        // The delegate is called whether the preparation finished or stopped at an exception.
        return this.delegate.get(request);
    }

    public SharkCallFactory(Context context, com.sankuai.meituan.retrofit2.callfactory.nvnetwork.NvNetworkCallFactory nvCallFactory) {
        Object[] objArr = {context, nvCallFactory};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 16092582)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 16092582);
            return;
        }
        this.context = context;
        this.loginSession = com.drarevel.android.serviceloader.ServiceLoaderFacade.load(context.getApplicationContext(), ILoginSession.class);
        this.delegate = nvCallFactory;
    }
}
