/*
 * Tracks device traffic for the current process, keeps a registry of traffic traces, and decides
 * when to persist them and when to send a report. init reads thresholds from MetricsConfig, builds
 * the shared static trace map, settles the previous cold start's totals in the main process, then
 * registers for traffic snapshots and foreground/background callbacks and starts a
 * self-rescheduling save task. Each snapshot goes through handleTracePipeline, which turns it into
 * upload and download deltas. Those deltas feed the cold-start counters, the process-start window
 * (P0), the rolling ten-minute window (P1) and, for background snapshots, the background mobile
 * counter. State that must outlive a restart or be seen by other processes sits in one shared
 * storage instance, and shouldCurrentProcessReport chooses a single process to count and report
 * when several run.
 */
package com.meituan.metrics.traffic;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.cipstorage.CipsSerializer;
import com.meituan.android.common.metricx.helpers.AppBus;
import com.meituan.android.common.metricx.utils.ProcessUtil;
import com.meituan.android.common.metricx.utils.XLog;
import com.meituan.metrics.config.MetricsConfig;
import com.meituan.metrics.traffic.observer.NetworkStateListener;
import com.meituan.metrics.traffic.observer.TrafficObserverRegistry;
import com.meituan.metrics.traffic.report.TrafficTraceReporter;
import com.meituan.metrics.traffic.trace.BaseTrafficTrace;
import com.meituan.metrics.traffic.trace.BusinessDetailTrafficTrace;
import com.meituan.metrics.traffic.trace.BusinessTrafficFilterTrace;
import com.meituan.metrics.traffic.trace.DefaultTrafficTrace;
import com.meituan.metrics.traffic.trace.DownloadReceiver;
import com.meituan.metrics.traffic.trace.MTWebviewSummaryTrafficTrace;
import com.meituan.metrics.traffic.trace.MtLiveSummaryTrace;
import com.meituan.metrics.traffic.trace.PageStackTrace;
import com.meituan.metrics.traffic.trace.PageTrafficTrace;
import com.meituan.metrics.traffic.trace.ReportProvider;
import com.meituan.metrics.traffic.trace.SysSummaryTrace;
import com.meituan.metrics.traffic.trace.UriTrafficTrace;
import com.meituan.metrics.util.NetworkInfo2;
import com.meituan.metrics.util.TimeUtil;
import com.sankuai.common.utils.ProcessUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 流量trace管理：感知系统流量变化与前后台切换，按阈值持久化和上报trace。
 */
public final class TrafficTraceManager implements AppBus.OnBackgroundListener, AppBus.OnForegroundListener, NetworkStateListener {
    /**
     * Built in init from the process name, so each process logs under its own tag; it is null
     * until init runs.
     */
    public static String logTag;
    /**
     * Set near the end of init, just before registering with the traffic observer; the network and
     * lifecycle callbacks drop events while it is false, and it is volatile so the write is
     * visible across threads.
     */
    public static volatile boolean initialized;
    public Context context;
    /**
     * Static registry of traces keyed by name, filled once by initTraces; the whole map is handed
     * to saveTraces and finishTraces, and flushDailyTraces walks all of its values.
     */
    public static final ConcurrentHashMap<String, DefaultTrafficTrace> traces = new ConcurrentHashMap<>();
    public boolean isMainProcess = false;
    /**
     * Bytes counted since the main process cold start; the main process adds each poll's deltas
     * and writes them to storage, while other processes only reload the stored values.
     */
    public long coldStartRxBytes = 0;
    public long coldStartTxBytes = 0;
    /**
     * Alarm thresholds in bytes for the process-start (P0) and ten-minute (P1) checks; they are -1
     * until init reads the config, and any value <= 0 turns the matching check off.
     */
    public static volatile long p0Threshold = -1;
    public static volatile long p1Threshold = -1;
    /**
     * Background mobile alarm threshold in bytes; a value <= 0 makes handleBgTracePipeline return
     * before counting anything.
     */
    public long bgThreshold = -1;
    /**
     * Per-poll growth in bytes above which traces are persisted at once; the default 10 * 1024 *
     * 1024 = 10485760 bytes (10 MiB) holds until init replaces it with the configured value, and a
     * value <= 0 disables this early save.
     */
    public static volatile long saveThreshold = 10L * 1024 * 1024;
    /**
     * Config whose "business" and "channel" entries name extra traces to register; null means none
     * are added.
     */
    public static volatile Map<String, Set<String>> customTrafficConfig;
    /**
     * Start time and byte counts of the current foreground process-start window; the time is
     * reloaded from storage on each poll, and -1 there marks a window that has already closed.
     */
    public long processStartTime = -1;
    public long processStartRxBytes = 0;
    public long processStartTxBytes = 0;
    /**
     * In-memory ten-minute window: its start time and the bytes added since then; nothing here is
     * persisted, so a restart begins a new window.
     */
    public long tenMinuteStartTime;
    public long tenMinuteRxBytes;
    public long tenMinuteTxBytes;
    /**
     * In the main process this holds the previous cold start date while init runs
     * reportOver1GTraces and today's date afterwards; handleTracePipeline compares it with the
     * current date to detect a day change.
     */
    public String lastColdStartDate;

    /**
     * Cached copy of the stored is_bg_mobile_start_counting flag, reloaded from storage before
     * each use.
     */
    public boolean bgMobileCounting = false;
    /**
     * Shared storage named new_metrics_trace_config that holds the cross-process and cross-restart
     * state read and written throughout this class.
     */
    public CIPStorageCenter storage;




    /**
     * Previous snapshot; it stays null until the first poll, so that poll produces zero deltas.
     */
    public NetworkInfo2 lastTrafficSnapshot;
    /**
     * Eagerly created singleton; the constructor is public, so any other instance would share the
     * static trace map and thresholds.
     */
    public static final TrafficTraceManager instance = new TrafficTraceManager();
    /**
     * Length in minutes of the process-start window; 10 minutes gives a 600 s limit in
     * reportProcessStartTrace.
     */
    public int processReportIntervalMinutes = 10;
    /**
     * Length in minutes of each repeating P1 window used by reportTenMinuteTrace.
     */
    public int tenMinuteIntervalMinutes = 10;

    /**
     * Returns the same static map as getTraceRegistry, typed as a raw map.
     */
    public static ConcurrentHashMap getTraceMap() {
        return traces;
    }

    public static String getLogTag() {
        return logTag;
    }

    public TrafficTraceManager(){
    }

    public static TrafficTraceManager getInstance() {
        return instance;
    }

