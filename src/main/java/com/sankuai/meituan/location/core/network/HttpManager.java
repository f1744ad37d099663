/*
 * Wraps the shared StarshipClient to send asynchronous GET and POST requests and passes results
 * back through the package's Callback interface. Both methods queue the request on the client
 * obtained in the constructor. Each turns the client's Callback2 response into one JSON string:
 * the response headers become top-level keys, the body goes under "response", and the result
 * passes through LocationUtils.getUTF8Str. A failure delivers only the exception's localized
 * message. With a null callback the request still runs, but its outcome is dropped.
 */
package com.sankuai.meituan.location.core.network;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.location.core.logs.LocateLog;
import com.sankuai.meituan.location.core.utils.LocationUtils;
import com.sankuai.meituan.mapfoundation.starship.StarshipClient;
import com.sankuai.meituan.mapfoundation.starship.StarshipClientHolder;
import com.sankuai.meituan.mapfoundation.starship.StarshipRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class HttpManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Taken from StarshipClientHolder once, at construction, and reused by both request methods.
     */
    public StarshipClient starShip;

    /**
     * onSuccess 收到的是 json：响应头，以及 key 为 response 的响应体
     */
    interface Callback {
        void onSuccess(String response);

        void onFailure(String error);
    }

    public HttpManager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13330014)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13330014);
            return;
        }
        LocateLog.log(4, "创建 Java HttpManager");
        this.starShip = StarshipClientHolder.getClient();
    }

    /**
     * postData is sent as the body with content type "application/plain"; qs and headers are
     * passed to the client unchanged.
     */
    public void post(String url, Map<String, Object> qs, Map<String, Object> headers, byte[] postData, final Callback callback) {
        if (PatchProxy.isSupport(new Object[]{url, qs, headers, postData, callback}, this, changeQuickRedirect, 7128875)) {
            PatchProxy.accessDispatch(new Object[]{url, qs, headers, postData, callback}, this, changeQuickRedirect, 7128875);
            return;
        }
        this.starShip.enqueue(url, qs, headers, StarshipRequest.BodyFactory.create("application/plain", postData), new StarshipClient.Callback2<String>() {
            @Override
            public void onResponse(int statusCode, Map<String, Object> headers, String response) {
                // statusCode is not examined, so every response that reaches onResponse goes to
                // onSuccess, whatever its status.
                if (callback != null) {
                    Map<String, Object> respMap = new HashMap<>();
                    if (headers != null) {
                        respMap.putAll(headers);
                    }
                    // Put after the headers, so a header named "response" is overwritten by the
                    // body.
                    respMap.put("response", response);
                    // Example: headers {"Content-Type":"text/plain"} and body "ok" give
                    // {"Content-Type":"text/plain","response":"ok"}, with no guaranteed key order.
                    JSONObject jsonObject = new JSONObject(respMap);
                    callback.onSuccess(LocationUtils.getUTF8Str(jsonObject.toString()));
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (callback != null) {
                    // getLocalizedMessage can return null, so onFailure may receive null.
                    callback.onFailure(e.getLocalizedMessage());
                }
            }
        });
    }

    /**
     * Handles responses the same way as post, but sends no request body.
     */
    public void get(String url, Map<String, Object> qs, Map<String, Object> headers, final Callback callback) {
        if (PatchProxy.isSupport(new Object[]{url, qs, headers, callback}, this, changeQuickRedirect, 5111276)) {
            PatchProxy.accessDispatch(new Object[]{url, qs, headers, callback}, this, changeQuickRedirect, 5111276);
            return;
        }
        this.starShip.enqueue(url, qs, headers, new StarshipClient.Callback2<String>() {
            @Override
            public void onResponse(int statusCode, Map<String, Object> headers, String response) {
                if (callback != null) {
                    Map<String, Object> respMap = new HashMap<>();
                    if (headers != null) {
                        respMap.putAll(headers);
                    }
                    respMap.put("response", response);
                    JSONObject jsonObject = new JSONObject(respMap);
                    callback.onSuccess(LocationUtils.getUTF8Str(jsonObject.toString()));
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (callback != null) {
                    callback.onFailure(e.getLocalizedMessage());
                }
            }
        });
    }
}
