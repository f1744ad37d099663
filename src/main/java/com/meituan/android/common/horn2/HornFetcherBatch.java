/*
 * Loads many config types in one POST and applies each result through HornManager, falling back to
 * the stored copies when the request is skipped or fails. loadConfigs first settles cache-only,
 * low-priority and intercepted requests, then groups the rest by type into PairController lists so
 * that each type is asked for once. constructBody turns each group into an etag and query entry,
 * response posts the body to /hornNew, and loadFromNet stores and applies every returned type and
 * removes it from the map. Types still in the map afterwards count as unchanged, and the catch in
 * loadConfigs applies only those leftovers from cache.
 */
package com.meituan.android.common.horn2;

import android.content.Context;

import com.meituan.android.common.horn.Inner;
import com.meituan.android.common.horn.log.TraceLog;
import com.meituan.android.common.horn.log.TraceLogNode;
import com.meituan.android.common.horn2.bean.HornRefactorConfig;
import com.meituan.android.common.horn2.storage.HornDebugStorage;
import com.meituan.android.common.horn2.storage.ILocalStorage;
import com.meituan.android.common.horn2.storage.StorageBean;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.RequestBodyBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("all")
public class HornFetcherBatch {

    public final static HornInnerReporter sErrReporter = new HornInnerReporter(HornFetcherBatch.class.getSimpleName(), 3);

    public ILocalStorage storage;
    public HornManager manager;
    public Context context;
    public boolean useHorn3BaseUrl;
    /**
     * Shared by all instances. loadFromNet sets it true when the batch response is null or an HTTP
     * failure and false on success; the no-net and exception paths leave it as it was.
     */
    public volatile static boolean wasNetError = false;

    public HornFetcherBatch(ILocalStorage storage, HornManager manager, Context context, boolean useHorn3BaseUrl) {
        this.storage = storage;
        this.manager = manager;
        this.context = context;
        this.useHorn3BaseUrl = useHorn3BaseUrl;
    }

    /**
     * @param modelRequestList 待请求配置列表
     */
    public void loadConfigs(List<HornConfigRequest> modelRequestList, String source) {
        //如果降级则直接读缓存
        if (!HornUtils.isHighPriorityProcess(context)) {
            // In a low-priority process every request, cache-only or not, is answered from cache
            // without any network check.
            for (HornConfigRequest modelRequest : modelRequestList) {
                MonitorRecord monitorRecord = new MonitorRecord(modelRequest.configController.mType);
                monitorRecord.setSource(source);
                monitorRecord.setMode("cache_low_priority");
                manager.applyFromCache(monitorRecord, modelRequest, false);
            }
            return;
        }

        // Keys are config types. Several requests for the same type share one list, so the batch
        // asks for that type once and applies the answer to each request in the list.
        Map<String, List<PairController>> storeType = new HashMap<>();
        for (HornConfigRequest tmp : modelRequestList) {
            MonitorRecord monitorRecord = new MonitorRecord(tmp.configController.mType);
            monitorRecord.setSource(source);
            // 仅缓存
            if (tmp.isOnlyCache()) {
                monitorRecord.setMode("cache");
                manager.applyFromCache(monitorRecord, tmp, false);
                continue;
            }

            // Loaded before grouping so that the intercept check here and the eTag sent by
            // constructBody come from the same bean.
            StorageBean storageBean = storage.loadConfig(tmp.configController.mType, 0);
            // 判定是否拦截
            if (tmp.shouldCheckIntercept && manager.shouldInterceptRequest(storageBean, monitorRecord)) {
                monitorRecord.setMode("cache_duration");
                manager.applyFromCache(monitorRecord, tmp, false);
                continue;
            }

            List<PairController> controllerList = storeType.get(tmp.configController.mType);
            if (null == controllerList) {
                controllerList = new ArrayList<>(1);
                storeType.put(tmp.configController.mType, controllerList);
            }
            controllerList.add(new PairController(tmp, monitorRecord, storageBean));
        }

        if (storeType.isEmpty()) {
            return;
        }


        // If an exception reaches the catch below, it is reported and logged, and the grouped
        // requests still left are applied from cache.
        try {
            // 判定网络
            if (HornUtils.canRequestFromNet(context, source)) {
                loadFromNet(storeType, source);
            } else {
                HornRefactorConfig horn = HornRefactorConfig.getConfig();
                if(horn != null && horn.enableNewPike) markNetFailed(storeType);
                // 读缓存
                applyFromCache(storeType, "no_net", false);
            }
        } catch (Throwable e) {
            // 异常处理
            sErrReporter.reportException(e);
            TraceLog traceLog = new TraceLog(TraceLogNode.BATCH_FETCH_NET).setIsMerged(true).setTypes(new ArrayList<String>(storeType.keySet()));
            traceLog.addExtra("code", 1).addExtra("info", e.toString());
            Inner.log(traceLog.toString());
            applyFromCache(storeType, "net_exception", false);
        }

    }