    /**
     * The order of the steps matters: context and storage must be set before the last cold start
     * date is read, and the thresholds and customTrafficConfig must be loaded before initTraces
     * uses them.
     */
    public void init(Context context) {
        this.context = context;
        String processName = ProcessUtils.getCurrentProcessName(context);
        logTag = "TrafficTraceManager" + "_" + processName;

        this.isMainProcess = ProcessUtils.isMainProcess(context);
        this.storage = CIPStorageCenter.instance(context, "new_metrics_trace_config", 2);
        // Read before the main-process block overwrites it with today, so reportOver1GTraces still
        // sees the previous cold start date.
        this.lastColdStartDate = getLastColdStartDate();

        // Each init call takes every threshold from the traffic trace config, replacing the field
        // defaults.
        p0Threshold = MetricsConfig.getInstance().getTrafficTraceConfig().p0Threshold;
        p1Threshold = MetricsConfig.getInstance().getTrafficTraceConfig().p1Threshold;
        this.bgThreshold = MetricsConfig.getInstance().getTrafficTraceConfig().bgThreshold;
        saveThreshold = MetricsConfig.getInstance().getTrafficTraceConfig().saveThreshold;
        customTrafficConfig = MetricsConfig.getInstance().getTrafficTraceConfig().customTrafficConfig;
        initTraces();
        XLog.i(logTag, "init 开始抓trace，" + "P0_ALARM_THRESHOLD:", p0Threshold, "，P1_ALARM_THRESHOLD:", p1Threshold,
                "，BG_ALARM_THRESHOLD:", bgThreshold, "，OVER_1G_INCREASE_THRESHOLD:", saveThreshold,
                "，CUSTOM_TRAFFIC_CONFIG:", customTrafficConfig);


        // Only the main process settles the previous cold start, resets the cold-start counters
        // and initialises ReportProvider.
        if (isMainProcess) {
            DownloadReceiver.registerDelayed();

            // 处理上次冷启的total指标和跨天日期的流量存储
            String date = TimeUtil.currentSysDate();
            // Must run before last_cold_start_rx/tx are zeroed below, because it reads those
            // stored totals to decide whether to report them.
            reportOver1GTraces(date);
            // 记录本次冷启日期和主进程启动时间，并重置本次冷启流量
            lastColdStartDate = date;
            // Stored so that the next cold start can compute the range of days since this one.
            storage.setString("last_cold_start_date", date);
            storage.setLong("main_process_start_time", System.currentTimeMillis());
            storage.setLong("last_cold_start_rx", 0L);
            storage.setLong("last_cold_start_tx", 0L);
            ReportProvider.getInstance().init(context);
        }
        // Set before registering with the observer so the first snapshot it delivers is not
        // dropped.
        initialized = true;
        // 开始网络监测
        TrafficObserverRegistry.getInstance().register(this);

        // 开始抓trace
        TrafficTraceUtil.saveTraceConfig("Collect", TimeUtil.currentSysDate());//收集本次启动的trace
        TrafficTraceUtil.finishTraces(traces, true);
        // 创建定时保存任务
        TrafficHub.TrafficScheduler.schedule(saveTraceTask, 10000L);

        AppBus.getInstance().register((AppBus.OnForegroundListener) this);
        AppBus.getInstance().register((AppBus.OnBackgroundListener) this);
        // Starts the first ten-minute window at init time.
        tenMinuteStartTime = System.currentTimeMillis();
        if (shouldCurrentProcessReport("init")) {
            ReportProvider.getInstance().updateReportState(ReportProvider.ReportRequest.TEN_MIN, TimeUtil.currentSysDate(), "init");
        }

        // A process that is not in the foreground when it starts stops here and leaves the
        // process-start window untouched.
        if (!ProcessUtil.isProcessOnForeground(context, processName)) {
            XLog.i(logTag, "init 当前进程启动时不在前台，不用设置启动时间，直接返回");
            return;
        }

        // 重置进程启动流量数据，记录前台启动进程名和启动时间戳
        String lastStartProcess = storage.getString("process_start_name", "");
        if (!ProcessUtil.isProcessRunning(context, lastStartProcess)) {
            resetProcessData(processName);
            XLog.i(logTag, "init 启动时上次启动进程", lastStartProcess, "未存活，重置进程启动流量，记录本次启动时间:", TimeUtil.formatTimeStamp(processStartTime));
        } else {
            if (lastStartProcess.equals(processName)) {
                resetProcessData(processName);
                XLog.i(logTag, "init 启动时上次启动进程与当前进程相同，重置进程启动流量，记录本次启动时间:", TimeUtil.formatTimeStamp(processStartTime));
            } else {
                XLog.i(logTag, "init 启动时上次启动进程", lastStartProcess, "存活，且与当前进程不同，不重置进程启动流量");
            }
        }
    }

    /**
     * Opens a new process-start window: it stores the start time and the owning process and zeroes
     * the stored byte counts, which reportProcessStartTrace reads back on the next poll.
     */
    private void resetProcessData(String processName) {
        processStartTime = System.currentTimeMillis();
        storage.setLong("process_start_time", processStartTime);
        storage.setString("process_start_name", processName);
        storage.setLong("process_start_rx", 0L);
        storage.setLong("process_start_tx", 0L);
        ReportProvider.getInstance().updateReportState(ReportProvider.ReportRequest.START, TimeUtil.currentSysDate(), "resetProcessData");
        ReportProvider.getInstance().updateReportState(ReportProvider.ReportRequest.BACKGROUND, TimeUtil.currentSysDate(), "resetProcessData");
    }


