/*
 * Gathers statistics about the log uploader's own traffic and, about once a minute, sends them as
 * real-time logs. Callers use the singleton from getInstance and pass one CollectLog per upload to
 * collectReportLog. The first such call decides once, by sampling and a main-process check,
 * whether this process collects at all. Each valid message adds its log size to a rolling total of
 * about the last 60 seconds, kept in 5-second windows, and, when sampled, to the MetricsCollector
 * counters. When a period has run past 60 seconds the counters go out through Babel.logRT and are
 * reset; the window deque, total and lastCollectTime change only under this object's lock.
 */
package com.meituan.android.common.kitefly;

import android.text.TextUtils;
import android.util.Pair;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.common.babel.Babel;
import com.meituan.metrics.util.TimeUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ProcessUtils;

import java.util.Deque;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 日志采集
 */
public class BabelLogCollector {

    /**
     * Redirect hook checked by every method below: when PatchProxy.isSupport matches the method's
     * id, PatchProxy.accessDispatch handles the call and the normal body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Volatile so the double-checked locking in getInstance never hands out a reference to a
     * partly built collector.
     */
    public static volatile BabelLogCollector instance;

    /**
     * Length of the rolling window and of one self-metrics period; with STORAGE_INTERVAL it gives
     * 60 / 5 = 12 buckets kept at most.
     */
    public static final int WINDOW_SECONDS = 60;
    /**
     * Width of one bucket in seconds; the current bucket id is epoch seconds divided by this
     * value.
     */
    public static final int STORAGE_INTERVAL = 5;
    public static final String REPORT_SELF_METRICS_KEY = "babel_self_metrics";
    public static final String CATEGORY_SUCCESS_RATE_KEY = "babel_category_upload_metrics";

    /**
     * Set once, by initIfNeeded, to whether this is the main process; until then
     * getTotalLogsInPreviousMinute returns 0 and the record methods do nothing.
     */
    public boolean isInited;
    /**
     * Buckets ordered oldest first; only the last bucket is added to and only the first is
     * removed, by cleanup.
     */
    public Deque<TimeWindow> timeWindows;
    /**
     * Sum of the counts of all buckets in timeWindows; every add and every removal must also
     * change this field, or the two drift apart.
     */
    public long total;
    /**
     * SNTP time when the current self-metrics period began, or -1 while no period is open.
     */
    public long lastCollectTime;
    public MetricsCollector metricsCollector;
    /**
     * Guards the one-time sampling and process check, so concurrent first calls still roll the
     * random sample only once.
     */
    public AtomicBoolean hasInitedMetricsReport;
    /**
     * Result of the sampling roll; when false, counters are not fed and reports are never sent,
     * though the rolling total is still kept.
     */
    public boolean enableMetricsReport;

