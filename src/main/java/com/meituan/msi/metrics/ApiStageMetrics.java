/*
 * Records start and end times of API calls reported through traces and hands out time-windowed
 * totals of call count and duration. reportTrace appends timestamp pairs to items that sit both in
 * statisticData.apiDetails and in apiItemMap, keyed by scope plus API name.
 * getApiStageStatisticData drains the timestamps whose end falls in a window for one sync kind and
 * drops items left empty. Lifecycle callbacks schedule a one-shot clearAllData twelve seconds
 * later, and onDestroy nulls both stores before flushing reports and cancelling that task on a
 * posted runnable.
 */
package com.meituan.msi.metrics;

import com.meituan.msi.bean.ApiCallback;
import com.meituan.msi.bean.EventPayload;
import com.meituan.msi.lifecycle.ContainerLifecycle;
import com.meituan.msi.log.MsiLogger;
import com.meituan.msi.provider.IContainerStageProvider;
import com.meituan.msi.util.HornKeyChecker;
import com.meituan.msi.util.ThreadUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public final class ApiStageMetrics extends ApiTraceCollector implements ContainerLifecycle {

    public IContainerStageProvider containerStageProvider;

    public ApiStageStatisticData statisticData;

    /**
     * Holds the same item objects as statisticData.apiDetails (flushed markers excepted), so an
     * item removed from one must also be removed from the other.
     */
    public Map<String, ApiStageStatisticData.ApiStageStatisticItem> apiItemMap;

    /**
     * Pending cleanup task, or null when none is pending; scheduleCleanup only schedules while
     * this is null.
     */
    public ScheduledFuture cleanupFuture;

    public ApiStageMetrics() {
        statisticData = new ApiStageStatisticData();
        apiItemMap = new HashMap<>();
        cleanupFuture = null;
    }

    public final void setContainerStageProvider(IContainerStageProvider containerStageProvider) {
        this.containerStageProvider = containerStageProvider;
    }

    // Collection runs only with a stage provider set and the horn switch on.
    private boolean isDisabled() {
        return containerStageProvider == null || !(HornKeyChecker.isHornKeyEnabled("1237400_90217584_FFPEnd"));
    }

    @Override
    public final String buildTrace(ApiCallback apiCallback, JSONObject containerInfo, JSONObject trace) throws JSONException {
        String json = null;
        // trace.get throws JSONException when traceId is absent, so a trace without that key fails
        // here instead of yielding null.
        if (containerInfo != null && trace != null && trace.get("traceId") != null) {
            JSONObject jsonObject = containerInfo.optJSONObject("details");
            if (jsonObject == null) {
                return null;
            }
            // Writes into the details object taken from containerInfo, so the caller's
            // containerInfo is changed as well before calculateReportData reads it.
            fillFromTrace(trace, jsonObject);
            json = calculateReportData(jsonObject).toString();
        }
        return json;
    }

    private ApiTraceSink.TraceInfo fillFromTrace(JSONObject traceData, JSONObject containerInfo) throws JSONException {
        // The trace comes from removeTrace under traceId; when it is null or has no timestamps,
        // nothing is copied and containerStage is not set. Copied keys overwrite any same-named
        // keys already in details.
        ApiTraceSink.TraceInfo traceInfo = removeTrace(traceData.optString("traceId"));
        if (traceInfo != null && traceInfo.timestamps != null) {
            JSONObject timestamps = traceInfo.timestamps;
            for (Iterator it = timestamps.keys(); it.hasNext(); ) {
                String key = (String) it.next();
                containerInfo.put(key, timestamps.get(key));
            }
            traceData.put("containerStage", traceInfo.containerStage);
        }
        return traceInfo;
    }

    @Override
    public final void reportTrace(ApiCallback apiCallback, JSONObject containerInfo, JSONObject trace) {
        MsiLogger.log("CMetrics msi process api Data");
        if (isDisabled()) {
            return;
        }
        if (apiItemMap == null || statisticData == null) {
            return;
        }
        // A flushed marker is a bare item with no name or sync flag; it goes only into apiDetails,
        // never into the map, so each report adds a separate marker.
        if (trace.has("isJSCAPIDataFlushed")) {
            ApiStageStatisticData.ApiStageStatisticItem apiStageStatisticItem = new ApiStageStatisticData.ApiStageStatisticItem();
            apiStageStatisticItem.isJSCAPIDataFlushed = true;
            statisticData.apiDetails.add(apiStageStatisticItem);
            return;
        }
        String scope = trace.optString("scope");
        String apiName = trace.optString("apiName");
        // Scope and name are joined with no separator, e.g. scope "ui" and name "show" give key
        // "uishow".
        String key = scope + apiName;
        ApiStageStatisticData.ApiStageStatisticItem apiStageItem = apiItemMap.get(key);
        if (apiStageItem == null) {
            apiStageItem = new ApiStageStatisticData.ApiStageStatisticItem();
            apiStageItem.scope = scope;
            apiStageItem.name = apiName;
            // The sync flag is taken from the first trace for a key only; later traces for the
            // same key do not change it, and a missing isSync reads as false.
            apiStageItem.isSyncApi = trace.optBoolean("isSync");
            statisticData.apiDetails.add(apiStageItem);
            apiItemMap.put(key, apiStageItem);
        }
        ApiStageStatisticData.ApiTimestamp apiTimestamp = new ApiStageStatisticData.ApiTimestamp();
        // optLong gives 0 for a missing start or end.
        apiTimestamp.startTime = trace.optLong("start");
        apiTimestamp.endTime = trace.optLong("end");
        apiStageItem.apiTimestamps.add(apiTimestamp);
    }

    public final synchronized ApiStageStatisticData getApiStageStatisticData(boolean isSync, long startTime, long endTime) {
        if (isDisabled()) {
            return null;
        }
        MsiLogger.log("CMetrics msi getApiStageStatisticData start");
        if (statisticData == null || statisticData.apiDetails == null) {
            return new ApiStageStatisticData();
        }
        ApiStageStatisticData result = new ApiStageStatisticData();
        for (Iterator iterator = statisticData.apiDetails.iterator(); iterator.hasNext(); ) {
            ApiStageStatisticData.ApiStageStatisticItem apiStageItem = (ApiStageStatisticData.ApiStageStatisticItem) iterator.next();
            // Only the first flushed marker is consumed: it is removed and the loop ends at once,
            // so items after it are left for the next call.
            if (apiStageItem.isJSCAPIDataFlushed && !result.isJSCAPIDataFlushed) {
                result.isJSCAPIDataFlushed = true;
                iterator.remove();
                break;
            }
            // Matches only items whose sync flag equals isSync; markers, with a null flag, are
            // skipped here.
            if (apiStageItem.isSyncApi != null && !(isSync ^ apiStageItem.isSyncApi)) {
                ApiStageStatisticData.ApiStageStatisticItem newApiStageItem = null;
                List removeTimestamps = new ArrayList();
                for (ApiStageStatisticData.ApiTimestamp apiTimestamp : apiStageItem.apiTimestamps) {
                    // The window is inclusive on both ends: with startTime 100 and endTime 200, a
                    // call ending at 200 is counted and one ending at 201 stays for a later call.
                    if (apiTimestamp.endTime >= startTime && apiTimestamp.endTime <= endTime) {
                        if (newApiStageItem == null) {
                            newApiStageItem = new ApiStageStatisticData.ApiStageStatisticItem();
                            newApiStageItem.scope = apiStageItem.scope;
                            newApiStageItem.name = apiStageItem.name;
                            newApiStageItem.isSyncApi = apiStageItem.isSyncApi;
                            newApiStageItem.totalCount = 0;
                            newApiStageItem.totalDuration = 0;
                        }
                        long duration = apiTimestamp.endTime - apiTimestamp.startTime;
                        // A call that started at 150 and ended at 180 adds 30 to both totals; a
                        // negative duration is neither counted nor removed, so it keeps its item
                        // alive until clearAllData.
                        if (duration >= 0) {
                            result.totalCount++;
                            result.totalDuration += duration;
                            newApiStageItem.totalCount++;
                            newApiStageItem.totalDuration += duration;
                            removeTimestamps.add(apiTimestamp);
                        }
                    }
                }
                // Removing drained timestamps keeps a later overlapping window from counting the
                // same calls again.
                apiStageItem.apiTimestamps.removeAll(removeTimestamps);
                if (newApiStageItem != null && newApiStageItem.totalCount > 0) {
                    result.apiDetails.add(newApiStageItem);
                }
                // An emptied item leaves both stores, so the next report for that key creates a
                // fresh item and reads isSync again.
                if (apiStageItem.apiTimestamps.isEmpty()) {
                    iterator.remove();
                    apiItemMap.remove(apiStageItem.scope + apiStageItem.name);
                }
            }
        }
        MsiLogger.log("CMetrics msi getApiStageStatisticData end");
        return result;
    }

    public final synchronized void clearAllData() {
        if (isDisabled()) {
            return;
        }
        MsiLogger.log("CMetrics msi clearAllCMetricsData");
        if (apiItemMap != null) {
            apiItemMap.clear();
        }
        if (statisticData != null && statisticData.apiDetails != null) {
            statisticData.apiDetails.clear();
        }
    }

    private void scheduleCleanup() {
        if (cleanupFuture == null) {
            // One-shot task that empties both stores twelve seconds after scheduling.
            cleanupFuture = ThreadUtil.schedule(new Runnable() {
                @Override
                public final void run() {
                    MsiLogger.log("CMetrics msi execute scheduleCleanup with clearAllCMetricsData");
                    ApiStageMetrics.this.clearAllData();
                }
            }, 12L, TimeUnit.SECONDS);
        }
    }

    private void cancelCleanup() {
        ScheduledFuture scheduledFuture = cleanupFuture;
        // A finished task is cleared from the field as well.
        if (scheduledFuture != null) {
            if (!scheduledFuture.isDone()) {
                // cancel(false) lets a clear that is already running finish.
                scheduledFuture.cancel(false);
            }
            cleanupFuture = null;
        }
    }

    @Override
    public final void onShow() {
    }

    @Override
    public final void onHide() {
    }

    @Override
    public final void onDestroy() {
        // With both stores null, reportTrace returns early, getApiStageStatisticData returns empty
        // data and clearAllData does nothing, even while enabled.
        statisticData = null;
        apiItemMap = null;
        ThreadUtil.post(new Runnable() {
            @Override
            public final void run() {
                ApiStageMetrics.this.flushReports();
                ApiStageMetrics.this.cancelCleanup();
            }
        });
    }

    @Override
    public final void onActivityCreate(int container, EventPayload data) {
        // The base handling runs before the disabled check, so it happens whether or not
        // collection is on.
        super.onActivityCreate(container, data);
        MsiLogger.log("CMetrics msi onPageCreate scheduleCleanup");
        if (isDisabled()) {
            return;
        }
        // Cancelling first restarts the twelve-second timer from this activity creation.
        cancelCleanup();
        scheduleCleanup();
    }

    @Override
    public final void onCreate() {
        MsiLogger.log("CMetrics msi onCreate scheduleCleanup");
        if (isDisabled()) {
            return;
        }
        // Unlike onActivityCreate, a cleanup that is already pending is kept and not restarted.
        scheduleCleanup();
    }
}