    /**
     * Builds the trace set once per process, because the map is static and a non-empty map means
     * it is already built. Only the main process gets the system summary, page detail and download
     * manager traces; every process gets the remaining fixed traces plus the configured business
     * and channel ones.
     */
    private void initTraces() {
        if (!traces.isEmpty()) {
            return;
        }
        // 系统流量占用trace
        if(isMainProcess) {
            traces.put("sysSummary", new SysSummaryTrace());
            traces.put("pageDetail", new PageTrafficTrace());
            traces.put("downloadManager", new BusinessTrafficFilterTrace("downloadManager", true));
        }
        // 全局tag的trace
        traces.put("URIDetail", new UriTrafficTrace());
        traces.put("sharkSummary", new BusinessTrafficFilterTrace("shark", true));
        traces.put("daxiangSummary", new BusinessTrafficFilterTrace("IMSocket", true));
        traces.put("mtliveSummary", new MtLiveSummaryTrace());
        traces.put("pikeSummary", new BusinessTrafficFilterTrace("pike", true));
        traces.put("cronetSummary", new BusinessTrafficFilterTrace("cronetMetrics", true));
        traces.put("pageStack", new PageStackTrace());
        // Taken from TrafficHub rather than created here, and stored under whatever name it
        // reports.
        MTWebviewSummaryTrafficTrace MTWebviewSummaryTrafficTrace = TrafficHub.getInstance().getWebviewSummaryTrace();
        traces.put(MTWebviewSummaryTrafficTrace.getTraceName(), MTWebviewSummaryTrafficTrace);
        traces.put("interceptedSummary", new BaseTrafficTrace("interceptedSummary", false));
        traces.put("httpClient", new BusinessTrafficFilterTrace("httpClient", true));
        traces.put("httpURLConnection", new BusinessTrafficFilterTrace("httpURLConnection", true));
        traces.put("okhttp2", new BusinessTrafficFilterTrace("okhttp2", true));
        traces.put("okhttp3", new BusinessTrafficFilterTrace("okhttp3", true));

        // 按配置注册自定义的业务和通道trace
        initBusinessTraces();
    }

    /**
     * Each name under "business" or "channel" gets a filter trace under its own name and a detail
     * trace under name + "Detail"; for example, business "foo" adds the keys "foo" and
     * "fooDetail". Business traces get false and channel traces get true as the second argument.
     * Names that already have a trace, including built-in names, are skipped, and keys other than
     * these two are ignored.
     */
    private void initBusinessTraces() {
        if (customTrafficConfig == null) {
            return;
        }
        for (Map.Entry<String, Set<String>> entry : customTrafficConfig.entrySet()) {
            if ("business".equals(entry.getKey())) {
                for (String businessName : entry.getValue()) {
                    if (!traces.containsKey(businessName)) {
                        String detailKey = businessName + "Detail";
                        traces.put(businessName, new BusinessTrafficFilterTrace(businessName, false));
                        traces.put(detailKey, new BusinessDetailTrafficTrace(detailKey, businessName));
                    }
                }
            } else if ("channel".equals(entry.getKey())) {
                for (String channelName : entry.getValue()) {
                    if (!traces.containsKey(channelName)) {
                        String detailKey = channelName + "Detail";
                        traces.put(channelName, new BusinessTrafficFilterTrace(channelName, true));
                        traces.put(detailKey, new BusinessDetailTrafficTrace(detailKey, channelName));
                    }
                }
            }
        }
    }
    public static ConcurrentHashMap<String, DefaultTrafficTrace> getTraceRegistry() {
        return traces;
    }

    /**
     * 上次冷启消耗流量超过阈值时上报total指标，并清理上次冷启以来各日期已上报的流量cip存储
     */
    private void reportOver1GTraces(String date) {
        // 获取跨天的日期列表
        List<String> dates = TimeUtil.getDatesBetween(lastColdStartDate, date);
        // A totalThreshold below 0 disables the total report; 0 does not, so with 0 any positive
        // total is reported.
        long totalTracConfigThreshold = MetricsConfig.getInstance().getTrafficTraceConfig().totalThreshold;
        // 当阈值配置小于0时，关闭该功能，只兜底清理存储
        if (totalTracConfigThreshold < 0) {
            XLog.i(logTag, "reportOver1GTrace alarmThreshold配置小于0关闭该功能");
            ReportProvider.getInstance().onThresholdDisabled(context, ReportProvider.ReportRequest.PROCESS.getKey(), "reportOver1GTrace");
            // Only past dates are cleared here: today is skipped, and a date is flushed only if
            // collection was enabled for it and its daily total was already reported.
            for (String intervalDate : dates) {
                if (intervalDate.equals(date)) {
                    continue;
                }
                if (TrafficTraceUtil.isTraceEnabled("Collect", intervalDate)) {
                    // 该日期的daily total已上报时才清除
                    if (TrafficTraceUtil.isTraceEnabled("mobile.traffic.daily.total", intervalDate)) {
                        XLog.i(logTag, "reportOver1GTrace 功能关闭，", intervalDate, "mobile.traffic.daily.total", "已上报，兜底清除该日期的所有流量cip存储");
                        flushDailyTraces(intervalDate);
                    }
                }
            }
            return;
        }
        // Totals the main process wrote during its last cold start; init zeroes them only after
        // this method returns.
        long lastColdStartRx = storage.getLong("last_cold_start_rx", 0L);
        long lastColdStartTx = storage.getLong("last_cold_start_tx", 0L);
        int BYTES_PER_MB = 1024 * 1024;
        long totalColdStartBytes = lastColdStartRx + lastColdStartTx;
        // 当总流量超过配置的告警阈值时，上报total指标
        if (totalColdStartBytes > totalTracConfigThreshold) {
            long startTime = storage.getLong("main_process_start_time", 0L);
            long endTime = storage.getLong("main_process_end_time", 0L);
            // Start and end times come from init and from each main-process poll; the report needs
            // both to be positive and the start to come before the end.
            if (startTime > 0 && endTime > 0 && startTime < endTime) {
                XLog.i(logTag, "reportOver1GTrace total指标上报，上次冷启消耗流量:", totalColdStartBytes / BYTES_PER_MB,
                        "MB，超过阈值", totalTracConfigThreshold / BYTES_PER_MB, "MB");
                TrafficTraceReporter.reportTrace(ReportProvider.ReportRequest.PROCESS, "Total",
                        startTime, endTime, lastColdStartRx, lastColdStartTx);
            } else {
                XLog.i(logTag, "reportOver1GTrace 进程启动或结束时间异常，不上报total指标，启动时间:", startTime,
                        "，结束时间:", endTime);
            }
        } else {
            XLog.i(logTag, "reportOver1GTrace total指标不上报，上次冷启消耗流量:", totalColdStartBytes / BYTES_PER_MB,
                    "MB，未超过阈值", totalTracConfigThreshold / BYTES_PER_MB, "MB");
        }
        // The PROCESS report state is updated whether or not the total was sent.
        ReportProvider.getInstance().updateReportState(ReportProvider.ReportRequest.PROCESS, date, "reportOver1GTrace");
        if (dates.isEmpty()) {
            XLog.i(logTag, "reportOver1GTrace 获取日期列表为空，无需清理流量cip存储，上次冷启日期:", lastColdStartDate);
            return;
        }
        // Same rule as the disabled branch, except that dates where collection was never enabled
        // are only logged.
        for (String intervalDate : dates) {
            if (TrafficTraceUtil.isTraceEnabled("Collect", intervalDate)) {
                if (intervalDate.equals(date)) {
                    XLog.i(logTag, "reportOver1GTrace 不清空本次启动日期", intervalDate, "的流量cip存储");
                    continue;
                }
                // 该日期的daily total已上报时才清除
                if (TrafficTraceUtil.isTraceEnabled("mobile.traffic.daily.total", intervalDate)) {
                    XLog.i(logTag, "reportOver1GTrace", intervalDate, "mobile.traffic.daily.total", "已上报，清空该日期的所有流量cip存储");
                    flushDailyTraces(intervalDate);
                } else {
                    XLog.i(logTag, "reportOver1GTrace", intervalDate, "mobile.traffic.daily.total",
                            "未上报，不清空该日期流量cip存储");
                }
            } else {
                XLog.i(logTag, "reportOver1GTrace 该日期", intervalDate, "未开启过抓trace，无需处理流量cip存储");
            }
        }

    }
    /**
     * Every snapshot goes through the main pipeline. Background snapshots also feed the background
     * mobile counter, and foreground snapshots end any background counting period.
     */
    @Override
    public void onNetworkStateChanged(NetworkInfo2 trafficSnapshot, boolean isBgTraffic) {
        if (!initialized) {
            return;
        }
        handleTracePipeline(trafficSnapshot);
        if (isBgTraffic) {
            handleBgTracePipeline(trafficSnapshot);
        } else {
            resetBgMobileData("onSysTrafficChanged");
            XLog.d(logTag, "onSysTrafficChanged 当前为前台，不处理后台移动流量");
        }
    }