    /**
     * Lazy singleton with double-checked locking on the class object; the second null check stops
     * two threads that both saw null from each building an instance.
     */
    public static BabelLogCollector getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 5890301)) {
            return (BabelLogCollector) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 5890301);
        }
        if (null == instance) {
            synchronized (BabelLogCollector.class) {
                if (null == instance) {
                    instance = new BabelLogCollector();
                }
            }
        }
        return instance;
    }

    /**
     * Starts with no buckets, a zero total and no open period; sampling waits for the first
     * collectReportLog call.
     */
    public BabelLogCollector() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7012330)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7012330);
            return;
        }
        timeWindows = new ConcurrentLinkedDeque<>();
        total = 0;
        lastCollectTime = -1L;
        metricsCollector = new MetricsCollector();
        hasInitedMetricsReport = new AtomicBoolean(false);
        enableMetricsReport = false;
    }

    /**
     * Entry point for each finished upload. The message is dropped when this process is not
     * initialized or its channel is empty, and any Throwable thrown below is caught and ignored,
     * so callers never see an error from this path.
     */
    public void collectReportLog(CollectLog message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, 9687670)) {
            PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, 9687670);
            return;
        }
        try {
            if (initIfNeeded() && !invalidParams(message)) {
                // The window deque, total, lastCollectTime and the metrics counters are only
                // changed under this object's lock. getTotalLogsInPreviousMinute takes the same
                // lock, and because the lock is reentrant, the call from reportSelfMetrics does
                // not block.
                synchronized (BabelLogCollector.this) {
                    if (enableMetricsReport) {
                        // Counters are fed only when this process won the sampling roll.
                        metricsCollector.collect(message.isRtNet, message.requestLength, message.logSize, message.reportChannel, message.httpCode);
                        //如果开启了vip通道，则需要记录vip条目的条数
                        if (TypeConfig.getsInstance().getEnableMTRetrofitNet()) {
                            metricsCollector.vipUploadCount.addAndGet(message.isVIP? 1 : 0);
                            //记录每个分类的上报成功率（rt和nrt的总数）
                            metricsCollector.recordCategorySuccessRate(message.reportChannel, message.httpCode);
                        }
                    }
                    // Runs whether or not the process was sampled, so getTotalLogsInPreviousMinute
                    // works in every initialized process.
                    updateLastMinuteMetricsData(message.logSize);
                    if (enableMetricsReport) {
                        // The first message of a period opens it here, so the check inside
                        // reportSelfMetrics cannot pass on that same call; a report goes out only
                        // on a later message more than 60 seconds after this one.
                        if (lastCollectTime == -1L) {
                            lastCollectTime = TimeUtil.currentTimeMillisSNTP();
                        }
                        reportSelfMetrics();
                    }
                }
            }
        } catch (Throwable th) {
        }
    }

    /**
     * Returns the total log size of buckets still inside the 60-second window, or 0 when
     * self-metrics are off in TypeConfig, the process is not initialized, or an error occurs.
     */
    public long getTotalLogsInPreviousMinute() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6522261)) {
            return (long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6522261);
        }
        try {
            if (!TypeConfig.getsInstance().getEnableReportSelfMetrics()) {
                return 0;
            }
            if (isInited) {
                synchronized (BabelLogCollector.this) {
                    // Buckets are pruned here too, so a quiet spell with no new messages still
                    // drops old data before the total is read.
                    long currentWindowId = getCurrentWindowId();
                    cleanup(currentWindowId);
                    return total;
                }
            }
        } catch (Throwable th){
        }
        return 0;
    }

    /**
     * 用于统计metrics的init，仅在调用collectReportLog时调用
     */
    private boolean initIfNeeded() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11866897)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11866897);
        }
        //确保采样逻辑只初始化一次，多线程下的安全类设计
        if(hasInitedMetricsReport.compareAndSet(false, true)) {
            // Sampling is rolled before the process check; both run only on the first call that
            // wins the compareAndSet.
            enableMetricsReport = shouldReportByRandom(TypeConfig.getsInstance().getReportSelfMetricsSample());
            isInited = isAvailableProcess();
        }
        return isInited;
    }

    /**
     * Maps a sample rate on the scale of LogSampler.SAMPLE_MAX to a yes/no outcome: at or above
     * the maximum it is always yes and at zero or below always no. Otherwise it draws an integer
     * in [0, SAMPLE_MAX) and says yes when the draw is below sample, so a sample of a quarter of
     * SAMPLE_MAX says yes about one time in four.
     */
    private boolean shouldReportByRandom(int sample) {
        if (PatchProxy.isSupport(new Object[]{sample}, this, changeQuickRedirect, 2421706)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{sample}, this, changeQuickRedirect, 2421706);
        }

        if (sample >= LogSampler.SAMPLE_MAX) {
            return true;
        }

        if (sample <= 0) {
            return false;
        }

        Random random = new Random();
        int value = random.nextInt(LogSampler.SAMPLE_MAX);

        return value < sample;
    }

    /**
     * Called under the object lock from collectReportLog; does nothing until more than 60 seconds
     * have passed since lastCollectTime.
     */
    private void reportSelfMetrics() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4390163)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4390163);
            return;
        }

        // WINDOW_SECONDS * 1000L gives 60000 ms; the long literal keeps the multiplication in long
        // arithmetic.
        if (TimeUtil.currentTimeMillisSNTP() - lastCollectTime > WINDOW_SECONDS * 1000L) {
            Map<String, Object> optionals = new HashMap<>();
            // Counter values and per-channel sizes come first, then the stored counters from
            // collectLocalMetrics, so a key present in both keeps the stored value.
            Map<String, Object> metrics = metricsCollector.getMetrics();
            if (metrics != null) optionals.putAll(metrics);
            HashMap<String, Integer> collectedIds = collectLocalMetrics();
            if (collectedIds != null) optionals.putAll(collectedIds);

            //记录typeconfig中的maxLogSize
            optionals.put("maxLogSize", TypeConfig.getsInstance().getMaxLogSize());

            // This local hides the field; it is the freshly pruned rolling total, and it is 0 when
            // self-metrics are off in TypeConfig.
            long total = getTotalLogsInPreviousMinute();
            Babel.logRT(new Log.Builder(null).tag(REPORT_SELF_METRICS_KEY).value(total).optional(optionals).generalChannelStatus(true).build());

            // A second log, tagged CATEGORY_SUCCESS_RATE_KEY, is sent only when the vip network
            // switch is on; its value is the overall success percentage across rt and nrt uploads.
            if (TypeConfig.getsInstance().getEnableMTRetrofitNet()) {
                //VIP通道单独记录一条babel——metrics
                Map<String, Object> vipMetrics = new HashMap<>();
                Map<String, Object> vipOptionals = metricsCollector.collectCategorySuccessRateMetrics();
                if(vipOptionals != null) vipMetrics.putAll(vipOptionals);
                Babel.logRT(new Log.Builder(null).tag(CATEGORY_SUCCESS_RATE_KEY).value(metricsCollector.getAllCategorySuccessRate()).optional(vipMetrics).generalChannelStatus(true).build());
            }

            // Closing the period and clearing the counters means each report covers only the
            // messages since the previous report; the next message opens a new period.
            lastCollectTime = -1L;
            metricsCollector.reset();
        }
    }

    /**
     * Reads counters kept in CIPStorageCenter storage. It returns null when no context or storage
     * is available, and an empty map when the stored sdkVersion differs from the one version
     * string checked below.
     */
    private HashMap<String, Integer> collectLocalMetrics() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9680746)) {
            return (HashMap<String, Integer>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9680746);
        }

        if (KiteFly.getContext() == null) {
            return null;
        }

        HashMap<String, Integer> map = new HashMap<>();
        CIPStorageCenter centerCI = CIPStorageCenter.instance(KiteFly.getContext(), "babel-total-sla", 2);
        if (centerCI == null) {
            return null;
        }

        String babelSdkVersion = centerCI.getString("sdkVersion", "");
        // Values are read only when the stored version matches exactly; an empty or missing
        // version also gives the empty map.
        if (!"4.17.23".equals(babelSdkVersion)) {
            return map;
        }

        String[] keys = new String[]{"rtReportCount", "nrtReportCount", "vipReportCount", "rtNetThreadSuccess",
                "dbInsertErrorCount", "rtLogTooLarge", "nrtLogTooLarge", "insertDBFailedCount"};

        // Missing keys read as 0, so the map always holds all eight keys once the version matches.
        for (String key : keys) {
            int value = centerCI.getInteger(key, 0);
            map.put(key, value);
        }

        return map;
    }

    /**
     * Adds one message's log size to the current 5-second bucket and to the total, then drops
     * buckets that have fallen out of the window.
     */
    private void updateLastMinuteMetricsData(int logSize) {
        if (PatchProxy.isSupport(new Object[]{logSize}, this, changeQuickRedirect, 16132254)) {
            PatchProxy.accessDispatch(new Object[]{logSize}, this, changeQuickRedirect, 16132254);
            return;
        }

        long currentWindowId = getCurrentWindowId();
        // A new bucket is appended when the deque is empty or the newest bucket belongs to an
        // earlier interval; otherwise the size joins the newest bucket.
        if (timeWindows.isEmpty() || timeWindows.getLast().windowId != currentWindowId) {
            timeWindows.add(new TimeWindow(currentWindowId, logSize));
        } else {
            timeWindows.getLast().addCount(logSize);
        }
        // cleanup never removes the current bucket, since its id is above the cutoff, so the size
        // just added to it is not subtracted again; total then gains the same size the bucket did.
        cleanup(currentWindowId);
        total += logSize;
    }

    /**
     * Bucket id is SNTP milliseconds divided by 1000 and then by 5; for example 1,000,000 ms gives
     * 1000 s and bucket 200, and every time in the same 5-second span gives the same id.
     */
    private long getCurrentWindowId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7970790)) {
            return (long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7970790);
        }

        long curMillis = TimeUtil.currentTimeMillisSNTP();
        return curMillis / 1000 / STORAGE_INTERVAL;
    }

    /**
     * Removes buckets from the front whose id is below the oldest id still in range, subtracting
     * each one's count from total.
     */
    private void cleanup(long currentWindowId) {
        if (PatchProxy.isSupport(new Object[]{new Long(currentWindowId)}, this, changeQuickRedirect, 11525383)) {
            PatchProxy.accessDispatch(new Object[]{new Long(currentWindowId)}, this, changeQuickRedirect, 11525383);
            return;
        }

        // Cutoff is current id minus 12 plus 1; for current id 200 that is 189, so ids 189 to 200,
        // twelve buckets or 60 seconds, are kept.
        long minId = currentWindowId - WINDOW_SECONDS / STORAGE_INTERVAL + 1;
        while ((!timeWindows.isEmpty()) && timeWindows.getFirst().windowId < minId) {
            TimeWindow first = timeWindows.removeFirst();
            total -= first.count.get();
        }
    }

    /**
     * A null message or one with no report channel is rejected before any lock is taken or any
     * state changes.
     */
    private boolean invalidParams(CollectLog message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, 3861219)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, 3861219);
        }

        return message == null || TextUtils.isEmpty(message.reportChannel);
    }

    /**
     * Needs a context from KiteFly; without one the process counts as unavailable and isInited
     * stays false for the life of the singleton.
     */
    private boolean isAvailableProcess() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13462332)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13462332);
        }
        return KiteFly.getContext() != null && ProcessUtils.isMainProcess(KiteFly.getContext());
    }

    /****************外部调用方法********************/

    // DB数据量度量
    public void recordDbLruEvent(int count) {
        if (PatchProxy.isSupport(new Object[]{new Integer(count)}, this, changeQuickRedirect, 15248521)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(count)}, this, changeQuickRedirect, 15248521);
            return;
        }

        if (TypeConfig.getsInstance().getEnableReportSelfMetrics() && isInited && enableMetricsReport) { metricsCollector.dbLruCounter.addAndGet(count); }
    }

    /**
     * Same conditions as recordDbLruEvent; counts real-time messages saved to the database for the
     * next report.
     */
    public void recordRtMessageSaveToDB(int count) {
        if (PatchProxy.isSupport(new Object[]{new Integer(count)}, this, changeQuickRedirect, 606793)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(count)}, this, changeQuickRedirect, 606793);
            return;
        }

        if (TypeConfig.getsInstance().getEnableReportSelfMetrics() && isInited && enableMetricsReport) { metricsCollector.rtMessageSaveToDb.addAndGet(count); }
    }

    /**
     * One 5-second bucket: its interval id and the summed log size of messages that fell into it.
     */
    static class TimeWindow {
        public long windowId;

        /**
         * Atomic, but in this file it is changed only by addCount under the outer object lock.
         */
        public AtomicInteger count;

        public static ChangeQuickRedirect changeQuickRedirect;

        public TimeWindow(long windowId, int count) {
            if (PatchProxy.isSupport(new Object[]{new Long(windowId), new Integer(count)}, this, changeQuickRedirect, 1117145)) {
                PatchProxy.accessDispatch(new Object[]{new Long(windowId), new Integer(count)}, this, changeQuickRedirect, 1117145);
                return;
            }

            this.windowId = windowId;
            this.count = new AtomicInteger(count);
        }

        public void addCount(int value) {
            if (PatchProxy.isSupport(new Object[]{new Integer(value)}, this, changeQuickRedirect, 14273628)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(value)}, this, changeQuickRedirect, 14273628);
                return;
            }

            count.getAndAdd(value);
        }
    }

    /**
     * Values describing one upload attempt, as passed to collectReportLog.
     */
    static class CollectLog {
        public int httpCode;

        public long requestLength;

        public boolean isRtNet;

        public int logSize;

        public String reportChannel;

        /**
         * Not set by the constructor, so it stays false unless the caller assigns it afterward; it
         * feeds vipUploadCount.
         */
        public boolean isVIP;

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * A null or empty reportChannelName is allowed here, but such a message is later dropped
         * by invalidParams.
         */
        public CollectLog(int httpCode, long requestLength, boolean isRtNet, int logSize, String reportChannelName) {
            if (PatchProxy.isSupport(new Object[]{new Integer(httpCode), new Long(requestLength), isRtNet ? (byte) 1 : (byte) 0, new Integer(logSize), reportChannelName},
                    this, changeQuickRedirect, 9023175)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(httpCode), new Long(requestLength), isRtNet ? (byte) 1 : (byte) 0, new Integer(logSize), reportChannelName},
                        this, changeQuickRedirect, 9023175);
                return;
            }

            this.httpCode = httpCode;
            this.requestLength = requestLength;
            this.isRtNet = isRtNet;
            this.logSize = logSize;
            this.reportChannel = reportChannelName;
        }
    }

    // 专门用于metrics收集的类
    static class MetricsCollector {
        public AtomicInteger rtRequestCount;
        public AtomicInteger nrtRequestCount;
        public AtomicLong rtRequestLength;
        public AtomicLong nrtRequestLength;
        public AtomicInteger rtRequestSuccessCount;
        public AtomicInteger nrtRequestSuccessCount;
        /**
         * Keys are channel names with an "_rt" suffix; values are summed log sizes.
         */
        public ConcurrentHashMap<String, Integer> rtCategoryMap;
        public ConcurrentHashMap<String, Integer> nrtCategoryMap;
        // 记录每个分类的上报成功率，分类名 -> Pair<成功次数, 失败次数>
        public ConcurrentHashMap<String, Pair<Integer, Integer>> categorySuccessRateMap;
        public AtomicInteger dbLruCounter;
        public AtomicInteger rtMessageSaveToDb;
        public AtomicInteger vipUploadCount;

        public static ChangeQuickRedirect changeQuickRedirect;

        public MetricsCollector() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6402602)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6402602);
                return;
            }
            rtRequestCount = new AtomicInteger(0);
            nrtRequestCount = new AtomicInteger(0);
            rtRequestLength = new AtomicLong(0);
            nrtRequestLength = new AtomicLong(0);
            rtRequestSuccessCount = new AtomicInteger(0);
            nrtRequestSuccessCount = new AtomicInteger(0);

            rtCategoryMap = new ConcurrentHashMap<>();
            nrtCategoryMap = new ConcurrentHashMap<>();
            categorySuccessRateMap = new ConcurrentHashMap<>();

            dbLruCounter = new AtomicInteger(0);
            rtMessageSaveToDb = new AtomicInteger(0);
            vipUploadCount = new AtomicInteger(0);
        }

        /**
         * Counts the request under rt or nrt, adds its length, counts it as a success only for a
         * 2xx code, then adds its log size to the channel's bucket.
         */
        public void collect(boolean isRtNet, long requestLength, int logSize, String reportChannel, int httpCode) {
            if (PatchProxy.isSupport(new Object[]{isRtNet ? (byte) 1 : (byte) 0, new Long(requestLength), new Integer(logSize), reportChannel, new Integer(httpCode)},
                    this, changeQuickRedirect, 4423224)) {
                PatchProxy.accessDispatch(new Object[]{isRtNet ? (byte) 1 : (byte) 0, new Long(requestLength), new Integer(logSize), reportChannel, new Integer(httpCode)},
                        this, changeQuickRedirect, 4423224);
                return;
            }

            if (isRtNet) {
                rtRequestCount.incrementAndGet();
                rtRequestLength.addAndGet(requestLength);
                if (isHttpOk(httpCode)) {
                    rtRequestSuccessCount.incrementAndGet();
                }
            } else {
                nrtRequestCount.incrementAndGet();
                nrtRequestLength.addAndGet(requestLength);
                if (isHttpOk(httpCode)) {
                    nrtRequestSuccessCount.incrementAndGet();
                }
            }

            updateCategoryCount(isRtNet, logSize, reportChannel);
        }

        /**
         * Channel-level success tally, counting rt and nrt together. Pair is immutable, so a new
         * Pair replaces the old one; for example (4, 1) followed by a 500 code becomes (4, 2).
         */
        private void recordCategorySuccessRate(String reportChannel, int httpCode) {
            if (PatchProxy.isSupport(new Object[]{reportChannel, httpCode}, this, changeQuickRedirect, 2040240)) {
                PatchProxy.accessDispatch(new Object[]{reportChannel, httpCode}, this, changeQuickRedirect, 2040240);
                return;
            }

            if (TextUtils.isEmpty(reportChannel)) return;
            boolean isSuccess = isHttpOk(httpCode);
            // 更新成功率统计（无论rtnrt）
            synchronized (categorySuccessRateMap) {
                Pair<Integer, Integer> rate = categorySuccessRateMap.get(reportChannel);
                int successCount = rate != null ? rate.first : 0;
                int failureCount = rate != null ? rate.second : 0;

                if (isSuccess) {
                    successCount++;
                } else {
                    failureCount++;
                }

                Pair<Integer, Integer> updatedRate = Pair.create(successCount, failureCount);
                categorySuccessRateMap.put(reportChannel, updatedRate);
            }
        }

        /**
         * Adds logSize to the channel's total in the rt or nrt map; for example channel "push"
         * sent on rt with sizes 3 and then 5 leaves "push_rt" at 8.
         */
        private void updateCategoryCount(boolean isRtNet, int logSize, String reportChannel) {
            if (PatchProxy.isSupport(new Object[]{isRtNet ? (byte) 1 : (byte) 0, new Integer(logSize), reportChannel}, this, changeQuickRedirect, 11211986)) {
                PatchProxy.accessDispatch(new Object[]{isRtNet ? (byte) 1 : (byte) 0, new Integer(logSize), reportChannel}, this, changeQuickRedirect, 11211986);
                return;
            }

            if (TextUtils.isEmpty(reportChannel)) return;

            ConcurrentHashMap<String, Integer> map = isRtNet ? rtCategoryMap : nrtCategoryMap;
            String key = getRtNrtKey(reportChannel, isRtNet);
            // The lock on the chosen map makes the read, add and write one step.
            synchronized (map) {
                Integer count = map.get(key);
                if (count == null) {
                    map.put(key, logSize);
                } else {
                    map.put(key, count + logSize);
                }
            }
        }

        /**
         * Writes three entries per channel into optionals: success rate as a percentage, success
         * count and failure count. Channels with no attempts are skipped.
         */
        private void addCategorySuccessRateMetrics(Map<String, Object> optionals) {
            if (PatchProxy.isSupport(new Object[]{optionals}, this, changeQuickRedirect, 3086783)) {
                PatchProxy.accessDispatch(new Object[]{optionals}, this, changeQuickRedirect, 3086783);
                return;
            }

            if (optionals == null) return;

            // 为每个分类添加成功率统计
            Map<String, Pair<Integer, Integer>> categorySuccessRateMapCopy = new HashMap<>(categorySuccessRateMap);
            for (Map.Entry<String, Pair<Integer, Integer>> entry : categorySuccessRateMapCopy.entrySet()) {
                String key = entry.getKey();
                if (TextUtils.isEmpty(key)) continue;
                Pair<Integer, Integer> rate = entry.getValue();
                if (rate == null) continue;
                int successCount = rate.first;
                int failureCount = rate.second;
                int totalCount = successCount + failureCount;
                if (totalCount > 0) {
                    // The cast to double comes before the division, so 4 successes and 1 failure
                    // give 4 / 5 * 100 = 80.0 rather than an integer result of 0.
                    double successRate = (double) successCount / totalCount * 100;
                    optionals.put(key + "_success_rate", successRate);
                    optionals.put(key + "_success_count", successCount);
                    optionals.put(key + "_failure_count", failureCount);
                }
            }
        }

        /**
         * Builds the main self-metrics payload: six rt/nrt counters plus every per-channel size
         * entry. The "_rt" and "_nrt" suffixes keep the two maps' entries from overwriting each
         * other.
         */
        public Map<String, Object> getMetrics() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14356389)) {
                return (Map<String, Object>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14356389);
            }

            Map<String, Object> optionals = new HashMap<>();
            optionals.put("report_rt_count", rtRequestCount.get());

            optionals.put("report_nrt_count", nrtRequestCount.get());
            optionals.put("report_rt_request_length", rtRequestLength.get());
            optionals.put("report_nrt_request_length", nrtRequestLength.get());
            optionals.put("report_rt_success_count", rtRequestSuccessCount.get());
            optionals.put("report_nrt_success_count", nrtRequestSuccessCount.get());

            optionals.putAll(rtCategoryMap);
            optionals.putAll(nrtCategoryMap);

            return optionals;
        }

        /**
         * Builds the payload for the category success-rate log: per-channel rates, DB counters,
         * the vip count, rt/nrt totals and the merge intervals of the rt and nrt consumers.
         */
        public Map<String, Object> collectCategorySuccessRateMetrics() {
            // 添加分类的成功率统计
            if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 14296986)) {
                return (Map<String, Object>) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 14296986);
            }

            Map<String, Object> optionals = new HashMap<>();
            addCategorySuccessRateMetrics(optionals);
            // 添加DB数据入度量
            optionals.put("db_lru_count", dbLruCounter.get());
            optionals.put("rt_to_db_count", rtMessageSaveToDb.get());
            // 添加VIP上传计数
            optionals.put("vip_upload_count", vipUploadCount.get());
            // 添加所有的RT/NRT上传/成功计数
            optionals.put("rt_upload_count", rtRequestCount.get());
            optionals.put("nrt_upload_count", nrtRequestCount.get());
            optionals.put("rt_success_count", rtRequestSuccessCount.get());
            optionals.put("nrt_success_count", nrtRequestSuccessCount.get());
            // 添加RT/NRT的上报间隔时间
            optionals.put("rt_upload_interval", ConsumerRT.RT_MERGE_INTERVAL_MS);
            optionals.put("nrt_upload_interval", ConsumerNRT.NRT_MERGE_INTERVAL_MS);

            return optionals;
        }

        /**
         * Overall success percentage; for example 8 rt and 2 nrt requests with 7 and 1 successes
         * give 8 / 10 * 100 = 80.0. With no requests it returns 0 instead of dividing by zero.
         */
        public double getAllCategorySuccessRate() {
            if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 6848654)) {
                return (double) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 6848654);
            }

            int totalRequests = rtRequestCount.get() + nrtRequestCount.get();
            int totalSuccessCount = rtRequestSuccessCount.get() + nrtRequestSuccessCount.get();
            return totalRequests > 0 ? (double) totalSuccessCount / totalRequests * 100 : 0;
        }

        /**
         * Zeroes every counter and empties all three maps, so the next period starts clean;
         * reportSelfMetrics calls it only after both payloads have been built.
         */
        public void reset() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6998518)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6998518);
                return;
            }

            rtRequestCount.set(0);
            nrtRequestCount.set(0);
            rtRequestLength.set(0L);
            nrtRequestLength.set(0L);
            rtRequestSuccessCount.set(0);
            nrtRequestSuccessCount.set(0);
            rtCategoryMap.clear();
            nrtCategoryMap.clear();
            categorySuccessRateMap.clear();
            dbLruCounter.set(0);
            rtMessageSaveToDb.set(0);
            vipUploadCount.set(0);
        }

        /**
         * Suffix keeps a channel's rt and nrt totals as separate keys in the merged payload.
         */
        private String getRtNrtKey(String reportChannel, boolean isRtNet) {
            if (PatchProxy.isSupport(new Object[]{reportChannel, isRtNet ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 14760179)) {
                return (String) PatchProxy.accessDispatch(new Object[]{reportChannel, isRtNet ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 14760179);
            }

            return reportChannel + (isRtNet ? "_rt" : "_nrt");
        }

        /**
         * Only 200 through 299 count as success; 300 and above, including redirects and 304, count
         * as failure.
         */
        private boolean isHttpOk(int httpCode) {
            if (PatchProxy.isSupport(new Object[]{new Integer(httpCode)}, this, changeQuickRedirect, 6765680)) {
                return (boolean) PatchProxy.accessDispatch(new Object[]{new Integer(httpCode)}, this, changeQuickRedirect, 6765680);
            }

            return httpCode >= 200 && httpCode < 300;
        }
    }
}
