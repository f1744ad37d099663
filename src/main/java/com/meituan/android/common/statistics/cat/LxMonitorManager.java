/*
 * Collects monitoring reports from the statistics SDK and sends them to a CAT monitor service, and
 * writes some diagnostic events to Logan. A single instance lazily creates the service from an app
 * id, which is passed to initCat or found by initCatIfNecessary. Every report goes through the
 * private nine-argument monitor method, which adds common fields in addCommonParam. It then queues
 * the send on a single-thread executor, so reports leave in the order they were queued. Network
 * results are sampled, per-type SDK exceptions are capped, and upload counters kept in
 * SharedPreferences are reported and then reset.
 */
package com.meituan.android.common.statistics.cat;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.dianping.codelog.CodeLogHelper;
import com.dianping.monitor.common.NullOnErrorFunc;
import com.dianping.networklog.Logan;
import com.meituan.android.common.statistics.Lx;
import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.StatisticsDelegate;
import com.meituan.android.common.statistics.channel.ChannelManager;
import com.meituan.android.common.statistics.innerdatabuilder.GlobalSeqCounterBuilder;
import com.meituan.android.common.statistics.network.NetworkController;
import com.meituan.android.common.statistics.utils.JsonUtil;
import com.meituan.android.common.statistics.utils.LXAppUtils;
import com.meituan.android.common.statistics.utils.LogUtil;
import com.meituan.android.common.statistics.utils.SharedPreferencesHelper;
import com.meituan.android.common.statistics.utils.SntpUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.jarvis.Jarvis;
import com.sankuai.common.utils.ProcessUtils;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.Response;

import java.lang.reflect.Field;
import java.net.URL;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

/**
 * Reports SDK monitoring data to CAT and writes diagnostic logs to Logan.
 */