    private void handleTracePipeline(NetworkInfo2 curSysTraffic) {
        long curSysTotalBytes = curSysTraffic.txBytes + curSysTraffic.rxBytes;
        XLog.d(logTag, "handleTracePipeline 流量变化感知，当日总流量大小:", curSysTotalBytes);
        // 与上次快照比较，计算本次轮询的上下行流量增量
        long sysRxBytesDiff = 0;
        long sysTxBytesDiff = 0;
        if (lastTrafficSnapshot != null) {
            long lastSysTotal = lastTrafficSnapshot.txBytes + lastTrafficSnapshot.rxBytes;
            String currentColdStartDate = TimeUtil.currentSysDate();
            // 当日流量小于上次快照且日期已变化，说明本次冷启已跨天
            boolean isColdStartNewDay = curSysTotalBytes < lastSysTotal && !currentColdStartDate.equals(lastColdStartDate);
            if (isColdStartNewDay) {
                XLog.i(logTag, "handleTracePipeline 本次冷启已跨天，跨天前消耗总流量为", lastSysTotal / 1024 / 1024,
                        "MB（上行", lastTrafficSnapshot.txBytes / 1024 / 1024, "MB，下行", lastTrafficSnapshot.rxBytes / 1024 / 1024,
                        "MB），本次冷启时间为:", lastColdStartDate);
                // Marks the new day as collected, so the later cleanup in reportOver1GTraces
                // treats it as a traced date.
                boolean traceConfigExist = TrafficTraceUtil.isTraceEnabled("Collect", currentColdStartDate);
                if (!traceConfigExist) {
                    TrafficTraceUtil.saveTraceConfig("Collect", currentColdStartDate);
                }
            }
            // Upload and download deltas are computed separately by TrafficTraceUtil.positiveDiff
            // against the previous snapshot.
            sysTxBytesDiff = TrafficTraceUtil.positiveDiff(curSysTraffic.txBytes, lastTrafficSnapshot.txBytes);
            sysRxBytesDiff = TrafficTraceUtil.positiveDiff(curSysTraffic.rxBytes, lastTrafficSnapshot.rxBytes);
            // When neither direction grew, the snapshot still advances, but no window, counter or
            // save sees this poll.
            if (sysTxBytesDiff == 0 && sysRxBytesDiff == 0) {
                lastTrafficSnapshot = curSysTraffic;
                XLog.d(logTag, "handleTracePipeline 本次轮询总流量未增长（diff为0）直接返回，当日消耗上行总流量大小:",
                        curSysTraffic.txBytes / 1024 / 1024, "MB，当日消耗下行总流量大小:", curSysTraffic.rxBytes / 1024 / 1024, "MB");
                return;
            }
            XLog.d(logTag, "handleTracePipeline 本次轮询总流量增长，上行流量增长大小:", sysTxBytesDiff, "，下行流量增长大小:", sysRxBytesDiff);
        }
        // Also reached on the first poll with both deltas still 0, so the windows below are called
        // with zero growth.
        lastTrafficSnapshot = curSysTraffic;

        // Only the main process owns the cold-start totals and the end time. Other processes
        // reload the stored totals, which here only feed the log below.
        if (isMainProcess) {
            if (sysTxBytesDiff > 0) {
                coldStartTxBytes += sysTxBytesDiff;
                storage.setLong("last_cold_start_tx", coldStartTxBytes);
            }
            if (sysRxBytesDiff > 0) {
                coldStartRxBytes += sysRxBytesDiff;
                storage.setLong("last_cold_start_rx", coldStartRxBytes);
            }
            storage.setLong("main_process_end_time", System.currentTimeMillis());
        } else {
            coldStartTxBytes = storage.getLong("last_cold_start_tx", 0L);
            coldStartRxBytes = storage.getLong("last_cold_start_rx", 0L);
        }
        // 当轮询增量大于阈值时，持久化一次
        long diff = sysTxBytesDiff + sysRxBytesDiff;
        // For example, a poll adding 6 MiB up and 5 MiB down gives 11 MiB, above a 10 MiB
        // threshold, so the traces are saved now instead of waiting for the periodic task.
        if (saveThreshold > 0 && diff > saveThreshold) {
            XLog.i(logTag, "handleTracePipeline 30s内增长", diff/1024/1024, "MB（上行", sysTxBytesDiff/1024/1024,
                    "MB，下行", sysRxBytesDiff/1024/1024, "MB），超过阈值", saveThreshold/1024/1024,
                    "MB，持久化一次。本次冷启主进程消耗总流量大小:", (coldStartTxBytes + coldStartRxBytes)/1024/1024,
                    "MB（上行", coldStartTxBytes/1024/1024, "MB，下行", coldStartRxBytes/1024/1024,
                    "MB），当日消耗总流量大小:", curSysTotalBytes/1024/1024, "MB（上行",
                    curSysTraffic.txBytes/1024/1024, "MB，下行", curSysTraffic.rxBytes/1024/1024,
                    "MB），本次冷启时间为:", lastColdStartDate);
            TrafficTraceUtil.saveTraces(traces);
        }

        // Both windows get the same per-poll deltas; each applies its own threshold and its own
        // check of which process owns the window.
        reportProcessStartTrace(sysTxBytesDiff, sysRxBytesDiff);
        reportTenMinuteTrace(sysTxBytesDiff, sysRxBytesDiff);
    }
    /**
     * Stops when the threshold is off, when this background period was already reported, when the
     * snapshot has no background mobile bytes, or when another process is the reporter. Otherwise
     * it records the counting start once and passes the snapshot on.
     */
    private void handleBgTracePipeline(NetworkInfo2 curSysTraffic) {

        // 当后台流量告警阈值大于0时才上报后台流量
        if (bgThreshold <= 0) {
            XLog.d(logTag, "handleBgTracePipeline 后台移动流量阈值:", bgThreshold, "小于等于0，直接返回");
            ReportProvider.getInstance().onThresholdDisabled(context, ReportProvider.ReportRequest.BACKGROUND.getKey(), "handleBgTracePipeline");
            return;
        }
        if (storage.getBoolean("is_bg_trace_reported", false)) {
            XLog.d(logTag, "handleBgTracePipeline 本次切后台的移动流量异常已上报过，直接返回。当日消耗的总上行移动流量:", curSysTraffic.txBgMobileBytes/1024/1024,
                    "MB，总下行移动流量:", curSysTraffic.rxBgMobileBytes/1024/1024, "MB");
            return;
        }
        // 没有后台移动流量时直接返回
        if (curSysTraffic.txBgMobileBytes <= 0 && curSysTraffic.rxBgMobileBytes <= 0) {
            XLog.d(logTag, "handleBgTracePipeline 本次轮询时间内使用的后台移动流量小于等于0，直接返回。当日消耗的总上行移动流量:", curSysTraffic.txBgMobileBytes/1024/1024,
                    "MB，总下行移动流量:", curSysTraffic.rxBgMobileBytes/1024/1024, "MB");
            return;
        }

        // 主进程存活时只由主进程处理，否则由指定上报进程处理
        if (!shouldCurrentProcessReport("handleBgTracePipeline")) {
            return;
        }

        // The counting start time is stored only on the first qualifying poll of a background
        // period; resetBgMobileData clears the flag so the next period gets a fresh start time.
        bgMobileCounting = storage.getBoolean("is_bg_mobile_start_counting", false);
        if (!bgMobileCounting) {
            storage.setLong("bg_mobile_start_counting_time", System.currentTimeMillis());
            storage.setBoolean("is_bg_mobile_start_counting", true);
        }
        calculateBgMobileBytes(curSysTraffic);
    }