    /**
     * Only requests still grouped in the map are marked, so requests removed after a successful
     * apply are not marked.
     */
    private void markNetFailed(Map<String, List<PairController>> map) {
        Set<String> set = map.keySet();
        for (String key : set) {
            for (PairController controller : map.get(key)) {
                manager.markNetFailed(controller.request);
            }
        }
    }

    /**
     * fromNet is true only for types the server left out of a good batch response, and false for
     * failures and for no network.
     */
    private void applyFromCache(Map<String, List<PairController>> storeType, String mode, boolean fromNet) {
        Set<String> set = storeType.keySet();

        for (String key : set) {
            for (PairController controller : storeType.get(key)) {
                MonitorRecord monitorRecord = controller.record;
                monitorRecord.setMode(mode);
                manager.applyFromCache(monitorRecord, controller.request, fromNet);
            }
        }
    }

    /**
     * In mode 0 the wait is 1000*(cnt+1) ms, so 1 s, 2 s and 3 s for cnt 0 to 2. Any other mode
     * waits 500 ms, 5 s and 50 s, and a cnt outside 0..2 keeps the 60 s default. An interrupt ends
     * the wait early and is swallowed.
     */
    public static void sleepForNext(int cnt, int mode) {
        long sleepTime = 60000;
        if (mode == 0) {
            sleepTime = 1000 * (cnt + 1);
        } else {
            switch (cnt) {
                case 0:
                    sleepTime = 500;
                    break;
                case 1:
                    sleepTime = 5000;
                    break;
                case 2:
                    sleepTime = 50000;
                    break;
            }
        }
        try {
            Thread.sleep(sleepTime);
        } catch (InterruptedException ignore) {
        }
    }

    public static Response<ResponseBody> callWithRetry(Call<ResponseBody> call, int sleepMode) {

        // Makes up to three attempts, each executing a clone so that the passed call itself is
        // never executed. A success, a 304 or a code of 500 or more returns at once; other codes
        // and IOExceptions sleep first, even after the third attempt, so mode 0 sleeps 6 s in
        // total before null.
        for (int i = 0; i < 3; i++) {
            try {
                Call<ResponseBody> cloneCall = call.clone();
                Response<ResponseBody> response = cloneCall.execute();

                if (response.isSuccessful() || response.code() == 304)
                    return response;
                else if (response.code() >= 500) {
                    return response;
                }
                sleepForNext(i, sleepMode);

            } catch (IOException e) {
                e.printStackTrace();
                sleepForNext(i, sleepMode);
            }
        }

        return null;
    }

