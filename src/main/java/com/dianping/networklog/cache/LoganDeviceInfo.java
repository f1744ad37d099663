/*
 * Supplies device and app identity for the logger: an Android ID with a fixed built-in fallback, a
 * random UUID kept in a hidden file under the log directory, and the app's version name with a
 * numeric code derived from it. The version name is cached in a volatile static after a successful
 * package lookup and feeds getVersionCode. getDeviceIdentifier reads the stored file and generates
 * and writes a new UUID only when that read yields nothing. getDeviceId sets the fallback flag as
 * a side effect, and isFallbackId reads it.
 */
package com.dianping.networklog.cache;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.dianping.networklog.Logan;
import com.meituan.android.privacy.interfaces.Privacy;

import java.io.File;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LoganDeviceInfo {
    public static volatile String versionName;
    public static volatile boolean usedFallbackId;
    public static volatile String deviceId;

    public static String getVersionCodeText(Context context) {
        return String.valueOf(getVersionCode(context));
    }

    public static boolean isPrimaryApp() {
        return Logan.getAppId() == 10;
    }

    public static String getDeviceId(Context context) {
        String androidId = "";

        try {
            // Any exception from the privacy wrapper leaves androidId empty, which sends the call
            // to the fallback branch.
            androidId = Privacy.createTelephonyManager(context, "logan").getAndroidId();
        } catch (Exception e) {
        }

        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        } else {
            // The flag is never cleared in this class, so a later successful lookup still reports
            // a fallback.
            usedFallbackId = true;
            return new String(new char[]{'C', 'G', 'U', '1', 'E', 'D', 'E', '1', 'P', 'q', 'R', 'c', 'f', 'f', 'k', 'p'});
        }
    }

    public static boolean isFallbackId() {
        return usedFallbackId;
    }

    public static String getDeviceIdentifier() {
        if (deviceId != null) {
            return deviceId;
        } else {
            // deviceId is filled only by generateDeviceId, so an identifier that came from the
            // file is read again on each call.
            String storedId = IoUtils.readFile(getDeviceIdFile());
            return TextUtils.isEmpty(storedId) ? generateDeviceId() : storedId;
        }
    }

    public static synchronized String getVersionName(Context context) {
        // An empty result is not cached: it becomes "" below, and the package lookup runs again on
        // the next call.
        if (TextUtils.isEmpty(versionName)) {
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                versionName = packageInfo.versionName;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (versionName == null) {
            versionName = "";
        }

        return versionName;
    }

    private static int getVersionCode(Context context) {
        try {
            String name = getVersionName(context);
            Pattern pattern = Pattern.compile("(\\d+\\.?)+");
            Matcher matcher = pattern.matcher(name);
            // Takes the first run of digits and dots, so "11.2.3-beta" gives "11.2.3" and then
            // 1123. A name with no digits, or a run too long for an int, yields 0.
            if (matcher.find()) {
                return Integer.parseInt(matcher.group().replace(".", ""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    private static String generateDeviceId() {
        String newId = UUID.randomUUID().toString();
        File idFile = getDeviceIdFile();
        IoUtils.writeFile(idFile, newId);
        deviceId = newId;
        return newId;
    }

    private static File getDeviceIdFile() {
        // Returns null when the log path is unset, and callers pass that null straight to IoUtils.
        if (TextUtils.isEmpty(Logan.getPath())) {
            return null;
        } else {
            File logDir = new File(Logan.getPath());
            return new File(logDir, ".lii");
        }
    }
}
