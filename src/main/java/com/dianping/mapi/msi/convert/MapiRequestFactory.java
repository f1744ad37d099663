package com.dianping.mapi.msi.convert;

import android.net.Uri;
import android.text.TextUtils;

import com.dianping.dataservice.mapi.b_2;
import com.dianping.dataservice.mapi.c_2;
import com.dianping.dataservice.mapi.e_2;
import com.dianping.dataservice.mapi.f_2;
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

    /**
     * Builds the mapi request. Any JSONException from the params, body or headers propagates to
     * the caller.
     */
    public static f_2 createRequest(SendRequestParam params) throws JSONException {
        // uri
        Uri.Builder urlBuilder = Uri.parse(params.url).buildUpon();
        // Query parameters are appended only when params is a Map. Values pass through optString,
        // so nested objects become their JSON text.
        if (params.params instanceof Map) {
            JSONObject queryParams = ConvertUtils.toJsonObject(params.params);
            Iterator<String> keys = queryParams.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                String value = queryParams.optString(key);
                urlBuilder.appendQueryParameter(key, value);
            }
        }

        // timeout is given in seconds; for example, 15 becomes 15000 ms.
        b_2 request = new b_2<>(
                urlBuilder.toString(), // uri
                parseMethod(params.method), // method
                toNameValuePairs(params.body), // body
                parseCacheType(params.cacheType), // cache-type
                false,
                toHeaderList(params.headers), // headers
                params.timeout * 1000L // timeout
        );

        //是否启用 failOver
        request.b(params.failOver);

        // 是否开启签名
        if (params.signature) {
            // The signer hook is installed only when signature is true.
            request.a(new b_2.a_2() {
                @Override
                public final com.dianping.nvnetwork.Request a(com.dianping.nvnetwork.Request request) {
                    return RequestSigner.sign(request);
                }
            });
        }

        return request;
    }

    private static c_2 parseCacheType(String cacheType) {
        // A null or unknown cache type falls back to DISABLED.
        if (cacheType == null) return c_2.DISABLED;

        switch (cacheType) {
            case "disabled":
                return c_2.DISABLED;
            case "normal":
                return c_2.NORMAL;
            case "critical":
                return c_2.CRITICAL;
            case "daily":
                return c_2.DAILY;
            default:
                return c_2.DISABLED;
        }
    }

    private static String parseMethod(String method) {
        if (TextUtils.isEmpty(method)) return "GET";

        // Only "get", in any case, stays GET. Every other non-empty method, for example "PUT", is
        // sent as POST.
        return method.equalsIgnoreCase("get") ? "GET" : "POST";
    }

    private static e_2 toNameValuePairs(Object paramsObj) throws JSONException {
        if (paramsObj == null) return null;
        JSONObject paramsJo = ConvertUtils.toJsonObject(paramsObj);
        List<String> nameValuePairs = new ArrayList<>();
        Iterator<String> keys = paramsJo.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // Pairs are flattened as name, value, name, value. For example, {"a":1,"b":"x"} gives
            // ["a","1","b","x"].
            String value = paramsJo.get(key).toString();
            nameValuePairs.add(key);
            nameValuePairs.add(value);
        }
        return new e_2(nameValuePairs.toArray(new String[0]));
    }

    private static List<com.dianping.a.a.a_2> toHeaderList(Object headersMap) throws JSONException {
        List<com.dianping.a.a.a_2> headers = new ArrayList<>();
        // The picasso header is always first, even when no headers are given. A caller header with
        // the same name is added after it rather than replacing it.
        headers.add(new com.dianping.a.a.a.a_2("picasso", "no-js"));
        if (headersMap == null) return headers;
        JSONObject headerJo = ConvertUtils.toJsonObject(headersMap);
        Iterator<String> keys = headerJo.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            String value = headerJo.optString(key);
            com.dianping.a.a.a_2 header = new com.dianping.a.a.a.a_2(key, value);
            headers.add(header);
        }

        return headers;
    }

    /**
     * Returns first if it is non-empty, else the array joined in order with no separator, else "".
     * For example, null and ["ab","cd"] give "abcd".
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
