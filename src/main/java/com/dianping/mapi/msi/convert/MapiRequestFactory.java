/*
 * Translates a SendRequestParam into an MApiRequest. Query params are appended to the URL, and the
 * method and cache type strings map onto fixed values. Body and headers are converted from map or
 * JSON-text forms, and signing is attached as a request interceptor when asked for.
 * firstNonEmptyOrJoin also serves the response side to rebuild chunked data.
 */
package com.dianping.mapi.msi.convert;

import android.net.Uri;
import android.text.TextUtils;

import com.dianping.dataservice.mapi.CachePolicy;
import com.dianping.dataservice.mapi.FormBody;
import com.dianping.dataservice.mapi.MApiRequest;
import com.dianping.dataservice.mapi.MApiRequestBase;
import com.dianping.http.header.impl.BasicHeader;
import com.dianping.net.http.Header;
import com.meituan.msi.mapi.base.SendRequestParam;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 从 JS Request 构造 request 请求对象
 */
public final class MapiRequestFactory {

    public static MApiRequestBase createRequest(SendRequestParam params) throws JSONException {
        // uri
        Uri.Builder urlBuilder = Uri.parse(params.url).buildUpon();
        // Query params are applied only when params is a Map; a JSON string here is ignored,
        // unlike body and headers.
        if (params.params instanceof Map) {
            JSONObject queryParams = ConvertUtils.toJsonObject(params.params);
            Iterator<String> keys = queryParams.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // optString renders every value as text, so {"a":1,"b":"x"} appends a=1 and b=x.
                String value = queryParams.optString(key);
                urlBuilder.appendQueryParameter(key, value);
            }
        }

        // timeout arrives in seconds and is converted to milliseconds, so 15 becomes 15000.
        MApiRequest request = new MApiRequest<>(
                urlBuilder.toString(), // uri
                parseMethod(params.method), // method
                toNameValuePairs(params.body), // body
                parseCacheType(params.cacheType), // cache-type
                false,
                toHeaderList(params.headers), // headers
                params.timeout * 1000L // timeout
        );

        //是否启用 failOver
        request.setEnabled(params.failOver);

        // 是否开启签名
        if (params.signature) {
            // The signing step is deferred to an interceptor that hands the lower-level nvnetwork
            // request to RequestSigner.
            request.setInterceptor(new MApiRequest.RequestInterceptor() {
                @Override
                public final com.dianping.nvnetwork.Request intercept(com.dianping.nvnetwork.Request request) {
                    return RequestSigner.sign(request);
                }
            });
        }

        return request;
    }

    /**
     * Matching is case-sensitive, so null and any other value, such as "Normal", fall back to
     * DISABLED.
     */
    private static CachePolicy parseCacheType(String cacheType) {
        if (cacheType == null) return CachePolicy.DISABLED;

        switch (cacheType) {
            case "disabled":
                return CachePolicy.DISABLED;
            case "normal":
                return CachePolicy.NORMAL;
            case "critical":
                return CachePolicy.CRITICAL;
            case "daily":
                return CachePolicy.DAILY;
            default:
                return CachePolicy.DISABLED;
        }
    }

    /**
     * Any value other than "get" in any letter case becomes POST, such as "put" or "DELETE"; null
     * or empty means GET.
     */
    private static String parseMethod(String method) {
        if (TextUtils.isEmpty(method)) return "GET";

        return method.equalsIgnoreCase("get") ? "GET" : "POST";
    }

    /**
     * Flattens the body into alternating key and value strings, so {"a":1} gives ["a","1"]; values
     * go through toString, so nested objects become JSON text and a JSON null becomes "null". A
     * null body gives a null FormBody.
     */
    private static FormBody toNameValuePairs(Object paramsObj) throws JSONException {
        if (paramsObj == null) return null;
        JSONObject paramsJo = ConvertUtils.toJsonObject(paramsObj);
        List<String> nameValuePairs = new ArrayList<>();
        Iterator<String> keys = paramsJo.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            String value = paramsJo.get(key).toString();
            nameValuePairs.add(key);
            nameValuePairs.add(value);
        }
        return new FormBody(nameValuePairs.toArray(new String[0]));
    }

    private static List<Header> toHeaderList(Object headersMap) throws JSONException {
        List<Header> headers = new ArrayList<>();
        // The "picasso: no-js" header always comes first, even with no caller headers, and caller
        // headers are appended after it.
        headers.add(new BasicHeader("picasso", "no-js"));
        if (headersMap == null) return headers;
        JSONObject headerJo = ConvertUtils.toJsonObject(headersMap);
        Iterator<String> keys = headerJo.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            String value = headerJo.optString(key);
            Header header = new BasicHeader(key, value);
            headers.add(header);
        }

        return headers;
    }

    /**
     * Returns first when it is non-empty, otherwise the concatenation of the array, so (null,
     * ["ab","cd"]) gives "abcd"; with neither, it returns "". A null element is appended as
     * "null".
     */
    public static String firstNonEmptyOrJoin(String first, String[] fuck64) {
        if (!TextUtils.isEmpty(first)) {
            return first;
        } else if (fuck64 != null && fuck64.length > 0) {
            StringBuilder b = new StringBuilder();
            for (String f : fuck64) {
                b.append(f);
            }
            return b.toString();
        } else {
            return "";
        }
    }
}
