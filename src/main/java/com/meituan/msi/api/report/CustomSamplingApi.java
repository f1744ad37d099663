/*
 * Applies caller-supplied sampling overrides to the container's call limiter. Per-API rates are
 * gathered into a map keyed by scope and name, then handed to the limiter together with the
 * general rate, after which success is reported.
 */
package com.meituan.msi.api.report;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.ApiRequest;
import com.meituan.msi.api.IMsiApi;
import com.meituan.msi.provider.CallLimitProvider;
import com.meituan.msi.bean.ApiCallback;
import com.meituan.msi.routing.CallLimiter;

import java.util.HashMap;

public class CustomSamplingApi implements IMsiApi {

    @MsiApiMethod(name = "customSampling", request = SamplingParam.class)
    public void customSampling(SamplingParam param, ApiCallback callback) {
        HashMap<String, Integer> rates = new HashMap<>();
        if (param.apiSampling != null) {
            for (SamplingParam.ApiSampling it : param.apiSampling) {
                // When the same scope and name appear more than once, the last rate given is kept.
                rates.put(CallLimiter.buildKey(it.scope, it.name), it.sampleRate);
            }
        }

        ApiRequest request = callback.request;
        if (request != null) {
            CallLimitProvider p = request.getContainerContext().getCallLimitProvider();
            // Providers of any other type get no overrides, yet the call still reports success.
            if (p instanceof CallLimiter) {
                ((CallLimiter) p).setOverrides(param.generalRate, rates);
            }

            callback.onSuccess(null /*result*/);
        }
    }

}
