/*
 * Reports device memory figures and decides whether the device is a foldable phone. The memory
 * helpers query ActivityManager or Debug and return negative sentinels: -2 for a null context, -3
 * when the query throws, and -1 when data is unavailable. isFoldDevice first checks model lists
 * from ConfigHolder, then falls back to manufacturer-specific probes made through reflection,
 * system properties or PackageManager features. Total memory and the fallback probe result are
 * kept in public static fields and reused for the rest of the process.
 */
package com.meituan.msi.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Debug;
import android.os.Process;
import android.text.TextUtils;

import com.meituan.metrics.util.CommonUtils;
import com.meituan.msi.log.MsiLogger;

import java.util.Arrays;
import java.util.List;

public final class FoldDeviceUtil {
    /**
     * Arrays.asList gives a fixed-size list, so add or remove on it throws
     * UnsupportedOperationException.
     */
    public static final List<String> foldPhoneModels = Arrays.asList("ELE-AL00", "ELE-TL00", "ELE-L29", "ELE-L09");
    /**
     * -1 means not read yet; getTotalMemory reuses only values above zero, so a zero or failed
     * read is queried again on the next call.
     */
    public static long totalMemory = -1;
    /**
     * Null until isFoldDevice first runs the manufacturer probes; it holds only that probe result,
     * never the outcome of the list checks.
     */
    public static Boolean foldDeviceCache;

    /**
     * Maps the device level to a score: HIGH gives 90, MIDDLE 50, LOW 10, and any other result
     * gives -1.
     */
    public static int getMemoryScore(Context context) {
        CommonUtils.DeviceLevel deviceLevel = CommonUtils.getDeviceLevel(context);
        if (CommonUtils.DeviceLevel.HIGH == deviceLevel) {
            return 90;
        }
        if (CommonUtils.DeviceLevel.MIDDLE == deviceLevel) {
            return 50;
        }
        if (CommonUtils.DeviceLevel.LOW == deviceLevel) {
            return 10;
        }
        return -1;
    }

    public static int getMemoryMb(Context context) {
        // Narrowing cast from the long megabyte count to int.
        return (int) CommonUtils.getMemoryMb(context);
    }
    
    public static long getTotalMemory(Context c) {
        if (totalMemory > 0) {
            return totalMemory;
        }
        if (c == null) {
            return -2; // parameter error
        }
        try {
            ActivityManager am = (ActivityManager) c.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(memInfo);
            totalMemory = memInfo.totalMem;
            return totalMemory;
        } catch (Exception e) {
            e.printStackTrace();
            // Error sentinels are not stored in totalMemory, so a later call retries the query.
            return -3; // exception
        }
    }

    /**
     * Get available memory in system.
     *
     * @param c The context
     * @return -2 if param error, -3 if some exception happened, else the size of available memory
     */
    public static long getAvailMemory(Context c) {
        // Not cached, unlike getTotalMemory, so each call reads the current figure.
        if (c == null) {
            return -2; // parameter error
        }
        try {
            ActivityManager am = (ActivityManager) c.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(memInfo);
            return memInfo.availMem;
        } catch (Exception e) {
            e.printStackTrace();
            return -3; // exception
        }
    }

    /**
     * Get total memory used by current process.
     *
     * @param c The context
     * @return -2 if param error, -1 if the memory info is unavailable, else the total memory
     */
    public static long getTotalPss(Context c) {
        if (c == null) {
            return -2; // parameter error
        }
        Debug.MemoryInfo mi = null;
        // API 29 and above read the current process directly through Debug.getMemoryInfo; older
        // versions ask ActivityManager for the memory info of this process's own pid.
        if (Build.VERSION.SDK_INT > 28) {
            mi = new Debug.MemoryInfo();
            Debug.getMemoryInfo(mi);
        } else {
            ActivityManager am = (ActivityManager) c
                    .getSystemService(Context.ACTIVITY_SERVICE);
            int p = Process.myPid();
            int pids[] = new int[1];
            pids[0] = p;
            Debug.MemoryInfo[] mis = am.getProcessMemoryInfo(pids);
            if (mis != null && mis.length > 0) {
                mi = mis[0];
            }
        }

        if (mi == null) {
            return -1L;
        }
        int totalPss = mi.getTotalPss();
        // The PSS total is in kilobytes; a negative value collapses to -1, the same as missing
        // info.
        return totalPss >= 0 ? totalPss : -1L;
    }

