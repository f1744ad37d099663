/*
 * Batches config sync requests into one merged POST and answers each caller with a StorageBean or
 * an error map. Requests collect in cacheRequests under the object lock. send runs on a
 * single-thread executor, takes the list and drops requests that have no callback. realRequest
 * then builds the body, and onNetSuccessful or onNetFailed deliver the results. Whether queued
 * work starts depends on sendImmediately, except that queueRequests and markSendImmediately always
 * submit a send. Failures carry code 1 (thrown), 2 (HTTP status), 3 (type missing from the
 * response) or 4 (response version below the target).
 */
package com.meituan.android.common.horn2;

import android.text.TextUtils;

import com.meituan.android.common.horn.Inner;
import com.meituan.android.common.horn.log.TraceLog;
import com.meituan.android.common.horn.log.TraceLogNode;
import com.meituan.android.common.horn2.bean.HornRefactorConfig;
import com.meituan.android.common.horn2.storage.StorageBean;
import com.sankuai.android.jarvis.Jarvis;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.RequestBodyBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;

import org.json.JSONException;
import org.json.JSONObject;

public class HornSyncFetcher {
    /**
     * Each caller goes through this contract: type() keys both the request body and the response,
     * a targetVersion() of -1 sends no version, and when checkHasCallback() returns false the
     * request is dropped before sending.
     */
    interface ISyncRequest {
        String type();

        boolean isTypeDebug();

        HornConfigController hornConfigController();

        long targetVersion();

        String customParams();

        boolean checkHasCallback();

        void onResult(StorageBean bean);

        void onFailed(Map<String, Object> errorInfo);
    }

    public HornServiceController controller;

    /**
     * A single thread means send runs never overlap, so each batch finishes before the next swap
     * of cacheRequests.
     */
    public ExecutorService hornSyncFetcher = Jarvis.newSingleThreadExecutor("horn-sync");

    /**
     * Guarded by this. Null means idle with nothing pending, so the next queueRequest schedules a
     * send. Non-null means a batch is collecting or a send is running, and the tail check in send
     * picks up anything added meanwhile.
     */
    public List<ISyncRequest> cacheRequests;

    public HornInnerReporter errorReporter = new HornInnerReporter(HornSyncFetcher.class.getSimpleName(), 1);
    //为true时，新入队的请求会立即调度发送；为false时请求只在队列中等待
    public volatile boolean sendImmediately = false;

    public HornSyncFetcher(final HornServiceController controller) {
        this.controller = controller;
    }

    public void queueRequest(ISyncRequest request) {
        // Only the request that creates the list triggers scheduling; later requests ride along
        // with that pending or running send.
        boolean shouldSchedule = false;
        synchronized (this) {
            if (cacheRequests == null) {
                cacheRequests = new LinkedList<>();
                shouldSchedule = true;
            }
            cacheRequests.add(request);
        }
        // Runs outside the lock. If sendImmediately is false nothing is submitted and the list
        // stays non-null, so further requests wait until markSendImmediately.
        if (shouldSchedule) {
            schedule();
        }
    }

    public void queueRequests(List<ISyncRequest> requests) {
        synchronized (this) {
            if (cacheRequests == null) {
                cacheRequests = new LinkedList<>(requests);
            } else {
                cacheRequests.addAll(requests);
            }
        }
        // Unlike queueRequest, this always submits a send, whatever sendImmediately holds.
        realSchedule();
    }

    public void schedule() {
        if (sendImmediately) {
            realSchedule();
        }
    }

    public void markSendImmediately() {
        sendImmediately = true;
        // Submits a send even when nothing is queued. In that case send only resets cacheRequests
        // to null.
        realSchedule();
    }

    public void realSchedule() {
        hornSyncFetcher.execute(this::send);
    }

    /**
     * 这里展示队列逻辑
     */
    public void send() {

        List<ISyncRequest> processingList;
        synchronized (this) {
            // Putting a fresh list in place lets callers keep queuing while this batch is on the
            // network; those additions are handled by the tail check below.
            processingList = cacheRequests;
            cacheRequests = new LinkedList<>();
        }
        try {
            if (processingList != null) {
                //去掉已经没有回调的请求
                Iterator<ISyncRequest> it = processingList.iterator();
                while (it.hasNext()) {
                    ISyncRequest next = it.next();
                    if (!next.checkHasCallback()) {
                        it.remove();
                    }
                }
            }

            // A network IOException, or a JSONException from a malformed response, lands in the
            // catch and fails the requests still in the list with code 1.
            realRequest(processingList);
        } catch (Throwable throwable) {
            // IOExceptions are treated as ordinary network failures and are not reported. Every
            // thrown failure still reaches each caller not yet answered as code 1.
            if (!(throwable instanceof IOException)) {
                errorReporter.reportException(throwable);
            }

            HashMap<String, Object> errorInfo = new HashMap<>();
            errorInfo.put("code", 1);
            errorInfo.put("info", throwable.toString());
            onNetFailed(processingList, errorInfo);
        }


        boolean continue2Send;
        synchronized (this) {
            // Resetting to null when nothing arrived restores the idle state, so the next
            // queueRequest schedules again. Otherwise the requests that arrived during the send go
            // out in another round, if sendImmediately allows it.
            if (cacheRequests.isEmpty()) {
                cacheRequests = null;
                continue2Send = false;
            } else {
                continue2Send = true;
            }
        }

        if (continue2Send) {
            schedule();
        }
    }


    public QueryGenerator queryGenerator() {
        return new QueryGenerator();
    }

