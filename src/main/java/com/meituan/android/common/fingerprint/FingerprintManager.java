package com.meituan.android.common.fingerprint;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.util.Base64;

import com.meituan.android.common.fingerprint.utils.CommonFingerItemCache;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;

/**
 * Makes the device fingerprint that risk checks send with orders and sign-in: the app's ids from
 * the common-info hook and the device's make, as one Base64 JSON text.
 */
public class FingerprintManager {
    public static boolean reportPerf;
    private static volatile FingerprintManager instance;

    private final Context context;
    private final com.sankuai.meituan.d.CommonInfoProvider commonInfo;

    public FingerprintManager(Context context, com.sankuai.meituan.d.CommonInfoProvider commonInfo) {
        this.context = context;
        this.commonInfo = commonInfo;
        instance = this;
        if (context != null && CommonFingerItemCache.appVersion == null) {
            try {
                CommonFingerItemCache.appVersion = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (Exception e) {
                // no version: the items report it as ""
            }
        }
    }

    /**
     * Whether an su binary stands in one of the system's binary folders.
     */
    public static boolean root() {
        String[] dirs = {"/system/bin/", "/system/xbin/", "/sbin/", "/system/sbin/", "/vendor/bin/", "/su/bin/"};
        for (String dir : dirs) {
            if (new File(dir + "su").exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The size in bytes of the device's internal storage (the data partition); -1 when it
     * can't be read.
     */
    public static long storage() {
        try {
            StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
            return statFs.getBlockCountLong() * statFs.getBlockSizeLong();
        } catch (Throwable e) {
            return -1L;
        }
    }

    /**
     * The last-modified time of /proc (milliseconds), which the system sets when it starts;
     * 0 when it can't be read.
     */
    public static long procLastModifiedTime() {
        return new File("/proc").lastModified();
    }

    /**
     * The order of the scanned Wi-Fi access points in the Wi-Fi MAC item: the strongest signal
     * first.
     */
    public static int compareScanResultLevel(ScanResult first, ScanResult second) {
        return Integer.compare(second.level, first.level);
    }

    public static FingerprintManager getInstance() {
        return instance;
    }

    public String fingerprint() {
        JSONObject json = new JSONObject();
        try {
            if (commonInfo != null) {
                json.put("uuid", commonInfo.getUUID());
                json.put("channel", commonInfo.getChannel());
                json.put("pushToken", commonInfo.getPushToken());
                json.put("source", commonInfo.source());
                json.put("magicNumber", commonInfo.getMagicNumber());
                json.put("dpid", commonInfo.dpid());
                json.put("business", commonInfo.business());
                json.put("optional", commonInfo.optional());
            }
            json.put("brand", Build.BRAND);
            json.put("model", Build.MODEL);
            json.put("sdk", Build.VERSION.SDK_INT);
            if (context != null) {
                json.put("package", context.getPackageName());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return Base64.encodeToString(json.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