public class LxMonitorManager {
    /**
     * Private so that only SingletonHolder builds the instance. Whenever PatchProxy reports a
     * replacement for a method here, the call goes to it and the body below is skipped; this holds
     * for every method in the class.
     */
    private LxMonitorManager() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 10786882)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 10786882);
            return;
        }
        mRandom = new Random();
        mRaptorLogSeq = new AtomicInteger(0);
        // Only the seven keys put here are rate-limited by limitSDKExceptionReport. Any other
        // exception type has no entry and is never capped.
        mSDKExceptionTypeCntMap = new ConcurrentHashMap<String, Integer>() {{
            put("db_query", 0);
            put("db_insert", 0);
            put("db_delete", 0);
            put("db_rebuild", 0);
            put("db_upgrade", 0);
            put("db_downgrade", 0);
            put("cip_set", 0);
        }};
        // One worker thread, so queued reports run one at a time, in submission order.
        mCatExecutorService = Jarvis.newSingleThreadExecutor("cat_monitor");
    }

    /**
     * SingletonHolder.INSTANCE is built on first access to the holder class, so the instance is
     * created lazily and only once.
     */
    public static LxMonitorManager getInstance() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 680475)) {
            return (LxMonitorManager) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 680475);
        }
        return SingletonHolder.INSTANCE;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays null until initCat succeeds. Until then, monitor drops reports and tries to initialise
     * instead.
     */
    public LxCatMonitorService mLxMonitorService;
    public Random mRandom;
    /**
     * Incremented once per report in addCommonParam, giving each report a rising log_seq starting
     * at 0.
     */
    public AtomicInteger mRaptorLogSeq;
    /**
     * Set by markInitTimestamp in elapsed-realtime milliseconds, and 0 until then.
     */
    public long mInitTimestamp;
    /**
     * Report counts per exception type, compared against SDK_EXCEPTION_MAX_REPORT_CNT.
     */
    public Map<String, Integer> mSDKExceptionTypeCntMap;
    public ExecutorService mCatExecutorService;

    /**
     * Holder-class idiom: the JVM initialises INSTANCE when this class is first loaded, which
     * makes creation thread-safe without locking in getInstance.
     */
    static class SingletonHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final LxMonitorManager INSTANCE = new LxMonitorManager();

        public SingletonHolder() {}
    }

    /**
     * Synchronized so two threads cannot both create a service. The first valid app id wins, and
     * later calls are ignored.
     */
    public synchronized void initCat(int appId) {
        Object[] args = {appId};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 72408)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 72408);
            return;
        }
        Context context = Statistics.getContext();
        // A missing context or a non-positive app id leaves the service uninitialised, so a later
        // call can still succeed.
        if (context == null || appId <= 0 || mLxMonitorService != null) {
            return;
        }
        mLxMonitorService = new LxCatMonitorService(context, appId);
    }

    /**
     * Shorthand for the nine-argument form with needFlush false.
     */
    private void monitor(String cmd, int tunnel, int errorCode, int bytesSend,
            int bytesReceived, int timeUsed, JSONObject extraJsonObj, int rate) {
        Object[] args = {cmd, tunnel, errorCode, bytesSend, bytesReceived, timeUsed, extraJsonObj, rate};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 555661)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 555661);
            return;
        }
        monitor(cmd, tunnel, errorCode, bytesSend, bytesReceived, timeUsed, extraJsonObj, rate, false);
    }

    /**
     * Shared path for all CAT reports: main-process check, lazy initialisation, then an
     * asynchronous send.
     */
    private void monitor(final String cmd, final int tunnel, final int errorCode, final int bytesSend,
            final int bytesReceived, final int timeUsed, final JSONObject extraJsonObj, final int rate,
            final boolean needFlush) {
        Object[] args = {cmd, tunnel, errorCode, bytesSend, bytesReceived, timeUsed, extraJsonObj, rate,
                needFlush ? (byte) 1 : (byte) 0};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 8275809)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 8275809);
            return;
        }
        // Reports from any other process are dropped here.
        if (!ProcessUtils.isMainProcess(Statistics.getContext())) {
            LogUtil.log("not main process, raptor report abort");
            return;
        }
        // The report that triggered initialisation is not sent; only later reports reach the
        // service.
        if (mLxMonitorService == null) {
            initCatIfNecessary();
            return;
        }
        if (mCatExecutorService != null) {
            mCatExecutorService.execute(new Runnable() {
                @Override
                public void run() {
                    // addCommonParam runs here on the worker thread, so stm, active_duration and
                    // log_seq reflect send time, not call time. The fixed arguments 0 and "" fill
                    // positions this class never varies.
                    mLxMonitorService.pv4(System.currentTimeMillis(), cmd, 0, tunnel, errorCode,
                            bytesSend, bytesReceived, timeUsed, "", addCommonParam(extraJsonObj).toString(), rate);
                    // flush is only requested when a caller passes needFlush true; otherwise the
                    // service decides when to send.
                    if (needFlush) {
                        mLxMonitorService.flush();
                    }

                }
            });
        }
    }

    /**
     * No impact on abnormal error code, traffic, time consumption, etc
     */
    public void monitor(String cmd, JSONObject extraJsonObj, int rate) {
        // Reports with tunnel 0, code 200 and zero sizes and time, so only cmd, the extra JSON and
        // the rate matter.
        Object[] args = {cmd, extraJsonObj, rate};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 9556727)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 9556727);
            return;
        }
        monitor(cmd, 0, 200, 0, 0, 0, extraJsonObj, rate);
    }

    /**
     * Same as above, but can force a flush after this report is queued.
     */
    public void monitor(String cmd, JSONObject extraJsonObj, int rate,
            boolean needFlush) {
        Object[] args = {cmd, extraJsonObj, rate, needFlush ? (byte) 1 : (byte) 0};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 4642188)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 4642188);
            return;
        }
        monitor(cmd, 0, 200, 0, 0, 0, extraJsonObj, rate, needFlush);
    }

    /**
     * Adds the same set of context fields to every report, writing into the caller's object or a
     * new one when it is null.
     */
    private JSONObject addCommonParam(JSONObject extraJsonObj) {
        Object[] args = {extraJsonObj};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 7309594)) {
            return (JSONObject) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 7309594);
        }
        // A null argument still yields a report with the common fields.
        if (extraJsonObj == null) {
            extraJsonObj = new JSONObject();
        }
        // Any exception stops adding fields, but keys already put stay and the object is still
        // returned.
        try {
            extraJsonObj.put("stm", SntpUtil.currentTimeMillis());
            extraJsonObj.put("lxVersion", "4.115.1");
            ChannelManager channelManager = StatisticsDelegate.getInstance().getChannelManager();
            Map<String, String> defaultChannelEnv = channelManager != null
                    ? channelManager.getDefaultEnvironment()
                    : null;
            if (defaultChannelEnv != null) {
                JsonUtil.putStringIfNotEmpty(extraJsonObj,
                        "appName", defaultChannelEnv.get("appnm"));
                JsonUtil.putStringIfNotEmpty(extraJsonObj,
                        "union_id", defaultChannelEnv.get("union_id"));
            }
            extraJsonObj.put("app_launch_id", GlobalSeqCounterBuilder.getAppLauncherId());
            extraJsonObj.put("reportId", UUID.randomUUID().toString());
            extraJsonObj.put("active_duration", getDeltaTimeFromLxInit());
            // getAndIncrement is atomic, so two reports never share a sequence number.
            extraJsonObj.put("log_seq", mRaptorLogSeq.getAndIncrement());
            // Reads the current stage stored in preferences, defaulting to 0.
            extraJsonObj.put("report_stage",
                    SharedPreferencesHelper.getInstance(Statistics.getContext())
                            .getInteger("stat_report_stage", 0));
        } catch (Exception e) {
            //DOTHING
        }
        return extraJsonObj;
    }

    /**
     * Synchronized with initCat, so lookups and creation do not interleave.
     */
    private synchronized void initCatIfNecessary() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 12385363)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 12385363);
            return;
        }
        // Takes the app id from NullOnErrorFunc first. A value of 0 or less means none, so the
        // reflective lookup below is tried.
        int appIdFromRaptor = NullOnErrorFunc.getAppId();
        if (appIdFromRaptor > 0) {
            initCat(appIdFromRaptor);
        } else {
            // fall back to the app id held by the Raptor monitor service
            Object catMonitorService = LXAppUtils.reflectField("com.dianping.monitor.impl.CatMonitorService",
                    "monitorService");
            if (catMonitorService != null) {
                try {
                    // Reads the private appId field from the object returned by
                    // LXAppUtils.reflectField. A missing field or a non-Integer value throws and
                    // is swallowed, leaving the service null.
                    Field appIdField = catMonitorService.getClass().getDeclaredField("appId");
                    appIdField.setAccessible(true);
                    Object value = appIdField.get(catMonitorService);
                    if (value != null) {
                        // initCat still rejects an id of 0 or less.
                        initCat((Integer) value);
                    }
                } catch (Exception e) {
                    //DOTHING
                }
            }
        }
    }

    /**
     * Command name used for every network-result report.
     */
    public static final String LX_NET_CMD = "lx_api";
    /**
     * Error code reported when there is no response at all.
     */
    public static final int UNKNOWN_ERROR_CODE = -201;

    /**
     * Samples network results and reports each sampled one as an lx_api event with status, sizes
     * and latency.
     */
    public void reportNetworkResult(String url, RequestBody requestBody,
            Response<NetworkController.RealResponse> lxResponse,
            long costMillis, JSONObject extraJsonObject, double sampleRate) {
        Object[] args = {url, requestBody, lxResponse, costMillis, extraJsonObject, sampleRate};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 13429701)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 13429701);
            return;
        }
        // Scales sampleRate to a 0–1000 range. For example, sampleRate 5 gives 50.
        double adjustSampleRate = sampleRate * 10;//baseSampleRate=10
        // nextInt(1001) returns 0 to 1000 inclusive, so 1001 equally likely values.
        int randNumInOneThousand = mRandom.nextInt(1001);
        // With adjustSampleRate 50, the draws 0 to 50 pass: 51 of 1001, about 5.1%. With
        // sampleRate 100, the threshold is 1000 and every draw passes.
        boolean isEnableReportToMt = randNumInOneThousand <= adjustSampleRate;
        LogUtil.log("reportNetworkResult report Raptor enabled: "
                + isEnableReportToMt + ", status=" + extraJsonObject.optString("status")
                + ",randNumInOneThousand=" + randNumInOneThousand
                + ", adjustSampleRate=" + adjustSampleRate);
        if (!isEnableReportToMt) {
            return;
        }
        // A null response gives UNKNOWN_ERROR_CODE (-201). Otherwise the HTTP status is used.
        int errorCode = getResponseCode(lxResponse);
        NetworkController.RealResponse realResponse = lxResponse != null ? lxResponse.body() : null;
        String responseDataString = realResponse != null ? realResponse.toString() : "";
        // The received size is the character count of the body's toString, or 0 when there is no
        // body.
        int sizeReceived = responseDataString.length();
        int sizeSend = 0;
        try {
            // A failing or absent contentLength leaves sizeSend at 0. A long value is narrowed to
            // int.
            sizeSend = requestBody != null ? (int) requestBody.contentLength() : 0;
        } catch (Throwable e) {
            //DOTHING
        }
        // Sampling was already applied above, so the rate passed on is 100.
        monitor(LX_NET_CMD,
                getTunnel(url),
                errorCode,
                sizeSend,
                sizeReceived,
                (int) costMillis,
                extraJsonObject,
                100);
    }

    /**
     * Static so it can be used without the instance. It returns response.code() or -201 for null.
     */
    public static int getResponseCode(Response<?> response) {
        Object[] args = {response};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 7432917)) {
            return (Integer) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 7432917);
        }
        if (response != null) {
            return response.code();
        } else {
            return UNKNOWN_ERROR_CODE;
        }
    }

    /**
     * Command name for the periodic upload-statistics report.
     */
    public static final String LX_SDK_UPLOAD_STAT = "lxsdk_upload_stat";

    /**
     * Reports the upload and database counters kept in preferences, then resets them and stores
     * the current launch id, app version and SDK version. The next report therefore carries those
     * as the values from the previous send.
     */
    public void sendUploadStat(Context context) {
        Object[] args = {context};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 8397379)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 8397379);
            return;
        }
        // Only the main process reports or resets the counters, so other processes leave them
        // untouched.
        if (!ProcessUtils.isMainProcess(context)) {
            LogUtil.log("not main process, sendUploadStat abort");
            return;
        }
        SharedPreferencesHelper preferencesHelper = SharedPreferencesHelper.getInstance(context);
        // Read only for the log line; the stored value also goes into the report through
        // stringKeys.
        String preLaunchId = preferencesHelper.getString("stat_launch_id", "");
        String curLaunchId = GlobalSeqCounterBuilder.getAppLauncherId();
        LogUtil.log("start sendUploadStat: pre " + preLaunchId + ", cur " + curLaunchId);
        JSONObject json = new JSONObject();
        // Integer counters read with default 0. The same array drives the reset below, so a key
        // added here is both reported and zeroed.
        String[] intKeys = new String[]{"track_count", "all_upload_count",
                "upload_count", "request_success_count",
                "request_failed_count", "first_response_success",
                "db_query_success_count", "db_query_failed_count",
                "db_insert_success_count", "db_insert_failed_count",
                "db_delete_success_count", "db_delete_failed_count",
                "db_query_data_count", "db_delete_success_data_count",
                "db_delete_failed_data_count", "stat_report_stage",
                "database_log_status",
        };
        // Long durations, read and reset the same way as intKeys.
        String[] longKeys = new String[]{"request_rtt_duration",
                "first_request_active_duration", "first_response_active_duration",
                "last_upload_active_duration", "last_as_active_duration",
                "last_aq_active_duration", "stat_active_duration",
        };
        // Not zeroed; they are overwritten with current values after the report.
        String[] stringKeys = new String[]{"stat_launch_id", "stat_app_version", "stat_sdk_version"};
        try {
            for (String key : intKeys) {
                json.put(key, preferencesHelper.getInteger(key, 0));
            }
            for (String key : longKeys) {
                json.put(key, preferencesHelper.getLong(key, 0L));
            }
            for (String key : stringKeys) {
                json.put(key, preferencesHelper.getString(key, ""));
            }
            LogUtil.log(LX_SDK_UPLOAD_STAT + ": \n" + json);
        } catch (Exception e) {
            //DOTHING
        }
        // Tries to create the service before sending, because monitor would drop this report while
        // initialising.
        if (mLxMonitorService == null) {
            initCatIfNecessary();
            if (mLxMonitorService == null) {
                return;
            }
        }
        // This call returns once the send is queued. The counters are reset before the executor
        // runs it.
        monitor(LX_SDK_UPLOAD_STAT, json, 100);

        // Counters are zeroed after the report is built, so the next call reports only what
        // accumulated since this one. When no service can be created, the method returns before
        // the reset and the counters are kept.
        for (String key : intKeys) {
            preferencesHelper.setInteger(key, 0);
        }
        for (String key : longKeys) {
            preferencesHelper.setLong(key, 0L);
        }
        // Records this launch so the next report identifies which launch its counters came from.
        preferencesHelper.setString("stat_launch_id", curLaunchId);
        preferencesHelper.setString("stat_app_version", LXAppUtils.getVersionName(context));
        preferencesHelper.setString("stat_sdk_version", "4.115.1");
    }

    /**
     * Forwards an error code and message, tagged with the calling class, to CodeLogHelper. No CAT
     * report is made.
     */
    public void sendErrorCodeLog(Class<?> clazz, String errorCode, String message) {
        Object[] args = {clazz, errorCode, message};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 8826845)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 8826845);
            return;
        }
        CodeLogHelper.logError(clazz, errorCode, message);
    }

    /**
     * Command name for SDK exception reports.
     */
    public static final String LX_SDK_EXCEPTION = "lxsdk_exception";
    /**
     * Cap on reports per limited exception type for the life of the instance.
     */
    public static final int SDK_EXCEPTION_MAX_REPORT_CNT = 10;

    /**
     * Variant with structured data and an empty message. putStringIfNotEmpty then skips the msg
     * key.
     */
    public void sendSDKException(String type, JSONObject jsonObj) {
        Object[] args = {type, jsonObj};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 11221987)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 11221987);
            return;
        }
        sendSDKException(type, "", jsonObj);
    }

    /**
     * Variant with a message only. A new JSON object is created downstream.
     */
    public void sendSDKException(String type, String msg) {
        Object[] args = {type, msg};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 12570751)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 12570751);
            return;
        }
        sendSDKException(type, msg, null);
    }

    /**
     * Writes an exception to Logan and the local log and reports it to CAT, unless its type is
     * over the cap.
     */
    public void sendSDKException(String type, String msg, JSONObject extra) {
        Object[] args = {type, msg, extra};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 11410557)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 11410557);
            return;
        }
        // Checked before any logging, so capped types are also kept out of Logan.
        if (limitSDKExceptionReport(type)) {
            return;
        }
        // The type and msg keys are written into the caller's object when one is given.
        if (extra == null) {
            extra = new JSONObject();
        }
        JsonUtil.putStringIfNotEmpty(extra, "type", type);
        JsonUtil.putStringIfNotEmpty(extra, "msg", msg);
        String extraString = extra.toString();
        // The Logan write happens here, independent of whether the CAT service exists.
        Logan.w(extraString, 8);
        LogUtil.log(LX_SDK_EXCEPTION + "\n" + extraString);
        monitor(LX_SDK_EXCEPTION, extra, 100);
    }

    public static final String LX_SDK_LOGAN_INITIALIZED = "lxsdk_initialized";

    /**
     * Writes one Logan entry describing the initialised SDK: app name, default channel, launch id
     * and any configured report URLs.
     */
    public void logFinishInit() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 2323038)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 2323038);
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("path", LX_SDK_LOGAN_INITIALIZED);
            json.put("appnm", LXAppUtils.getApplicationName(Statistics.getContext()));
            json.put("default_channel", Lx.getDefaultChannelName());
            json.put("app_launch_id", GlobalSeqCounterBuilder.getAppLauncherId());
            // Report URLs are added only when extra parameters exist and the URL is non-empty.
            if (Statistics.getExtraParameter() != null) {
                String reportUrl = Statistics.getExtraParameter().getReportUrl();
                if (!TextUtils.isEmpty(reportUrl)) {
                    json.put("report_url", reportUrl);
                }
                String hReportUrl = Statistics.getExtraParameter().getHReportUrl();
                if (!TextUtils.isEmpty(hReportUrl)) {
                    json.put("quick_report_url", hReportUrl);
                }
            }
            // Any exception while building the JSON skips this write entirely.
            Logan.w(json.toString(), 8);
        } catch (Exception e) {
            //DOTHING
        }
    }

    public static final String LX_SDK_LOGAN_DEFAULT_CHANNEL = "lxsdk_default_channel";

    /**
     * Logs a default-channel change to Logan, tagged with the current launch id.
     */
    public void logDefaultChannelChange(String channel) {
        Object[] args = {channel};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 2081082)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 2081082);
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("path", LX_SDK_LOGAN_DEFAULT_CHANNEL);
            json.put("channel", channel);
            json.put("app_launch_id", GlobalSeqCounterBuilder.getAppLauncherId());
            Logan.w(json.toString(), 8);
        } catch (Exception e) {
            //DOTHING
        }
    }

    /**
     * Returns true when a report of this type should be suppressed, and counts the report
     * otherwise. Synchronized, so the check and the increment happen as one step.
     */
    private synchronized boolean limitSDKExceptionReport(String type) {
        Object[] args = {type};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 4499114)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 4499114);
        }
        // Both a null type and a type with no entry in the map give null, so they are never
        // limited.
        Integer v = type != null ? mSDKExceptionTypeCntMap.get(type) : null;
        if (v == null) {
            return false;
        }
        // For example, the first ten db_query calls see 0 to 9 and pass; the eleventh sees 10 and
        // is suppressed.
        if (v >= SDK_EXCEPTION_MAX_REPORT_CNT) {
            return true;
        }
        // The count stops rising once the cap is reached, because capped calls return above.
        mSDKExceptionTypeCntMap.put(type, v + 1);
        return false;
    }

    /**
     * Maps a URL to a tunnel code: 8 for https, and 0 for any other scheme or for a null or
     * malformed URL.
     */
    private int getTunnel(String url) {
        Object[] args = {url};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 5033912)) {
            return (Integer) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 5033912);
        }
        int tunnel = 0;
        try {
            // new URL throws for null or malformed input, and the catch below leaves tunnel at 0.
            String protocol = new URL(url).getProtocol();
            if ("https".equalsIgnoreCase(protocol)) {
                tunnel = 8;
            }
        } catch (Throwable e) {
            //DOTHING
        }
        return tunnel;
    }

    /**
     * Call once when the SDK starts; later calls move the base for active_duration.
     */
    public void markInitTimestamp() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 11157377)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 11157377);
            return;
        }
        mInitTimestamp = SystemClock.elapsedRealtime();
    }

    /**
     * Milliseconds since markInitTimestamp, using the boot-based clock so wall-clock changes do
     * not affect it.
     */
    public long getDeltaTimeFromLxInit() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 4732951)) {
            return (Long) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 4732951);
        }
        // If markInitTimestamp was never called, mInitTimestamp is 0 and the result is the time
        // since boot.
        return SystemClock.elapsedRealtime() - mInitTimestamp;
    }
}
