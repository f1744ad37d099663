/*
 * Collects timestamps for each stage of a resource load into DDDMonitorData records and, when
 * reporting is on, sends cost metrics through MetricsReporter. A shared monitorData holds the load
 * strategy and a list of request records, and the request callbacks stamp only the last of them.
 * onResourcesLoaded and onTaskStart copy that shared record; onTaskStart keeps one copy per
 * "name-version" key in monitorDataMap, and the download-task callbacks stamp the last task entry
 * of that copy. onResourceReady and buildMonitorData close a record, fill download info, compute
 * costs and attach the result to the resource or exception. The static notify helpers route events
 * to the listener held by a request or task, turning booleans into the source codes "0" (net), "1"
 * (local) and "2" (preset).
 */
package com.meituan.met.mercury.load.monitor;

import android.text.TextUtils;

import com.meituan.met.mercury.load.bean.DDDMonitorData;
import com.meituan.met.mercury.load.bean.DDLoadPhaseData;
import com.meituan.met.mercury.load.bean.ResourceNameVersion;
import com.meituan.met.mercury.load.config.CollectionUtils2;
import com.meituan.met.mercury.load.config.LoadLogger;
import com.meituan.met.mercury.load.core.ActivityUtils;
import com.meituan.met.mercury.load.core.DDLoadParams;
import com.meituan.met.mercury.load.core.DDLoadStrategy;
import com.meituan.met.mercury.load.core.DDLoaderException;
import com.meituan.met.mercury.load.core.DDResource;
import com.meituan.met.mercury.load.core.LoadConfig2;
import com.meituan.met.mercury.load.core.LoadListener;
import com.meituan.met.mercury.load.repository.BaseLoadRequest;
import com.meituan.met.mercury.load.repository.task.DownloadTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 记录加载流程各阶段的耗时，并上报metrics指标
 */
public final class DDDMetricsEventListener implements LoadListener {

    /**
     * Shared record for the whole load. Request callbacks always work on the last entry of its
     * requestData list, so onRequestStart must open an entry before the later request callbacks
     * have anything to stamp.
     */
    public DDDMonitorData monitorData;
    /**
     * Per-resource copies keyed by buildKey, such as "a-1" for name "a" and version "1". Each is
     * first made by onTaskStart from monitorData, so it carries the request timings taken up to
     * that moment and none recorded afterwards.
     */
    public ConcurrentHashMap<String, DDDMonitorData> monitorDataMap;
    //是否启用上报
    public boolean reportEnabled;
    //是否启用LoadPhase数据传递
    public boolean loadPhaseEnabled;

    public static DDDMetricsEventListener create() {
        LoadLogger.log("DDDMetricsEventListener create");
        return new DDDMetricsEventListener();
    }

    /**
     * Both flags are read once here from LoadConfig2, so a later change to that config does not
     * affect an instance already built.
     */
    public DDDMetricsEventListener() {
        monitorData = new DDDMonitorData();
        monitorDataMap = new ConcurrentHashMap<>();
        reportEnabled = LoadConfig2.REPORT_ENABLED;
        loadPhaseEnabled = LoadConfig2.LOAD_PHASE_ENABLED;
    }

    @Override
    public void onLoadStrategy(DDLoadStrategy strategy) {
        // Starts the load clock and records the resumed activity and its uri; copies made later by
        // copy() carry these values into per-resource records.
        monitorData.loadStart = System.currentTimeMillis();
        monitorData.loadStrategy = strategy;
        monitorData.curResumedActivityName = ActivityUtils.getResumedActivityName();
        monitorData.curUriForActivity = ActivityUtils.getUriForActivity();
    }

    @Override
    public void onRequestStart(BaseLoadRequest request) {
        // A null request is ignored, so no record is opened and the later request callbacks stamp
        // whatever entry came before.
        if (request == null) return;
        long now = System.currentTimeMillis();
        LoadLogger.log(request.getBusiness(), "RequestEnqueued-" + request, null);
        // Each call appends a new entry rather than reusing one, so a retried request leaves
        // several entries; computeCosts spans from the first entry's enqueue time to the last
        // entry's end time.
        DDDMonitorData.RequestData requestData = new DDDMonitorData.RequestData();
        requestData.requestEnqueued = now;
        List<DDDMonitorData.RequestData> requestDataList = monitorData.requestData;
        if (requestDataList == null) {
            requestDataList = new ArrayList<>();
            monitorData.requestData = requestDataList;
        }
        requestDataList.add(requestData);
    }

