/*
 * Records and uploads launch telemetry. send adds process and launch tags to the caller's map,
 * then on a new thread builds a JSON payload, stores it in a slot in a non-core preferences file,
 * posts it, and clears the slot once the post succeeds. A start report also replays stored
 * payloads that this process did not queue itself. exitInfoTask sorts how the previous process
 * ended into a report type, and flush runs a hotfix check at most once per 30 minutes. Each method
 * first asks PatchProxy whether to dispatch the call elsewhere; if not, it runs its own body.
 */
package com.meituan.metrics;

import android.app.ApplicationExitInfo;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LaunchDefender2 implements ReportSender2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public File defenderFile;
    public Context context;
    public AppConfig config;
    public SharedPreferences globalPrefs;
    public boolean logInited;
    public boolean logEnabled;
    public int checkCount;
    public int sampleCount;
    public boolean lockFlag;
    public boolean started;
    /**
     * Created on first use by getNonCorePrefs with double-checked locking on lock; volatile so
     * every thread sees the assigned instance.
     */
    public volatile SharedPreferences nonCorePrefs;
    public volatile boolean initDone;
    /**
     * Guards only the lazy creation of nonCorePrefs.
     */
    public Object lock;

    /**
     * Details of the previous launch: fillLaunchInfo copies them into tags, send checks reason for
     * anr, flush reads the hotfix fields and exitInfoTask uses lastPid.
     */
    public static final class LaunchState {
        public static ChangeQuickRedirect changeQuickRedirect;
        public boolean hotfixDone;
        public long hotfixTime;
        public int lastPid;
        public int httpResponseCode;
        public long httpResponseDuration;
        public String reason;
        public String exceptionStr;
        public String sampleTrace;
        public String detail;
        public String note;

        public LaunchState() {
            Object[] objects = new Object[0];
            ChangeQuickRedirect redirect = LaunchState.changeQuickRedirect;
            if (PatchProxy.isSupport(objects, this, redirect, 7154996)) {
                PatchProxy.accessDispatch(objects, this, redirect, 7154996);
            } else {
                // reason starts as the literal string "null", so a report built before it is set
                // still gets a non-null tag; the other text fields start empty.
                this.reason = "null";
                this.exceptionStr = "";
                this.sampleTrace = "";
                this.detail = "";
                this.note = "";
            }
        }
    }

    public LaunchState launchState;
    /**
     * Parsed lazily by getReportJson from the safeModeConfig preference and then reused; volatile
     * so the parsed object is visible across report threads.
     */
    public volatile JSONObject safeModeConfig;
    public HashSet<String> pendingKeys;
    public int pendingCount;
    /**
     * Held by cacheReport while it looks for and fills a free slot, so concurrent report threads
     * claim slots one at a time.
     */
    public Object reportLock;
    public int retryCount;
    /**
     * Only these report types can be stored. Each has three slots in the non-core preferences,
     * keyed by the type plus a digit from 0 to 2, such as mobile.launch.exit1.
     * mobile.launch.unfinish is not in the list, so it is never stored.
     */
    public String[] reportTypes;
    /**
     * Slot keys written by this process. retryCachedReports skips them, so payloads queued now are
     * not resent as leftovers. It is a synchronized set because several report threads add and
     * remove keys.
     */
    public Set<String> reportedKeys;
    public Runnable exitInfoTask;

    /**
     * Sets up counters, locks and the slot bookkeeping, then throws IllegalStateException for a
     * null context; otherwise it opens the global preferences and builds defenderFile as a path
     * under the app's files directory without creating the file.
     */
    public LaunchDefender2(Context context, AppConfig appConfig) {
        Object[] objects = {context, appConfig};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, redirect, 3512110)) {
            PatchProxy.accessDispatch(objects, this, redirect, 3512110);
            return;
        }
        this.lock = new Object();
        this.retryCount = 0;
        this.checkCount = 0;
        this.sampleCount = 0;
        this.pendingCount = 0;
        this.lockFlag = false;
        this.started = false;
        this.initDone = false;
        this.launchState = new LaunchState();
        this.pendingKeys = new HashSet<>();
        this.reportLock = new Object();
        this.reportTypes = new String[]{"mobile.launch.start", "mobile.launch.exception", "mobile.launch.exit", "mobile.launch.system"};
        this.reportedKeys = Collections.synchronizedSet(new HashSet<String>());
        // Reports how the previous process exited, as recorded by the system
        this.exitInfoTask = new Runnable() {
            // Runs only when the enable_history_exit_info preference is 1 and the device is on API
            // 30 or later, where ApplicationExitInfo is available. Any failure inside the try
            // block is swallowed.
            @Override
            public void run() {
                if (LaunchDefender2.this.globalPrefs.getInt("enable_history_exit_info", 0) == 1 && Build.VERSION.SDK_INT >= 30) {
                    try {
                        // Looks up the system's exit record for the saved pid. A missing record
                        // resets shadow_exp_count and sends mobile.launch.unfinish with no tags.
                        ApplicationExitInfo exitInfo = AppUtils2.getExitInfo(LaunchDefender2.this.launchState.lastPid);
                        if (exitInfo != null) {
                            HashMap<String, String> hashMap = new HashMap<>();
                            String description = exitInfo.getDescription();
                            hashMap.put("pss", String.valueOf(exitInfo.getPss()));
                            hashMap.put("description", description == null ? "" : description);
                            hashMap.put("exit_reason", String.valueOf(exitInfo.getReason()));
                            hashMap.put("importance", String.valueOf(exitInfo.getImportance()));
                            hashMap.put("status", String.valueOf(exitInfo.getStatus()));
                            hashMap.put("timestamp", String.valueOf(exitInfo.getTimestamp()));
                            int reason = exitInfo.getReason();
                            // Three groups by reason code: 10, 11 and 1 send mobile.launch.exit;
                            // 3, 9, 12, 5, 2, 7 and 13 send mobile.launch.system; any other code
                            // sends mobile.launch.unfinish. Each branch writes shadow_exp_count
                            // with commit, so the count is stored before the report thread starts.
                            if (reason != 10 && reason != 11 && reason != 1) {
                                if (reason != 3 && reason != 9 && reason != 12 && reason != 5 && reason != 2 && reason != 7 && reason != 13) {
                                    LaunchDefender2.this.globalPrefs.edit().putInt("shadow_exp_count", 0).commit();
                                    LaunchDefender2.this.send("mobile.launch.unfinish", 0, hashMap, null);
                                } else {
                                    // shadow_exp_count counts system-group exits in a row that
                                    // have importance 100 and a reason other than 3. For example,
                                    // a stored 2 becomes 3. Any other system exit, any other group
                                    // or a missing record resets it to 0.
                                    if (exitInfo.getImportance() == 100 && reason != 3) {
                                        int shadowCount = LaunchDefender2.this.globalPrefs.getInt("shadow_exp_count", 0);
                                        LaunchDefender2.this.globalPrefs.edit().putInt("shadow_exp_count", shadowCount + 1).commit();
                                    } else {
                                        LaunchDefender2.this.globalPrefs.edit().putInt("shadow_exp_count", 0).commit();
                                    }
                                    LaunchDefender2.this.send("mobile.launch.system", 0, hashMap, null);
                                }
                            } else {
                                LaunchDefender2.this.globalPrefs.edit().putInt("shadow_exp_count", 0).commit();
                                LaunchDefender2.this.send("mobile.launch.exit", 0, hashMap, null);
                            }
                        } else {
                            LaunchDefender2.this.globalPrefs.edit().putInt("shadow_exp_count", 0).commit();
                            LaunchDefender2.this.send("mobile.launch.unfinish", 0, null, null);
                        }
                    } catch (Throwable th) {
                    }
                }
            }
        };
        if (context == null) {
            logStage("context is null");
            throw new IllegalStateException("context is null");
        }
        this.config = appConfig;
        this.context = context;
        // Counters and launch facts are kept in this global file; payloads waiting for upload live
        // in the separate non-core file.
        this.globalPrefs = context.getSharedPreferences("sp_lch_defend_global_unique_v1", Context.MODE_PRIVATE);
        this.defenderFile = new File(context.getFilesDir().getAbsolutePath(), "defender_20250313_1545");
    }

    /**
     * Returns launch_exp_count, or -1 when the key has never been written; send decrements it only
     * when it is above 0.
     */
    public final int getLaunchExpCount() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, redirect, 13326663)) {
            return (int) PatchProxy.accessDispatch(objects, this, redirect, 13326663);
        }
        return this.globalPrefs.getInt("launch_exp_count", -1);
    }

    /**
     * Parses the safeModeConfig preference once, using an empty object when the key is absent, and
     * caches the result. A parse failure returns a fresh empty JSONObject and leaves the field
     * null, so the next call parses again.
     */
    @Override
    public final JSONObject getReportJson() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, redirect, 7036029)) {
            return (JSONObject) PatchProxy.accessDispatch(objects, this, redirect, 7036029);
        }
        try {
            if (this.safeModeConfig == null) {
                String string = this.globalPrefs.getString("safeModeConfig", "{}");
                this.safeModeConfig = new JSONObject(string);
            }
            return this.safeModeConfig;
        } catch (Throwable th) {
            th.printStackTrace();
            return new JSONObject();
        }
    }

    /**
     * Returns false when the flag is false, logging no network. It also returns false when a
     * hotfix is recorded and less than 30 minutes have passed. Otherwise it returns the enabled
     * state of the helper feature from LaunchDefender's config, or false when there is no helper.
     * Any exception also gives false.
     */
    @Override
    public final boolean flush(boolean z) {
        Object[] objects = {Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, redirect, 10568420)) {
            return (boolean) PatchProxy.accessDispatch(objects, this, redirect, 10568420);
        }
        try {
            logStage("hotfix");
            long currentTimeMillis = System.currentTimeMillis();
            // For example, with hotfixDone true and hotfixTime ten minutes ago, the gap is 600000
            // ms, below 1800000 ms (30 minutes), so the check is skipped.
            if (!this.launchState.hotfixDone || currentTimeMillis - this.launchState.hotfixTime >= 1800000) {
                if (z) {
                    logStage("start hotfix");
                    MetricsFeature uniqueRobust10Feature = LaunchDefender.getInstance().getConfig().getHelper();
                    if (uniqueRobust10Feature != null) {
                        z = uniqueRobust10Feature.isEnabled();
                        if (z) {
                            // A true result resets the stored lockLevel to 0; apply writes in the
                            // background and the method returns without waiting.
                            this.globalPrefs.edit().putInt("lockLevel", 0).apply();
                        }
                        return z;
                    }
                    return false;
                }
                logStage("no network");
                return false;
            }
            logStage("< 30min, skip hotfix");
            return false;
        } catch (Throwable th) {
            return false;
        }
    }

    /**
     * Tags are added to the caller's map on the calling thread. Each call then starts its own
     * thread to send the report and, when a latch is given, counts it down at the end so a caller
     * can await completion.
     */
    @Override
    public final void send(final String str, int i, Map<String, String> map, final CountDownLatch countDownLatch) {
        Object[] objects = {str, 0, map, countDownLatch};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, redirect, 15518052)) {
            PatchProxy.accessDispatch(objects, this, redirect, 15518052);
            return;
        }
        fillLaunchInfo(str, map);
        new Thread(new Runnable() {
            @Override
            public void run() {
                ApplicationExitInfo exitInfoSafe;
                // An anr exception report is dropped when the system has an exit record for the
                // previous pid whose reason is neither 6 nor 2. In that case launch_exp_count is
                // decremented if it is positive, e.g. 3 becomes 2, while 0 or the -1 default stays
                // as it is. The latch is still counted down so a waiting caller is released.
                if ("mobile.launch.exception".equals(str) && "anr".equals(LaunchDefender2.this.launchState.reason) && Build.VERSION.SDK_INT >= 30 && (exitInfoSafe = AppUtils2.getExitInfoSafe(LaunchDefender2.this.launchState.lastPid)) != null && exitInfoSafe.getReason() != 6 && exitInfoSafe.getReason() != 2) {
                    LaunchDefender2.this.logStage("anr not detect by system");
                    if (countDownLatch != null) {
                        countDownLatch.countDown();
                    }
                    int launchExpCount = LaunchDefender2.this.getLaunchExpCount();
                    if (launchExpCount > 0) {
                        LaunchDefender2.this.globalPrefs.edit().putInt("launch_exp_count", launchExpCount - 1).apply();
                        return;
                    }
                    return;
                }
                // The report uses a copy of the tags; a null or empty map gives an empty tag
                // object.
                HashMap hashMap = new HashMap();
                Map map3 = map;
                if (map3 != null && !map3.isEmpty()) {
                    hashMap.putAll(map);
                }
                LaunchDefender2.this.reportWithValue(str, 0.0d, hashMap);
                // Only a start report replays stored payloads, and only after the start report
                // itself has been posted.
                if (TextUtils.equals(str, "mobile.launch.start")) {
                    LaunchDefender2.this.retryCachedReports();
                }
                // The latch is counted down last, so a caller waiting on it resumes only after the
                // post and any replay have finished.
                CountDownLatch countDownLatch2 = countDownLatch;
                if (countDownLatch2 != null) {
                    countDownLatch2.countDown();
                }
            }
        }).start();
    }

    /**
     * Passes an empty sub-type, so reportMetric leaves out the sub_type field.
     */
    private void reportWithValue(String str, double d, Map<String, String> map) {
        Object[] objects = {str, Double.valueOf(d), map};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, redirect, 11141617)) {
            PatchProxy.accessDispatch(objects, this, redirect, 11141617);
        } else {
            reportMetric(str, "", d, map);
        }
    }

    /**
     * Builds the env block from build properties, LaunchDefender's config and values from the
     * global preferences. A missing package name or app key becomes an empty string, missing ids
     * become "null", and a missing device level becomes "UNKNOWN". On a JSON error the fields
     * added so far are kept.
     */
    private JSONObject buildEnvInfo() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, redirect, 1334932)) {
            return (JSONObject) PatchProxy.accessDispatch(objects, this, redirect, 1334932);
        }
        JSONObject jSONObject = new JSONObject();
        try {
            String packageName = LaunchDefender.getInstance().getConfig().getPackageName();
            String appKey = LaunchDefender.getInstance().getConfig().getAppKey();
            jSONObject.put("os", "Android");
            if (packageName == null) {
                packageName = "";
            }
            jSONObject.put("app", packageName);
            jSONObject.put("osVersion", Build.VERSION.RELEASE);
            jSONObject.put("deviceProvider", Build.BRAND);
            jSONObject.put("deviceType", Build.MODEL);
            jSONObject.put("appVersion", this.globalPrefs.getString("app_version", ""));
            jSONObject.put("babelid", this.globalPrefs.getString("uuid", "null"));
            jSONObject.put("userId", this.globalPrefs.getString("user_id", "null"));
            if (appKey == null) {
                appKey = "";
            }
            jSONObject.put("token", appKey);
            jSONObject.put("deviceLevel", this.globalPrefs.getString("device_level", "UNKNOWN"));
            jSONObject.put("appBuildVersion", this.globalPrefs.getString("app_build_version", ""));
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return jSONObject;
    }

    /**
     * Copies every tag into a JSON object; a null map gives an empty object.
     */
    private JSONObject buildTags(Map<String, String> map) {
        Object[] objects = {map};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, redirect, 7914744)) {
            return (JSONObject) PatchProxy.accessDispatch(objects, this, redirect, 7914744);
        }
        JSONObject jSONObject = new JSONObject();
        try {
            LaunchDefender.getInstance();
            if (map != null) {
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    jSONObject.put(entry.getKey(), entry.getValue());
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return jSONObject;
    }

    /**
     * Adds tags to the caller's map in place: common process and launch tags for every type, and
     * extra tags for exception and start reports. A null map gets nothing, and any failure
     * silently stops further tags from being added.
     */
    private void fillLaunchInfo(String str, Map<String, String> map) {
        Object[] objects = {str, map};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, redirect, 12223041)) {
            PatchProxy.accessDispatch(objects, this, redirect, 12223041);
            return;
        }
        if (map == null) {
            return;
        }
        try {
            map.put("pid", String.valueOf(Process.myPid()));
            map.put("date", AppUtils2.getToday());
            map.put("time", AppUtils2.getNowTime());
            map.put("launch_id", LaunchDefender.getInstance().getLaunchId());
            map.put("uptimeMillis", String.valueOf(SystemClock.uptimeMillis()));
            map.put("pullAlive", String.valueOf(AppUtils2.getRunningState(LaunchDefender.getInstance().getApplication())));
            if ("mobile.launch.exception".equals(str)) {
                map.put("lastPid", String.valueOf(this.launchState.lastPid));
                String str2 = this.launchState.exceptionStr;
                // Cuts exception text to 2048 characters; for example, a 5000-character trace
                // keeps its first 2048.
                if (str2 != null && str2.length() > 2048) {
                    str2 = str2.substring(0, 2048);
                }
                map.put("exception_str", str2 == null ? "null" : str2);
                map.put("reason", this.launchState.reason);
                map.put("expCnt", String.valueOf(this.globalPrefs.getInt("launch_exp_count", -1)));
                // The stat tag is the text form of all global preferences except the trace,
                // safeModeConfig and key_horn entries, cut to 1200 characters.
                Map<String, ?> all = this.globalPrefs.getAll();
                all.remove("exception_str");
                all.remove("sample_trace");
                all.remove("safeModeConfig");
                all.remove("key_horn");
                String map2 = all.toString();
                map.put("stat", map2.substring(0, Math.min(1200, map2.length())));
            }
            if ("mobile.launch.start".equals(str)) {
                map.put("lastPid", String.valueOf(this.globalPrefs.getInt("pid", -1)));
                map.put("nativeInit", String.valueOf(this.globalPrefs.getInt("nativeInit", -1)));
                // When the lockLevel preference is absent, the tag is 0 if lockFlag is set and -1
                // otherwise.
                map.put("lockLevel", String.valueOf(this.globalPrefs.getInt("lockLevel", this.lockFlag ? 0 : -1)));
                map.put("httpResponseCode", String.valueOf(this.launchState.httpResponseCode));
                map.put("httpResponseDuration", String.valueOf(this.launchState.httpResponseDuration));
                // When is_freeze is 1, the previous launch is reported as an anr exit, with the
                // stored trace and sample trace each cut to 512 characters.
                if (this.globalPrefs.getInt("is_freeze", 0) == 1) {
                    map.put("exitReason", "anr");
                    String string = this.globalPrefs.getString("exception_str", "");
                    String string2 = this.globalPrefs.getString("sample_trace", "");
                    map.put("trace", string.substring(0, Math.min(512, string.length())));
                    map.put("sampleTrace", string2.substring(0, Math.min(512, string2.length())));
                }
            }
        } catch (Throwable th) {
        }
    }

    /**
     * Goes through the three slots of every storable type and posts each stored payload that this
     * process did not queue. A slot is cleared only when its post succeeds, and each post is
     * followed by a 300 ms pause, so 12 full slots take at least 3.6 seconds. Removals are
     * collected in one editor and applied after the loop, so an exception before then leaves every
     * slot in place.
     */
    private void retryCachedReports() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, redirect, 3240630)) {
            PatchProxy.accessDispatch(objects, this, redirect, 3240630);
            return;
        }
        try {
            SharedPreferences nonCorePrefs = getNonCorePrefs();
            SharedPreferences.Editor edit = nonCorePrefs.edit();
            for (String str : this.reportTypes) {
                for (int i = 0; i < 3; i++) {
                    if (!this.reportedKeys.contains(str + i)) {
                        String string = nonCorePrefs.getString(str + i, "");
                        if (!TextUtils.isEmpty(string)) {
                            logStage("cached report " + string);
                            if (ReportSender.send(LaunchDefender.getInstance().getConfig().getBaseUrl(), string)) {
                                edit.remove(str + i);
                            }
                            Thread.sleep(300L);
                        }
                    }
                }
            }
            edit.apply();
        } catch (Throwable th) {
        }
    }

    /**
     * Stores the payload in the first empty slot of its type, marks that key in reportedKeys and
     * returns the slot index. For example, if exit0 is taken and exit1 is empty, it stores under
     * mobile.launch.exit1 and returns 1. It returns -1 when the type cannot be stored or all three
     * slots are full.
     */
    private int cacheReport(String str, String str2) {
        Object[] objects = {str, str2};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, redirect, 2887255)) {
            return (int) PatchProxy.accessDispatch(objects, this, redirect, 2887255);
        }
        SharedPreferences nonCorePrefs = getNonCorePrefs();
        synchronized (this.reportLock) {
            for (String str3 : this.reportTypes) {
                if (TextUtils.equals(str3, str)) {
                    for (int i = 0; i < 3; i++) {
                        String str4 = str + i;
                        if (TextUtils.isEmpty(nonCorePrefs.getString(str4, ""))) {
                            nonCorePrefs.edit().putString(str4, str2).apply();
                            this.reportedKeys.add(str4);
                            return i;
                        }
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Clears the slot and removes its key from reportedKeys; a null type does nothing.
     */
    private void removeCachedReport(String str, int i) {
        Object[] objects = {str, Integer.valueOf(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, redirect, 13966947)) {
            PatchProxy.accessDispatch(objects, this, redirect, 13966947);
        } else if (str != null) {
            getNonCorePrefs().edit().remove(str + i).apply();
            this.reportedKeys.remove(str + i);
        }
    }

    /**
     * Returns early, with a log line, when the package name, base URL or type is empty. Otherwise
     * it builds one payload with a single log entry, stores it, posts it, and clears the slot only
     * when ReportSender.send reports success. A failed post therefore stays stored until a start
     * report in a later process replays it.
     */
    private void reportMetric(String str, String str2, double d, Map<String, String> map) {
        Object[] objects = {str, str2, Double.valueOf(d), map};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, redirect, 4283901)) {
            PatchProxy.accessDispatch(objects, this, redirect, 4283901);
            return;
        }
        if (TextUtils.isEmpty(LaunchDefender.getInstance().getConfig().getPackageName())) {
            logStage("package is empty");
            return;
        }
        String baseUrl = LaunchDefender.getInstance().getConfig().getBaseUrl();
        if (TextUtils.isEmpty(baseUrl)) {
            logStage("empty url");
            return;
        }
        if (TextUtils.isEmpty(str)) {
            logStage("undef type");
            return;
        }
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("category_type", "fe_perf");
            jSONObject.put("value", d);
            jSONObject.put("env", buildEnvInfo());
            JSONArray jSONArray = new JSONArray();
            JSONObject jSONObject2 = new JSONObject();
            jSONObject2.put("ts", System.currentTimeMillis());
            jSONObject2.put("type", str);
            // Left out when empty, as it is for every call from reportWithValue.
            if (!TextUtils.isEmpty(str2)) {
                jSONObject2.put("sub_type", str2);
            }
            jSONObject2.put("value", d);
            jSONObject2.put("tags", buildTags(map));
            jSONArray.put(0, jSONObject2);
            jSONObject.put("logs", jSONArray);
            jSONObject.put("category", "met_metrics_mobile");
        } catch (JSONException e) {
        }
        logStage("Report " + jSONObject);
        int cacheReport = cacheReport(str, jSONObject.toString());
        if (ReportSender.send(baseUrl, jSONObject.toString())) {
            removeCachedReport(str, cacheReport);
        }
    }

    /**
     * Double-checked locking: the volatile read skips the lock once the file is open, and the
     * second check inside the lock stops two threads from both assigning it.
     */
    private SharedPreferences getNonCorePrefs() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, redirect, 8947947)) {
            return (SharedPreferences) PatchProxy.accessDispatch(objects, this, redirect, 8947947);
        }
        if (this.nonCorePrefs == null) {
            synchronized (this.lock) {
                if (this.nonCorePrefs == null) {
                    this.nonCorePrefs = this.context.getSharedPreferences("sp_lch_defend_non_core", Context.MODE_PRIVATE);
                }
            }
        }
        return this.nonCorePrefs;
    }

    /**
     * On the first call it reads whether LaunchDefender is initialized and keeps that answer for
     * the life of the object; when logging is on, messages go to standard output.
     */
    private void logStage(String str) {
        Object[] objects = {str};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, redirect, 15396213)) {
            PatchProxy.accessDispatch(objects, this, redirect, 15396213);
            return;
        }
        if (!this.logInited) {
            this.logInited = true;
            this.logEnabled = LaunchDefender.getInstance().isInitialized();
        }
        if (this.logEnabled) {
            System.out.println("LD Stage:\t\t" + str);
        }
    }
}
