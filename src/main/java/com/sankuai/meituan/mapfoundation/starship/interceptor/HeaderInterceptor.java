/*
 * Rewrites each outgoing request's headers in place before passing it down the chain. The four
 * parameter entries mapKey, platform, biz and moduleVersion are removed from the header map and
 * replaced by a plain "platinfo" header and an AES-encrypted "X-INFO" header that describes the
 * app and device. buildParams produces a map with exactly those four keys. One shared instance is
 * created lazily through getInstance.
 */
package com.sankuai.meituan.mapfoundation.starship.interceptor;

import android.os.Build;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.sankuai.meituan.mapfoundation.appinfo.AppInfo;
import com.sankuai.meituan.mapfoundation.crypto.AesEncryptor;
import com.sankuai.meituan.mapfoundation.crypto.Base64Util;
import com.sankuai.meituan.mapfoundation.starship.Interceptor2;
import com.sankuai.meituan.mapfoundation.starship.StarshipRequest;
import com.sankuai.meituan.mapfoundation.starship.StarshipResponse;

import java.io.IOException;
import java.util.Map;

public final class HeaderInterceptor implements Interceptor2 {
    /**
     * Volatile is what makes the double-checked locking in getInstance correct, so other threads
     * never see a half-built instance.
     */
    public volatile static HeaderInterceptor instance = null;

    public static HeaderInterceptor getInstance() {
        if (instance == null) {
            synchronized (HeaderInterceptor.class) {
                if (instance == null) {
                    instance = new HeaderInterceptor();
                }
            }
        }
        return instance;
    }

    @Override
    public StarshipResponse intercept(Chain chain) throws IOException {
        StarshipRequest request = chain.getRequest();
        Map<String, String> headers = request.getHeaders();
        // With no header map, the request proceeds unchanged.
        if (headers != null) {
            // The parameter entries are taken out of the headers and replaced by the derived info headers
            headers.putAll(
                    buildInfoHeaders(headers.remove("mapKey"),
                            headers.remove("platform"),
                            headers.remove("biz"),
                            headers.remove("moduleVersion"))
            );
        }
        return chain.proceed(request);
    }

    private Map<String, String> buildInfoHeaders(String mapKey, String platform, String biz, String moduleVersion) {
        Map<String, String> infoHeaders = new ArrayMap<>();
        // A null or empty mapKey yields an empty map, so the four entries are still stripped from
        // the headers but no info headers are added.
        if (TextUtils.isEmpty(mapKey))
            return infoHeaders;
        // String concatenation turns a null platform or moduleVersion into the literal text
        // "null".
        infoHeaders.put("platinfo", "platform=" + platform + "&version=" + moduleVersion + "&product=meituan");
        StringBuilder infoBuilder = new StringBuilder();
        // The current timestamp comes first, so the plaintext differs on every request even when
        // the device and app are the same.
        infoBuilder.append("ts=").append(System.currentTimeMillis())
                .append("&packageName=").append(AppInfo.getPackageName())
                .append("&SHA1=").append(AppInfo.getSignatureSha1())
                .append("&brand=").append(Build.BRAND)
                .append("&model=").append(Build.MODEL)
                .append("&manufacturer=").append(Build.MANUFACTURER)
                .append("&device=").append(Build.DEVICE)
                .append("&sdkInt=").append(Build.VERSION.SDK_INT);
        // biz is optional, and "&biz=" is appended only when it is non-empty.
        if (!TextUtils.isEmpty(biz)) {
            infoBuilder.append("&biz=").append(biz);
        }
        // The AES key is derived from mapKey through normalizeKey rather than used as given.
        String key = Base64Util.normalizeKey(mapKey);
        infoHeaders.put("X-INFO", AesEncryptor.encrypt(infoBuilder.toString(), key));
        return infoHeaders;
    }

    /**
     * Values are stored exactly as passed, including nulls, under the same four keys that
     * intercept later removes.
     */
    public static Map<String, Object> buildParams(String mapKey, String platform, String biz, String moduleVersion) {
        Map<String, Object> parameters = new ArrayMap<>();
        parameters.put("mapKey", mapKey);
        parameters.put("platform", platform);
        parameters.put("biz", biz);
        parameters.put("moduleVersion", moduleVersion);
        return parameters;
    }
}