    @Override
    public void onRequestFinished(BaseLoadRequest request) {
        if (request == null) return;
        long now = System.currentTimeMillis();
        LoadLogger.log(request.getBusiness(), "RequestStart-" + request, null);
        // Stamps requestStart on the newest entry. With no entry opened, nothing is stamped and
        // nothing is reported.
        DDDMonitorData.RequestData requestData = CollectionUtils2.getLast(monitorData.requestData);
        if (requestData != null) {
            requestData.requestStart = now;
            // Reports the time spent waiting in the queue, requestStart minus requestEnqueued,
            // once per requested resource.
            if (reportEnabled) reportRequestEnqueued(request, requestData);
        }
    }

    @Override
    public void onResourcesLoaded(BaseLoadRequest request, List<DDResource> loaded) {
        if (request == null) return;
        long now = System.currentTimeMillis();
        LoadLogger.log(request.getBusiness(), "RequestResourceHitCache-" + request, null);
        //拷贝整个监控数据，后续单个资源的监控处理一律以此为基础
        DDDMonitorData copyData = monitorData.copy();
        // If copying fails, no resource gets monitor data and nothing is reported.
        if (copyData == null) return;
        //添加实时任务的耗时统计
        DDDMonitorData.RequestData requestData = CollectionUtils2.getLast(copyData.requestData);
        if (requestData == null) return;
        // Only the copy is tagged as a cache hit; the shared monitorData and its last entry keep
        // their own source and requestEnd.
        if (loadPhaseEnabled) {
            requestData.source = "cache";
        }
        requestData.requestEnd = now;
        //满足缓存的资源依次上报统计指标
        for (DDResource r : loaded) {
            if (r == null) continue;
            //将执行后的监控数据添加到资源中
            r.setMonitorData(copyData);
            if (loadPhaseEnabled) {
                //也同步添加LoadPhaseData
                DDLoadPhaseData loadPhaseData = DDLoadPhaseData.fromMonitorData(copyData);
                r.setLoadPhaseData(loadPhaseData);
            }
            if (reportEnabled) {
                Map<String, String> extraParams = null;
                if (LoadConfig2.EXTRA_PARAMS_ENABLED) {
                    extraParams = getExtraReportParams(request);
                }
                // Fixed values for a cache hit: is_from_cache "1", which matches the local source
                // code, error_code "0" and success.
                String isFromCache = "1";
                String errorCode = "0";
                boolean success = true;
                String errStr = "";
                // reportRequest drops the metric unless requestStart and requestEnd are both
                // positive, so a cache hit reported before onRequestFinished stamped requestStart
                // produces no metric.
                reportRequest(
                        request.getStrategy(),
                        r.getBusiness(),
                        r.getName(),
                        r.getVersion(),
                        requestData,
                        isFromCache,
                        errorCode,
                        success,
                        errStr,
                        extraParams,
                        request.getSrcUrgency());
            }
        }
    }

    @Override
    public void onLoadSucceeded(BaseLoadRequest request, List<ResourceNameVersion> loaded, String source) {
        //记录请求结束时间
        onRequestRetry(request);
        // onRequestRetry has just set requestEnd on this entry, so the request cost reported below
        // ends at this callback.
        DDDMonitorData.RequestData requestData = CollectionUtils2.getLast(monitorData.requestData);
        LoadLogger.log(request.getBusiness(), "onRequestSuccess-from " + source + "-" + request, null);
        // Logging happens whatever the flags say, but the source tag below is set only when both
        // reporting and load-phase data are enabled.
        if (!reportEnabled) return;
        if (requestData == null) return;
        if (loadPhaseEnabled) {
            // Turns the code into a label, for example "0" into "net"; unknown or empty codes give
            // "".
            requestData.source = toSourceName(source);
        }
        // One DDDBundleRequest metric per name-version, with the raw source code passed as
        // is_from_cache, so a net load reports "0" and a preset load reports "2".
        for (ResourceNameVersion nv : loaded) {
            // A null entry ends the loop, so the entries after it are not reported.
            if (nv == null) return;
            Map<String, String> extraParams = null;
            if (LoadConfig2.EXTRA_PARAMS_ENABLED) {
                extraParams = getExtraReportParams(request);
            }
            reportRequest(
                    request.getStrategy(),
                    request.getBusiness(),
                    nv.getName(),
                    nv.getVersion(),
                    requestData,
                    source,
                    "0",
                    true,
                    "",
                    extraParams,
                    request.getSrcUrgency());
        }
    }

