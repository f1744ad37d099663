/*
 * Takes over the callback for 418 error responses in the retrofit2 response-interceptor chain when
 * they ask for verification. handle buffers the error body and parses it as YodaInfo. It then
 * either hands the caller a rebuilt error response or starts YodaConfirm.interceptConfirm with a
 * listener from buildYodaCallback, stored in listeners under the request code. After successful
 * verification the listener re-enqueues the original call one second later on the main-thread
 * handler and forwards the result. On cancel or error it gives the caller the stored error
 * response. Each listener outcome removes the entry keyed by the string it receives.
 */
package com.meituan.android.risk.mtretrofit.interceptors;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.meituan.android.common.dfingerprint.DFPConfigs;
import com.meituan.android.common.dfingerprint.network.ContentType;
import com.meituan.android.common.utils.mtguard.MTGLog.MTGuardLog;
import com.meituan.android.risk.mtretrofit.bean.YodaInfo;
import com.meituan.android.risk.mtretrofit.logging.RiskLogger;
import com.meituan.android.risk.mtretrofit.monitor.SampledReporter;
import com.meituan.android.yoda.YodaConfirm;
import com.meituan.android.yoda.YodaResponseListener;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.ResponseInterceptor;
import com.sankuai.meituan.retrofit2.raw.RawResponse;
import com.sankuai.meituan.retrofit2.Callback;
import com.sankuai.meituan.retrofit2.Header;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;

/**
 * @Description: 拦截处理yoda
 */
public final class RiskResponseInterceptor implements ResponseInterceptor {

    /**
     * When this is null, a response that asks for verification is not taken over, and handle
     * returns false.
     */
    public Context context;

    /**
     * Holds the pending verification listener for each request code, from handle until that
     * listener reports an outcome.
     */
    public HashMap<String, YodaResponseListener> listeners;
    public Handler handler;
    /**
     * Delay in milliseconds before the original call is re-enqueued after verification succeeds.
     */
    public final int timeout = 1000;