    /**
     * Adds the growth of the snapshot's background mobile counts, measured against a stored
     * baseline, to stored per-period totals and reports once their sum reaches bgThreshold. For
     * example, stored totals of 20 MiB up and 28 MiB down plus a poll adding 1 MiB and 2 MiB give
     * 51 MiB, which reaches a 50 MiB threshold.
     */
    private void calculateBgMobileBytes(NetworkInfo2 curSysTraffic) {
        // 尚无上次的后台移动流量记录时，先记录本次的值作为基准
        long lastBgMobileTx = storage.getLong("last_bg_mobile_tx", 0L);
        long lastBgMobileRx = storage.getLong("last_bg_mobile_rx", 0L);
        // A 0/0 baseline, as left by resetBgMobileData, means the first poll only records the
        // baseline and counts nothing.
        if (lastBgMobileTx == 0 && lastBgMobileRx == 0) {
            storage.setLong("last_bg_mobile_tx", curSysTraffic.txBgMobileBytes);
            storage.setLong("last_bg_mobile_rx", curSysTraffic.rxBgMobileBytes);
            return;
        }
        long bgMobileTxBytesDiff = TrafficTraceUtil.positiveDiff(curSysTraffic.txBgMobileBytes, lastBgMobileTx);
        long bgMobileRxBytesDiff = TrafficTraceUtil.positiveDiff(curSysTraffic.rxBgMobileBytes, lastBgMobileRx);

        // 移动流量没有增长，直接返回
        if (bgMobileTxBytesDiff == 0 && bgMobileRxBytesDiff == 0) {
            XLog.d(logTag, "calculateBgMobileBytes 本次轮询后台移动流量未增长（diff为0）直接返回，当日消耗的上行移动总流量:", curSysTraffic.txBgMobileBytes/1024/1024,
                    "MB，下行移动总流量:", curSysTraffic.rxBgMobileBytes/1024/1024, "MB");
            return;
        }

        // 移动流量增长，累加到本次切后台的总消耗移动流量，计算是否达到上报条件
        long totalTxBgMobileBytes = storage.getLong("total_bg_mobile_tx", 0L) + bgMobileTxBytesDiff;
        long totalRxBgMobileBytes = storage.getLong("total_bg_mobile_rx", 0L) + bgMobileRxBytesDiff;
        storage.setLong("total_bg_mobile_tx", totalTxBgMobileBytes);
        storage.setLong("total_bg_mobile_rx", totalRxBgMobileBytes);
        long totalBgMobileBytes =  totalTxBgMobileBytes + totalRxBgMobileBytes;
        String summary = "本次轮询后台移动流量增长: " + TrafficTraceUtil.formatBytes(bgMobileTxBytesDiff + bgMobileRxBytesDiff)
                + "（上行 " + TrafficTraceUtil.formatBytes(bgMobileTxBytesDiff) + "，下行 " + TrafficTraceUtil.formatBytes(bgMobileRxBytesDiff)
                + "），本次切后台消耗的总移动流量: " + TrafficTraceUtil.formatBytes(totalBgMobileBytes) + "（上行 "
                + TrafficTraceUtil.formatBytes(totalTxBgMobileBytes) + "，下行 " + TrafficTraceUtil.formatBytes(totalRxBgMobileBytes)
                + "），本日消耗的总移动流量: " + TrafficTraceUtil.formatBytes(curSysTraffic.txBgMobileBytes + curSysTraffic.rxBgMobileBytes)
                + "（上行 " + TrafficTraceUtil.formatBytes(curSysTraffic.txBgMobileBytes) + "，下行 "
                + TrafficTraceUtil.formatBytes(curSysTraffic.rxBgMobileBytes) + "）。";

        if (bgThreshold > 0 && totalBgMobileBytes >= bgThreshold) {
            XLog.i(logTag, "calculateBgMobileBytes 后台移动流量上报，超过阈值:", bgThreshold/1024/1024,
                    "MB。", summary);
            // save 后台trace采集结果
            TrafficTraceUtil.saveTraces(traces);
            // The report covers the span from the stored counting start to now, with the
            // accumulated totals.
            long startTime = storage.getLong("bg_mobile_start_counting_time", 0L);
            long endTime = System.currentTimeMillis();
            // 流量上报
            TrafficTraceReporter.reportTrace(ReportProvider.ReportRequest.BACKGROUND, "background", startTime, endTime, totalRxBgMobileBytes, totalTxBgMobileBytes);
            // 设置已上报标志位，切回前台重置前不再上报
            storage.setBoolean("is_bg_trace_reported", true);
            ReportProvider.getInstance().updateReportState(ReportProvider.ReportRequest.BACKGROUND, TimeUtil.currentSysDate(), "calculateBgMobileBytes");

        } else {
            // The baseline moves forward only when nothing is reported; after a report,
            // is_bg_trace_reported stops later polls in handleBgTracePipeline before they reach
            // this method.
            storage.setLong("last_bg_mobile_tx", curSysTraffic.txBgMobileBytes);
            storage.setLong("last_bg_mobile_rx", curSysTraffic.rxBgMobileBytes);
            XLog.i(logTag, "calculateBgMobileBytes", summary, "本次切后台消耗流量小于阈值:", bgThreshold/1024/1024,
                    "MB，不进行上报。");
        }
    }

