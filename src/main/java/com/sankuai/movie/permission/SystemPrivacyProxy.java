/*
 * Wraps Android calls that expose device identifiers, running processes and matching activities,
 * and caches their results so the system is queried rarely. Android ID, MAC address and IMEI share
 * one pattern: a volatile init flag checked before and inside a per-value lock, a lookup in a
 * small file under the app cache directory via getPrivacyInfo, then the system query, with
 * non-empty results saved through putPrivacyInfo. Because each flag is set in a finally block, an
 * identifier is fetched at most once per process even when the fetch fails. Running processes are
 * held in a soft reference for one second, and activity lists are kept per intent and flags until
 * their soft reference is cleared. Each method except print and println first asks
 * PatchProxy.isSupport and, when it returns true, returns the result of PatchProxy.accessDispatch
 * instead of running its own body.
 */
package com.sankuai.movie.permission;

import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.MovieApplication;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.lang.ref.SoftReference;
import java.net.NetworkInterface;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * All state is static, so every cache and lock below is shared by all callers in the process.
 */
public class SystemPrivacyProxy {
    /**
     * Passed unchanged to every PatchProxy.isSupport and accessDispatch call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A compile-time false, so getRunningAppProcesses skips its testProcessInfo call.
     */
    public static final boolean DEBUG_ENABLED = false;
    /**
     * Separate lock objects per cached value let a slow IMEI or MAC query run without blocking
     * lookups of the other values.
     */
    public static final Object LOCK_ANDROID_ID = new Object();
    public static final Object LOCK_MAC = new Object();
    public static final Object LOCK_IMEI = new Object();
    public static final Object LOCK_PROCESS = new Object();
    public static final Object LOCK_ACTIVITY = new Object();
    public static final long MIN_INTERVAL_MILLIS = 1000;
    public static final long MAX_RETRY_COUNT = 3;
    /**
     * Elapsed-realtime stamp of the last process query attempt. Starting at 0, the one-second
     * window can only match in the first second after boot, and processInfo is still null then, so
     * the first call always queries.
     */
    public static volatile long lastTimestampProcess = 0;
    public static volatile boolean childProcessCreated = false;
    public static volatile int processRetryCount = 0;
    /**
     * Soft reference, so the collector may drop the list under memory pressure; a cleared
     * reference forces a new query even inside the one-second window.
     */
    public static volatile SoftReference<List<ActivityManager.RunningAppProcessInfo>> processInfo = null;
    public static volatile long lastTimestampActivities = 0;
    public static volatile int activitiesRetryCount = 0;
    public static final String ANDROID_ID_DEFAULT = "";
    /**
     * Each identifier has a volatile flag plus value pair. The flag is set only inside the
     * matching lock, and the value starts as "", so a read before initialisation returns "".
     */
    public static volatile boolean isInitAndroidId = false;
    public static volatile String androidId = "";
    public static volatile boolean isInitMacAddress = false;
    public static volatile String macAddress = "";
    public static volatile boolean isInitImei = false;
    public static volatile String imei = "";
    /**
     * The key is intent.toUri(0) with the flags appended. For example, the same intent queried
     * with flags 0 and with flags 64 gets two separate entries. Entries whose list has been
     * collected are removed on the next lookup.
     */
    public static final Map<String, SoftReference<List<ResolveInfo>>> RESOLVE_INFO = new ConcurrentHashMap<>();

    /**
     * Stands in for Settings.Secure.getString: only the "android_id" key goes through the cached
     * getAndroidId, and every other key is read from Settings on each call. A null resolver or key
     * gives "" instead of reaching Settings.
     */
    public static String secureGetString(ContentResolver android_id, String str) {
        if (PatchProxy.isSupport(new Object[]{android_id, str}, null, changeQuickRedirect, true, "e597c588a52a58a3bcc324923e81b1c4", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{android_id, str}, null, changeQuickRedirect, true, "e597c588a52a58a3bcc324923e81b1c4");
        } else if (android_id == null || str == null) {
            return "";
        } else {
            if ("android_id".equals(str)) {
                return getAndroidId(android_id);
            }
            return Settings.Secure.getString(android_id, str);
        }
    }

