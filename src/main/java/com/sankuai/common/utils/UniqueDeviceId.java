package com.sankuai.common.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.meituan.android.privacy.interfaces.MtTelephonyManager;
import com.meituan.android.privacy.interfaces.MtWifiManager;
import com.meituan.android.privacy.interfaces.Privacy;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Derives a device identifier string. It returns the telephony device id when the privacy guard
 * allows it; otherwise it returns a 15-character uppercase MD5 hex of build properties and other
 * device values. Any failure gives a fixed fallback string.
 */
public class UniqueDeviceId {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Passes an empty token to the token-based overload.
     */
    @Deprecated
    public static String getDeviceId(Context context) {
        Object[] params = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, 6303355)) {
            return (String) PatchProxy.accessDispatch(params, null, redirect, 6303355);
        }
        return getDeviceId("", context);
    }

    /**
     * The token is passed to every Privacy call, both the permission check and the manager
     * factories.
     */
    public static String getDeviceId(String token, Context context) {
        String deviceId;
        Object[] params = {token, context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        String androidId = "";
        MessageDigest messageDigest = null;
        if (PatchProxy.isSupport(params, null, redirect, 11301297)) {
            return (String) PatchProxy.accessDispatch(params, null, redirect, 11301297);
        }
        try {
            context.getPackageManager();
            // The device id is read only when the permission guard returns a value above 0.
            if (Privacy.createPermissionGuard().checkPermission(context, "Phone.read", token) > 0) {
                MtTelephonyManager telephonyManager = Privacy.createTelephonyManager(context, token);
                deviceId = telephonyManager != null ? telephonyManager.getDeviceId() : null;
            } else {
                deviceId = null;
            }
            // A non-empty device id is returned trimmed, and no hashing is done.
            if (!TextUtils.isEmpty(deviceId)) {
                return deviceId.trim();
            }
            // A fixed prefix followed by 13 digits, each the length of one Build field modulo 10.
            String buildFingerprint = "35" + Build.BOARD.length() % 10 + Build.BRAND.length() % 10 + Build.CPU_ABI.length() % 10 + Build.DEVICE.length() % 10 + Build.DISPLAY.length() % 10 + Build.HOST.length() % 10 + Build.ID.length() % 10 + Build.MANUFACTURER.length() % 10 + Build.MODEL.length() % 10 + Build.PRODUCT.length() % 10 + Build.TAGS.length() % 10 + Build.TYPE.length() % 10 + Build.USER.length() % 10;
            MtTelephonyManager androidIdManager = Privacy.createTelephonyManager(context, token);
            if (androidIdManager != null) {
                androidId = androidIdManager.getAndroidId();
            }
            MtWifiManager wifiManager = Privacy.createWifiManager(context, token);
            String macAddress = null;
            if (wifiManager != null) {
                try {
                    macAddress = wifiManager.getMacAddress();
                } catch (Throwable ignored) {
                }
            }
            String rawId = ((String) null) + buildFingerprint + androidId + macAddress + ((String) null);
            try {
                messageDigest = MessageDigest.getInstance("MD5");
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            messageDigest.update(rawId.getBytes(), 0, rawId.length());
            byte[] digest = messageDigest.digest();
            String hex = "";
            // Each byte becomes two lowercase hex digits with zero padding (0x0A gives "0a"), so
            // the 16-byte MD5 digest yields 32 characters.
            for (byte b : digest) {
                int i = b & 255;
                if (i <= 15) {
                    hex = hex + "0";
                }
                hex = hex + Integer.toHexString(i);
            }
            String upperCase = hex.toUpperCase();
            // MD5 hex is 32 characters long, so this keeps only the first 15.
            if (upperCase.length() > 15) {
                upperCase = upperCase.substring(0, 15);
            }
            return upperCase.trim();
        } catch (Throwable ignored) {
            return "DeviceId0";
        }
    }
}