    /**
     * 作为retrofit的拦截器初始化
     *
     * @param context 上下文
     */
    public RiskResponseInterceptor(Context context) {
        this.context = context;
        listeners = new HashMap<>();
        //主线程handler
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * 处理需要yoda验证的418响应，返回true表示已接管回调
     */
    @Override
    public boolean handle(Call raw, Response response, Callback callback) {
        // Responses that fail isYodaCheckResponse return false, so the framework delivers them
        // along its normal path.
        if (isYodaCheckResponse(response)) {
            ResponseBody responseBody = response.errorBody();
            // A missing error body, or a content length of zero or less, declines the response
            // before anything is read.
            if (responseBody == null || responseBody.contentLength() <= 0) {
                return false;
            }
            InputStream inputStream = responseBody.source();
            if (inputStream == null) {
                return false;
            }
            // A read failure declines the response; readStream has already logged the error.
            ByteArrayOutputStream baos = readStream(inputStream);
            if (baos == null) {
                return false;
            }
            //获取接口响应
            String resultStr = "";
            try {
                resultStr = new String(baos.toByteArray(), Charset.forName("UTF-8"));
            } catch (Exception e) {
                RiskLogger.log("MtRetrofitInterceptor", "intercept exception = " + e.getMessage(), true);
            }
            //解析
            YodaInfo yodaRespInfo = YodaInfo.parseMtsiInfo(resultStr);
            if (yodaRespInfo != null) {
                yodaRespInfo.httpCode = response.code();
            }
            // The buffered bytes are wrapped in a new stream because the original source has been
            // read to its end.
            InputStream newInputStream = new ByteArrayInputStream(baos.toByteArray());
            // Having delivered the rebuilt error response itself, the method returns true so the
            // framework treats the callback as handled.
            if (yodaRespInfo == null || !yodaRespInfo.isShouldOpenYoda()) {
                //如果不需要开通用验证，仅仅重新构造对象
                callback.onResponse(raw, buildErrorResponse(response, newInputStream));
                return true;
            }

            //开启yoda通用验证
            if (context != null) {
                // The listener captures the rebuilt error response, so a later cancel or error can
                // still deliver it to the caller.
                YodaResponseListener yodaCallback = buildYodaCallback(raw, buildErrorResponse(response, newInputStream), callback);
                YodaConfirm.interceptConfirm(context, yodaRespInfo.requestCode, yodaCallback);
                // Keyed by request code; a second challenge with the same code replaces the
                // earlier entry.
                listeners.put(yodaRespInfo.requestCode, yodaCallback);
                return true;
            }
        }
        return false;
    }

    /**
     * 判断响应头是否含有M-SHARK-DURATION
     *
     * @param response 响应结果
     * @return 是否含有sharkduration
     */
    private boolean hasSharkDuration(Response<?> response) {
        if (response != null && response.headers() != null) {
            boolean sharkDurationStr = false;
            for (Header header : response.headers()) {
                if (header == null) {
                    continue;
                }
                if ("M-SHARK-DURATION".equalsIgnoreCase(header.getName())) {
                    sharkDurationStr = true;
                    break;
                }
            }
            return sharkDurationStr;
        }
        return false;
    }

    /**
     * 从流里面读取完整数据
     */
    private ByteArrayOutputStream readStream(InputStream inputStream) {
        ByteArrayOutputStream baos;
        try {
            baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            while ((len = inputStream.read(buffer)) >= 0) {
                baos.write(buffer, 0, len);
            }
            baos.flush();
        } catch (Throwable throwable) {
            MTGuardLog.setErrorLogan(throwable);
            return null;
        }
        return baos;
    }

    /**
     * Builds an error Response. Its raw part forwards url, code, reason and headers to the
     * original response. Its error body comes from the original errorBody's builder, with the
     * given stream as source.
     */
    private Response buildErrorResponse(Response response, InputStream body) {
        RawResponse rawResponse = new RawResponse() {
            @Override
            public String url() {
                return response.url();
            }

            @Override
            public int code() {
                return response.code();
            }

            @Override
            public String reason() {
                return response.message();
            }

            @Override
            public List<Header> headers() {
                return response.headers();
            }

            @Override
            public ResponseBody body() {
                // The raw success body stays null because the content travels in the error body.
                return null;
            }
        };
        ResponseBody responseBody = response.errorBody().newBuilder()
                .source(body)
                .build();
        return Response.error(responseBody, rawResponse);
    }

    /**
     * 判断是否为需要yoda验证的418响应
     */
    private boolean isYodaCheckResponse(Response<?> response) {
        // Same acceptance rule as the OkHttp version, applied to Header objects: status must be
        // 418, null or unnamed headers are skipped, sec-yoda-check must be true, and a
        // Content-Type header must contain the JSON type.
        if (response == null || response.code() != 418) {
            return false;
        }
        boolean hasYodaHeader = false;
        for (Header header : response.headers()) {
            if (header == null || TextUtils.isEmpty(header.getName())) {
                continue;
            }
            if (header.getName().equalsIgnoreCase("sec-yoda-check")) {
                if (!"true".equalsIgnoreCase(header.getValue())) {
                    return false;
                }
                hasYodaHeader = true;
            }
            //有值存在
            if (header.getValue() != null) {
                if ("Content-Type".equals(header.getName()) && !header.getValue().contains(DFPConfigs.getContentType(ContentType.application_json))) {
                    //类型不对
                    return false;
                }
            }
        }
        return hasYodaHeader;
    }


    /**
     * Returns a listener that holds the original call, the rebuilt error response and the caller's
     * callback. Verification success hands delivery to a retried call; cancel and error deliver
     * the stored error response directly.
     */
    private YodaResponseListener buildYodaCallback(final Call originalCall, final Response originalResponse, final Callback callback) {
        return new YodaResponseListener() {

            @Override
            public void onYodaResponse(final String s, String s1) {
                // The retry is posted to the main-thread handler with the 1000 ms delay rather
                // than run inside the listener.
                if (handler != null) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The resend is counted under tag 901 when the original response
                                // carried M-SHARK-DURATION, and under 902 otherwise.
                                SampledReporter.reportSampled("risk_resend_count",
                                        hasSharkDuration(originalResponse) ? 901 : 902,
                                        0, 100);
                                // Re-enqueues the same call object; if that throws, the catch
                                // below gives the caller the stored 418 response instead.
                                originalCall.enqueue(new Callback() {
                                    @Override
                                    public void onResponse(Call call, Response response) {
                                        RiskLogger.log("RiskResponseInterceptor","buildYodaCallback retry execute ", true);
                                        if (callback != null) {
                                            // The caller sees the retry result under originalCall,
                                            // not the call passed to this callback.
                                            callback.onResponse(originalCall, response);
                                        }
                                        // A retry that still returns status 400 or higher is
                                        // reported with that status as its tag, after the caller
                                        // has already received it.
                                        if (response != null && response.code() >= 400) {
                                            String requestUrl = "";
                                            if (originalCall != null && originalCall.request() != null) {
                                                requestUrl = originalCall.request().url();
                                            }
                                            SampledReporter.reportSampledWithUrl("risk_resend_fail", response.code(), 0,
                                                    requestUrl, 100);
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call call, Throwable error) {
                                        if (callback != null) {
                                            // Failures pass the retry's call object to the caller,
                                            // unlike onResponse above.
                                            callback.onFailure(call, error);
                                        }
                                    }
                                });
                            } catch (Exception e) {
                                RiskLogger.log("RiskResponseInterceptor","" + e.getMessage(), true);
                                if (callback != null) {
                                    callback.onResponse(originalCall, originalResponse);
                                }
                            }

                        }
                    }, timeout);
                }

                //从listeners里面删除
                if (listeners != null) {
                    // The entry is removed right away, before the delayed retry runs.
                    listeners.remove(s);
                }
            }

            @Override
            public void onCancel(String s) {
                if (callback != null){
                    RiskLogger.log("RiskResponseInterceptor","buildYodaCallback onCancel ", true);
                    // Cancelling verification gives the caller the stored 418 error response, so
                    // it sees the original failure.
                    callback.onResponse(originalCall, originalResponse);
                }
                if (listeners != null) {
                    listeners.remove(s);
                }
            }

            @Override
            public void onError(String s, com.meituan.android.yoda.retrofit.Error error) {
                if (callback != null){
                    RiskLogger.log("RiskResponseInterceptor","buildYodaCallback onError ", true);
                    // A verification error gives the caller the same stored 418 error response as
                    // a cancel.
                    callback.onResponse(originalCall, originalResponse);
                }
                if (listeners != null) {
                    listeners.remove(s);
                }
            }

        };
    }
}
