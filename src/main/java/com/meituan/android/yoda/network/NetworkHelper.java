/*
 * Declares the verify server's requests as overridable methods. By default, each reports an
 * ERROR_CODE_UNSUPPORTED error to its listener at once, on the caller's thread, so a transport
 * overrides only what it carries. appendCommonParameter builds the field map shared by page
 * requests. onNetStatusChanged(Context) forwards to the no-argument form, so a subclass may
 * override either one.
 */
package com.meituan.android.yoda.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Network;

import com.meituan.android.yoda.YodaConfirm;
import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.interfaces.IFragmentSwitchListener;
import com.meituan.android.yoda.interfaces.IRequestListener;
import com.meituan.android.yoda.model.behavior.Recorder;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.android.yoda.util.Consts;
import com.sankuai.meituan.retrofit2.ResponseBody;

import java.io.File;
import java.util.HashMap;

/**
 * The verify server's requests. {@link #instance()} is the SDK's helper ({@link NetworkHelperImpl},
 * which hands the requests to its transport). A transport answers the requests it carries; any
 * other request is answered with {@link #unsupported}.
 */
public abstract class NetworkHelper {
    /** Code of the error a helper answers for a request it does not carry. */
    public static final int ERROR_CODE_UNSUPPORTED = -1;
    /** The verify SDK's version, sent with each request (feVersion). */
    public static final String SDK_VERSION = YodaConfirm.getVersion();

    /** A picture the server sent (e.g. a captcha) with the "Picinfo" header that came with it. */
    public static class BitmapInfo {
        public Bitmap bitmap;
        public String picInfo;
    }

    public static NetworkHelper instance() {
        return NetworkHelperImpl.singleInstance();
    }

    /**
     * Each subclass sets up its transport here. It returns the helper so calls can be chained.
     */
    public abstract NetworkHelper init(Context context);

    /**
     * The default ignores the context.
     */
    public NetworkHelper onNetStatusChanged(Context context) {
        return onNetStatusChanged();
    }

    /**
     * The default does nothing.
     */
    public NetworkHelper onNetStatusChanged() {
        return this;
    }

    /**
     * A new Error is built on each call, because Error's fields are public and a listener may
     * change them.
     */
    protected static Error unsupported() {
        return new Error(ERROR_CODE_UNSUPPORTED, "request not supported");
    }

    /**
     * A null listener makes every default a no-op. Otherwise, onError gets the URL as its tag.
     */
    public void getPageData(String url, IRequestListener<YodaResult> listener) {
        if (listener != null) {
            listener.onError(url, unsupported());
        }
    }

    public void captchaBitmap(String requestCode, String action, IRequestListener<BitmapInfo> listener) {
        if (listener != null) {
            listener.onError(requestCode, unsupported());
        }
    }

    public void getBitmap(String url, IRequestListener<BitmapInfo> listener) {
        if (listener != null) {
            listener.onError(url, unsupported());
        }
    }

    public void requestInfo(String url, int requestCode, String action, String riskInfo, String token,
            boolean formEncoded, HashMap<String, String> headerMap, IRequestListener<YodaResult> listener) {
        if (listener != null) {
            // The tag is riskInfo, the fourth argument, not the URL or the request code.
            listener.onError(riskInfo, unsupported());
        }
    }

    public void requestVerify(String url, int requestCode, String action, String riskInfo, String token,
            boolean formEncoded, HashMap<String, String> headerMap, IRequestListener<YodaResult> listener) {
        if (listener != null) {
            // Same tag choice as requestInfo: riskInfo.
            listener.onError(riskInfo, unsupported());
        }
    }

    public void requestVerify(String url, int requestCode, String action, String riskInfo, String rawField,
            File file, String uploadFormName, boolean formEncoded, HashMap<String, String> headerMap,
            IRequestListener<YodaResult> listener) {
        if (listener != null) {
            // Same tag choice as requestInfo: riskInfo.
            listener.onError(riskInfo, unsupported());
        }
    }

    public void requestForMtsiCheck(String requestCode, String url, IRequestListener<ResponseBody> listener) {
        if (listener != null) {
            listener.onError(requestCode, unsupported());
        }
    }

    public void requestAuth(HashMap<String, String> postData, IRequestListener<YodaResult> listener) {
        if (listener != null) {
            // None of the arguments is a request code, so the tag is null.
            listener.onError(null, unsupported());
        }
    }

    public void requestCommonRequest(Network network, String requestUrl, String requestMethod, String header,
            String param, IRequestListener<String> listener, boolean httpsOnly) {
        if (listener != null) {
            // The tag is the request URL.
            listener.onError(requestUrl, unsupported());
        }
    }

    public void requestForYodaResult(String tag, int pageType, String path, String requestCode, String token,
            HashMap<String, String> params, IRequestListener<YodaResult> listener) {
        if (listener != null) {
            listener.onError(requestCode, unsupported());
        }
    }

    public void requestForResponseCode(String tag, int pageType, String path, String requestCode, String token,
            HashMap<String, String> params, IRequestListener<YodaResult> listener) {
        if (listener != null) {
            listener.onError(requestCode, unsupported());
        }
    }

    public void requestForResponseCode(String tag, int pageType, String path, String requestCode, String token,
            HashMap<String, String> params, IFragmentSwitchListener listener) {
        if (listener != null) {
            // This overload reports to an IFragmentSwitchListener instead of an IRequestListener,
            // but with the same error.
            listener.onError(requestCode, unsupported());
        }
    }

    public void requestForResponseCode(String tag, int pageType, String path, String requestCode, String token,
            File file, String fileName, HashMap<String, String> params, IFragmentSwitchListener listener) {
        if (listener != null) {
            listener.onError(requestCode, unsupported());
        }
    }

    /**
     * The verify type (id), the request code, the SDK version and the behaviour token: the record
     * that the behaviour collector made of the page's input, touches and device (_token).
     */
    protected static HashMap<String, String> appendCommonParameter(int pageType, String requestCode, String token, HashMap<String, String> params) {
        // Works on a copy so the caller's map is never changed; null params start an empty map.
        HashMap<String, String> fields = params == null ? new HashMap<>() : new HashMap<>(params);
        // id, request_code and the SDK version replace any keys of the same name from params; for
        // example, params {id: "x"} with pageType 4 gives id "4".
        fields.put("id", String.valueOf(pageType));
        fields.put("request_code", requestCode);
        fields.put(Consts.KEY_SDK_VERSION, SDK_VERSION);
        // This runs before the token step, so any _token it puts in wins over the token argument.
        Recorder.includedEncryptedData(fields);
        // The token argument fills _token only when it is non-null and no _token is present yet,
        // whether that key came from params or from the step above.
        if (token != null && !fields.containsKey("_token")) {
            fields.put("_token", token);
        }
        return fields;
    }
}
