/*
 * Fetches one config type over HTTP and hands the result to HornManager, falling back to the
 * stored copy whenever the network is not used or fails. loadConfig chooses between cache and
 * network from the request flags, the process priority and network availability.
 * applyConfigFromNet loads the stored StorageBean and builds a GET whose If-None-Match header
 * comes from that bean's eTag, then sends it through HornFetcherBatch.callWithRetry. A fresh body
 * is stored in ILocalStorage and applied with applyFromNet; 304s, other HTTP failures and null
 * responses end in applyFromCache, with a mode string that records why.
 */
package com.meituan.android.common.horn2;

import android.text.TextUtils;

import com.meituan.android.common.horn.Inner;
import com.meituan.android.common.horn.log.TraceLog;
import com.meituan.android.common.horn.log.TraceLogNode;
import com.meituan.android.common.horn2.bean.HornRefactorConfig;
import com.meituan.android.common.horn2.storage.HornDebugStorage;
import com.meituan.android.common.horn2.storage.ILocalStorage;
import com.meituan.android.common.horn2.storage.StorageBean;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.Header;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HornFetcher {

    public final static HornInnerReporter sExceptionReporter = new HornInnerReporter(HornFetcher.class.getSimpleName(), 5);

    public ILocalStorage mStorage;
    public HornManager mHornManager;
    public boolean useHorn3BaseUrl;

    public HornFetcher(HornManager manager, ILocalStorage storage, boolean useHorn3BaseUrl) {
        this.mStorage = storage;
        this.mHornManager = manager;
        this.useHorn3BaseUrl = useHorn3BaseUrl;
    }

    // 单个加载配置
    public void loadConfig(HornConfigRequest modelRequest) {

        // The checks run in a fixed order: a cache-only request, then a low-priority process, then
        // network permission for this source, and each earlier check skips the network entirely.
        // Any Throwable, including an IOException from applyConfigFromNet, is caught, so the
        // caller still gets a cache apply.
        try {
            HornConfigController configController = modelRequest.configController;
            MonitorRecord monitorRecord = new MonitorRecord(configController.mType);
            monitorRecord.setSource(modelRequest.source);

            if (modelRequest.isOnlyCache()) {
                monitorRecord.setMode("cache");
                mHornManager.applyFromCache(monitorRecord, modelRequest, false);
                return;
            }

            if (!HornUtils.isHighPriorityProcess(InnerHorn.context)) {
                monitorRecord.setMode("cache_low_priority");
                mHornManager.applyFromCache(monitorRecord, modelRequest, false);
                return;
            }

            if (HornUtils.canRequestFromNet(InnerHorn.context, modelRequest.source)) {
                applyConfigFromNet(modelRequest, monitorRecord);
            } else {
                HornRefactorConfig horn = HornRefactorConfig.getConfig();
                // The request is marked net-failed only when getConfig returns a config with
                // enableNewPike on; a null config skips the marking.
                if(horn != null && horn.enableNewPike) mHornManager.markNetFailed(modelRequest);
                monitorRecord.setMode("no_net");
                mHornManager.applyFromCache(monitorRecord, modelRequest, false);
            }
        } catch (Throwable e) {
            // Trace code 1 marks an exception. The record is rebuilt because the one from the try
            // block is out of scope here.
            TraceLog traceLog = new TraceLog(TraceLogNode.SINGLE_FETCH_NET).setType(modelRequest.configController.mType);
            traceLog.addExtra("code", 1).addExtra("info", e.toString());
            Inner.log(traceLog.toString());
            sExceptionReporter.reportException(e);
            MonitorRecord monitorRecord = new MonitorRecord(modelRequest.configController.mType);
            monitorRecord.setSource(modelRequest.source);
            monitorRecord.setMode("net_exception");
            mHornManager.applyFromCache(monitorRecord, modelRequest, false);
        }

    }

    /**
     * Trace codes used here are 2 for intercepted, 3 for a null response, 0 for success and 4 for
     * an HTTP failure; code 1 belongs to the caller's exception path.
     */
    private void applyConfigFromNet(HornConfigRequest modelRequest, MonitorRecord monitorRecord) throws IOException {
        final String type = modelRequest.configController.mType;

        TraceLog traceLog = new TraceLog(TraceLogNode.SINGLE_FETCH_NET).setType(type)
                .addExtra("callback", modelRequest.configController.mCallback.hashCode());

        // The stored bean in slot 0 for this type supplies the intercept decision and the eTag,
        // and its type is what a 404 unregisters.
        StorageBean preConfig = mStorage.loadConfig(type, 0);
        // shouldCheckIntercept lets the caller bypass the cache-duration check; when the manager
        // intercepts, the stored copy is applied as cache_duration and no request is sent.
        if (modelRequest.shouldCheckIntercept && mHornManager.shouldInterceptRequest(preConfig, monitorRecord)) {
            traceLog.addExtra("code", 2).addExtra("info", "intercepted");
            Inner.log(traceLog.toString());
            monitorRecord.mMode = "cache_duration";
            mHornManager.applyFromCache(monitorRecord, modelRequest, false);
            return;
        }

        String tag = preConfig.eTags;

        final Map<String, String> headers = new HashMap<>();

        monitorRecord.setETag(tag);
        // The header carries whatever eTag the record returns after setETag, so the server can
        // answer 304 when the stored config is current.
        headers.put("If-None-Match", monitorRecord.getETag());


        // Example: type foo with custom params a=1 on a non-debug type gives /horn?<common
        // query>&from=foo&os=android&a=1. Only the type is URL-encoded; the custom params are
        // appended as an already formed query string.
        StringBuilder sb = new StringBuilder();
        sb.append("/horn?");

        QueryGenerator tool = new QueryGenerator();
        sb.append(tool.fullCommonQuery(modelRequest.source));


        boolean isTypeDebug = mHornManager.isTypeDebug(type);
        // 从 type 到 os

        sb.append('&').append("from=").append(URLEncoder.encode(type)).append('&').append("os=").append(isTypeDebug ? "android_test" : "android");
        if (!TextUtils.isEmpty(modelRequest.configController.mCustomParams)) {
            sb.append('&').append(modelRequest.configController.mCustomParams);
        }

        // This only checks and reports; it does not change the query.
        if (HornRefactorConfig.enableParamCheckReport) {
            HornUtils.checkCustomParams(modelRequest.configController.mType, modelRequest.configController.originCustomParams, modelRequest.configController.mCustomParams, modelRequest.source);
        }

        boolean finalUseHorn3BaseUrl = useHorn3BaseUrl;
        // In a debug run of a debug type whose stored test environment name differs from the fixed
        // default name, that name is sent as a swimlane parameter. The request is then forced onto
        // the horn3 base URL for this call only, and the field is left unchanged.
        if(InnerHorn.isDebugRunning && isTypeDebug) {
            String swimlane = "多人开发测试环境";
            String testEnvName = HornDebugStorage.getTestEnvName(type);
            if(!swimlane.equals(testEnvName)) {
                sb.append('&').append("__horn_independent_swimlane__").append("=").append(testEnvName);
                finalUseHorn3BaseUrl = true;
            }
        }
        Call<ResponseBody> call;
        if (mHornManager.getHornGzipSwitch()) {
            call = mHornManager.getHornService(finalUseHorn3BaseUrl).singleHornUseGzip(sb.toString(), headers);
        } else {
            call = mHornManager.getHornService(finalUseHorn3BaseUrl).singleHorn(sb.toString(), headers);
        }

        // The result is a success, a 304 or a code of 500 or more. Any other code after three
        // attempts, or an I/O failure, comes back as null.
        Response<ResponseBody> bodyResponse = HornFetcherBatch.callWithRetry(call, mHornManager.getHornSleepMode());

        if (bodyResponse == null) {
            traceLog.addExtra("code", 3).addExtra("info", "response null, client net error");
            Inner.log(traceLog.toString());
            // A null response always marks the request net-failed, unlike the later HTTP-error
            // branch, which does so only under enableNewPike.
            mHornManager.markNetFailed(modelRequest);
            monitorRecord.setMode("net_exception");
            mHornManager.applyFromCache(monitorRecord, modelRequest, false);
            return;
        }

        boolean success = bodyResponse.isSuccessful();

        traceLog.addExtra("code", success ? 0 : 4);

        if (!success) {
            traceLog.addExtra("httpCode", bodyResponse.code()).addExtra("info", "httpCode: " + bodyResponse.code());
        }
        Inner.log(traceLog.toString());

        if (success) {
            List<Header> headerList = bodyResponse.headers();
            String responseTag = null;
            // The name match is case-sensitive and the loop does not stop, so if several ETag
            // headers arrive the last one wins. With none, responseTag stays null and the new bean
            // has no eTag.
            for (Header header : headerList) {
                if ("ETag".equals(header.getName())) {
                    responseTag = header.getValue();
                    monitorRecord.setETag(responseTag);
                }
            }
            Map<String, String> respMap = HornUtils.jsonToMap(bodyResponse.body().string());

            monitorRecord.setMode("net_single");
            // The bean replaces slot 0 for this type, and query records the params that produced
            // it. fromOldDomain is true only when neither the field nor a swimlane override chose
            // the horn3 base URL.
            StorageBean storageBean = new StorageBean(modelRequest.configController.mType, 0);
            storageBean.eTags = responseTag;
            storageBean.fromServer(respMap);
            storageBean.query = tool.singlePersistQuery(modelRequest.configController.mCustomParams, isTypeDebug);
            storageBean.fromOldDomain = !finalUseHorn3BaseUrl;
            mStorage.storeConfig(storageBean);
            mHornManager.applyFromNet(storageBean, monitorRecord, modelRequest.configController);
            return;
        } else {
            // A 304 means the stored copy is current, so it is applied with fromNet true.
            if (bodyResponse.code() == 304) {
                monitorRecord.setMode("net_single_304");
                mHornManager.applyFromCache(monitorRecord, modelRequest, true);
                return;
            }
            // A 404 clears the stored config and unregisters the type, and no apply call follows.
            if (bodyResponse.code() == 404) {
                mStorage.clearConfig(modelRequest.configController.mType);
                mHornManager.unRegisterHornMeta(preConfig.type);
                return;
            }
            monitorRecord.setMode("net_exception");
            HornRefactorConfig horn = HornRefactorConfig.getConfig();
            if(horn != null && horn.enableNewPike) mHornManager.markNetFailed(modelRequest);
            mHornManager.applyFromCache(monitorRecord, modelRequest, false);
        }
    }
}