    /**
     * Any exception, including one from a null context, yields false.
     */
    public static boolean isDebuggable(Context context) {
        boolean debuggable;
        try {
            ApplicationInfo info= context.getApplicationInfo();
            debuggable = (0 != (info.flags & ApplicationInfo.FLAG_DEBUGGABLE));
        } catch (Exception e) {
            debuggable = false;
        }
        return debuggable;
    }

    /**
     * Checks run in a fixed order: null context gives false, a model in the phone or flip list
     * gives false even if it is also in the fold list, the fold list gives true, and only then is
     * the cached or freshly probed result used. The lists are read from config on every call, but
     * the probe result is kept for the life of the process.
     */
    public static boolean isFoldDevice(Context context) {
        if (context == null) {
            MsiLogger.log("isFoldDevice: context is null");
            return false;
        } else if (isPhoneDevice() || isInFlipDeviceList()) {
            return false;
        } else if (isInFoldDeviceList()) {
            return true;
        } else {
            if (foldDeviceCache != null) {
                return foldDeviceCache;
            } else {
                // a foldable that is also a flip phone is not treated as a fold device
                boolean fromBrandApi = isFoldEnableByExt(context) && !isFlipEnableByExt(context);
                // Later calls return this value whenever the model matches none of the configured
                // lists.
                foldDeviceCache = fromBrandApi;
                return fromBrandApi;
            }
        }

    }

    private static boolean isPhoneDevice() {
        // Exact, case-sensitive match of Build.MODEL; a missing list means no match.
        List<String> phoneDeviceList = ConfigHolder.getConfig().phoneDeviceList;
        return phoneDeviceList != null && phoneDeviceList.contains(Build.MODEL);
    }

    private static boolean isInFoldDeviceList() {
        List<String> foldDeviceList = ConfigHolder.getConfig().foldDeviceList;
        return foldDeviceList != null && foldDeviceList.contains(Build.MODEL);
    }

    private static boolean isInFlipDeviceList() {
        List<String> flipDeviceList = ConfigHolder.getConfig().flipDeviceList;
        return flipDeviceList != null && flipDeviceList.contains(Build.MODEL);
    }

    private static boolean isFoldEnableByExt(Context context) {
        // The manufacturer is lowercased, so "HUAWEI" and "Huawei" both match "huawei". Any probe
        // exception is logged and the method falls through to false, as it also does for
        // manufacturers that are not listed.
        String manufacturer = Build.MANUFACTURER.toLowerCase();

        try {
            if ("huawei".equals(manufacturer)) {
                return isHuaweiFoldPhone();
            } else if ("xiaomi".equals(manufacturer) || "redmi".equals(manufacturer)) {
                return isXiaomiMultiDisplayFold();
            } else if ("vivo".equals(manufacturer)) {
                return isVivoFoldable();
            } else if ("honor".equals(manufacturer)) {
                return hasHonorPostureSensor(context);
            } else if ("samsung".equals(manufacturer)) {
                return isSamsungFoldable();
            } else if ("oppo".equals(manufacturer)) {
                return isOplusFoldFeature();
            }
        } catch (Exception e) {
            MsiLogger.log("isFolderEnableByExt:" + e.getMessage());
        }
        return false;
    }

    private static boolean isFlipEnableByExt(Context context) {
        // Mirrors isFoldEnableByExt with the flip probe for each manufacturer; exceptions and
        // unlisted manufacturers give false.
        String manufacturer = Build.MANUFACTURER.toLowerCase();

        try {
            if ("huawei".equals(manufacturer)) {
                return isHuaweiFlipPhone();
            } else if ("xiaomi".equals(manufacturer)) {
                return isMiuiFlipDevice();
            } else if ("vivo".equals(manufacturer)) {
                return isVivoFlip();
            } else if ("samsung".equals(manufacturer)) {
                return isSamsungFlip();
            } else if ("oppo".equals(manufacturer)) {
                return isOplusFoldRemapDisabled();
            } else if ("honor".equals(manufacturer)) {
                return hasHonorFlipSensor(context);
            }
        } catch (Exception e) {
            MsiLogger.log("isFlipEnableByExt: " + e.getMessage());
        }
        return false;
    }

    private static boolean isOplusFoldFeature() throws Exception {
        // Calls the static getInstance, then hasFeature on that instance with the feature name; a
        // null or non-Boolean result counts as false.
        Class<?> clazz = Class.forName("com.oplus.content.OplusFeatureConfigManager");
        Object manager = ReflectInvoker.invokeMethod(clazz, "getInstance", null, null, null);
        Object obj = ReflectInvoker.invokeMethod(clazz, "hasFeature", manager, new Class[]{String.class}, new Object[]{"oplus.hardware.type.fold"});
        return obj != null && obj instanceof Boolean && (Boolean) obj;
    }