    /**
     * Ends a background counting period: it zeroes the baseline and the totals and clears the
     * counting and reported flags, so the next period starts fresh. It does nothing when no period
     * is being counted.
     */
    private void resetBgMobileData(String reason) {
        bgMobileCounting = storage.getBoolean("is_bg_mobile_start_counting", false);
        if (bgMobileCounting) {
            storage.setLong("last_bg_mobile_tx", 0L);
            storage.setLong("last_bg_mobile_rx", 0L);
            storage.setLong("total_bg_mobile_tx", 0L);
            storage.setLong("total_bg_mobile_rx", 0L);
            storage.setBoolean("is_bg_mobile_start_counting", false);
            storage.setBoolean("is_bg_trace_reported", false);
            ReportProvider.getInstance().updateReportState(ReportProvider.ReportRequest.BACKGROUND, TimeUtil.currentSysDate(), reason);
            XLog.i(logTag, reason, "resetBgMobileData 后台切换到前台，数据重置");
        }
    }

    /**
     * Process-start (P0) window: it adds bytes from the moment resetProcessData opened the window
     * and reports once if they reach p0Threshold within processReportIntervalMinutes. Either
     * outcome closes the window by storing -1 as the start time.
     */
    private void reportProcessStartTrace(long sysTxBytesDiff, long sysRxBytesDiff) {
        if (p0Threshold <= 0) {
            XLog.d(logTag, "reportProcessStartTrace 启动流量阈值（P0）", p0Threshold, "小于等于0，不上报直接返回");
            ReportProvider.getInstance().onThresholdDisabled(context, ReportProvider.ReportRequest.START.getKey(), "reportProcessStartTrace");
            return;
        }

        // Reloaded from storage on each poll, so a window closed or reopened by another process is
        // seen here.
        processStartTime = storage.getLong("process_start_time", -1L);
        if (processStartTime < 0) {
            XLog.d(logTag, "reportProcessStartTrace 进程启动时间小于0，说明已上报过或者超过",
                    processReportIntervalMinutes, "分钟未达阈值，不上报直接返回");
            return;
        }
        // 前台启动进程存活且不是当前进程时不处理；未存活时由在前台的当前进程接管
        String processName = ProcessUtils.getCurrentProcessName(context);
        String lastProcessName = storage.getString("process_start_name", "");
        // Only the process that owns the window counts it. If the owner has died, the current
        // process takes ownership when it is in the foreground; otherwise this poll is dropped.
        if (ProcessUtil.isProcessRunning(context, lastProcessName)) {
            if (!processName.equals(lastProcessName)){
                XLog.d(logTag, "reportProcessStartTrace 前台启动进程", lastProcessName, "存活，且不是当前进程，直接返回");
                return;
            }
        } else {
            boolean isProcessAlive = ProcessUtil.isProcessOnForeground(context, processName);
            if (!isProcessAlive) {
                XLog.i(logTag, "reportProcessStartTrace 前台启动进程", lastProcessName, "未存活，当前进程:", processName,
                        "不是前台启动进程，直接返回");
                return;
            } else {
                storage.setString("process_start_name", processName);
                XLog.i(logTag, "reportProcessStartTrace 前台启动进程", lastProcessName, "未存活，当前进程:", processName,
                        "是前台进程，更新启动进程名称，继续往下执行轮询操作");
            }
        }
        // 进程启动阶段的轮询处理，本次启动累积流量, 更新到缓存
        if (processStartTxBytes == 0) {
            processStartTxBytes = storage.getLong("process_start_tx", 0L);
        }
        if (processStartRxBytes == 0) {
            processStartRxBytes = storage.getLong("process_start_rx", 0L);
        }
        processStartRxBytes += sysRxBytesDiff;
        processStartTxBytes += sysTxBytesDiff;
        storage.setLong("process_start_rx", processStartRxBytes);
        storage.setLong("process_start_tx", processStartTxBytes);

        long currentTime = System.currentTimeMillis();
        long processStartDuration = currentTime - processStartTime;
        long processStartDurationSeconds = processStartDuration / 1000;
        long processStartTotalBytes = processStartTxBytes + processStartRxBytes;
        // 判断本次启动轮询时间是否超过processReportInterval分钟
        if (processStartDurationSeconds >= processReportIntervalMinutes * 60L) {
            XLog.i(logTag, "reportProcessStartTrace 进程启动超过", processReportIntervalMinutes, "分钟未达阈值，本次启动不再上报，本次启动消耗流量值:",
                    processStartTotalBytes/1024/1024, "MB");
            ReportProvider.getInstance().updateReportState(ReportProvider.ReportRequest.START, TimeUtil.currentSysDate(), "reportProcessStartTrace");
            // 修改启动时间，表明已经不需要计算本次启动流量了
            storage.setLong("process_start_time", -1L);
            return;
        }
        // 本次启动流量达到告警阈值
        if (p0Threshold > 0 && processStartTotalBytes >= p0Threshold) {
            XLog.i(logTag, "reportProcessStartTrace 进程启动流量异常上报，超过阈值:", p0Threshold/1024/1024,
                    "MB，本次启动不再上报，本次启动消耗流量值:", processStartTotalBytes/1024/1024, "MB");
            TrafficTraceUtil.saveTraces(traces);
            // 流量上报
            TrafficTraceReporter.reportTrace(ReportProvider.ReportRequest.START, "P0", processStartTime, currentTime, processStartRxBytes, processStartTxBytes);
            ReportProvider.getInstance().updateReportState(ReportProvider.ReportRequest.START, TimeUtil.currentSysDate(), "reportProcessStartTrace");
            // 修改启动时间，表明已经不需要计算本次启动流量了
            storage.setLong("process_start_time", -1L);
            return;
        }
        XLog.i(logTag,"reportProcessStartTrace 本次启动流量轮询未超过", processReportIntervalMinutes,
                "分钟，当前轮询时间:", processStartDurationSeconds, "秒，本次启动流量:", processStartTotalBytes/1024/1024,
                "MB，小于阈值:", p0Threshold/1024/1024, "MB，不上报继续轮询");
    }

