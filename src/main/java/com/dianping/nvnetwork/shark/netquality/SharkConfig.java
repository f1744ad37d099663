/*
 * Holds the network-monitoring settings for the process as a lazily created singleton, filled from
 * a JSON object whose keys start with "NetMonitor.". loadConfig copies most values into volatile
 * fields, using the same fallbacks the constructor sets. It also keeps the JSON object, so the
 * threshold and interval getters parse their pipe-separated or numeric values again on each call.
 * The cellular optimization switch is decided once, on the first loadConfig that finds it unset,
 * from API level, device lists, an OS brand and version check and an optional external checker,
 * and a probe manager is started when the result is true. Each non-trivial method first asks
 * PatchProxy.isSupport and, when that is true, returns what PatchProxy.accessDispatch yields
 * instead of running its own body.
 */
package com.dianping.nvnetwork.shark.netquality;

import android.os.Build;
import android.text.TextUtils;

import com.dianping.networklog.DeviceIdStore;
import com.dianping.nvnetwork.shark.cellular.SharkProbeManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import dianping.com.nvlinker.NvLinkerContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class SharkConfig {
    /**
     * Passed to every PatchProxy call in this class; nothing in this class assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Each setting is volatile, so a single write in loadConfig is visible to other threads, but a
     * reader running during loadConfig can see some fields from the new load and others from the
     * old one.
     */
    public volatile boolean monitorEnabled;
    public volatile boolean mediaEnable;
    /**
     * Read from "NetMonitor.ReportSimpleRate" with fallback 0; this class only stores and returns
     * it.
     */
    public volatile int reportSimpleRate;

    /**
     * Not volatile, unlike the settings. loadConfig replaces the reference, and the
     * pipe-threshold, interval and report getters read it live, so they follow the latest loaded
     * object and also any later change to that object's contents.
     */
    public JSONObject config;
    public volatile String defaultPingHost;
    public volatile String defaultHttpPingHost;
    /**
     * Fallback 2 both here and in loadConfig.
     */
    public volatile int pingCount;

    /**
     * Fallback 8 both here and in loadConfig.
     */
    public volatile int shortlinkOfflineCount;

    /**
     * Fallback 5000 both here and in loadConfig.
     */
    public volatile int requestResultValidTime;

    /**
     * Each load replaces these sets with fresh ones from parseHostSet, so a key missing from the
     * JSON empties its set instead of keeping the old hosts.
     */
    public volatile Set<String> confHostList;
    public volatile Set<String> imgHostList;
    public volatile Set<String> fileHostList;
    public volatile Set<String> apiHostBlackList;
    /**
     * These start at 480 and change only when the pipe strings parse; unlike the host sets, a
     * missing key keeps whatever the previous load left.
     */
    public volatile int tcpRttQuicMin;
    public volatile int tcpRttQuicMax;
    public volatile int ttfbQuicMin;
    public volatile int ttfbQuicMax;

    /**
     * The constructor leaves this null, so it stays null until the first loadConfig.
     */
    public volatile Set<String> ttfbDomainsOnly;
    /**
     * The constructor does not set these three, so they read false, false and 0 before the first
     * loadConfig, not the loadConfig fallbacks true, true and 10000.
     */
    public volatile boolean idempotentOnly;
    public volatile boolean httpRttEnable;
    public volatile int cacheTimeout;

    /**
     * Only loadConfig sets this group; before it runs they hold false and 0, not the fallbacks
     * 10000, 5 and 5 used there.
     */
    public volatile boolean enableV2;
    public volatile int recomputeInterval;
    public volatile int recomputeCountMin;
    public volatile int recomputeTtfbCountMin;
    public volatile int percentile;
    /**
     * Fallbacks 2 and 8000 both here and in loadConfig.
     */
    public volatile int minCalTpWinReqSize;
    public volatile int minCalTpWinRevSize;

    /**
     * Replaced only while media is enabled and the configured list parses into at least four
     * integers; otherwise it keeps [40, 70, 100, 140] or the last accepted list.
     */
    public volatile List<Integer> mediaTcpRttTpList;
    public volatile double mediaCrnRttWeight;
    public volatile double mediaCrnThroughputWeight;
    public volatile double mediaCrnTcpRttTp;
    public volatile double mediaCrnHttpRttTp;
    public volatile double mediaCrnThroughputTp;
    /**
     * Same rule as mediaTcpRttTpList, with a starting value of [20, 40, 80, 100].
     */
    public volatile List<Integer> mediaCrnScoreThresholdList;

    public volatile boolean pingPassiveV2Enable;
    /**
     * Both durations start at 20 * 1000 = 20000 and are reloaded with the same fallback.
     */
    public volatile int tcpPingPassivePingDuration;//TCP按需ping时间间隔
    public volatile int httpPingPassivePingDuration;//HTTP按需ping时间间隔
    /**
     * Both minimum durations start at 10 * 1000 = 10000.
     */
    public volatile int tcpPingMinDuration;
    public volatile int httpPingMinDuration;

    //Cellular 相关参数
    public volatile boolean cellularProbeEnable;
    public volatile boolean enableShowHint;
    public volatile int cellularTimeout;
    /**
     * 100 * 1024 * 1024 = 104857600; the same product is the loadConfig fallback.
     */
    public volatile int cellularTrafficLimit;
    public volatile int minRequestCellularInterval;

    public volatile int cellularAckTimeoutTimes;
    public volatile int cellularAckThresholdMs;
    public volatile int cellularFailTimes;

    public volatile int cellularProbeIntervalMs;
    public volatile int cellularWifiMonitorIntervalMs;
    public volatile int cellularProbeCount;

    public volatile String cellularProbeHost;
    public volatile int cellularPingTimeoutMs;
    public volatile int cellularExcellentThresholdMs;
    public volatile int cellularPoorThresholdMs;
    /**
     * A long, so the fallback is written 7 * 24L = 168 and read with optLong.
     */
    public volatile long cellularHintTiredHours;
    public volatile boolean extraLogV2Enable;
    public volatile boolean enableOptimizeSharkLog;

    /**
     * Three states: null means not yet decided. loadConfig decides it only while it is null, and
     * isCellularOptEnabled turns null into false. Calling isCellularOptEnabled before the first
     * loadConfig therefore fixes the switch at false for this instance.
     */
    public volatile Boolean cellularOptEnabled;
    /**
     * Public and without a setter here. loadConfig fetches it from getInstance(), so it takes part
     * only if assigned on the singleton before the load that decides cellularOptEnabled.
     */
    public CellularChecker cellularChecker;

    /**
     * volatile so the double-checked read in getInstance never sees a reference to a half-built
     * object.
     */
    public static volatile SharkConfig instance = null;

    /**
     * A fixed-size list from Arrays.asList; add or remove throws UnsupportedOperationException.
     */
    public static final List<Integer> defaultPorts = Arrays.asList(80, 443);
    /**
     * Process-wide flag that starts true and is changed only through setEnabled.
     */
    public static volatile boolean enabled = true; //默认开启

    /**
     * Static caches filled on first use by getPlatformVersion and isHarmonyOs. They are not
     * locked, so two threads may both probe, and each stores its own result.
     */
    public static String platformVersion;
    public static Boolean harmonyOs;

    /**
     * Splits on a literal pipe, parses each piece and drops any piece that does not parse. For
     * example "40|70|x|140" gives [40, 70, 140], and an empty or null string gives null.
     */
    private List<Integer> parseIntList(String listStr) {
        if (PatchProxy.isSupport(new Object[]{listStr}, this, changeQuickRedirect, 6708759)) {
            return (List<Integer>) PatchProxy.accessDispatch(new Object[]{listStr}, this, changeQuickRedirect, 6708759);
        }
        if (TextUtils.isEmpty(listStr)) return null;
        List<Integer> retList = new ArrayList<>();
        // The pipe must be escaped because split takes a regex, where a bare "|" would match the
        // empty string and split between every character. Trailing empty pieces are dropped by
        // split.
        String[] itemStrs = listStr.split("\\|");
        if (itemStrs == null || itemStrs.length == 0) return null;
        for (String str : itemStrs) {
            try {
                retList.add(Integer.parseInt(str));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return retList;
    }

    /**
     * Reads the media keys from the config field, which loadConfig has already set to the object
     * it passes in.
     */
    private void loadMediaConfig(JSONObject reportConfig) {
        if (PatchProxy.isSupport(new Object[]{reportConfig}, this, changeQuickRedirect, 6006309)) {
            PatchProxy.accessDispatch(new Object[]{reportConfig}, this, changeQuickRedirect, 6006309);
            return;
        }
        mediaEnable = config.optBoolean("NetMonitor.MediaEnable", false);
        // Returning here leaves every other media field untouched, so they keep the constructor
        // values or those from an earlier enabled load.
        if (!mediaEnable) {
            return;
        }
        List<Integer> tpList = parseIntList(config.optString("NetMonitor.MediaTcpRttTpList", null));
        // A list with fewer than four parsed integers is ignored: "40|70|100" keeps the previous
        // list. Longer lists are accepted whole.
        if (tpList != null && tpList.size() >= 4) {
            mediaTcpRttTpList = tpList;
        }
        mediaCrnRttWeight = config.optDouble("NetMonitor.MediaCrnRttWeight", 50.0);
        mediaCrnThroughputWeight = config.optDouble("NetMonitor.MediaCrnThroughputWeight", 50.0);
        mediaCrnTcpRttTp = config.optDouble("NetMonitor.MediaCrnTcpRttTp", 20.0);
        mediaCrnHttpRttTp = config.optDouble("NetMonitor.MediaCrnHttpRttTp", 100.0);
        mediaCrnThroughputTp = config.optDouble("NetMonitor.MediaCrnThroughputTp", 202940.0);
        tpList = parseIntList(config.optString("NetMonitor.MediaCrnScoreThresholdList", null));
        if (tpList != null && tpList.size() >= 4) {
            mediaCrnScoreThresholdList = tpList;
        }
    }

    /**
     * Double-checked locking: the unlocked null test avoids the lock once the instance exists, and
     * the second test inside the lock stops two racing threads from both constructing it. The
     * constructor is public, so other instances can exist; they share only the static fields.
     */
    public static SharkConfig getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 12282803)) {
            return (SharkConfig) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 12282803);
        }
        if (instance == null) {
            synchronized (SharkConfig.class) {
                if (instance == null) {
                    instance = new SharkConfig();
                }
            }
        }
        return instance;
    }

    public SharkConfig() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11675690)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11675690);
            return;
        }
        // An empty object rather than null, so getters that read config before any loadConfig find
        // no keys and return their defaults.
        config = new JSONObject();
        defaultPingHost = "probe.example";
        defaultHttpPingHost = "httpping.example";
        pingCount = 2;
        shortlinkOfflineCount = 8;
        requestResultValidTime = 5000;
        confHostList = new HashSet<>();
        imgHostList = new HashSet<>();
        fileHostList = new HashSet<>();
        apiHostBlackList = new HashSet<>();
        tcpRttQuicMin = 480;
        tcpRttQuicMax = 480;
        ttfbQuicMin = 480;
        ttfbQuicMax = 480;
        minCalTpWinReqSize = 2;
        minCalTpWinRevSize = 8000;
        mediaTcpRttTpList = Arrays.asList(40, 70, 100, 140);
        mediaCrnRttWeight = 50.0;
        mediaCrnThroughputWeight = 50.0;
        mediaCrnTcpRttTp = 20.0;
        mediaCrnHttpRttTp = 100.0;
        mediaCrnThroughputTp = 202940.0;
        mediaCrnScoreThresholdList = Arrays.asList(20, 40, 80, 100);
        pingPassiveV2Enable = false;
        tcpPingPassivePingDuration = 20 * 1000;
        httpPingPassivePingDuration = 20 * 1000;
        tcpPingMinDuration = 10 * 1000;
        httpPingMinDuration = 10 * 1000;
        cellularProbeEnable = false;
        enableShowHint = false;
        cellularTimeout = 5000;
        cellularTrafficLimit = 100 * 1024 * 1024;
        minRequestCellularInterval = 60 * 1000;
        cellularAckTimeoutTimes = 3;
        cellularAckThresholdMs = 1000;
        cellularFailTimes = 3;
        cellularProbeIntervalMs = 30 * 1000;
        cellularWifiMonitorIntervalMs = 10 * 1000;
        cellularProbeCount = 3;
        cellularProbeHost = "probe.example";
        cellularPingTimeoutMs = 2 * 1000;
        cellularExcellentThresholdMs = 200;
        cellularPoorThresholdMs = 800;
        cellularHintTiredHours = 7 * 24L;
        extraLogV2Enable = false;
        enableOptimizeSharkLog = false;
    }

    /**
     * reportConfig must not be null; the first optBoolean would throw a NullPointerException. The
     * object is kept by reference as config, not copied.
     */
    public final void loadConfig(JSONObject reportConfig) {
        if (PatchProxy.isSupport(new Object[]{reportConfig}, this, changeQuickRedirect, 3726454)) {
            PatchProxy.accessDispatch(new Object[]{reportConfig}, this, changeQuickRedirect, 3726454);
            return;
        }
        // Must come first: every later read, including the one inside loadMediaConfig, goes
        // through the config field.
        config = reportConfig;
        monitorEnabled = config.optBoolean("NetMonitor.Enable", false);
        reportSimpleRate = config.optInt("NetMonitor.ReportSimpleRate", 0);
        defaultPingHost = config.optString("NetMonitor.DefaultPingHost", "probe.example");
        defaultHttpPingHost = config.optString("NetMonitor.DefaultHttpPingHost", "httpping.example");
        pingCount = config.optInt("NetMonitor.PingCount", 2);

        minCalTpWinReqSize = config.optInt("NetMonitor.minCalTPWinReqSize", 2);
        minCalTpWinRevSize = config.optInt("NetMonitor.minCalTPWinRevSize", 8000);

        // When the key is missing, optJSONArray returns null and parseHostSet turns that into an
        // empty set.
        this.ttfbDomainsOnly = parseHostSet(config.optJSONArray("NetMonitor.ttfbDomainsOnly"));
        this.idempotentOnly = config.optBoolean("NetMonitor.idempotentOnly", true);
        this.httpRttEnable = config.optBoolean("NetMonitor.httpRttEnable", true);
        this.cacheTimeout = config.optInt("NetMonitor.cacheTimeout", 10 * 1000);

        this.enableV2 = config.optBoolean("NetMonitor.EnableV2", false);
        this.recomputeInterval = config.optInt("NetMonitor.recomputeInterval", 10 * 1000);
        this.recomputeCountMin = config.optInt("NetMonitor.recomputeCountMin", 5);
        this.recomputeTtfbCountMin = config.optInt("NetMonitor.recomputeTTFBCountMin", 5);
        this.percentile = config.optInt("NetMonitor.percentile", 0);
        this.requestResultValidTime = config.optInt("NetMonitor.requestResultValidTime", 5000);
        this.shortlinkOfflineCount = config.optInt("NetMonitor.shortlinkOfflineCount", 8);

        confHostList = parseHostSet(config.optJSONArray("NetMonitor.confHostList"));
        imgHostList = parseHostSet(config.optJSONArray("NetMonitor.imgHostList"));
        fileHostList = parseHostSet(config.optJSONArray("NetMonitor.fileHostList"));
        apiHostBlackList = parseHostSet(config.optJSONArray("NetMonitor.apiHostBlackList"));
        // optString without a fallback yields an empty string for a missing key, which both parse
        // methods treat as leave the current values.
        parseTcpRttQuicThreshold(config.optString("NetMonitor.tcpRttQuicThreshold"));
        parseTtfbQuicThreshold(config.optString("NetMonitor.ttfbQuicThreshold"));

        loadMediaConfig(config);

        pingPassiveV2Enable = config.optBoolean("NetMonitor.pingPassiveV2Enable", false);
        tcpPingPassivePingDuration = config.optInt("NetMonitor.tcpPingPassivePingDuration", 20 * 1000);
        httpPingPassivePingDuration = config.optInt("NetMonitor.httpPingPassivePingDuration", 20 * 1000);
        tcpPingMinDuration = config.optInt("NetMonitor.tcpPingMinDuration", 10 * 1000);
        httpPingMinDuration = config.optInt("NetMonitor.httpPingMinDuration", 10 * 1000);

        this.extraLogV2Enable = config.optBoolean("NetMonitor.extraLogV2Enable", false);
        this.enableOptimizeSharkLog = config.optBoolean("NetMonitor.enableOptimizeSharkLog", false);

        this.cellularProbeEnable = config.optBoolean("NetMonitor.cellularProbeEnable", false);
        this.cellularTimeout = config.optInt("NetMonitor.cellularTimeout", 5000);
        this.cellularTrafficLimit = config.optInt("NetMonitor.cellularTrafficLimit", 100 * 1024 * 1024);
        this.enableShowHint = config.optBoolean("NetMonitor.enableShowHint", false);

        this.minRequestCellularInterval = config.optInt("NetMonitor.minRequestCellularInterval", 60 * 1000);

        this.cellularAckTimeoutTimes = config.optInt("NetMonitor.cellularAckTimeoutTimes", 3);
        this.cellularAckThresholdMs = config.optInt("NetMonitor.cellularAckThresholdMs", 1000);
        this.cellularFailTimes = config.optInt("NetMonitor.cellularFailTimes", 3);

        this.cellularProbeIntervalMs = config.optInt("NetMonitor.cellularProbeIntervalMs", 30 * 1000);
        this.cellularWifiMonitorIntervalMs = config.optInt("NetMonitor.cellularWifiMonitorIntervalMs", 10 * 1000);
        this.cellularProbeCount = config.optInt("NetMonitor.cellularProbeCount", 3);

        this.cellularProbeHost = config.optString("NetMonitor.cellularProbeHost", "probe.example");
        this.cellularPingTimeoutMs = config.optInt("NetMonitor.cellularPingTimeoutMs", 2 * 1000);
        this.cellularExcellentThresholdMs = config.optInt("NetMonitor.cellularExcellentThresholdMs", 200);
        this.cellularPoorThresholdMs = config.optInt("NetMonitor.cellularPoorThresholdMs", 800);
        this.cellularHintTiredHours = config.optLong("NetMonitor.cellularHintTiredHours", 7 * 24L);

        // Computed on every load, but it is only used as the first gate of isCellularOptSupported
        // inside the one-time block below.
        boolean appTrafficFree = DeviceIdStore.isAppTrafficFree(NvLinkerContext.getContext());

        // Runs only while the switch is undecided, so later loads change none of the cellular
        // optimization inputs or the probe manager start.
        if (cellularOptEnabled == null) {
            boolean optEnabled = config.optBoolean("NetMonitor.enableCellularOpt", false);
            // With the fallback 24, the optimization is refused on devices whose SDK_INT is below
            // 24 unless the key lowers it.
            int minApi = config.optInt("NetMonitor.cellularMinApi", 24);

            Set<String> manufacturers = parseHostSet(config.optJSONArray("NetMonitor.cellularManufacturerWhiteList"));
            Set<String> devices = parseHostSet(config.optJSONArray("NetMonitor.cellularDeviceModelBlackList"));
            // Fallback is empty, and matchesPlatformVersion returns false for empty. On the brand
            // detected by isHarmonyOs, the switch therefore stays off unless this key is given.
            String harmonyWhiteVersions = config.optString("NetMonitor.cellularHarmonyWhiteVersions", "");

            cellularOptEnabled = isCellularOptSupported(appTrafficFree, optEnabled, minApi, manufacturers, devices, harmonyWhiteVersions);
            // Fetched from the singleton, not from this, so for the singleton itself it is the
            // same as its own cellularChecker field.
            CellularChecker checker = SharkConfig.getInstance().getCellularChecker();
            if (checker != null) {
                // The && short-circuits: check() runs only when every earlier gate already passed.
                cellularOptEnabled = cellularOptEnabled && checker.check();
            }
            if (cellularOptEnabled) {
                // The probe manager is started at most once per instance, because this block runs
                // only while the switch is unset.
                SharkProbeManager.getInstance(NvLinkerContext.getContext()).start();
            }
        }
    }

    /**
     * Turns an undecided switch into a fixed false; see the field comment for the ordering effect
     * on loadConfig.
     */
    public final boolean isCellularOptEnabled() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6248668)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6248668);
        }
        if (cellularOptEnabled == null) {
            cellularOptEnabled = false;
        }
        return cellularOptEnabled;
    }

    /**
     * The first argument is the DeviceIdStore result and the second is the
     * "NetMonitor.enableCellularOpt" flag. Example: SDK_INT 29, minApi 24, both flags true and a
     * different OS brand passes the first test. Build.MODEL in a non-empty device black list then
     * gives false; otherwise an empty or null manufacturer list gives true.
     */
    private boolean isCellularOptSupported(boolean enabled, boolean configEnabled, int minApi, Set<String> manufacturerWhiteList, Set<String> deviceBlackList, String harmonyWhiteVersions) {
        // The two booleans are passed to PatchProxy as bytes, 1 for true and 0 for false.
        if (PatchProxy.isSupport(new Object[]{(byte) (enabled ? 1 : 0), (byte) (configEnabled ? 1 : 0), minApi, manufacturerWhiteList, deviceBlackList, harmonyWhiteVersions}, this, changeQuickRedirect, 1716078)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{(byte) (enabled ? 1 : 0), (byte) (configEnabled ? 1 : 0), minApi, manufacturerWhiteList, deviceBlackList, harmonyWhiteVersions}, this, changeQuickRedirect, 1716078);
        }
        if ((Build.VERSION.SDK_INT >= minApi) && enabled && configEnabled
                && (!isHarmonyOs() || matchesPlatformVersion(harmonyWhiteVersions))) {
            // Two parts must both hold. The device list rejects only when it is non-empty and
            // contains Build.MODEL. The manufacturer list accepts when it is null or empty, or
            // else only when it contains Build.MODEL.
            return !((deviceBlackList != null && !deviceBlackList.isEmpty()) && deviceBlackList.contains(Build.MODEL))
                    && (manufacturerWhiteList == null || manufacturerWhiteList.isEmpty() || manufacturerWhiteList.contains(Build.MODEL));
        }
        return false;
    }

    /**
     * Calls getOsBrand on the BuildEx class through reflection and caches whether the result
     * equals the literal "harmony". Any failure, such as a missing class or method, leaves the
     * cache null, and it is then set to false. The first answer is kept for the life of the
     * process.
     */
    private static boolean isHarmonyOs() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 1112026)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 1112026);
        }
        if (harmonyOs != null) {
            return harmonyOs;
        }

        try {
            Class<?> cls = Class.forName("com.huawei.system.BuildEx");
            Object invoke = cls.getMethod("getOsBrand").invoke(cls);
            // Calling equals on the literal, with the reflected result as its argument, makes a
            // null result false instead of a NullPointerException.
            harmonyOs = "harmony".equals(invoke);
        } catch (Throwable ignore) {

        }

        if (harmonyOs == null) {
            harmonyOs = false;
        }

        return harmonyOs;
    }

    /**
     * A plain substring test on the whole white-list text. For example "2.0.0;3.0.0" with version
     * "3.0.0" matches, a "*" anywhere matches every version, and null or empty text never matches.
     */
    private static boolean matchesPlatformVersion(String whiteVersions) {
        if (PatchProxy.isSupport(new Object[]{whiteVersions}, null, changeQuickRedirect, 9541718)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{whiteVersions}, null, changeQuickRedirect, 9541718);
        }
        return !TextUtils.isEmpty(whiteVersions) && (whiteVersions.contains("*") || whiteVersions.contains(getPlatformVersion()));
    }

    /**
     * Reads the "hw_sc.build.platform.version" system property through reflection on
     * SystemProperties.get. Any failure stores "unknown", and the first stored result is returned
     * on every later call.
     */
    private static String getPlatformVersion() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 14662810)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 14662810);
        }
        if (platformVersion != null) {
            return platformVersion;
        }

        try {
            Class<?> cls = Class.forName("android.os.SystemProperties");
            Object invoke = cls.getDeclaredMethod("get", String.class).invoke(cls, "hw_sc.build.platform.version");
            platformVersion = (String) invoke;
        } catch (Throwable ignore) {
            platformVersion = "unknown";
        }
        return platformVersion;
    }

    /**
     * Takes the second pipe field of "NetMonitor.longlinkRequestResult", with fallback 3. For
     * example "10|4" gives 4 and "|4" gives 4. Plain "10" and "10|" both give 3, because split
     * drops the trailing empty piece and leaves one element. A non-numeric field also gives 3.
     */
    public final int getLonglinkFailResult() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8414487)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8414487);
        }
        int result = 3;
        String str = config.optString("NetMonitor.longlinkRequestResult", null);
        if (str == null) return result;
        String[] tmps = str.split("\\|");
        if (tmps == null || tmps.length < 2) return result;
        if (!TextUtils.isEmpty(tmps[1])) {
            try {
                result = Integer.parseInt(tmps[1]);
            } catch (Exception e) {
                result = 3;
            }
        }
        return result;
    }

    /**
     * Takes the first field of the same "NetMonitor.longlinkRequestResult" string, with fallback
     * 8. "10|4" gives 10, "|4" gives 8, and a string with no pipe gives 8 even when it is a
     * number, because at least two pieces are required.
     */
    public final int getLonglinkSuccessResult() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14649110)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14649110);
        }
        int result = 8;
        String str = config.optString("NetMonitor.longlinkRequestResult", null);
        if (str == null) return result;
        String[] tmps = str.split("\\|");
        if (tmps == null || tmps.length < 2) return result;
        if (!TextUtils.isEmpty(tmps[0])) {
            try {
                result = Integer.parseInt(tmps[0]);
            } catch (Exception e) {
                result = 8;
            }
        }
        return result;
    }

    /**
     * Takes the first field of "NetMonitor.PingTP", with fallback 750. A non-numeric first field
     * falls back alone, so "abc|200" gives 750 here while the slow getter still returns 200.
     */
    public final int getPingTpFast() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15755984)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15755984);
        }
        int thresholdTimeFast = 750;
        String pingTp = config.optString("NetMonitor.PingTP", null);
        if (pingTp == null) return thresholdTimeFast;
        String[] tmps = pingTp.split("\\|");
        if (tmps == null || tmps.length < 2) return thresholdTimeFast;
        if (!TextUtils.isEmpty(tmps[0])) {
            try {
                thresholdTimeFast = Integer.parseInt(tmps[0]);
            } catch (Exception e) {
                thresholdTimeFast = 750;
            }
        }
        return thresholdTimeFast;
    }

    /**
     * Takes the second field of "NetMonitor.PingTP", with fallback 180. "600|200" gives 200, and
     * "600|" gives 180 because only one piece survives the split.
     */
    public final int getPingTpSlow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14349853)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14349853);
        }
        int thresholdTimeSlow = 180;
        String pingTp = config.optString("NetMonitor.PingTP", null);
        if (pingTp == null) return thresholdTimeSlow;
        String[] tmps = pingTp.split("\\|");
        if (tmps == null || tmps.length < 2) return thresholdTimeSlow;
        if (!TextUtils.isEmpty(tmps[1])) {
            try {
                thresholdTimeSlow = Integer.parseInt(tmps[1]);
            } catch (Exception e) {
                thresholdTimeSlow = 180;
            }
        }
        return thresholdTimeSlow;
    }

    /**
     * Takes the first field of "NetMonitor.HttpPingTP", with fallback 750, using the same rules as
     * the TCP ping getters.
     */
    public final int getHttpPingTpFast() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3051158)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3051158);
        }
        int thresholdTimeFast = 750;
        String pingTp = config.optString("NetMonitor.HttpPingTP", null);
        if (pingTp == null) return thresholdTimeFast;
        String[] tmps = pingTp.split("\\|");
        if (tmps == null || tmps.length < 2) return thresholdTimeFast;
        if (!TextUtils.isEmpty(tmps[0])) {
            try {
                thresholdTimeFast = Integer.parseInt(tmps[0]);
            } catch (Exception e) {
                thresholdTimeFast = 750;
            }
        }
        return thresholdTimeFast;
    }

    /**
     * Takes the second field of "NetMonitor.HttpPingTP", with fallback 180; the key is read and
     * split again on each call.
     */
    public final int getHttpPingTpSlow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8588896)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8588896);
        }
        int thresholdTimeSlow = 180;
        String pingTp = config.optString("NetMonitor.HttpPingTP", null);
        if (pingTp == null) return thresholdTimeSlow;
        String[] tmps = pingTp.split("\\|");
        if (tmps == null || tmps.length < 2) return thresholdTimeSlow;
        if (!TextUtils.isEmpty(tmps[1])) {
            try {
                thresholdTimeSlow = Integer.parseInt(tmps[1]);
            } catch (Exception e) {
                thresholdTimeSlow = 180;
            }
        }
        return thresholdTimeSlow;
    }

    /**
     * Takes the first field of "NetMonitor.ThresholdTime", with fallback 750. For example
     * "600|200" gives 600.
     */
    public final int getThresholdTimeFast() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 809504)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 809504);
        }
        int thresholdTimeFast = 750;
        String thresholdTime = config.optString("NetMonitor.ThresholdTime", null);
        if (thresholdTime == null) return thresholdTimeFast;
        String[] tmps = thresholdTime.split("\\|");
        if (tmps == null || tmps.length < 2) return thresholdTimeFast;
        if (!TextUtils.isEmpty(tmps[0])) {
            try {
                thresholdTimeFast = Integer.parseInt(tmps[0]);
            } catch (Exception e) {
                thresholdTimeFast = 750;
            }
        }
        return thresholdTimeFast;
    }

    /**
     * Takes the first field of "NetMonitor.ThresholdTimeV2", with fallback 750. This key is
     * separate from "NetMonitor.ThresholdTime", so the two pairs can be set independently.
     */
    public final int getThresholdTimeV2Fast() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14484680)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14484680);
        }
        int thresholdTimeSlow = 750;
        String thresholds = config.optString("NetMonitor.ThresholdTimeV2", null);
        if (thresholds == null) return thresholdTimeSlow;
        String[] tmps = thresholds.split("\\|");
        if (tmps == null || tmps.length < 2) return thresholdTimeSlow;
        if (!TextUtils.isEmpty(tmps[0])) {
            try {
                thresholdTimeSlow = Integer.parseInt(tmps[0]);
            } catch (Exception e) {
                thresholdTimeSlow = 750;
            }
        }
        return thresholdTimeSlow;
    }

    /**
     * Takes the second field of "NetMonitor.ThresholdTime", with fallback 180.
     */
    public final int getThresholdTimeSlow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5888910)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5888910);
        }
        int thresholdTimeSlow = 180;
        String thresholdTime = config.optString("NetMonitor.ThresholdTime", null);
        if (thresholdTime == null) return thresholdTimeSlow;
        String[] tmps = thresholdTime.split("\\|");
        if (tmps == null || tmps.length < 2) return thresholdTimeSlow;
        if (!TextUtils.isEmpty(tmps[1])) {
            try {
                thresholdTimeSlow = Integer.parseInt(tmps[1]);
            } catch (Exception e) {
                thresholdTimeSlow = 180;
            }
        }
        return thresholdTimeSlow;
    }

    /**
     * Takes the second field of "NetMonitor.ThresholdTimeV2", with fallback 180.
     */
    public final int getThresholdTimeV2Slow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9705698)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9705698);
        }
        int thresholdTimeSlow = 180;
        String thresholds = config.optString("NetMonitor.ThresholdTimeV2", null);
        if (thresholds == null) return thresholdTimeSlow;
        String[] tmps = thresholds.split("\\|");
        if (tmps == null || tmps.length < 2) return thresholdTimeSlow;
        if (!TextUtils.isEmpty(tmps[1])) {
            try {
                thresholdTimeSlow = Integer.parseInt(tmps[1]);
            } catch (Exception e) {
                thresholdTimeSlow = 180;
            }
        }
        return thresholdTimeSlow;
    }

    /**
     * Takes the first field of "NetMonitor.TTFBThresholdTime", with fallback 750.
     */
    public final int getTtfbThresholdTimeFast() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8395584)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8395584);
        }
        int ttfbThresholdTimeFast = 750;
        String ttfbTp = config.optString("NetMonitor.TTFBThresholdTime", null);
        if (ttfbTp == null) return ttfbThresholdTimeFast;
        String[] tmps = ttfbTp.split("\\|");
        if (tmps == null || tmps.length < 2) return ttfbThresholdTimeFast;
        if (!TextUtils.isEmpty(tmps[0])) {
            try {
                ttfbThresholdTimeFast = Integer.parseInt(tmps[0]);
            } catch (Exception e) {
                ttfbThresholdTimeFast = 750;
            }
        }
        return ttfbThresholdTimeFast;
    }

    /**
     * Takes the first field of "NetMonitor.TTFBThresholdTimeV2", with fallback 750.
     */
    public final int getTtfbThresholdTimeV2Fast() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12524808)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12524808);
        }
        int ttfbThresholdTimeFast = 750;
        String ttfbTpV2 = config.optString("NetMonitor.TTFBThresholdTimeV2", null);
        if (ttfbTpV2 == null) return ttfbThresholdTimeFast;
        String[] tmps = ttfbTpV2.split("\\|");
        if (tmps == null || tmps.length < 2) return ttfbThresholdTimeFast;
        if (!TextUtils.isEmpty(tmps[0])) {
            try {
                ttfbThresholdTimeFast = Integer.parseInt(tmps[0]);
            } catch (Exception e) {
                ttfbThresholdTimeFast = 750;
            }
        }
        return ttfbThresholdTimeFast;
    }

    /**
     * Takes the second field of "NetMonitor.TTFBThresholdTime", with fallback 180.
     */
    public final int getTtfbThresholdTimeSlow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4887899)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4887899);
        }
        int ttfbThresholdTimeSlow = 180;
        String ttfbTp = config.optString("NetMonitor.TTFBThresholdTime", null);
        if (ttfbTp == null) return ttfbThresholdTimeSlow;
        String[] tmps = ttfbTp.split("\\|");
        if (tmps == null || tmps.length < 2) return ttfbThresholdTimeSlow;
        if (!TextUtils.isEmpty(tmps[1])) {
            try {
                ttfbThresholdTimeSlow = Integer.parseInt(tmps[1]);
            } catch (Exception e) {
                ttfbThresholdTimeSlow = 180;
            }
        }
        return ttfbThresholdTimeSlow;
    }

    /**
     * Takes the second field of "NetMonitor.TTFBThresholdTimeV2", with fallback 180.
     */
    public final int getTtfbThresholdTimeV2Slow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11183888)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11183888);
        }
        int ttfbThresholdTimeV2Slow = 180;
        String ttfbTpV2 = config.optString("NetMonitor.TTFBThresholdTimeV2", null);
        if (ttfbTpV2 == null) return ttfbThresholdTimeV2Slow;
        String[] tmps = ttfbTpV2.split("\\|");
        if (tmps == null || tmps.length < 2) return ttfbThresholdTimeV2Slow;
        if (!TextUtils.isEmpty(tmps[1])) {
            try {
                ttfbThresholdTimeV2Slow = Integer.parseInt(tmps[1]);
            } catch (Exception e) {
                ttfbThresholdTimeV2Slow = 180;
            }
        }
        return ttfbThresholdTimeV2Slow;
    }

    /**
     * Read live from config on each call, with fallback 60000, which is also returned for a value
     * that cannot be read as a number.
     */
    public final double getPingInterval() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10042505)) {
            return (double) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10042505);
        }
        return config.optDouble("NetMonitor.PingInterval", 60000);
    }

    /**
     * Read live from config, with fallback 10000.
     */
    public final double getPingIntervalForWeak() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11595111)) {
            return (double) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11595111);
        }
        return config.optDouble("NetMonitor.PingIntervalForWeak", 10000);
    }

    public final String getDefaultPingHostName() {
        return this.defaultPingHost;
    }

    public final String getDefaultHttpPingHostName() {
        return this.defaultHttpPingHost;
    }

    public final int getPingCount() {
        return this.pingCount;
    }

    /**
     * Read live from config, with fallback false, so it follows the latest loaded object without a
     * dedicated field.
     */
    public final boolean isPingReport() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2301077)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2301077);
        }
        return config.optBoolean("NetMonitor.PingReport", false);
    }

    public final boolean isMonitorEnabled() {
        return this.monitorEnabled;
    }

    public final boolean isMediaEnable() {
        return mediaEnable;
    }

    public final int getReportSimpleRate() {
        return this.reportSimpleRate;
    }

    /**
     * Never returns null. A null array gives an empty set, empty strings are skipped and
     * duplicates collapse into one entry. Each call builds a new HashSet, which the loader then
     * stores in place of the old set.
     */
    private Set<String> parseHostSet(JSONArray array) {
        if (PatchProxy.isSupport(new Object[]{array}, this, changeQuickRedirect, 3767628)) {
            return (Set<String>) PatchProxy.accessDispatch(new Object[]{array}, this, changeQuickRedirect, 3767628);
        }
        Set<String> hosts = new HashSet<>();
        if (array != null) {
            for (int idx = 0; idx < array.length(); idx++) {
                String host = array.optString(idx);
                if (!TextUtils.isEmpty(host)) {
                    hosts.add(host);
                }
            }
        }
        return hosts;
    }

    /**
     * "300|600" sets the minimum to 300 and the maximum to 600. "300" changes nothing, because two
     * pieces are required, and "|600" sets only the maximum. The separate try blocks let one half
     * fail to parse without blocking the other.
     */
    private void parseTcpRttQuicThreshold(String tcpRttQuicThreshold) {
        if (PatchProxy.isSupport(new Object[]{tcpRttQuicThreshold}, this, changeQuickRedirect, 6657954)) {
            PatchProxy.accessDispatch(new Object[]{tcpRttQuicThreshold}, this, changeQuickRedirect, 6657954);
            return;
        }
        if (!TextUtils.isEmpty(tcpRttQuicThreshold)) {
            String[] tmps = tcpRttQuicThreshold.split("\\|");
            if (tmps == null || tmps.length < 2) return;
            try {
                if (!TextUtils.isEmpty(tmps[0])) {
                    tcpRttQuicMin = Integer.parseInt(tmps[0]);
                }
            } catch (Exception e) {
                //ignore
            }
            try {
                if (!TextUtils.isEmpty(tmps[1])) {
                    tcpRttQuicMax = Integer.parseInt(tmps[1]);
                }
            } catch (Exception e) {
                //ignore
            }
        }
    }

    /**
     * Same rules as parseTcpRttQuicThreshold, applied to ttfbQuicMin and ttfbQuicMax.
     */
    private void parseTtfbQuicThreshold(String ttfbQuicThreshold) {
        if (PatchProxy.isSupport(new Object[]{ttfbQuicThreshold}, this, changeQuickRedirect, 9084516)) {
            PatchProxy.accessDispatch(new Object[]{ttfbQuicThreshold}, this, changeQuickRedirect, 9084516);
            return;
        }
        if (!TextUtils.isEmpty(ttfbQuicThreshold)) {
            String[] tmps = ttfbQuicThreshold.split("\\|");
            if (tmps == null || tmps.length < 2) return;
            try {
                if (!TextUtils.isEmpty(tmps[0])) {
                    ttfbQuicMin = Integer.parseInt(tmps[0]);
                }
            } catch (Exception e) {
                //ignore
            }
            try {
                if (!TextUtils.isEmpty(tmps[1])) {
                    ttfbQuicMax = Integer.parseInt(tmps[1]);
                }
            } catch (Exception e) {
                //ignore
            }
        }
    }

    public final int getMinCalTpWinReqSize() {
        return this.minCalTpWinReqSize;
    }

    public final int getMinCalTpWinRevSize() {
        return this.minCalTpWinRevSize;
    }

    /**
     * These getters return the stored set itself, not a copy. A later load swaps in a new set
     * instead of changing this one, so a caller that kept a reference still sees the old hosts.
     */
    public final Set<String> getConfHostList() {
        return this.confHostList;
    }

    public final Set<String> getImgHostList() {
        return this.imgHostList;
    }

    public final Set<String> getFileHostList() {
        return this.fileHostList;
    }

    public final Set<String> getApiHostBlackList() {
        return this.apiHostBlackList;
    }

    public final int getTcpRttQuicMin() {
        return this.tcpRttQuicMin;
    }

    public final int getTcpRttQuicMax() {
        return this.tcpRttQuicMax;
    }

    public final Set<String> getTtfbDomainsOnly() {
        return this.ttfbDomainsOnly;
    }


    public final boolean isIdempotentOnly() {
        return this.idempotentOnly;
    }

    public final boolean isHttpRttEnable() {
        return this.httpRttEnable;
    }

    public final int getCacheTimeout() {
        return this.cacheTimeout;
    }

    public final boolean isEnableV2() {
        return this.enableV2;
    }

    public final int getRecomputeInterval() {
        return this.recomputeInterval;
    }

    public final int getRecomputeCountMin() {
        return this.recomputeCountMin;
    }

    public final int getRecomputeTtfbCountMin() {
        return this.recomputeTtfbCountMin;
    }

    public final int getPercentile() {
        return this.percentile;
    }

    public final int getRequestResultValidTime() {
        return this.requestResultValidTime;
    }

    public final int getShortlinkOfflineCount() {
        return this.shortlinkOfflineCount;
    }

    public final boolean isCellularProbeEnable() {
        return this.cellularProbeEnable;
    }

    public final int getCellularTimeout() {
        return this.cellularTimeout;
    }

    public final int getCellularTrafficLimit() {
        return this.cellularTrafficLimit;
    }

    public final boolean isEnableShowHint() {
        return enableShowHint;
    }

    public final int getCellularAckTimeoutTimes() {
        return this.cellularAckTimeoutTimes;
    }

    public final int getCellularAckThresholdMs() {
        return this.cellularAckThresholdMs;
    }

    public final int getCellularFailTimes() {
        return this.cellularFailTimes;
    }

    public final int getCellularProbeIntervalMs() {
        return this.cellularProbeIntervalMs;
    }

    public final int getCellularWifiMonitorIntervalMs() {
        return this.cellularWifiMonitorIntervalMs;
    }

    public final int getCellularProbeCount() {
        return this.cellularProbeCount;
    }

    public final String getCellularProbeHost() {
        return this.cellularProbeHost;
    }

    public final int getCellularPingTimeoutMs() {
        return this.cellularPingTimeoutMs;
    }

    public final int getCellularExcellentThresholdMs() {
        return this.cellularExcellentThresholdMs;
    }

    public final int getCellularPoorThresholdMs() {
        return this.cellularPoorThresholdMs;
    }

    public final long getCellularHintTiredHours() {
        return this.cellularHintTiredHours;
    }

    public final CellularChecker getCellularChecker() {
        return cellularChecker;
    }

    /**
     * Writes the static flag that is shared by every instance.
     */
    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    public static boolean isEnabled() {
        return enabled;
    }


    /**
     * 蜂窝优化检查器
     */
    public static interface CellularChecker {
        /**
         * Called at most once per instance, from the loadConfig that decides the switch and only
         * after every other gate passed. Its answer is combined with AND, so returning false keeps
         * the optimization off.
         */
        boolean check();
    }
}