    private static boolean isOplusFoldRemapDisabled() throws Exception {
        // The OPPO flip check uses this feature flag with the same reflective path as
        // isOplusFoldFeature.
        Class<?> clazz = Class.forName("com.oplus.content.OplusFeatureConfigManager");
        Object manager = ReflectInvoker.invokeMethod(clazz, "getInstance", null, null, null);
        Object obj = ReflectInvoker.invokeMethod(clazz, "hasFeature", manager, new Class[]{String.class}, new Object[]{"oplus.software.fold_remap_display_disabled"});
        return obj != null && obj instanceof Boolean && (Boolean) obj;
    }

    private static boolean isHuaweiFoldPhone() throws Exception {
        // Unlike the flip check, this comparison ignores case.
        return "foldPhone".equalsIgnoreCase(getHuaweiPhoneType());
    }

    private static boolean hasHonorPostureSensor(Context context) {
        PackageManager packageManager = context.getPackageManager();
        // A null PackageManager or a missing system feature both give false.
        return packageManager != null && packageManager.hasSystemFeature("com.hihonor.hardware.sensor.posture");
    }

    private static boolean hasHonorFlipSensor(Context context) {
        PackageManager packageManager = context.getPackageManager();
        return packageManager != null && packageManager.hasSystemFeature("com.hihonor.hardware.sensor.flip");
    }

    private static String getHuaweiPhoneType() throws Exception {
        // Reads the system property reflectively with "NONE" as the default, so an absent property
        // matches neither phone type.
        return (String) ReflectInvoker.invokeMethodByName("android.os.SystemProperties", "get", null, new Class[]{String.class, String.class}, new Object[]{"hw_sc.build.os.phonetype", "NONE"});
    }

    private static boolean isHuaweiFlipPhone() throws Exception {
        return "flipPhone".equals(getHuaweiPhoneType());
    }

    private static boolean isVivoFoldable() throws Exception {
        return "foldable".equals(getFtDeviceType());
    }

    private static boolean isVivoFlip() throws Exception {
        return "filp".equals(getFtDeviceType());
    }

    private static String getFtDeviceType() throws Exception {
        // A static call with no arguments; a missing class or method throws, and the caller's
        // catch turns that into false.
        return (String) ReflectInvoker.invokeMethodByName("android.util.FtDeviceInfo", "getDeviceType", null, null, null);
    }

    private static boolean isXiaomiMultiDisplayFold() throws Exception {
        // Reads the property as an int with default 0; the result is true only when it equals 2.
        Object obj = ReflectInvoker.invokeMethodByName("android.os.SystemProperties", "getInt", null, new Class[]{String.class, int.class}, new Object[]{"persist.sys.muiltdisplay_type", 0});
        return obj != null && obj instanceof Integer && ((int) obj) == 2;
    }

    private static boolean isMiuiFlipDevice() throws Exception {
        // A static method on a MIUI class; a non-Boolean or null result counts as false.
        Object obj = ReflectInvoker.invokeMethodByName("miui.util.MiuiMultiDisplayTypeInfo", "isFlipDevice", null, null, null);
        return obj != null && obj instanceof Boolean && (Boolean) obj;
    }

    private static boolean isSamsungFoldable() throws Exception {
        return hasSamsungFeature("SEC_FLOATING_FEATURE_FRAMEWORK_SUPPORT_FOLDABLE_TYPE_FOLD");
    }

    private static boolean isSamsungFlip() throws Exception {
        return hasSamsungFeature("SEC_FLOATING_FEATURE_FRAMEWORK_SUPPORT_FOLDABLE_TYPE_FLIP");
    }

    private static boolean hasSamsungFeature(String featureName) throws Exception {
        // SemFloatingFeature returns feature values as strings; the result is true only for
        // exactly "TRUE", which is case-sensitive.
        Class<?> clazz = Class.forName("com.samsung.android.feature.SemFloatingFeature");
        Object instance = ReflectInvoker.invokeMethod(clazz, "getInstance", null, null, null);
        Object result = ReflectInvoker.invokeMethod(clazz, "getString", instance, new Class[]{String.class}, new Object[]{featureName});
        return result != null && result instanceof String && TextUtils.equals((String) result, "TRUE");
    }
}