    @Override
    public void onLoadFailed(BaseLoadRequest request,
                             List<ResourceNameVersion> requested,
                             Exception e,
                             String source) {
        //记录请求结束时间
        onRequestRetry(request);
        DDDMonitorData.RequestData requestData = CollectionUtils2.getLast(monitorData.requestData);
        LoadLogger.log(request.getBusiness(), "onRequestFailed-from " + source + "-" + request, null);
        if (!reportEnabled) return;
        if (requestData == null) return;
        if (loadPhaseEnabled) {
            requestData.source = toSourceName(source);
        }
        // Defaults to -1 when the exception is null or is not a DDLoaderException.
        int errCode = -1;
        if (e instanceof DDLoaderException) {
            errCode = ((DDLoaderException)e).getErrCode();
        }
        // The message can be null or empty; reportRequest adds errStr only when it is non-empty.
        String errStr = e != null ? e.getMessage() : "";
        // As in the success path, a null entry stops the reporting of the remaining entries.
        for (ResourceNameVersion nv : requested) {
            if (nv == null) return;
            boolean success = false;
            Map<String, String> extraParams = null;
            if (LoadConfig2.EXTRA_PARAMS_ENABLED) {
                extraParams = getExtraReportParams(request);
            }
            reportRequest(
                    request.getStrategy(),
                    request.getBusiness(),
                    nv.getName(),
                    nv.getVersion(),
                    requestData,
                    source,
                    String.valueOf(errCode),
                    success,
                    errStr,
                    extraParams,
                    request.getSrcUrgency());
        }
    }

    /**
     * Sets requestEnd on the newest entry; repeated calls overwrite it, so the last call wins. The
     * success and failure callbacks call it first to close the entry.
     */
    @Override
    public void onRequestRetry(BaseLoadRequest request) {
        if (request == null) return;
        long now = System.currentTimeMillis();
        LoadLogger.log(request.getBusiness(), "onRequestEnd-" + request, null);
        DDDMonitorData.RequestData requestData = CollectionUtils2.getLast(monitorData.requestData);
        if (requestData != null) requestData.requestEnd = now;
    }

    /**
     * Returns the request's own extraReportParams map, or null when the request or its params are
     * missing.
     */
    private Map<String, String> getExtraReportParams(BaseLoadRequest request) {
        if (request == null) return null;
        DDLoadParams params = request.getParams();
        return params != null ? params.extraReportParams : null;
    }

    @Override
    public void onTaskStart(DownloadTask task) {
        if (task == null) return;
        long now = System.currentTimeMillis();
        // The key joins name and version with "-", for example name "a", version "1" gives "a-1";
        // it must match the key built by the other task callbacks and by onResourceReady.
        String key = buildKey(task.getName(), task.getVersion());
        LoadLogger.log(key, "DownloadTaskEnqueued-", null);
        // 没有则首次创建数据
        DDDMonitorData data = monitorDataMap.get(key);
        if (data == null) {
            // The copy is taken at the first task for this key, so it holds the request entries
            // recorded so far; later task starts for the same key reuse it.
            data = monitorData.copy();
            if (data == null) return;
            monitorDataMap.put(key, data);
        }
        //添加新的任务监控数据
        DDDMonitorData.DownloadTaskMonitorData dtdt = new DDDMonitorData.DownloadTaskMonitorData();
        dtdt.downloadTaskEnqueued = now;
        List<DDDMonitorData.DownloadTaskMonitorData> downloadTaskDataList = data.downloadTaskData;
        if (downloadTaskDataList == null) {
            downloadTaskDataList = new ArrayList<>();
            data.downloadTaskData = downloadTaskDataList;
        }
        downloadTaskDataList.add(dtdt);
    }

    @Override
    public void onTaskCancel(DownloadTask task) {
        // Stamps downloadTaskStart on the newest task entry for this key and, when reporting,
        // sends the queue wait as DDDBundleDownloadEnqueued.
        long now = System.currentTimeMillis();
        String key = buildKey(task.getName(), task.getVersion());
        LoadLogger.log(key, "onDownloadTaskStart-", null);
        DDDMonitorData monitorData = monitorDataMap.get(key);
        DDDMonitorData.DownloadTaskMonitorData taskData = findDownloadTaskData(monitorData);
        if (taskData != null) {
            taskData.downloadTaskStart = now;
            if (reportEnabled) {
                // For example, enqueued at 1000 and stamped at 1250 gives a cost of 250 ms.
                long startCost = now - taskData.downloadTaskEnqueued;
                Map<String, String> extraParams = null;
                if (LoadConfig2.EXTRA_PARAMS_ENABLED) {
                    // The task's own extra params map is used, and src_urgency is written into it.
                    // With EXTRA_PARAMS_ENABLED off, no params and no src_urgency are sent.
                    extraParams = task.getExtraParams();
                    if (LoadConfig2.isSrcUrgencyEnabled(task.getBusiness())) {
                        // A new map is made only when the task has none, so src_urgency can still
                        // be attached.
                        if (extraParams == null) {
                            extraParams = new HashMap<>();
                        }

                        extraParams.put("src_urgency", String.valueOf(task.getSrcUrgency().getValue()));
                    }

                }
                MetricsReporter.getInstance().report(
                        task.getBusiness(),
                        task.getName(),
                        task.getVersion(),
                        "DDDBundleDownloadEnqueued",
                        startCost,
                        extraParams);
            }
        }
    }

