/*
 * Lets MSI callers read the cached Horn configuration for a type and register for its changes.
 * Both read methods share parseHornContent, which stores the cache in the response's content as a
 * parsed JSON tree, or as the raw string if parsing throws. Registration validates the type and
 * the optional parameter map, then hands them to the HornRegistry singleton. It reports success at
 * once; later changes reach the caller as events rather than through this callback.
 */
package com.meituan.msi.api.horn;

import android.text.TextUtils;

import com.google.gson.JsonParser;
import com.meituan.android.common.horn.Horn;
import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiApi;
import com.meituan.msi.api.MsiErrors;
import com.meituan.msi.bean.ApiCallback;
import com.meituan.msi.bean.EmptyResponse;
import com.meituan.msi.log.MsiLogger;

import java.util.Map;

public class HornApi implements IMsiApi {

    /**
     * The result is returned directly to the caller rather than passed to the callback.
     */
    @MsiApiMethod(name = "getHornCacheSync", request = GetHornCacheParam.class, response = GetHornCacheResponse.class)
    public GetHornCacheResponse getHornCacheSync(GetHornCacheParam params, ApiCallback callback) {
        GetHornCacheResponse cacheResponse = new GetHornCacheResponse();
        String hornCache = Horn.accessCache(params.type);
        parseHornContent(cacheResponse, hornCache);
        return cacheResponse;
    }

    @MsiApiMethod(name = "getHornCache", request = GetHornCacheParam.class, response = GetHornCacheResponse.class)
    public void getHornCacheAsync(GetHornCacheParam params, ApiCallback callback) {
        // An empty or null type ends the call with error 20001 before Horn is read.
        if (TextUtils.isEmpty(params.type)) {
            callback.onError(500, "type参数错误", MsiErrors.build(20001));
            return;
        }

        GetHornCacheResponse cacheResponse = new GetHornCacheResponse();
        String hornCache = Horn.accessCache(params.type);
        parseHornContent(cacheResponse, hornCache);
        callback.onSuccess(cacheResponse);
    }

    // 优先按 JSON 解析，失败时以原始字符串返回
    private void parseHornContent(GetHornCacheResponse cacheResponse, String hornCache) {
        try {
            // The catch makes a failed parse non-fatal, so the caller still gets the cache, as a
            // plain string.
            cacheResponse.content = new JsonParser().parse(hornCache);
        } catch (Exception e) {
            MsiLogger.log("json object parse failed. " + e.getMessage() + " , hornCache:" + hornCache);
            cacheResponse.content = hornCache;
        }
    }

    @MsiApiMethod(name = "registerHorn", request = RegisterHornConfigParam.class)
    public void registerHornConfig(RegisterHornConfigParam params, ApiCallback callback) {
        if (TextUtils.isEmpty(params.type)) {
            callback.onError(500, "type参数错误", MsiErrors.build(20001));
            return;
        }
        // params is optional, but when present it must be a Map, otherwise the call fails with
        // 20002. The unchecked cast below relies on this check.
        if (params.params != null && !(params.params instanceof Map)) {
            callback.onError(500, "params存在，但是params参数类型错误", MsiErrors.build(20002));
            return;
        }
        HornRegistry.getInstance().register(params.type, callback, (Map) params.params);
        // Success is sent as soon as registration is set up. Horn updates reach the caller's event
        // dispatcher as onMSIDefaultHornValueChange events, not through this callback.
        callback.onSuccess(EmptyResponse.INSTANCE);
    }
}
