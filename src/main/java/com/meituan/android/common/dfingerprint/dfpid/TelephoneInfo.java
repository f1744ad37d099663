/*
 * Reads telephony and build identifiers through TelephonyManager and Build, with every getter
 * gated the same way. Nothing comes back on Q (API 29) and later or below M (API 23). On M through
 * P a value is read only when READ_PHONE_STATE is granted: O and later use getImei, getMeid or
 * getSerial, and M through N fall back to getDeviceId or Build.SERIAL. The methods share no state
 * beyond the PatchProxy field, so they can be called in any order. An unavailable value is null
 * from getImei and getSerial, an empty string from getMeid, and an empty string or the
 * "nopermission" marker from getImei1 and getImei2.
 */
package com.meituan.android.common.dfingerprint.dfpid;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import androidx.core.app.ActivityCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * A class for retrieving various kinds of telephony-related device identifiers.
 */

public class TelephoneInfo {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * @param context 上下文，不可为空
     * @return IMEI号
     */
    public static String getImei(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "00a3d6e5978a95ee2fc8a0d4fc6efed1", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true,  "00a3d6e5978a95ee2fc8a0d4fc6efed1");
        }
        TelephonyManager manager = ((TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE));
        // This check comes before the version tests, so a missing telephony service gives null on
        // every API level.
        if (manager == null) {
            return null;
        }
        // From Q on, Android limits these identifiers to privileged apps, so the method returns
        // without calling them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Runtime permissions exist only from M, so the check is made only there; a denial
            // returns null instead of making a call that would throw SecurityException.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return null;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // getImei() reads the default slot and exists only from O, which is why M through
                // N use getDeviceId().
                return manager.getImei();
            } else {
                // API 23 <= SDK_VERSION < 26
                return manager.getDeviceId();
            }
        }
        // Also reached below M, so pre-M devices get null even though no runtime check applies
        // there.
        return null;
    }

    /**
     * 获取 IMEI1
     *
     * @param context 上下文，不可为空
     * @return IMEI号
     */

    public static String getImei1(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "7f9f3f2bd11be4aec91f01a1739c1675", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true,  "7f9f3f2bd11be4aec91f01a1739c1675");
        }
        // Unlike getImei, the whole body sits inside a try, so a null context or a platform
        // SecurityException returns an empty string.
        try {
            TelephonyManager phonyManager = ((TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE));
            if (phonyManager == null) {
                return "";
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                return "";
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    // A separate marker so callers can tell a denied permission from an absent
                    // value, which is the empty string.
                    return "nopermission";
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    return phonyManager.getImei(0);     // 0代表 imei1 , 1代表 imei2.
                } else {
                    return phonyManager.getDeviceId(0);
                }
            }
        } catch (Exception e) {
            return "";
        }
        // Reached below M.
        return "";
    }

    /**
     * Mirrors getImei1 step for step with slot index 1; keep the two in step when changing either.
     */
    public static String getImei2(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "fb00d0cf596ec204aad02296fcac9114", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true,  "fb00d0cf596ec204aad02296fcac9114");
        }
        try {
            TelephonyManager phonyManager = ((TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE));
            if (phonyManager == null) {
                return "";
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                return "";
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    return "nopermission";
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    return phonyManager.getImei(1); // 0代表 imei1 , 1代表 imei2.
                } else {
                    return phonyManager.getDeviceId(1);
                }
            }
        } catch (Exception e) {
            return "";
        }
        return "";
    }


    /**
     * @param context 上下文，不可为空
     * @return MEID号
     */
    public static String getMeid(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "b718f736b7fa553e95cec32c98be869c", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true,  "b718f736b7fa553e95cec32c98be869c");
        }
        TelephonyManager manager = ((TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE));
        // Unlike getImei, these guards report absence as an empty string; only the platform call
        // below can yield null.
        if (manager == null) {
            return "";
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return "";
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return "";
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                return manager.getMeid();
            } else {
                // Before O there is no getMeid(), so the default-slot getDeviceId() is used, which
                // on a GSM phone returns the IMEI rather than an MEID.
                return manager.getDeviceId();
            }
        }
        // Reached below M.
        return "";
    }

    /**
     * @param context 上下文，不可为空
     * @return 获取手机的SERIAl号
     */
    public static String getSerial(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "fa7fd2b8b6ff85cd3e09355f32cd2a28", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true,  "fa7fd2b8b6ff85cd3e09355f32cd2a28");
        }
        // No TelephonyManager is needed here, so only the version and permission gates apply.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return null;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Build.getSerial() needs READ_PHONE_STATE and exists only from O; M through N
                // read the static Build.SERIAL field.
                return Build.getSerial();
            } else {
                return Build.SERIAL;
            }
        }
        return null;
    }
}