    @Override
    public void onTaskFinish(DownloadTask task) {
        // Stamps downloadFileStart on the newest task entry; nothing happens when the key has no
        // record yet.
        long now = System.currentTimeMillis();
        String key = buildKey(task.getName(), task.getVersion());
        LoadLogger.log(key, "onDownloadFileStart-", null);
        DDDMonitorData.DownloadTaskMonitorData taskData = findDownloadTaskData(monitorDataMap.get(key));
        if (taskData != null) taskData.downloadFileStart = now;
    }

    @Override
    public void onTaskSuccess(DownloadTask task) {
        // Records when the file download ended, together with the sizes and task type that
        // fillDownloadTaskInfo later copies into the load record.
        long now = System.currentTimeMillis();
        String key = buildKey(task.getName(), task.getVersion());
        LoadLogger.log(key, "onDownloadFileEnd-", null);
        DDDMonitorData.DownloadTaskMonitorData taskData = findDownloadTaskData(monitorDataMap.get(key));
        if (taskData != null) {
            taskData.downloadFileEnd = now;
            taskData.downloadedLength = task.getDownloadedLength();
            taskData.bundleSize = task.getBundleSize();
            taskData.taskType = task.getTaskType();
        }
    }

    @Override
    public void onTaskProgress(DownloadTask task, long cost, boolean success) {
        // Stores the download MD5 cost on the newest task entry, then reports it with a code
        // picked for the download stage.
        String key = buildKey(task.getName(), task.getVersion());
        LoadLogger.log(key, "onDownloadFileMd5Checked-" + cost, null);
        DDDMonitorData.DownloadTaskMonitorData taskData = findDownloadTaskData(monitorDataMap.get(key));
        if (taskData != null) taskData.downloadMD5Cost = cost;
        // The MD5 report is sent even when no task record exists for the key.
        if (reportEnabled) {
            String md5CheckType = mapPatchTypeToCode(task.getTaskType(), true);
            reportMd5Check(task.getBusiness(), task.getName(), task.getVersion(), md5CheckType, cost, success, task.getExtraParams(), task.getSrcUrgency());
        }
    }

    @Override
    public void onTaskFailure(DownloadTask task) {
        // Stamps patchStart on the newest task entry for the key.
        long now = System.currentTimeMillis();
        String key = buildKey(task.getName(), task.getVersion());
        LoadLogger.log(key, "onPatchStart-", null);
        DDDMonitorData.DownloadTaskMonitorData taskData = findDownloadTaskData(monitorDataMap.get(key));
        if (taskData != null) taskData.patchStart = now;
    }

    @Override
    public void onTaskRetry(DownloadTask task) {
        // Stamps patchEnd on the newest task entry for the key.
        long now = System.currentTimeMillis();
        String key = buildKey(task.getName(), task.getVersion());
        LoadLogger.log(key, "onPatchEnd-", null);
        DDDMonitorData.DownloadTaskMonitorData taskData = findDownloadTaskData(monitorDataMap.get(key));
        if (taskData != null) taskData.patchEnd = now;
    }

    @Override
    public void onTaskTimeout(DownloadTask task) {
        // Stamps unzipStart on the newest task entry for the key.
        long now = System.currentTimeMillis();
        String key = buildKey(task.getName(), task.getVersion());
        LoadLogger.log(key, "onUnzipStart-", null);
        DDDMonitorData.DownloadTaskMonitorData taskData = findDownloadTaskData(monitorDataMap.get(key));
        if (taskData != null) taskData.unzipStart = now;
    }

    @Override
    public void onTaskSkipped(DownloadTask task) {
        // Stamps unzipEnd on the newest task entry for the key.
        long now = System.currentTimeMillis();
        String key = buildKey(task.getName(), task.getVersion());
        LoadLogger.log(key, "onUnzipEnd-", null);
        DDDMonitorData.DownloadTaskMonitorData taskData = findDownloadTaskData(monitorDataMap.get(key));
        if (taskData != null) taskData.unzipEnd = now;
    }

    @Override
    public void onTaskUpdate(DownloadTask task, long cost, boolean success) {
        // Stores the final MD5 cost. Its code is picked with download false, so a "diff" task
        // reports "4" here but "3" in onTaskProgress.
        String key = buildKey(task.getName(), task.getVersion());
        LoadLogger.log(key, "onFinalMd5Checked-", null);
        DDDMonitorData.DownloadTaskMonitorData taskData = findDownloadTaskData(monitorDataMap.get(key));
        if (taskData != null) taskData.finalMD5Cost = cost;
        if (reportEnabled) {
            String md5CheckType = mapPatchTypeToCode(task.getTaskType(), false);
            reportMd5Check(task.getBusiness(), task.getName(), task.getVersion(), md5CheckType, cost, success, task.getExtraParams(), task.getSrcUrgency());
        }
    }

