/*
 * Pulls a request code from the data of ApiExceptions with codes 101190, 121048, 121060 or 121153,
 * passes it to the callback, and consumes the exception. Any other code, empty data or a missing
 * activity returns the exception unchanged. For 101190 the data is read as a JSON object with a
 * requestCode key. For the other three it is read first as URL query parameters, then as JSON with
 * a request_code key. The exception is consumed even when no code is found, so the callback can
 * receive null.
 */
package com.meituan.passport.handler.errorhandling;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meituan.passport.callback.Callback2;
import com.meituan.passport.exception.ApiException;
import com.meituan.passport.utils.DebugHelper;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 从异常数据中提取RequestCode并回调
 */
public final class RequestCodeHandler extends ErrorHandler {

    /**
     * Receives the extracted code, possibly null; if the callback itself is null, matching
     * exceptions are still swallowed.
     */
    public Callback2 callback;

    public RequestCodeHandler(FragmentActivity activity, Callback2 callback2) {
        // No ErrorListener is passed, so results leave this handler only through the callback.
        super(activity,null);
        this.callback = callback2;
    }

    /**
     * 处理ApiException
     */
    @Override
    public final ApiException handle(ApiException apiException) {
        if (apiException == null || getActivity() == null) {
            return apiException;
        }

        String content = apiException.data;
        if (TextUtils.isEmpty(content)) {
            return apiException;
        }
        String requestCode = null;
        if (apiException.code == 101190) {
            requestCode = parseRequestCodeFromJson(content);
        } else if (apiException.code == 121048
                || apiException.code == 121060
                || apiException.code == 121153) {
            requestCode = extractRequestCode(apiException.data);
        } else {
            return apiException;
        }

        if (callback != null) {
            callback.onResult(requestCode);
        }
        //吞掉这个异常，返回null表示消费了异常
        return null;
    }


    /**
     * 从跳转链接中提取RequestCode
     */
    private String extractRequestCode(String content) {
        String requestCode = null;
        Map<String, String> params = parseQueryParams(content);
        // Query parameters win: data such as page?requestCode=ab yields ab, and the JSON
        // request_code path is tried only when that parameter is absent and the text contains
        // request_code.
        if (params.size() > 0 && params.containsKey("requestCode")) {
            requestCode = params.get("requestCode");
        } else if (content.contains("request_code")) {
            // Parse errors, and a missing request_code key (get returns null, so getAsString
            // throws), go to DebugHelper.throwIfDebug; if that returns, requestCode stays null.
            try {
                JsonObject obj = new JsonParser().parse(content).getAsJsonObject();
                requestCode = obj.get("request_code").getAsString();
            } catch (Exception e) {
                DebugHelper.throwIfDebug(e);
            }
        }
        return requestCode;
    }

    /**
     * 从json中提取RequestCode
     */
    private String parseRequestCodeFromJson(String content) {
        String requestCode = null;
        try {
            JsonObject jsonObj = new JsonParser().parse(content).getAsJsonObject();
            // Checking has() first means a missing key yields null without an exception, unlike
            // extractRequestCode.
            if (jsonObj != null && jsonObj.has("requestCode")) {
                requestCode = jsonObj.get("requestCode").getAsString();
            }
        } catch (Exception e) {
            DebugHelper.throwIfDebug(e);
        }
        return requestCode;
    }


    /**
     * 解析url类型传输数据中的字段和参数
     */
    private Map<String, String> parseQueryParams(String url) {
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        try {
            if (url == null) {
                return paramsMap;
            }

            // Splits at the first ? only; with no ? the map stays empty, and the limit of 2 means
            // the loop appends just the part after it.
            String[] uriList = url.split("\\?", 2);
            if (uriList.length >= 2) {
                StringBuilder params = new StringBuilder();
                for (int i = 1; i < uriList.length; i++) {
                    params.append(uriList[i]);
                }

                if (params.toString().contains("&")) {
                    String[] paramArray = params.toString().split("&");
                    for (int i = 0; i < paramArray.length; i++) {
                        // Each pair is split on every =, so a=b=c stores a mapped to b; a bare key
                        // maps to an empty string, and a later duplicate key overwrites an earlier
                        // one.
                        String[] singleParam = paramArray[i].toString().split("=");
                        if (singleParam.length <= 1) {
                            paramsMap.put(URLDecoder.decode(singleParam[0], "UTF-8"), "");
                        } else {
                            String key = singleParam[0];
                            String value = singleParam[1];
                            paramsMap.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
                        }
                    }
                } else {
                    // A lone parameter follows the same rules, e.g. requestCode=ab%20c decodes to
                    // ab c.
                    String[] singleParam = params.toString().split("=");
                    if (singleParam.length <= 1) {
                        paramsMap.put(URLDecoder.decode(singleParam[0], "UTF-8"), "");
                    } else {
                        String key = singleParam[0];
                        String value = singleParam[1];
                        paramsMap.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
                    }
                }
            }
        } catch (Exception e) {
        }
        // A malformed % escape makes URLDecoder throw, and the catch above swallows it, returning
        // only the pairs stored before the failure.
        return paramsMap;
    }

    /**
     * Invoked by handle with the extracted code, or null when none was found.
     */
    public interface Callback2 {
        void onResult(String requestCode);
    }
}