    /**
     * P1 window: it sums deltas in memory in the reporting process. Once at least
     * tenMinuteIntervalMinutes have passed, it reports if the sum reached p1Threshold and then
     * starts a new window either way. For example, 12 minutes with 300 MiB against 256 MiB
     * reports, while 9 minutes with 500 MiB reports nothing yet, because the threshold is checked
     * only when the window ends.
     */
    private void reportTenMinuteTrace(long sysTxBytesDiff, long sysRxBytesDiff) {
        // P1阈值小于等于0时，不上报直接返回
        if (p1Threshold <= 0) {
            XLog.d(logTag,"reportTenMinuteTrace 10分钟流量阈值（P1）:", p1Threshold,
                    "小于等于0，不上报直接返回");
            ReportProvider.getInstance().onThresholdDisabled(context, ReportProvider.ReportRequest.TEN_MIN.getKey(), "reportTenMinuteTrace");
            return;
        }
        if (!shouldCurrentProcessReport("reportTenMinuteTrace")) {
            return;
        }

        // Only the chosen reporting process gets this far, so windows in other processes stay
        // empty.
        tenMinuteRxBytes += sysRxBytesDiff;
        tenMinuteTxBytes += sysTxBytesDiff;
        long currentTime = System.currentTimeMillis();
        long tenMinuteDurationSeconds = (currentTime - tenMinuteStartTime) / 1000;
        long tenMinuteTotalBytes = tenMinuteTxBytes + tenMinuteRxBytes;

        // 判断累积时间是否超过tenMinuteInterval分钟，如果超过重置累积流量，否则不重置
        if (tenMinuteDurationSeconds >= tenMinuteIntervalMinutes * 60L) {
            // 当总流量大于指定阈值P1时，上报trace，小于P1时不上报
            if (p1Threshold > 0 && tenMinuteTotalBytes >= p1Threshold) {
                XLog.i(logTag,"reportTenMinuteTrace 10分钟流量上报，共消耗流量:", tenMinuteTotalBytes/1024/1024, "MB，超过阈值:",
                        p1Threshold/1024/1024, "MB");
                TrafficTraceUtil.saveTraces(traces);
                // 流量上报
                TrafficTraceReporter.reportTrace(ReportProvider.ReportRequest.TEN_MIN, "P1", tenMinuteStartTime, currentTime, tenMinuteRxBytes, tenMinuteTxBytes);
            } else {
                XLog.d(logTag,"reportTenMinuteTrace 10分钟流量不上报，共消耗流量:", tenMinuteTotalBytes/1024/1024, "MB，未超过阈值:",
                        p1Threshold/1024/1024, "MB");
            }
            // The window resets even when nothing was reported, so windows run back to back, each
            // starting at the poll that closed the previous one.
            tenMinuteStartTime = currentTime;
            tenMinuteRxBytes = 0;
            tenMinuteTxBytes = 0;
            ReportProvider.getInstance().updateReportState(ReportProvider.ReportRequest.TEN_MIN, TimeUtil.currentSysDate(), "reportTenMinuteTrace");
        } else {
            XLog.d(logTag, "reportTenMinuteTrace 本次累计轮询时间未超过", tenMinuteIntervalMinutes,
                    "分钟，当前轮询时间:", tenMinuteDurationSeconds, "秒，累计消耗上行流量:", tenMinuteTxBytes/1024/1024,
                    "MB，下行流量:", tenMinuteRxBytes/1024/1024, "MB");
        }
    }

    /**
     * 判断当前进程的trace是否要上报，主进程存活时只在主进程上报流量，主进程不存活时，指定一个进程上报流量
     * @param tag 外部调用标签，方便问题定位
     * @return true:当前进程需要记录和上报，false:指定由其他进程上报该流量数据
     */
    private boolean shouldCurrentProcessReport(String tag) {
        //当主进程存活，但当前进程不是主进程，退出轮询
        if (ProcessUtils.isMainProcessAlive(context)) {
            // While the main process is alive, only the main process reports, whatever process is
            // stored as the designated one.
            if (!isMainProcess) {
                XLog.d(logTag, "shouldCurrentProcessReport 主进程存活，且当前非主进程，", tag, "直接返回");
                return false;
            }
        } else {
            // 指定上报进程
            String specifyReportProcess = storage.getString("specify_report_process", "");
            String currentProcess = ProcessUtils.getCurrentProcessName(context);
            // The first process to find no designated reporter claims the role and reports. Later,
            // a live designated process keeps the role, and a dead one is replaced by whichever
            // process asks next.
            if (TextUtils.isEmpty(specifyReportProcess)) {
                storage.setString("specify_report_process", currentProcess);
            } else {
                if (ProcessUtil.isProcessRunning(context, specifyReportProcess)) {
                    //进程存活，但不是当前进程，退出轮询
                    if (!currentProcess.equals(specifyReportProcess)) {
                        XLog.d(logTag, "shouldCurrentProcessReport 指定进程:", specifyReportProcess,
                                " 存活，且当前非指定进程，", tag, "直接返回");
                        return false;
                    }
                    //进程存活，且是当前进程，继续轮询
                } else {
                    //指定进程不存活，将当前进程设置为指定进程，继续轮询
                    storage.setString("specify_report_process", currentProcess);
                }
            }
        }
        // Reached in every case except the two early returns, including right after this process
        // claimed the role.
        return true;
    }