    @Override
    public void onTaskError(DownloadTask task, int retCode, String message) {
        // Closes the newest task entry with its end time, return code and message; computeCosts
        // measures downloadTaskCost up to this downloadTaskEnd.
        long now = System.currentTimeMillis();
        String key = buildKey(task.getName(), task.getVersion());
        LoadLogger.log(key, "onDownloadTaskEnd-", null);
        DDDMonitorData data = monitorDataMap.get(key);
        DDDMonitorData.DownloadTaskMonitorData taskData = findDownloadTaskData(data);
        if (taskData != null) {
            taskData.downloadTaskEnd = now;
            taskData.code = retCode;
            taskData.message = message;
            taskData.taskType = task.getTaskType();
        }
    }

    @Override
    public void onResourceReady(DDResource resource) {
        long now = System.currentTimeMillis();
        if (resource == null) return;
        // Prefers the data already attached to the resource, such as the copy from
        // onResourcesLoaded, and falls back to the per-key record made by onTaskStart.
        DDDMonitorData data = resource.getMonitorData();
        String key = buildKey(resource.getName(), resource.getVersion());
        if (data == null) data = monitorDataMap.get(key);
        if (data == null) return;
        data.loadEnd = now;
        // Code 0 marks the load as successful.
        data.code = 0;
        fillDownloadTaskInfo(data);
        computeCosts(data);
        // Net takes precedence over preset, and anything else is labelled "cached".
        data.source = resource.isFromNet() ? "net" : (resource.isPreset() ? "preset" : "cached");
        // This runs after fillDownloadTaskInfo, so for a preset resource it replaces any task type
        // copied from a download entry.
        if (resource.isPreset()) data.downloadType = "preset";
        //把成功的耗时数据信息填入资源
        resource.setMonitorData(data);
        //填入loadPhaseData
        if (loadPhaseEnabled) {
            DDLoadPhaseData loadPhaseData = DDLoadPhaseData.fromMonitorData(data);
            resource.setLoadPhaseData(loadPhaseData);
        }
        LoadLogger.log(key, "onLoadSuccess", null);
    }

    @Override
    public DDDMonitorData buildMonitorData(boolean isResourceReady, Exception e) {
        long now = System.currentTimeMillis();
        // The key is empty unless e is a DDLoaderException carrying both a resource name and a
        // version.
        String key = resolveResourceKey(e);
        Map<String, Object> params = new HashMap<>(1);
        // A ready resource, a missing exception or an unresolved key all return a fresh copy of
        // the shared record, with only loadEnd set and no download info or costs.
        if (isResourceReady || e == null || TextUtils.isEmpty(key)) {
            //拷贝整个监控数据并返回
            DDDMonitorData data = monitorData.copy();
            if (data != null) {
                data.loadEnd = now;
                params.put("monitorData", data);
            }
            LoadLogger.log(key, "onLoadFail no Res", params);
            return data;
        }
        // Uses the per-key record made by onTaskStart when one exists. Otherwise a fresh copy is
        // used, and it is not stored in the map.
        DDDMonitorData data = monitorDataMap.get(key);
        //没有则首次创建数据
        if (data == null) {
            data = monitorData.copy();
            if (data == null) return null;
        }
        data.loadEnd = now;
        fillDownloadTaskInfo(data);
        computeCosts(data);
        // The load-phase data is attached to the exception only when it is a DDLoaderException and
        // load-phase data is enabled.
        if (loadPhaseEnabled && e instanceof DDLoaderException) {
            DDLoadPhaseData loadPhaseData = DDLoadPhaseData.fromMonitorData(data);
            ((DDLoaderException)e).setLoadPhaseData(loadPhaseData);
        }
        params.put("monitorData", data);
        LoadLogger.log(key, "onLoadFail", params);
        // When the key was found, the object returned is the map entry itself, so a caller's
        // changes to it also change the stored record.
        return data;
    }

    private DDDMonitorData.DownloadTaskMonitorData findDownloadTaskData(DDDMonitorData data) {
        // Returns null for null data; otherwise returns the newest task entry, the same entry the
        // task callbacks stamp.
        if (data == null) return null;
        List<DDDMonitorData.DownloadTaskMonitorData> downloadTaskDataList = data.downloadTaskData;
        return CollectionUtils2.getLast(downloadTaskDataList);
    }

    private void fillDownloadTaskInfo(DDDMonitorData data) {
        if (data == null) return;
        // Download type, downloaded length and bundle size come from the newest task entry only;
        // earlier attempts are ignored.
        DDDMonitorData.DownloadTaskMonitorData taskData = findDownloadTaskData(data);
        if (taskData != null) {
            data.downloadType = taskData.taskType;
            data.downloadLengthForSuccess = taskData.downloadedLength;
            data.bundleSize = taskData.bundleSize;
        }
    }

