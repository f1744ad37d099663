/*
 * Sends JSON POST requests through one shared Retrofit service and reports the outcome to a
 * listener. A holder class creates the single instance, with its Retrofit object and service, on
 * the first getInstance call. Each send builds the okhttp Request from a RequestBuilder, can ask
 * MTGuard for signature headers over the payload, merges in the request's non-empty headers, and
 * enqueues the call. The callback checks the HTTP status and body, parses the JSON envelope, and
 * compares its code with the caller's success code. The static signing flag is read on each send,
 * so changing it only affects later requests.
 */
package com.meituan.android.common.aidata.net;

import android.text.TextUtils;

import com.meituan.android.common.mtguard.MTGuard;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Callback;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.Retrofit;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 使用Retrofit框架，需要一起引入MTGuard库
 */
public class NewHttpManager {

    //开启时使用MTGuard库对请求签名
    public static boolean openMTGuard = true;
    public Retrofit retrofit;
    public PersonaApiRetrofitService service;

    /**
     * The JVM initialises this nested class, and so builds STUB, only when getInstance first
     * touches it, which makes creation lazy and thread-safe without locking.
     */
    static class InnerClass {
        public static final NewHttpManager STUB = new NewHttpManager();

        public InnerClass() {}
    }

    public static NewHttpManager getInstance(){
        return InnerClass.STUB;
    }

    private NewHttpManager(){
        retrofit = new Retrofit.Builder()
                .baseUrl("https://api.example/")
                .callFactory("defaultokhttp")
                .build();
        service = retrofit.create(PersonaApiRetrofitService.class);
    }

    public static void openMTGuard(boolean openMTGuard) {
        NewHttpManager.openMTGuard = openMTGuard;
    }

    /**
     * Uses 200 as the expected JSON "code", not as the HTTP status.
     */
    public Call<ResponseBody> asyncPost(RequestBuilder requestBuilder,
                                        HttpResultListener listener) {
        return asyncPostWithReturnCall(requestBuilder, listener, 200);
    }

    /**
     * Returns null when the builder, its Request or the created call is null, and then the
     * listener is never called; otherwise it returns the enqueued call so the caller can cancel
     * it.
     */
    public Call<ResponseBody> asyncPostWithReturnCall(RequestBuilder requestBuilder,
                                                      final HttpResultListener listener,
                                                      final int successCode) {
        if (null == requestBuilder) {
            return null;
        }
        Request request = requestBuilder.build();
        if (null == request) {
            return null;
        }
        Map<String, String> signatureMap = null;
        String payload = requestBuilder.startParam().getData();
        if (openMTGuard) {
            signatureMap = MTGuard.requestSignatureForBabelV4("POST",
                    "https://api.example/api/query/single",
                    "okhttp/3.12.12",
                    "UTF-8",
                    "application/json;charset=UTF-8",
                    payload.getBytes());
        }

        // The map is still null when signing is off or MTGuard returned null, so later puts need a
        // fresh map.
        if (signatureMap == null) {
            signatureMap = new HashMap<>();
        }
        Headers headers = request.headers();
        // Request headers are put after the signature entries, so a request header with the same
        // name replaces the signed value.
        for (String key : headers.names()) {
            String value = headers.get(key);
            if (null != value && !TextUtils.isEmpty(value)) {
                signatureMap.put(key, value);
            }
        }

        // Set last, so it overrides any User-Agent from the request headers and matches the value
        // passed to the signer.
        signatureMap.put("User-Agent", "okhttp/3.12.12");

        Call<ResponseBody> call = service.postData(
                "https://api.example/api/query/single",
                requestBuilder.startParam().getRetrofitRequestBody(),
                signatureMap);

        if (null == call) {
            return null;
        }

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (listener == null) {
                    return;
                }
                if (response == null) {
                    listener.onFail(1, "response is null");
                    return;
                }
                // The HTTP status must be 200 regardless of successCode; local failure codes are 1
                // to 3, with -1 for transport or read errors.
                if (response.code() != 200) {
                    listener.onFail(2, "response code is not 200");
                    return;
                }
                ResponseBody body;
                if ((body = response.body()) == null) {
                    listener.onFail(3, "response body is null");
                    return;
                }
                String s;
                try {
                    s = body.string();
                } catch (java.io.IOException e) {
                    // This ResponseBody's string() declares IOException: a body that can't be
                    // read fails as a transport error does.
                    listener.onFail(-1, e.toString());
                    return;
                }
                HttpResult res = parseResult(s);
                // For example, a body of {"code":0,"msg":"ok"} with successCode 0 reaches
                // onSuccess, but with the default 200 it gives onFail(0, "ok").
                if (res.code == successCode) {
                    listener.onSuccess(res);
                } else {
                    listener.onFail(res.code, res.msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (listener != null) {
                    // A cancelled call ends silently, without onFail.
                    if (call != null && call.isCanceled()) {
                        return;
                    }
                    listener.onFail(-1, t.toString());
                }
            }
        });

        return call;
    }


    public void asyncPost(RequestBuilder requestBuilder,
                          final HttpResultListener listener,
                          final int successCode) {
        asyncPostWithReturnCall(requestBuilder, listener, successCode);
    }

    /**
     * An empty string returns a fresh HttpResult unchanged. A missing "code" becomes -1, and an
     * empty "msg" falls back to "message". On malformed JSON, any fields already set are kept.
     */
    private HttpResult parseResult(String str) {
        HttpResult result = new HttpResult();
        if(TextUtils.isEmpty(str)) {
            return result;
        }
        try {
            JSONObject object = new JSONObject(str);
            String msg = object.optString("msg", "");
            result.msg = TextUtils.isEmpty(msg)? object.optString("message", "") : msg;
            result.code = object.optInt("code", -1);
            result.data = object.optString("data", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }


}