    /**
     * 定时保存任务：每30s 存储一次trace
     */
    public Runnable saveTraceTask = new Runnable() {
        @Override
        public void run() {
            // Saves all traces and then schedules itself again 30 s later; onBackground cancels
            // the chain and onForeground starts it again.
            TrafficTraceUtil.saveTraces(traces);
            XLog.d(logTag, "saveTraceTask 保存一次trace");
            TrafficHub.TrafficScheduler.schedule(this, 30 * 1000L);
        }
    };


    /**
     * Stores the foreground and background timestamp lists as JSON arrays of
     * System.currentTimeMillis values; a parse failure is logged and yields an empty list instead
     * of throwing, and callers still check for null.
     */
    public CipsSerializer<List<Long>> timeListSerializer = new CipsSerializer<List<Long>>() {
        @Override
        public List<Long> deserializeFromString(String s) {
            List<Long> list = new ArrayList<>();
            try {
                list = new Gson().fromJson(s, new TypeToken<List<Long>>() {
                }.getType());
            } catch (Throwable throwable) {
                XLog.e(logTag, "timeListSerializer error:", throwable.getLocalizedMessage());
            }
            return list;
        }

        @Override
        public String serializeAsString(List<Long> list) {
            return new Gson().toJson(list);
        }
    };
    /**
     * 获取上次冷启动的日期
     * @return 日期字符串
     */
    public String getLastColdStartDate() {
        // Prefers the in-memory date and falls back to storage, creating the storage first if init
        // has not set it yet; it returns the default when no date was ever stored.
        if (!TextUtils.isEmpty(lastColdStartDate)) {
            return lastColdStartDate;
        }
        if (storage == null) {
            storage = CIPStorageCenter.instance(context, "new_metrics_trace_config", 2);
        }
        return storage.getString("last_cold_start_date", "");
    }

    /**
     * Clears what is stored for one finished day. It rebuilds the trace map if it is empty, calls
     * setName(date) on every trace, removes storage keys containing the date and storages whose
     * names start with metrics_trace_config_, then drops foreground and background timestamps up
     * to the end of that day. reportOver1GTraces calls it only for past dates whose daily total
     * was reported.
     */
    public void flushDailyTraces(String date) {
        if (traces.isEmpty()) {
            initTraces();
        }
        for (DefaultTrafficTrace trace: traces.values()) {
            trace.setName(date);
        }
        TrafficRemoveChannelManager removeManager = TrafficRemoveChannelManager.getInstance();
        removeManager.removeKeysContaining(storage, date);
        removeManager.removeStoragesWithPrefix(context, "metrics_trace_config_");

        // 清除前后台时间戳列表中该日期及之前的记录
        List<Long> foregroundTimeList = storage.getObject("foreground_time_list", timeListSerializer, new ArrayList<Long>());
        removeExpiredTimes(foregroundTimeList, date);
        List<Long> backgroundTimeList = storage.getObject("background_time_list", timeListSerializer, new ArrayList<Long>());
        removeExpiredTimes(backgroundTimeList, date);
        // Both lists are written back even when nothing was removed.
        storage.setObject("foreground_time_list", foregroundTimeList, timeListSerializer);
        storage.setObject("background_time_list", backgroundTimeList, timeListSerializer);
    }

    /**
     * 移除列表中时间戳小于等于指定日期结束时刻的元素
     * @param times 时间戳列表
     * @param date 截止日期
     */
    private void removeExpiredTimes(List<Long> times, String date) {
        // Removes entries in place through the iterator. Everything at or before the end of the
        // given day is removed, so earlier days are pruned too, and null entries are kept.
        if (times == null || times.isEmpty()) {
            return;
        }
        Iterator<Long> iterator = times.iterator();
        while (iterator.hasNext()) {
            Long time = iterator.next();
            if (time != null && time <= TimeUtil.getEndOfDayTimestamp(date)) {
                iterator.remove();
            }
        }
    }
    @Override
    public void onForeground() {
        if(!initialized) {
            return;
        }
        // Cancelling before scheduling keeps a foreground switch from starting a second save
        // chain.
        TrafficHub.TrafficScheduler.cancel(this.saveTraceTask);
        TrafficHub.TrafficScheduler.schedule(this.saveTraceTask, 30 * 1000L);
        // is_last_all_bg, which defaults to true, pairs with onBackground: a foreground timestamp
        // is recorded only on the first switch after every process went to the background.
        boolean lastAllProcessBg = storage.getBoolean("is_last_all_bg", true);
        if (lastAllProcessBg) {
            storage.setBoolean("is_last_all_bg", false);

            // 记录本次前台
            List<Long> foregroundTimeList = storage.getObject("foreground_time_list",
                    timeListSerializer, new ArrayList<Long>());
            if (foregroundTimeList == null) {
                return;
            }
            foregroundTimeList.add(System.currentTimeMillis());
            storage.setObject("foreground_time_list", foregroundTimeList, timeListSerializer);
            XLog.d(logTag, "onForeground 记录本次切前台时间，foregroundTimeList:",foregroundTimeList);
        } else {
            XLog.d(logTag, "onForeground 上次不是所有进程都在后台，不记录本次切前台时间");
        }
        // Ends any background mobile counting period, as a foreground snapshot in
        // onNetworkStateChanged also does.
        resetBgMobileData("onForeground");
    }
    @Override
    public void onBackground() {
        if(!initialized) {
            return;
        }
        // Periodic saving stops on every background switch and restarts on foreground.
        TrafficHub.TrafficScheduler.cancel(this.saveTraceTask);
        boolean lastAllProcessBg = storage.getBoolean("is_last_all_bg", true);
        // Records a background timestamp only when the last recorded state was foreground and
        // every process is now in the background, then sets the flag, so repeated background calls
        // add nothing until onForeground clears it.
        if (!lastAllProcessBg && ProcessUtil.isAllProcessBg(context)) {
            storage.setBoolean("is_last_all_bg", true);
            List<Long> backgroundTimeList = storage.getObject("background_time_list",
                    timeListSerializer, new ArrayList<Long>());
            if (backgroundTimeList == null) {
                return;
            }
            backgroundTimeList.add(System.currentTimeMillis());
            storage.setObject("background_time_list", backgroundTimeList, timeListSerializer);
            XLog.d(logTag, "onBackground 记录本次切后台时间，backgroundTimeList:", backgroundTimeList);
        } else {
            XLog.d(logTag, "onBackground", lastAllProcessBg ? "上次没有进程切到前台" : "当前非所有进程都在后台", "，本次切后台不记录");
        }

    }

}