    private void computeCosts(DDDMonitorData data) {
        if (data == null) return;
        List<DDDMonitorData.RequestData> requestDataList = data.requestData;
        // The first and last entries are the same object when only one request entry exists.
        DDDMonitorData.RequestData requestData0 = CollectionUtils2.getFirst(requestDataList);
        DDDMonitorData.RequestData requestData1 = CollectionUtils2.getLast(requestDataList);
        if (requestData0 != null && requestData1 != null) {
            // Spans from the first enqueue to the last end, for example first enqueued at 1000 and
            // last ended at 1800 gives 800, so retries and queue waits are included.
            data.requestCost = requestData1.requestEnd - requestData0.requestEnqueued;
        }
        List<DDDMonitorData.DownloadTaskMonitorData> downloadTaskDataList = data.downloadTaskData;
        DDDMonitorData.DownloadTaskMonitorData downloadTaskData0 = CollectionUtils2.getFirst(downloadTaskDataList);
        DDDMonitorData.DownloadTaskMonitorData downloadTaskData1 = CollectionUtils2.getLast(downloadTaskDataList);
        if (downloadTaskData0 != null && downloadTaskData1 != null) {
            // Likewise for downloads: first enqueued at 2000 and last ended at 2600 gives 600.
            data.downloadTaskCost = downloadTaskData1.downloadTaskEnd - downloadTaskData0.downloadTaskEnqueued;
        }
    }

    private String resolveResourceKey(Exception e) {
        if (e == null) return "";
        String name = "";
        String version = "";
        // Only a DDLoaderException can supply a name and version; any other exception yields "".
        if (e instanceof DDLoaderException) {
            DDLoaderException dle = (DDLoaderException)e;
            name = dle.getResourceName();
            version = dle.getVersion();
        }
        // Both parts must be non-empty, otherwise buildMonitorData falls back to copying the
        // shared record.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(version)) return "";
        return buildKey(name, version);
    }

    private String buildKey(String name, String version) {
        return name + "-" + version;
    }

    private String toSourceName(String source) {
        // Null and empty codes give "", the same result as an unknown code.
        if (TextUtils.isEmpty(source)) return "";
        switch (source) {
            case REPORT_REQUEST_FROM_LOCAL:
                return "cache";
            case REPORT_REQUEST_FROM_PRESET:
                return "preset";
            case REPORT_REQUEST_FROM_NET:
                return "net";
            default:
                return "";
        }
    }

    /**
     * Source codes passed as the source argument and reported as is_from_cache; toSourceName turns
     * them back into labels.
     */
    private static final String REPORT_REQUEST_FROM_NET = "0";
    private static final String REPORT_REQUEST_FROM_LOCAL = "1";
    private static final String REPORT_REQUEST_FROM_PRESET = "2";

    //---------------以下为给普通请求收敛的便携方法-------------------

    public static void notifyRequestEnqueued(BaseLoadRequest request) {
        // Each helper forwards only when the request has an event listener. This one opens a
        // request entry through onRequestStart.
        if (request == null) return;
        LoadListener listener = request.getEventListener();
        if (listener != null) listener.onRequestStart(request);
    }

    /**
     * Forwards to onRequestFinished, which is the callback that stamps requestStart and reports
     * the queue wait.
     */
    public static void notifyRequestStart(BaseLoadRequest request) {
        if (request == null) return;
        LoadListener listener = request.getEventListener();
        if (listener != null) listener.onRequestFinished(request);
    }

    /**
     * Forwards to onRequestRetry, which stamps requestEnd on the newest request entry.
     */
    public static void notifyRequestEnd(BaseLoadRequest request) {
        if (request == null) return;
        LoadListener listener = request.getEventListener();
        if (listener != null) listener.onRequestRetry(request);
    }

    public static void notifyRequestSuccess(BaseLoadRequest request, List<ResourceNameVersion> loaded, boolean loadFromServer) {
        if (request == null) return;
        LoadListener listener = request.getEventListener();
        // Reported under the net source code "0" when loaded from the server, else the local code "1".
        if (listener != null) listener.onLoadSucceeded(request, loaded, loadFromServer ? REPORT_REQUEST_FROM_NET : REPORT_REQUEST_FROM_LOCAL);
    }

    public static void notifyPresetResources(BaseLoadRequest request, List<DDResource> presetlist) {
        if (request == null) return;
        LoadListener listener = request.getEventListener();
        if (listener != null) {
            // A null or empty list is reported as a failure for every requested name-version under
            // the preset source code.
            if (CollectionUtils2.isEmpty(presetlist)) {
                //没有预置资源，通知回调失败
                listener.onLoadFailed(
                        request,
                        request.getRequestedResourceNameVersion(),
                        new DDLoaderException((short) 9, "had not preset resource"),
                        REPORT_REQUEST_FROM_PRESET);
            } else {
                //有预置资源，通知回调成功
                List<ResourceNameVersion> nameVersionList = new ArrayList<>();
                // Null resources are skipped, and each of the others becomes a name-version pair
                // for the success report.
                for (DDResource r : presetlist) {
                    if (r == null) continue;
                    nameVersionList.add(new ResourceNameVersion(r.getName(), r.getVersion()));
                }
                listener.onLoadSucceeded(request, nameVersionList, REPORT_REQUEST_FROM_PRESET);
            }
        }
    }