    /**
     * Double-checked locking: the unlocked flag test serves the common case, and the second test
     * inside LOCK_MAC stops a thread that waited on the lock from querying again after another
     * thread finished.
     */
    public static String getMacAddress() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "1aa72ca2ceb6068df3336fcdf715d957", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "1aa72ca2ceb6068df3336fcdf715d957");
        } else if (isInitMacAddress) {
            println("getMacAddress 命中缓存 " + "-> mac=" + macAddress);
            return macAddress;
        } else {
            synchronized (LOCK_MAC) {
                if (isInitMacAddress) {
                    println("getMacAddress synchronized 命中缓存 " + "-> mac=" + macAddress);
                    return macAddress;
                }
                try {
                    // A non-empty value saved by an earlier run is returned without touching
                    // WifiManager; the finally block still sets the flag, so the file is read only
                    // once per process.
                    macAddress = getPrivacyInfo("MAC_ADDRESS");
                    if (!TextUtils.isEmpty(macAddress)) {
                        return macAddress;
                    }
                    println("getMacAddress start.");
                    macAddress = getMacAddress(MovieApplication.getAppContext());
                    // A null result becomes "", so the cached field is not left null by this step.
                    if (macAddress == null) {
                        macAddress = "";
                    } else if (!TextUtils.isEmpty(macAddress)) {
                        // Only a non-empty MAC is persisted, so an empty result is not written and
                        // a later process start tries the system again.
                        putPrivacyInfo("MAC_ADDRESS", macAddress);
                    }
                    println("getMacAddress end. mac=" + macAddress);
                } catch (Throwable th) {
                    println("getMacAddress error!");
                    th.printStackTrace();
                } finally {
                    // Set even after an exception, so a failed lookup is not retried in this
                    // process and callers keep getting the value assigned so far.
                    isInitMacAddress = true;
                }
                return macAddress;
            }
        }
    }

    /**
     * Reads the MAC from the Wi-Fi connection info of the application context. Any throwable, for
     * example from a null service or null connection info, is swallowed and yields "". A non-empty
     * result is upper-cased, so lower-case hex digits come back in capitals.
     */
    private static String getMacAddress(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "f69a49a62ede854d5529b908800641d6", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "f69a49a62ede854d5529b908800641d6");
        }
        if (context == null) {
            return "";
        }
        String str = "";
        try {
            str = ((WifiManager) context.getApplicationContext().getSystemService("wifi")).getConnectionInfo().getMacAddress();
        } catch (Throwable unused) {
        }
        return (str == null || str.length() <= 0) ? "" : str.toUpperCase();
    }

    public static String getImei(TelephonyManager telephonyManager) {
        if (PatchProxy.isSupport(new Object[]{telephonyManager}, null, changeQuickRedirect, true, "b18e384ef073af312644e3aa6628ec9d", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{telephonyManager}, null, changeQuickRedirect, true, "b18e384ef073af312644e3aa6628ec9d");
        }
        // TelephonyManager.getImei() is only queried on API 26..28
        boolean z = Build.VERSION.SDK_INT >= 26 && Build.VERSION.SDK_INT < 29;
        // Outside API 26..28 the method returns the field without locking or setting the flag;
        // this class fills the field only on the locked path, so there it stays "".
        if (isInitImei || !z) {
            println("getImei 命中缓存 " + "-> imei=" + imei);
            return imei;
        }
        synchronized (LOCK_IMEI) {
            if (isInitImei) {
                println("getImei synchronized 命中缓存 " + "-> imei=" + imei);
                return imei;
            }
            try {
                // Same file-first lookup as the MAC path. A saved non-empty IMEI is returned and
                // the finally block marks it initialised.
                imei = getPrivacyInfo("IMEI");
                if (!TextUtils.isEmpty(imei)) {
                    return imei;
                }
                println("getImei start.");
                // A null telephonyManager or a refused permission throws here. The catch below
                // then replaces the null left by getPrivacyInfo with "".
                imei = telephonyManager.getImei();
                if (imei == null) {
                    imei = "";
                } else if (!TextUtils.isEmpty(imei)) {
                    putPrivacyInfo("IMEI", imei);
                }
                println("getImei end. imei=" + imei);
            } catch (Throwable th) {
                println("getImei error!");
                th.printStackTrace();
                if (imei == null) {
                    imei = "";
                }
            } finally {
                isInitImei = true;
            }
            return imei;
        }
    }

    /**
     * Throttles the system call to once per second. For example, a query at t=5000 ms is reused
     * for a call at 5400 ms, and a call at 6100 ms queries again. The same list object is handed
     * to every caller in the window.
     */
    public static List<ActivityManager.RunningAppProcessInfo> getRunningAppProcesses(ActivityManager activityManager) {
        if (PatchProxy.isSupport(new Object[]{activityManager}, null, changeQuickRedirect, true, "19730ff27a824fc5993ee803ac9e9765", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(new Object[]{activityManager}, null, changeQuickRedirect, true, "19730ff27a824fc5993ee803ac9e9765");
        }
        if (DEBUG_ENABLED) {
            testProcessInfo();
        }
        List<ActivityManager.RunningAppProcessInfo> list = null;
        if (activityManager == null) {
            // A null manager returns an empty list without touching the cache or timestamp.
            return Collections.emptyList();
        }
        // Lock-free fast path: an expired window or a cleared reference falls through to the
        // locked path.
        if (SystemClock.elapsedRealtime() - lastTimestampProcess < 1000) {
            if (processInfo != null) {
                list = processInfo.get();
            }
            if (list != null) {
                println("getRunningAppProcesses 命中缓存 " + "-> Processes=" + printProcessInfo(list));
                return list;
            }
        }
        synchronized (LOCK_PROCESS) {
            // Inside the window, the locked path re-queries when the cached list has been
            // collected.
            if (SystemClock.elapsedRealtime() - lastTimestampProcess < 1000) {
                if (processInfo != null) {
                    list = processInfo.get();
                }
                if (list != null) {
                    println("getRunningAppProcesses synchronized 命中缓存 " + "-> Processes=" + printProcessInfo(list));
                    return list;
                }
            }
            try {
                println("getRunningAppProcesses start.");
                List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
                // Null is turned into an empty list, so the soft reference and the return value
                // hold a list.
                if (runningAppProcesses == null) {
                    runningAppProcesses = Collections.emptyList();
                }
                processInfo = new SoftReference<>(runningAppProcesses);
                println("getRunningAppProcesses end. process=" + printProcessInfo(runningAppProcesses));
                return runningAppProcesses;
            } catch (Throwable th) {
                println("getRunningAppProcesses error!");
                th.printStackTrace();
                // On failure the cached reference is left as it was, and the caller gets an empty
                // list.
                return Collections.emptyList();
            } finally {
                // The timestamp is updated on failure too. A failed query therefore also blocks
                // new queries for one second while the previously cached list is still held.
                lastTimestampProcess = SystemClock.elapsedRealtime();
            }
        }
    }

    /**
     * Caches each resolved list with no time limit, so a list is served again until its soft
     * reference is cleared. A null manager or intent returns an empty list without caching.
     */
    public static List<ResolveInfo> queryIntentActivities(PackageManager packageManager, Intent intent, int i) {
        List<ResolveInfo> list;
        if (PatchProxy.isSupport(new Object[]{packageManager, intent, Integer.valueOf(i)}, null, changeQuickRedirect, true, "5955f9e4c9ade75c57a98033f96362fe", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(new Object[]{packageManager, intent, Integer.valueOf(i)}, null, changeQuickRedirect, true, "5955f9e4c9ade75c57a98033f96362fe");
        } else if (packageManager == null || intent == null) {
            return Collections.emptyList();
        } else {
            String str = intent.toUri(0) + i;
            SoftReference<List<ResolveInfo>> softReference = RESOLVE_INFO.get(str);
            if (softReference != null) {
                List<ResolveInfo> list2 = softReference.get();
                if (list2 != null) {
                    println("queryIntentActivities 命中缓存 -> Activities=" + list2);
                    return list2;
                }
                // Drops the stale entry whose list was collected, before taking the lock to query
                // again.
                RESOLVE_INFO.remove(str);
            }
            synchronized (LOCK_ACTIVITY) {
                // Re-read under the lock so that threads racing on the same key after a miss run
                // only one query.
                SoftReference<List<ResolveInfo>> softReference2 = RESOLVE_INFO.get(str);
                if (softReference2 != null && (list = softReference2.get()) != null) {
                    println("getRunningAppProcesses synchronized 命中缓存 -> Activities=" + list);
                    return list;
                }
                try {
                    println("queryIntentActivities start.");
                    // On a throwable nothing is stored, so the next call with the same key queries
                    // again.
                    List<ResolveInfo> queryIntentActivities = packageManager.queryIntentActivities(intent, i);
                    RESOLVE_INFO.put(str, new SoftReference<>(queryIntentActivities));
                    println("queryIntentActivities end. Activities=" + queryIntentActivities);
                    return queryIntentActivities;
                } catch (Throwable th) {
                    println("queryIntentActivities error!");
                    th.printStackTrace();
                    return Collections.emptyList();
                }
            }
        }
    }

    /**
     * A null resolver returns the current field, "" before initialisation, without setting the
     * flag, so a later call with a real resolver still queries.
     */
    private static String getAndroidId(ContentResolver contentResolver) {
        if (PatchProxy.isSupport(new Object[]{contentResolver}, null, changeQuickRedirect, true, "d9f0606b2f1e9ec4bb9a99fa4d9a9e0f", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{contentResolver}, null, changeQuickRedirect, true, "d9f0606b2f1e9ec4bb9a99fa4d9a9e0f");
        } else if (contentResolver == null) {
            println("getAndroidId resolver为空 -> " + androidId);
            return androidId;
        } else if (isInitAndroidId) {
            println("getAndroidId 命中缓存 -> " + androidId);
            return androidId;
        } else {
            synchronized (LOCK_ANDROID_ID) {
                if (isInitAndroidId) {
                    println("getAndroidId synchronized 命中缓存 -> " + androidId);
                    return androidId;
                }
                try {
                    androidId = getPrivacyInfo("ANDROID_ID");
                    // getPrivacyInfo returns null for a missing or empty file, so a non-null
                    // result here means a saved non-empty ID.
                    if (androidId != null) {
                        return androidId;
                    }
                    println("getAndroidId start.");
                    // A null result becomes "" and an empty one is not persisted, matching the MAC
                    // and IMEI paths.
                    androidId = Settings.Secure.getString(contentResolver, "android_id");
                    if (androidId == null) {
                        androidId = "";
                    } else if (!TextUtils.isEmpty(androidId)) {
                        putPrivacyInfo("ANDROID_ID", androidId);
                    }
                    println("getAndroidId end. android_id=" + androidId);
                } catch (Exception e) {
                    println("getAndroidId error!");
                    e.printStackTrace();
                } finally {
                    // Set even when the read throws, so the system is asked at most once per
                    // process.
                    isInitAndroidId = true;
                }
            }
            return androidId;
        }
    }

    // Reads a value cached in a file of the app's cache directory; null if missing or empty.
    private static String getPrivacyInfo(String filename) {
        if (PatchProxy.isSupport(new Object[]{filename}, null, changeQuickRedirect, true, "3d03b809d248ec4f78b63b7edae3a7a5", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{filename}, null, changeQuickRedirect, true, "3d03b809d248ec4f78b63b7edae3a7a5");
        }
        if (TextUtils.isEmpty(filename)) {
            return null;
        }
        // The file is named by the key, for example "IMEI", inside the app cache directory, so
        // clearing the cache also clears these values.
        File privacyFile = new File(MovieApplication.getAppContext().getCacheDir(), filename);
        if (privacyFile.exists() && privacyFile.isFile()) {
            try (BufferedReader reader = new BufferedReader(new FileReader(privacyFile))) {
                // Only the first line is used, trimmed. An empty file makes readLine return null,
                // and the resulting exception is caught and yields null.
                String val = reader.readLine().trim();
                return (TextUtils.isEmpty(val)) ? null : val;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    // Writes a value to a cache file once; an existing file is left untouched.
    private static boolean putPrivacyInfo(String filename, String value) {
        if (PatchProxy.isSupport(new Object[]{filename, value}, null, changeQuickRedirect, true, "2c6e602924537db0ce57ad327049017a", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{filename, value}, null, changeQuickRedirect, true, "2c6e602924537db0ce57ad327049017a")).booleanValue();
        } else if (TextUtils.isEmpty(filename) || TextUtils.isEmpty(value)) {
            return false;
        } else {
            File privacyFile = new File(MovieApplication.getAppContext().getCacheDir(), filename);
            try {
                // An existing file returns true without being rewritten, so the first stored value
                // wins for later runs until the cache is cleared.
                if (!privacyFile.exists() || !privacyFile.isFile()) {
                    File parentFile = privacyFile.getParentFile();
                    // The parent is the cache directory and is created when missing. A false from
                    // createNewFile, as when another writer created the file first, returns false
                    // without writing.
                    if (parentFile == null || parentFile.exists() || parentFile.mkdirs()) {
                        if (!privacyFile.createNewFile()) {
                            return false;
                        }
                    } else {
                        return false;
                    }
                } else {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            // The value is written with no line break; getPrivacyInfo reads it back as the first
            // line.
            try (BufferedWriter writer = new BufferedWriter(new FileWriter(privacyFile))) {
                writer.write(value);
                writer.flush();
            } catch (Exception e2) {
                e2.printStackTrace();
                return false;
            }
            return true;
        }
    }

    /**
     * Returns the hardware address of the first interface named wlan0 or eth0 that has a non-empty
     * address. Other names, and matching interfaces with a null address, are skipped. Any
     * throwable yields "".
     */
    private static String getMacCompat() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "e991274206fbafdb77a71540f08d220c", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "e991274206fbafdb77a71540f08d220c");
        }
        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            if (networkInterfaces == null) {
                return "";
            }
            while (true) {
                if (!networkInterfaces.hasMoreElements()) {
                    break;
                }
                NetworkInterface nextElement = networkInterfaces.nextElement();
                if (nextElement != null) {
                    String name = nextElement.getName();
                    if (!TextUtils.isEmpty(name)) {
                        if (!TextUtils.equals("wlan0", name)) {
                            if (!TextUtils.equals("eth0", name)) {
                                continue;
                            }
                        }
                        byte[] hardwareAddress = nextElement.getHardwareAddress();
                        if (hardwareAddress != null) {
                            if (hardwareAddress.length <= 0) {
                                continue;
                            } else {
                                StringBuilder sb = new StringBuilder();
                                for (byte b : hardwareAddress) {
                                    // Each byte becomes two upper-case hex digits and a colon; %X
                                    // treats a negative byte as unsigned. For example, bytes 0x0A
                                    // and 0xFF give "0A:FF:", and the trailing colon is then
                                    // removed.
                                    sb.append(String.format("%02X:", Byte.valueOf(b)));
                                }
                                if (sb.length() > 0) {
                                    sb.deleteCharAt(sb.length() - 1);
                                }
                                String sb2 = sb.toString();
                                return sb2 != null ? sb2 : "";
                            }
                        }
                    }
                }
            }
            return "";
        } catch (Throwable unused) {
            return "";
        }
    }

    /**
     * Reads the first line of the given file as UTF-8 and returns it, trimmed, only when the whole
     * line is six colon-separated pairs of hex digits; the ^ and $ anchors reject any extra text.
     */
    private static String getMacFromSysFile(String str) {
        String str2 = "";
        if (PatchProxy.isSupport(new Object[]{str}, null, changeQuickRedirect, true, "b69a7904e7ee215089fbbe480694acc2", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{str}, null, changeQuickRedirect, true, "b69a7904e7ee215089fbbe480694acc2");
        }
        try (FileInputStream fileInputStream = new FileInputStream(str);
             BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(fileInputStream, Charset.forName("UTF-8")))) {
            String readLine = bufferedReader.readLine();
            if (readLine != null) {
                Matcher matcher = Pattern.compile("(^[A-Fa-f0-9]{2}:[A-Fa-f0-9]{2}:[A-Fa-f0-9]{2}:[A-Fa-f0-9]{2}:[A-Fa-f0-9]{2}:[A-Fa-f0-9]{2}$)").matcher(readLine.trim());
                if (matcher.find()) {
                    str2 = matcher.group(1);
                }
            }
        } catch (Throwable unused) {
            // errors are ignored; whatever was read so far is returned
        }
        if (str2 == null) {
            return "";
        }
        return str2;
    }

    /**
     * Builds "name:pid:importance," per process for log messages. For example, a process "app"
     * with pid 123 and importance 100 gives "app:123:100,", and the trailing comma is kept.
     */
    private static String printProcessInfo(List<ActivityManager.RunningAppProcessInfo> list) {
        if (PatchProxy.isSupport(new Object[]{list}, null, changeQuickRedirect, true, "912c1525cd0f98bb8bf2a4fa053d8695", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{list}, null, changeQuickRedirect, true, "912c1525cd0f98bb8bf2a4fa053d8695");
        }
        StringBuilder sb = new StringBuilder();
        for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : list) {
            sb.append(runningAppProcessInfo.processName);
            sb.append(':');
            sb.append(runningAppProcessInfo.pid);
            sb.append(':');
            sb.append(runningAppProcessInfo.importance);
            sb.append(',');
        }
        return sb.toString();
    }

    /**
     * Reads the Android ID straight from Settings, bypassing getAndroidId and its caches, and
     * passes the result to println.
     */
    private static void testAndroidId() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "0a1754d56bf173edc226f6db8bdaea9e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "0a1754d56bf173edc226f6db8bdaea9e");
            return;
        }
        println("测试系统方法获取AndroidId，响应结果 androidId：" + Settings.Secure.getString(MovieApplication.getAppContext().getContentResolver(), "android_id"));
    }

    /**
     * Queries WifiManager directly with no null checks and no catch, so an unavailable service or
     * connection info throws to the caller.
     */
    private static void testMacAddress() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "ab41a5155cc4cde670a60d6a9f5ab524", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "ab41a5155cc4cde670a60d6a9f5ab524");
            return;
        }
        println("测试系统方法获取MacAddress end，响应结果 macAddress：" + ((WifiManager) MovieApplication.getAppContext().getApplicationContext().getSystemService("wifi")).getConnectionInfo().getMacAddress());
    }

    /**
     * Called from getRunningAppProcesses only when DEBUG_ENABLED is true, and then it issues its
     * own uncached system query before the throttled one.
     */
    public static void testProcessInfo() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "7294485ce29449c9d209aee56c45f248", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "7294485ce29449c9d209aee56c45f248");
            return;
        }
        println("测试系统方法获取Process，Processes=" + printProcessInfo(((ActivityManager) MovieApplication.getAppContext().getApplicationContext().getSystemService("activity")).getRunningAppProcesses()));
    }

    private static void testActivities() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "af43bfd5e188e6760cd59d6e42e69b1c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "af43bfd5e188e6760cd59d6e42e69b1c");
            return;
        }
        // Uses the MAIN action with flags 64 and bypasses RESOLVE_INFO.
        println("测试系统方法获取Activities，响应结果：" + MovieApplication.getAppContext().getApplicationContext().getPackageManager().queryIntentActivities(new Intent("android.intent.action.MAIN"), 64));
    }

    private static void testImei() {
        String str = null;
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "ff4fde561ac8a38af3c2e68e59f3f13a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "ff4fde561ac8a38af3c2e68e59f3f13a");
            return;
        }
        TelephonyManager telephonyManager = (TelephonyManager) MovieApplication.getAppContext().getSystemService("phone");
        StringBuilder sb = new StringBuilder();
        sb.append("测试系统方法获取Imei，响应结果：");
        // Uses the same API 26..28 gate as getImei. When the gate or the null check fails, str
        // stays null and the message ends with "null".
        if (telephonyManager != null && Build.VERSION.SDK_INT >= 26 && Build.VERSION.SDK_INT < 29) {
            str = telephonyManager.getImei();
        }
        sb.append(str);
        println(sb.toString());
    }

    private static void print(Object obj) {
    }

    private static void println(Object obj) {
    }
}