    /**
     * The body maps each type to its query and optional configVersion, for example
     * {"t1":{"query":"a=1","configVersion":5}}, and common query parameters go in the URL.
     */
    public void realRequest(List<ISyncRequest> requests) throws JSONException, IOException {
        if (requests == null || requests.isEmpty()) {
            return;
        }

        QueryGenerator queryGenerator = queryGenerator();
        queryGenerator.constQuery();
        String fullCommonQuery = queryGenerator.fullCommonQuery("syncFetcher");

        JSONObject requestBodyObj = new JSONObject();
        Set<String> debugSet = new HashSet<>();
        List<String> tagList = new ArrayList<>();
        for (ISyncRequest request : requests) {
            JSONObject jsonObject = new JSONObject();
            String customParams = request.customParams();
            // Debug types get os=android_test appended: "a=1" becomes "a=1&os=android_test", and
            // empty or null params become just "os=android_test".
            if (request.isTypeDebug()) {
                debugSet.add(request.type());
                if (TextUtils.isEmpty(customParams)) {
                    customParams = "os=android_test";
                } else {
                    customParams += "&os=android_test";
                }
            }

            if (HornRefactorConfig.enableParamCheckReport) {
                HornConfigController hornController = request.hornConfigController();
                if (hornController != null) {
                    HornUtils.checkCustomParams(request.type(), hornController.originCustomParams, customParams, "syncFetcher");

                }
            }

            jsonObject.put("query", customParams);
            long targetVersion = request.targetVersion();
            if (targetVersion != -1L) {
                jsonObject.put("configVersion", targetVersion);
            }
            // Keyed by type, so two requests of the same type share one entry, with the later
            // one's fields replacing the earlier. Both then read the same response object.
            requestBodyObj.put(request.type(), jsonObject);
            tagList.add(request.type());
        }

        String path = "/horn/pull/merge?os=android&" + fullCommonQuery;
        String json = requestBodyObj.toString();
        Response response = controller.getHorn3Service().mergePull(path, RequestBodyBuilder.build(json.getBytes(), "application/json"))
                .execute();
        Inner.log(new TraceLog(TraceLogNode.SYNC_PULL_MERGE_RESULT)
                .setIsMerged(true)
                .setTypes(tagList)
                .addExtra("httpCode", response.code())
                .toString());
        // The body is closed by try-with-resources after parsing. A non-success status fails every
        // request in the batch with code 2.
        if (response.isSuccessful()) {
            try (ResponseBody body = (ResponseBody) response.body()) {
                String responseBody = body.string();
                onNetSuccessful(requests, debugSet, responseBody, queryGenerator, json);
            }
        } else {
            HashMap<String, Object> errorInfo = new HashMap<>();
            errorInfo.put("code", 2);
            errorInfo.put("httpCode", response.code());
            errorInfo.put("info", "httpCode: " + response.code());
            onNetFailed(requests, errorInfo);
        }
    }

    /**
     * Unlike onNetSuccessful, this leaves the requests in the list.
     */
    public void onNetFailed(List<ISyncRequest> requests, HashMap<String, Object> errorInfo) {
        for (ISyncRequest request : requests) {
            request.onFailed(errorInfo);
        }
    }

    public void onNetSuccessful(List<ISyncRequest> requests, Set<String> debugSet, String responseBody, QueryGenerator queryGenerator, String requestBody) throws JSONException {
        // A malformed body throws here before any request is answered, so send fails the whole
        // batch with code 1.
        JSONObject root = new JSONObject(responseBody);
        // Each request leaves the list once it is answered, so a later throw fails only the rest.
        Iterator<ISyncRequest> iterator = requests.iterator();
        while (iterator.hasNext()) {
            ISyncRequest request = iterator.next();
            JSONObject jsonObject = root.optJSONObject(request.type());
            if (jsonObject == null) {
                if (Inner.monitor != null) {
                    HashMap<String, Object> logMap = new HashMap<>();
                    logMap.put("type", request.type());
                    logMap.put("isDebug", debugSet.contains(request.type()));
                    logMap.put("requestBody", requestBody);
                    logMap.put("responseBody", responseBody);
                    Inner.monitor.logReport("horn_server_miss", logMap);
                }
                HashMap<String, Object> errorInfo = new HashMap<>();
                errorInfo.put("code", 3);
                errorInfo.put("info", "miss config in response");
                iterator.remove();
                request.onFailed(errorInfo);
                continue;
            }

            StorageBean data = new StorageBean(request.type(), 0);
            data.fromServer(HornUtils.jsonToMap(jsonObject.optJSONObject("data")));
            data.eTags = jsonObject.optString("etag");
            // The stored query is built from the caller's own customParams plus the debug flag,
            // not from the string with os=android_test that was sent.
            data.query = queryGenerator.singlePersistQuery(request.customParams(), debugSet.contains(request.type()));
            // 这个字段表示是否来自老域名, sync请求都来自新域名
            data.fromOldDomain = false;

            // Example: a targetVersion of 12 with a response version of 10 fails with code 4,
            // while equal versions pass.
            if (request.targetVersion() > data.version) {
                HashMap<String, Object> errorInfo = new HashMap<>();
                errorInfo.put("code", 4);
                errorInfo.put("info", "targetVersion > responseVersion");
                errorInfo.put("targetVersion", request.targetVersion());
                errorInfo.put("responseVersion", data.version);
                iterator.remove();
                request.onFailed(errorInfo);
                continue;
            }

            Inner.log(new TraceLog(TraceLogNode.SYNC_SUCCESS)
                    .setType(request.type())
                    .addExtra("targetVersion", request.targetVersion())
                    .addExtra("responseVersion", data.version)
                    .toString());

            // The request is removed before onResult, so an exception thrown from the callback
            // does not make send fail this request a second time.
            iterator.remove();
            request.onResult(data);
        }
    }

}