    public static void notifyLocalNotMatched(BaseLoadRequest request, Set<String> missing) {
        if (request == null) return;
        LoadListener listener = request.getEventListener();
        if (listener != null) {
            // Each missing name is reported with an empty version, since only names are known
            // here.
            List<ResourceNameVersion> ls = new ArrayList<>();
            for (String name : missing) {
                ResourceNameVersion nv = new ResourceNameVersion(name, "");
                ls.add(nv);
            }
            DDLoaderException e = new DDLoaderException((short) 9, "local not matched");
            listener.onLoadFailed(request, ls, e, REPORT_REQUEST_FROM_LOCAL);
        }
    }

    public static void notifyLocalNotMatchedVersions(BaseLoadRequest request, List<ResourceNameVersion> missing) {
        if (request == null) return;
        LoadListener listener = request.getEventListener();
        if (listener != null) {
            // The list is passed on as given, each entry keeping its own version.
            DDLoaderException e = new DDLoaderException((short) 9, "local not matched");
            listener.onLoadFailed(request, missing, e, REPORT_REQUEST_FROM_LOCAL);
        }
    }

    public static void notifyRequestFailed(BaseLoadRequest request, List<ResourceNameVersion> requested, Exception e, boolean fromLocal) {
        if (request == null) return;
        LoadListener listener = request.getEventListener();
        // Reported under the local source code "1" when fromLocal is set, else the net code "0".
        if (listener != null) listener.onLoadFailed(request, requested, e, fromLocal ? REPORT_REQUEST_FROM_LOCAL : REPORT_REQUEST_FROM_NET);
    }

    public static void notifyRequestResourceHitCacheList(BaseLoadRequest request, List<DDResource> loaded) {
        // Hands cached resources to onResourcesLoaded, which attaches a copy of the monitor data
        // to each and reports it.
        if (request == null) return;
        LoadListener listener = request.getEventListener();
        if (listener != null) listener.onResourcesLoaded(request, loaded);
    }

    public static void notifyDownloadTaskEnqueued(DownloadTask task) {
        // Uses the listener stored on the task rather than on a request, and starts a download
        // task record through onTaskStart.
        if (task == null) return;
        LoadListener listener = task.getListener();
        if (listener != null) listener.onTaskStart(task);
    }

    // ------------------以下为Metric上报代码--------------------------

    private boolean isReportEnabled() {
        return reportEnabled;
    }

    /**
     * Only instances of this class count; any other listener type, or null, gives false, so
     * reportVisitCallback sends nothing.
     */
    public static boolean isListenerReportEnabled(LoadListener listener) {
        if (listener instanceof DDDMetricsEventListener) {
            DDDMetricsEventListener l = (DDDMetricsEventListener)listener;
            return l.isReportEnabled();
        }
        return false;
    }

    // 上报请求入队耗时指标
    private void reportRequestEnqueued(BaseLoadRequest request, DDDMonitorData.RequestData requestData) {
        // Both stamps must be set, for example enqueued at 1000 and started at 1040 gives 40 ms,
        // reported for each requested resource.
        if (requestData.requestEnqueued > 0 && requestData.requestStart > 0 ) {
            long extraCost = requestData.requestStart - requestData.requestEnqueued;
            for (ResourceNameVersion nv : request.getRequestedResourceNameVersion()) {
                if(nv == null) {
                    continue;
                }
                Map<String, String> extraParams = null;
                if (LoadConfig2.EXTRA_PARAMS_ENABLED) {
                    extraParams = getExtraReportParams(request);
                }
                // src_urgency is added only when an extra params map exists, and it is written
                // straight into the request's own map.
                if (LoadConfig2.isSrcUrgencyEnabled(request.getBusiness()) && extraParams != null) {
                    extraParams.put("src_urgency", String.valueOf(request.getSrcUrgency().getValue()));
                }

                MetricsReporter.getInstance().report(
                        request.getBusiness(),
                        nv.getName(),
                        nv.getVersion(),
                        "DDDBundleRequestEnqueued",
                        extraCost,
                        extraParams);
            }
        }
    }

