/*
 * Collects location fixes for a short window and uploads them as one "DELAY-GPS" report.
 * startDelayClose reloads settings and registers this object as a MasterLocator listener, and each
 * fix then reaches onLocationGot. A ReportHandler on a private looper thread ends the window with
 * message 1 (the computed delay elapsed, or enough valid "mars" fixes arrived) or message 2
 * (timeout with no fix); both paths call reportLocations and then stopDelayClose. The static
 * reporting and delayCloseActive flags are shared between the listener callback and the handler
 * thread. start must run before startDelayClose, because it sets the locator, context and handler.
 */
package com.meituan.android.common.locate.loader;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.meituan.android.common.locate.MasterLocator;
import com.meituan.android.common.locate.MtLocation;
import com.meituan.android.common.locate.MtLocationInfo;
import com.meituan.android.common.locate.locator.NLPLocator;
import com.meituan.android.common.locate.platform.babel.BabelReporter;
import com.meituan.android.common.locate.platform.logs.PlatformLogger;
import com.meituan.android.common.locate.reporter.ReporterPrefs;
import com.meituan.android.common.locate.util.LocationUtils;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapfoundation.m.NamedLooperThread;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the listener interface so that MasterLocator can push every fix into onLocationGot
 * while a window is open.
 */
public class DelayReportLocator implements MtLocationInfo.MtLocationInfoListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Marked volatile for the double-checked locking in getInstance, so other threads never see a
     * half-built instance.
     */
    public static volatile DelayReportLocator instance;
    /**
     * Set to true by ReportHandler as soon as a report starts, so later fixes are refused. start,
     * startDelayClose and stopDelayClose set it back to false.
     */
    public static final AtomicBoolean reporting = new AtomicBoolean(false);
    /**
     * Set to true only after startDelayClose passes its config and interval checks, and back to
     * false in stopDelayClose. It blocks a second window from opening while one is active.
     */
    public static final AtomicBoolean delayCloseActive = new AtomicBoolean(false);
    public Context context;
    public MasterLocator locator;
    public Handler handler;
    /**
     * Also the base for each point's "wait" value in toJson. stopDelayClose sets it to 0.
     */
    public long startTime;                    //延迟上报开始时间
    public CopyOnWriteArrayList<MtLocation> locations;  //收集到的位置列表
    /**
     * Takes -1 while no rule in computeDelayTime has matched; otherwise 0 to 5, as assigned there
     * for the first fix of a window.
     */
    public int delayMethod;                   //延迟策略
    public long delayReportTime;              //默认延迟时间（毫秒）
    public long timeoutTime;                  //超时时间
    public float delayGearsAcc;               //delayGears阈值
    public float delayGpsAcc;                 //delayGps阈值
    public float delayGmsAcc;                 //delayGms阈值
    public boolean enableDelayClose;          //延迟上报总开关
    public boolean requireCheckInoutdoor;           //delayGears是否检测indoorType
    public long lastDelayCloseTime;           //上一次进入延迟上报的启动时间
    public long delayMinInterval;             //进入延迟上报最小间隔
    public int delayGpsLimit;                 //延迟上报gps信号上限
    /**
     * Counts only "mars" fixes with valid coordinates. It is reset to 0 each time a window opens.
     */
    public int gpsPointCount;                 //收集到的gps信号数量


    /**
     * These defaults match the fallbacks in applyConfig, so a config that omits a key restores
     * that key's default.
     */
    public DelayReportLocator() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6428868)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6428868);
            return;
        }
        startTime = System.currentTimeMillis();
        locations = new CopyOnWriteArrayList<>();
        delayReportTime = 3300;
        timeoutTime = 5000;
        delayGearsAcc = 150;
        delayGpsAcc = 50;
        delayGmsAcc = 100;
        enableDelayClose = false;
        requireCheckInoutdoor = true;
        delayMinInterval = 60 * 1000;
        delayGpsLimit = 2;
        delayMethod = -1;
        lastDelayCloseTime = 0;
        gpsPointCount = 0;
    }

    /**
     * Double-checked locking: the lock is taken only while instance is still null, and the inner
     * check stops two racing threads from each creating an instance.
     */
    public static DelayReportLocator getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 10600451)) {
            return (DelayReportLocator) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 10600451);
        }
        if (instance == null) {
            synchronized (DelayReportLocator.class) {
                if (instance == null) {
                    instance = new DelayReportLocator();
                }
            }
        }
        return instance;
    }

    /**
     * Each call starts a new named looper thread and swaps in a new handler on it. The locator and
     * context stored here are used by every later window.
     */
    public void start(MasterLocator locator, Context context) {
        if (PatchProxy.isSupport(new Object[]{locator, context}, this, changeQuickRedirect, 5848996)) {
            PatchProxy.accessDispatch(new Object[]{locator, context}, this, changeQuickRedirect, 5848996);
            return;
        }
        this.locator = locator;
        this.context = context;
        reporting.set(false);
        NamedLooperThread thread = new NamedLooperThread("delay_report_thread");
        thread.start();
        // The handler holds this object only through a WeakReference (see ReportHandler).
        handler = new ReportHandler(thread.getThreadLooper(), this);
    }

    //开启延迟上报
    public void startDelayClose() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1016327)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1016327);
            return;
        }

        // Returns before touching the config, so settings cannot change while a window is open.
        if (delayCloseActive.get()) {
            return;
        }

        // An empty or missing "locator_delay_close" value leaves the current settings in place,
        // because applyConfig returns early on empty input.
        SharedPreferences sharedPreferences = ReporterPrefs.getPreferences();
        if (sharedPreferences != null) {
            String config = sharedPreferences.getString("locator_delay_close", "");
            applyConfig(config);
        }

        if (!enableDelayClose) {
            return;
        }

        startTime = System.currentTimeMillis();
        // Rate limit with the default 60000 ms interval: if the last window opened at 100000 and
        // now is 150000, 50000 <= 60000, so no window opens. startTime is still overwritten. The
        // first call always passes, because lastDelayCloseTime starts at 0.
        if (startTime - lastDelayCloseTime <= delayMinInterval) {
            PlatformLogger.log("Time limit not reached, skipping delay close！", Log.DEBUG);
            return;
        }
        PlatformLogger.log("Time limit reached, continue delay close！", Log.DEBUG);


        // Recorded only when a window really opens, so skipped attempts do not push the next
        // allowed time further back.
        lastDelayCloseTime = startTime;
        reporting.set(false);
        gpsPointCount = 0;
        delayMethod = -1;
        locations.clear();
        locator.addListener(this, false, true);
        delayCloseActive.set(true);

        if (handler != null) {
            // Drops any message left from an earlier window, so a stale 1 or 2 cannot end this
            // one. It then arms the timeout: with no fix within timeoutTime (default 5000 ms),
            // message 2 reports an empty list plus any cached point.
            handler.removeCallbacksAndMessages(null);
            // 2: 超时上报
            handler.sendEmptyMessageDelayed(2, timeoutTime);
        }
    }


    //关闭延迟上报
    public void stopDelayClose() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3226697)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3226697);
            return;
        }
        // Ends collection. The locations list is kept until the next startDelayClose clears it.
        reporting.set(false);
        startTime = 0;
        delayMethod = -1;
        locator.removeListener(this);
        delayCloseActive.set(false);
    }

    /**
     * Returns false while a report is being built. Otherwise it returns true, and it collects the
     * fix only while a window is active and info is non-null.
     */
    @Override
    public boolean onLocationGot(MtLocationInfo info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, 15773007)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, 15773007);
        }
        if (reporting.get()) {
            return false;
        } else if (!delayCloseActive.get()) {
            return true;
        }

        if (info == null) {
            return true;
        }

        // Any fix cancels the timeout. From here on, the delay timer or the GPS limit decides when
        // to report.
        if (handler.hasMessages(2)) {
            handler.removeMessages(2);
        }


        MtLocation location = new MtLocation(info.location);
        // Only the first fix of a window schedules message 1, with a delay based on that fix
        // alone. Example: a first "network" fix gives 3300 ms and delayMethod 2. A first "mars"
        // fix with accuracy 20 (below 50) gives 0, so the report is sent at once.
        if (locations.isEmpty()) {
            locations.add(location);
            long delayMillis = computeDelayTime(location);
            handler.sendEmptyMessageDelayed(1, delayMillis);
        } else {
            locations.add(location);
        }

        // With the default limit of 2, the second valid "mars" fix reports at once, even if the
        // delay set by the first fix has not elapsed.
        if ("mars".equals(location.getProvider()) && LocationUtils.isValidLatLon(location)) {
            gpsPointCount++;
            if (gpsPointCount >= delayGpsLimit) {
                if (handler != null) {
                    // Clearing every message also cancels the pending delayed message 1, so only
                    // the immediate one is handled.
                    handler.removeCallbacksAndMessages(null);
                    handler.sendEmptyMessage(1);
                }
                PlatformLogger.log("gpsPointCount has exceeded the limit！gpsPointCount：" + gpsPointCount + ",delayCloseGpsPointLimit:" + delayGpsLimit, Log.DEBUG);
            } else {
                PlatformLogger.log("gpsPointCount is within the limit！gpsPointCount：" + gpsPointCount + ",delayCloseGpsPointLimit:" + delayGpsLimit, Log.DEBUG);
            }
        }
        return true;
    }

    /**
     * Returns either 0 or delayReportTime and records which rule matched in delayMethod. Codes: 3
     * means invalid coordinates; 4 means coarse "gears" without the indoor check; 0 means coarse
     * "gears" whose indoortype is 0 or absent; 1 means coarse "mars"; 2 means any "network" fix; 5
     * means coarse "fused". A fix matching none of these returns 0 and leaves delayMethod
     * unchanged.
     */
    private long computeDelayTime(MtLocation location) {
        if (PatchProxy.isSupport(new Object[]{location}, this, changeQuickRedirect, 5873890)) {
            return (Long) PatchProxy.accessDispatch(new Object[]{location}, this, changeQuickRedirect, 5873890);
        }
        long delayTime = 0;
        // Invalid coordinates always wait the full delay, whatever the provider.
        if (!LocationUtils.isValidLatLon(location)) {
            delayMethod = 3;
            delayTime = delayReportTime;
            return delayTime;
        }
        switch (location.getProvider()) {
            case "gears":
                if (location.getAccuracy() >= delayGearsAcc) {
                    if (!this.requireCheckInoutdoor) {
                        delayMethod = 4;
                        delayTime = delayReportTime;
                        break;
                    }
                    Bundle bundle = location.getExtras();
                    // Bundle.getInt gives 0 for a missing key, so a bundle without "indoortype"
                    // falls through to method 0. A non-zero value returns 0 at once, without
                    // setting delayMethod.
                    if (bundle != null && bundle.getInt("indoortype") != 0) {
                        return 0;
                    }
                    delayMethod = 0;
                    delayTime = delayReportTime;
                }
                break;
            case "mars":
                if (location.getAccuracy() >= delayGpsAcc) {
                    delayMethod = 1;
                    delayTime = delayReportTime;
                }
                break;
            case "network":
                delayMethod = 2;
                delayTime = delayReportTime;
                break;
            case "fused":
                if (location.getAccuracy() >= delayGmsAcc) {
                    delayMethod = 5;
                    delayTime = delayReportTime;
                }
                break;
            default:
                break;
        }
        return delayTime;
    }
    /**
     * Parses the JSON config. Each missing key falls back to the constructor default, not to the
     * value it had before. If the text is not valid JSON, the constructor throws before any field
     * is assigned, so all settings stay as they were.
     */
    private void applyConfig(String config) {
        if (PatchProxy.isSupport(new Object[]{config}, this, changeQuickRedirect, 6787749)) {
            PatchProxy.accessDispatch(new Object[]{config}, this, changeQuickRedirect, 6787749);
            return;
        }

        if (TextUtils.isEmpty(config)) {
            return;
        }
        try {
            JSONObject configObject = new JSONObject(config);
            delayReportTime = configObject.optLong("delay_report_time", 3300);
            timeoutTime = configObject.optLong("timeout_time", 5000);
            delayGearsAcc = (float) configObject.optDouble("delay_gears_acc", 150);
            delayGpsAcc = (float) configObject.optDouble("delay_gps_acc", 50);
            delayGmsAcc = (float) configObject.optDouble("delay_gms_acc", 100);
            enableDelayClose = configObject.optBoolean("enable_delay_close", false);
            requireCheckInoutdoor = configObject.optBoolean("require_check_inoutdoor", true);
            delayMinInterval = configObject.optLong("delay_min_interval", 60 * 1000);
            delayGpsLimit = configObject.optInt("delay_gps_limit", 2);
        } catch (JSONException e) {
            LogUtils.logError(e);
        }
    }

    /**
     * Returns null when location is null or building the object throws, and reportLocations then
     * skips that point.
     */
    private static JSONObject toJson(MtLocation location, long startTime) {
        if (PatchProxy.isSupport(new Object[]{location, new Long(startTime)}, null, changeQuickRedirect, 5124208)) {
            return (JSONObject) PatchProxy.accessDispatch(new Object[]{location, new Long(startTime)}, null, changeQuickRedirect, 5124208);
        }
        if (location == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("type", location.getProvider());
            // Milliseconds from window start to the fix. Example: a fix at 1003300 with startTime
            // 1000000 gives 3300.
            json.put("wait", location.getTime() - startTime);
            json.put("acc", location.getAccuracy());
            json.put("ts", location.getTime());
            json.put("lat", location.getLatitude());
            json.put("lng", location.getLongitude());
            json.put("coordType", location.getCoordinateType());
            if (location.getProvider().equals("gears")) {
                // -2 means extras exist but have no "indoortype" key; -3 means there are no extras
                // at all.
                json.put("indoorType", location.getExtras() != null ? location.getExtras().getInt("indoortype", -2) : -3);
            }
            json.put("reqId", location.getExtras() != null ? location.getExtras().getString("reqId", "") : "");
            json.put("from", location.getFrom());
            json.put("repostReqId", location.getExtras() != null ? location.getExtras().getString("repostReqId", "") : "");
            return json;
        } catch (Exception e) {
            LogUtils.log(e.getMessage());
            return null;
        }
    }

    /**
     * Static nested class holding only a WeakReference, so a queued message does not keep the
     * locator reachable. If the locator has been collected, the message is ignored.
     */
    static class ReportHandler extends Handler {
        public static ChangeQuickRedirect changeQuickRedirect;
        public WeakReference<DelayReportLocator> locatorRef;

        public ReportHandler(Looper looper, DelayReportLocator locator) {
            super(looper);
            if (PatchProxy.isSupport(new Object[]{looper, locator}, this, changeQuickRedirect, 11046593)) {
                PatchProxy.accessDispatch(new Object[]{looper, locator}, this, changeQuickRedirect, 11046593);
            } else {
                locatorRef = new WeakReference<>(locator);
            }
        }

        // 1: 延迟时间到或gps信号达到上限时上报, 2: 超时上报
        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, 8403597)) {
                PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, 8403597);
                return;
            }

            // Set before anything else, so onLocationGot refuses new fixes while the snapshot is
            // taken and reported.
            getReporting().set(true);

            try {
                DelayReportLocator locator = locatorRef.get();
                if (locator == null) return;

                // Copies the shared list, so reportLocations can append the cached point without
                // changing the list that onLocationGot writes to.
                ArrayList<MtLocation> locations = new ArrayList<>(getLocations(locator));
                switch (msg.what) {
                    case 1:
                        dispatchReport(locator, locations, getStartTime(locator), 1);
                        break;
                    case 2:
                        dispatchReport(locator, locations, getStartTime(locator), 2);
                        break;
                }

                // Runs after either report reason to close the window. Any exception from
                // reporting skips this call and is only logged.
                locator.stopDelayClose();
            } catch (Exception e) {
                LogUtils.logError(e);
            }
        }
    }

    /**
     * Static accessors that let ReportHandler read this instance's state.
     */
    public static long getStartTime(DelayReportLocator locator) {
        return locator.startTime;
    }

    public static AtomicBoolean getReporting() {
        return reporting;
    }

    public static CopyOnWriteArrayList getLocations(DelayReportLocator locator) {
        return locator.locations;
    }

    /**
     * Forwards to the private reportLocations, with reason 1 for a delayed or limit-triggered
     * report and 2 for a timeout.
     */
    public static void dispatchReport(DelayReportLocator locator, ArrayList locations, long startTime, int reason) {
        locator.reportLocations(locations, startTime, reason);
    }

    /**
     * Builds the "DELAY-GPS" event. It appends the NLPLocator cached fix, when there is one, as
     * the last point, and turns each point into JSON with its wait measured from startTime. It
     * then sends every value as a string, together with the active thresholds, under
     * "maplocatesdksnapshot". delayMethod here is the code set for the first fix, or -1 when none
     * matched.
     */
    private void reportLocations(ArrayList<MtLocation> list, long startTime, int reason) {
        if (PatchProxy.isSupport(new Object[]{list, new Long(startTime), reason}, this, changeQuickRedirect, 16590367)) {
            PatchProxy.accessDispatch(new Object[]{list, new Long(startTime), reason}, this, changeQuickRedirect, 16590367);
            return;
        }
        if (list == null) return;

        ConcurrentHashMap map = new ConcurrentHashMap<>();
        MtLocation lastCache = NLPLocator.getInstance(context).getCachedLocation();
        if (lastCache != null) {
            // This adds to the handler's copy, not to the shared locations list.
            list.add(lastCache);
        }

        JSONArray jsonArray = new JSONArray();
        for (MtLocation location : list) {
            JSONObject json = toJson(location, startTime);
            if (json != null) jsonArray.put(json);
        }

        map.put("logType", "DELAY-GPS");
        map.put("startDelayTs", String.valueOf(startTime));
        map.put("points", jsonArray.toString());
        map.put("reason", String.valueOf(reason));
        map.put("delayMethod", String.valueOf(delayMethod));
        map.put("delayTime", String.valueOf(delayReportTime));
        map.put("timeout", String.valueOf(timeoutTime));
        map.put("delayGpsAcc", String.valueOf(delayGpsAcc));
        map.put("delayGearsAcc", String.valueOf(delayGearsAcc));
        BabelReporter.report("maplocatesdksnapshot",map);
    }
}