    /**
     * Makes a single attempt with the same acceptance rule as callWithRetry; any other code, or an
     * IOException, gives null. The batch path uses this method, so batch requests are never
     * retried.
     */
    public static Response<ResponseBody> call(Call<ResponseBody> call) {

        try {
            Response<ResponseBody> response = call.execute();

            if (response.isSuccessful() || response.code() == 304 || response.code() >= 500) {
                return response;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Example: type foo with stored eTag e1, custom params a=1 and a non-debug type gives
     * {"foo":"{\"etag\":\"e1\",\"query\":\"a=1&os=android\"}"}. Each value is the per-type object
     * serialized to a string, not a nested object.
     */
    public String constructBody(Map<String, List<PairController>> storeType, String source) throws JSONException {
        JSONObject totalObj = new JSONObject();

        Set<Map.Entry<String, List<PairController>>> entrySet = storeType.entrySet();
        Iterator<Map.Entry<String, List<PairController>>> iterator = entrySet.iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, List<PairController>> next = iterator.next();
            List<PairController> controllerList = next.getValue();

            // Only the last request in each type's list supplies the custom params, eTag and debug
            // flag that are sent.
            PairController pairController = controllerList.get(controllerList.size() - 1);

            HornConfigController configController = pairController.controller;

            JSONObject oneTypeObj = new JSONObject();

            // With org.json a null value drops the key, so a type with no stored eTag sends no
            // etag field.
            oneTypeObj.put("etag", pairController.bean.eTags);

            StringBuilder sb = new StringBuilder();

            if (configController.mCustomParams != null) {
                sb.append(configController.mCustomParams);
            }

            if (HornRefactorConfig.enableParamCheckReport) {
                HornUtils.checkCustomParams(configController.mType, configController.originCustomParams, configController.mCustomParams, source);
            }
            // The separator is added only after existing params, so an empty param string gives
            // just os=android.
            if (sb.length() > 0) sb.append('&');
            // The flag is set on this pair only; loadFromNet reads it from each pair when it
            // builds the persisted query.
            pairController.isTypeDebug = manager.isTypeDebug(next.getKey());
            sb.append("os").append("=").append(pairController.isTypeDebug ? "android_test" : "android");

            String swimlane = "多人开发测试环境";

            // Unlike the single fetch, the swimlane parameter does not switch the base URL here,
            // because response already forces horn3 for every debug run.
            if (InnerHorn.isDebugRunning && pairController.isTypeDebug) {
                String testEnvName = HornDebugStorage.getTestEnvName(next.getKey());
                if(!swimlane.equals(testEnvName)) {
                    sb.append('&').append("__horn_independent_swimlane__").append("=").append(testEnvName);
                }
            }

            oneTypeObj.put("query", sb.toString());

            totalObj.put(next.getKey(), oneTypeObj.toString());
        }
        return totalObj.toString();
    }

    public void loadFromNet(Map<String, List<PairController>> storeType, String source) throws JSONException, IOException {
        QueryGenerator tool = new QueryGenerator();

        Response<ResponseBody> response = response(storeType, tool, source);

        TraceLog traceLog = new TraceLog(TraceLogNode.BATCH_FETCH_NET).setIsMerged(true).setTypes(new ArrayList<String>(storeType.keySet()));

        // Trace code 2 marks a null response, 0 success, and 3 any unsuccessful code, including
        // 304; code 1 belongs to the exception path in loadConfigs.
        boolean successful = true;
        if (response == null) {
            successful = false;
            traceLog.addExtra("code", 2).addExtra("info", "response null, client net error");
        } else if (response.isSuccessful()) {
            traceLog.addExtra("code", 0);
        } else {
            successful = false;
            traceLog.addExtra("code", 3).addExtra("httpCode", response.code()).addExtra("info", "httpCode: " + response.code());
        }

        Inner.log(traceLog.toString());

        // Any failure marks every grouped request net-failed and applies all of them from cache
        // with fromNet false.
        if (!successful) {
            wasNetError = true;
            markNetFailed(storeType);
            applyFromCache(storeType, "net_exception", false);
            return;
        }
        wasNetError = false;
        Map<String, String> mergeMap = HornUtils.jsonToMap(response.body().string());

        // The body maps each type to a JSON string holding etag and data; types the batch did not
        // ask for are skipped.
        for (Map.Entry<String, String> entry : mergeMap.entrySet()) {
            Map<String, String> typeMap = HornUtils.jsonToMap(entry.getValue());
            String type = entry.getKey();
            List<PairController> controllerList = storeType.get(type);
            if (null == controllerList) continue;
            String currentETag = typeMap.get("etag");
            String typeStr = typeMap.get("data");

            for (PairController controller : controllerList) {
                MonitorRecord monitorRecord = controller.record;
                monitorRecord.setETag(currentETag);
                monitorRecord.setMode("net_batch");
                StorageBean storageBean = new StorageBean(type, 0);

                // Each request in the list gets its own bean, so the same data is parsed, stored
                // and applied once per request, and each persisted query uses that request's own
                // params.
                Map<String, String> dataMap = HornUtils.jsonToMap(typeStr);

                storageBean.fromServer(dataMap);
                storageBean.eTags = currentETag;
                storageBean.query = tool.singlePersistQuery(controller.controller.mCustomParams, controller.isTypeDebug);
                // Mirrors response: a debug run always uses horn3, so a bean is marked old-domain
                // only outside debug runs and only when the field is false.
                storageBean.fromOldDomain = !InnerHorn.isDebugRunning && !useHorn3BaseUrl;
                storage.storeConfig(storageBean);
                manager.applyFromNet(storageBean, monitorRecord, controller.controller);
            }
            // Removing from storeType while iterating mergeMap is allowed. It leaves only
            // unanswered types for the 304 apply below and for the caller's catch.
            storeType.remove(type);
        }
        // A type missing from a successful response is taken as unchanged and applied from cache
        // with fromNet true.
        if (!storeType.isEmpty()) {
            applyFromCache(storeType, "net_batch_304", true);
        }
    }

    public Response<ResponseBody> response(Map<String, List<PairController>> storeType, QueryGenerator tool, String source) throws JSONException {
        String body = constructBody(storeType, source);

        RequestBody requestBody = RequestBodyBuilder.build(body.getBytes(), "application/json");

        boolean useHorn3 = true;
        if (!InnerHorn.isDebugRunning) {
            useHorn3 = useHorn3BaseUrl;
        }

        // The common query goes in the URL and the per-type entries go in the JSON body.
        Call<ResponseBody> call = manager.getHornBatchService(useHorn3).mergeHorn("/hornNew?" + tool.fullCommonQuery(source), requestBody);
        return call(call);
    }

    /**
     * Ties one request to its monitor record and to the bean loaded for it; controller is taken
     * from request.configController when the pair is built.
     */
    static class PairController {
        public HornConfigRequest request;
        public HornConfigController controller;
        public StorageBean bean;
        public MonitorRecord record;
        public boolean isTypeDebug;

        public PairController(HornConfigRequest request, MonitorRecord record, StorageBean bean) {
            this.request = request;
            this.controller = request.configController;
            this.record = record;
            this.bean = bean;
        }
    }
}