    // 上报请求耗时指标
    private void reportRequest(DDLoadStrategy strategy,
                               String business, String name, String version,
                               DDDMonitorData.RequestData requestData,
                               String isFromCache, String errorCode, boolean success, String errStr,
                               Map<String, String> extraParams, DDLoadParams.SrcUrgency srcUrgency) {
        // Measures from start to end and leaves out the queue wait, for example start 1040 and end
        // 1300 gives 260 ms.
        if (requestData.requestStart > 0 && requestData.requestEnd > 0) {
            Map<String, String> params = new HashMap<>();
            params.put("mode", strategy.name());
            params.put("is_from_cache", isFromCache);
            params.put("error_code", errorCode);
            params.put("success", success ? "1" : "0");
            if (!TextUtils.isEmpty(errStr)) {
                params.put("errStr", errStr);
            }
            long value = requestData.requestEnd - requestData.requestStart;
            if (LoadConfig2.EXTRA_PARAMS_ENABLED) {
                // The merged map replaces params, which is why params is checked for null before
                // src_urgency is added.
                params = MetricsReporter.mergeParams(params, extraParams);
            }

            if (LoadConfig2.isSrcUrgencyEnabled(business) && params != null && srcUrgency != null) {
                params.put("src_urgency", String.valueOf(srcUrgency.getValue()));
            }

            MetricsReporter.getInstance().report(
                    business, name, version,
                    "DDDBundleRequest",
                    value,
                    params);
        }
    }

    // 上报DownLoad md5耗时指标
    private void reportMd5Check(String business, String name, String version,
                                String md5CheckType, long cost, boolean success,
                                Map<String, String> extraParams, DDLoadParams.SrcUrgency srcUrgency) {
        // md5_check_type carries the code from mapPatchTypeToCode, which separates the
        // download-stage check from the final check.
        Map<String, String> params = new HashMap<>();
        params.put("md5_check_type", md5CheckType);
        params.put("success", success ? "1" : "0");
        if (LoadConfig2.EXTRA_PARAMS_ENABLED) {
            params = MetricsReporter.mergeParams(params, extraParams);
        }

        if (LoadConfig2.isSrcUrgencyEnabled(business) && params != null && srcUrgency != null) {
            params.put("src_urgency", String.valueOf(srcUrgency.getValue()));
        }

        MetricsReporter.getInstance().report(
                business,
                name,
                version,
                "DDDBundleMd5Check",
                cost,
                params);
    }

    // 上报回调耗时指标
    public static void reportVisitCallback(LoadListener listener, DDLoadStrategy strategy, String business, String name, String version, long cost, long readyCallbackExecCost,
                                           Map<String, String> extraParams, DDLoadParams.SrcUrgency srcUrgency) {
        // Reports nothing unless the listener is an instance of this class with reporting enabled.
        if (!DDDMetricsEventListener.isListenerReportEnabled(listener)) return;
        Map<String, String> params = new HashMap<>();
        params.put("mode", strategy.name());
        // The execution time of the ready callback goes in as a parameter, while cost is the value
        // of the metric itself.
        params.put("callbackExecCost", String.valueOf(readyCallbackExecCost));
        if (LoadConfig2.EXTRA_PARAMS_ENABLED) {
            params = MetricsReporter.mergeParams(params, extraParams);
        }

        if (LoadConfig2.isSrcUrgencyEnabled(business) && params != null && srcUrgency != null) {
            params.put("src_urgency", String.valueOf(srcUrgency.getValue()));
        }

        MetricsReporter.getInstance().report(
                business,
                name,
                version,
                "DDDBundleVisitCallback",
                cost,
                params);
    }

    //映射补丁类型向Metrics上报代码
    private static String mapPatchTypeToCode(String originalType, boolean download) {
        // Preload variants map like their base types. Full types give "0" whatever the flag is,
        // and unmatched types give "-1".
        switch (originalType) {
            case "full":
            case "preloadFull":
                return PATCH_TYPE_PRELOAD;
            case "diff":
            case "preloadDiff":
                return download ? PATCH_TYPE_DOWNLOAD_DIFF : PATCH_TYPE_DIFF;
            case "br":
            case "preloadBr":
                return download ? PATCH_TYPE_DOWNLOAD_BROTLI :  PATCH_TYPE_BROTLI;
            case "xzip":
            case "preloadXzip":
                return download ? PATCH_TYPE_DOWNLOAD_XZIP : PATCH_TYPE_XZIP;
        }
        return "-1";
    }

    /**
     * Report codes for MD5 checks; each compressed format has one code for the download-stage
     * check and another for the final check.
     */
    private static final String PATCH_TYPE_PRELOAD = "0";
    private static final String PATCH_TYPE_DOWNLOAD_XZIP= "1";
    private static final String PATCH_TYPE_XZIP = "2";
    private static final String PATCH_TYPE_DOWNLOAD_DIFF = "3";
    private static final String PATCH_TYPE_DIFF = "4";
    private static final String PATCH_TYPE_DOWNLOAD_BROTLI = "5";
    private static final String PATCH_TYPE_BROTLI = "6";
}
