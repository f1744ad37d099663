/*
 * Works out a manufacturer ROM version string, handled only for xiaomi: a system property is read
 * through the hidden SystemProperties class, the build fingerprint is parsed as a fallback, and
 * the result is cached in a shared volatile field.
 */
package com.meituan.android.common.metricx.utils;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SysEnvUtils {
    public static final String BRAND_XIAOMI = "xiaomi";
    
    public static final String VERSION_PROPERTY_XIAOMI = "ro.build.version.incremental";

    public static final String UNKNOWN = "unknown";

    /**
     * Stays empty for other brands, so each call for them repeats the lookup and returns "".
     */
    public static volatile String mManufacturerVersion = "";


    public static String getManufacturerVersion() {
        if (!TextUtils.isEmpty(mManufacturerVersion)) {
            return mManufacturerVersion;
        }
        String manufacturer = Build.MANUFACTURER.toLowerCase();
        switch (manufacturer) {
            case BRAND_XIAOMI:
                mManufacturerVersion = getManufacturerVersionByReflection(VERSION_PROPERTY_XIAOMI);
                break;
            default:
                break;
        }

        // The fallback runs only when the property gave "" or "unknown"; a fallback "unknown" is
        // non-empty and therefore cached.
        switch (manufacturer) {
            case BRAND_XIAOMI:
                if (!isValidResult(mManufacturerVersion)) {
                    mManufacturerVersion = getManufacturerVersionByFingerprint(BRAND_XIAOMI);
                }
        }
        return mManufacturerVersion;
    }

    private static String getManufacturerVersionByReflection(String property) {
        String manufacturerVersionStr = "";
        try {
            Class<?> spClz = Class.forName("android.os.SystemProperties");
            Method method = spClz.getMethod("get", new Class<?>[]{String.class, String.class});

            // The static get takes "" as default, so an unset property and any reflection failure
            // both yield "".
            manufacturerVersionStr = (String) method.invoke(spClz, new Object[]{property, ""});
        } catch (Throwable t) {
        }
        return manufacturerVersionStr;
    }

    private static String getManufacturerVersionByFingerprint(String brand) {
        switch (brand) {
            case BRAND_XIAOMI:
                String fingerprint = Build.FINGERPRINT;
                // Matches V, four runs of digits each followed by any one character, uppercase
                // letters and a colon; for a fingerprint containing V12.5.1.0.RKHCNXM:user it
                // returns V12.5.1.0.RKHCNXM, end() - 1 dropping the colon.
                Matcher matcher = Pattern.compile("V(\\d+.){4}[A-Z]+:").matcher(fingerprint);
                if (matcher.find()) {
                    return fingerprint.substring(matcher.start(), matcher.end() - 1);
                }
                break;
            default:
                break;
        }
        return UNKNOWN;
    }

    private static boolean isValidResult(String string) {
        return !TextUtils.isEmpty(string) && !TextUtils.equals(string, UNKNOWN);
    }
}
