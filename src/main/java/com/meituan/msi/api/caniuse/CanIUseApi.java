/*
 * Answers whether an API is supported, by asking ApiSupportChecker with the caller's request, the
 * scope and the schema. canIUse returns the answer directly, and canIUseAsync runs the same check
 * and hands the result to the callback.
 */
package com.meituan.msi.api.caniuse;

import android.text.TextUtils;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.ApiSupportChecker;
import com.meituan.msi.api.IMsiApi;
import com.meituan.msi.bean.ApiCallback;

public class CanIUseApi implements IMsiApi {
    @MsiApiMethod(name = "canIUse", request = CanIUseApiParam.class, response = CanIUseApiResponse.class)
    public CanIUseApiResponse canIUse(CanIUseApiParam param, final ApiCallback callback) {
        CanIUseApiResponse response = new CanIUseApiResponse();
        // An empty or null schema skips the check and returns the response with result never
        // assigned here.
        if(TextUtils.isEmpty(param.schema)){
            return response;
        }
        boolean isSupport = ApiSupportChecker.isSupported(callback.request, param.scope, param.schema);
        response.result = isSupport;
        return response;
    }


    @MsiApiMethod(name = "canIUseAsync", request = CanIUseApiParam.class, response = CanIUseApiResponse.class)
    public void canIUseAsync(CanIUseApiParam param, final ApiCallback callback) {
        // Reuses the synchronous check, so both entry points give the same answer for the same
        // input.
        CanIUseApiResponse response = canIUse(param, callback);
        callback.onSuccess(response);
    }

}
