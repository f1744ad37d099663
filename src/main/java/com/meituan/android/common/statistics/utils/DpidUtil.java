/*
 * Collects device identifiers for statistics: a stored uuid from private preferences, the Android
 * ID, the hardware serial, and the Wi-Fi MAC address read from the wlan0 sysfs file through a
 * shell command. The Android ID and the MAC are cached in static fields once a lookup gives a
 * non-empty result, so later calls skip the lookup. Every method first checks PatchProxy for a
 * redirect through changeQuickRedirect and returns the dispatched result when one applies.
 * getDeviceSerialNum relies on isPermissionGranted, and getWifiMac relies on execCommand.
 */
package com.meituan.android.common.statistics.utils;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class DpidUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    //保存的wifiMAC地址
    private static String wifiMAC;
    //保存的ANDROID_ID
    private static String mAndroidID;

    public DpidUtil() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "64217fbb6b3892f8c8688b7b2705181f", 4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "64217fbb6b3892f8c8688b7b2705181f", new Class[0], void.class);
        }
    }

    public static String getUuid(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "d11a6d9489b58d3fac5fc16961399778", 4611686018427387904L, new Class[]{Context.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "d11a6d9489b58d3fac5fc16961399778", new Class[]{Context.class}, String.class);
        }
        // Reads key "uuid" from the "bookinguuid" preferences file of the application context; an
        // empty string, not null, comes back when nothing is stored, and nothing here writes it.
        return context.getApplicationContext().getSharedPreferences("bookinguuid", Context.MODE_PRIVATE).getString("uuid", "");
    }

    public static String getAndroidId(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "b78d62b92eea72e2898d8e8b0d69f7a6", 4611686018427387904L, new Class[]{Context.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "b78d62b92eea72e2898d8e8b0d69f7a6", new Class[]{Context.class}, String.class);
        }
        // The lookup runs only while the cache is null or empty, so an empty or failed result is
        // retried on the next call and a successful one is reused.
        if (TextUtils.isEmpty(mAndroidID)) {
            try {
                mAndroidID = Settings.Secure.getString(context.getContentResolver(), "android_id");
            } catch (Exception e) {
            }
        }
        return mAndroidID;
    }

    public static String getDeviceSerialNum(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "ba6995d3cc83b377a1b5f1554d24d63f", 4611686018427387904L, new Class[]{Context.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "ba6995d3cc83b377a1b5f1554d24d63f", new Class[]{Context.class}, String.class);
        }
        // Below API 26 the static Build.SERIAL field is returned without a permission check; from
        // API 26 Build.getSerial is used, which needs READ_PHONE_STATE.
        if (Build.VERSION.SDK_INT < 26) {
            return Build.SERIAL;
        } else if (isPermissionGranted(context, Manifest.permission.READ_PHONE_STATE)) {
            try {
                return Build.getSerial();
            } catch (SecurityException e) {
                return null;
            }
        } else {
            return null;
        }
    }

    private static boolean isPermissionGranted(Context context, String permission) {
        if (PatchProxy.isSupport(new Object[]{context, permission}, null, changeQuickRedirect, true, "17cfccbcbe9b6c8f66f7f04f98c94cca", 4611686018427387904L, new Class[]{Context.class, String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context, permission}, null, changeQuickRedirect, true, "17cfccbcbe9b6c8f66f7f04f98c94cca", new Class[]{Context.class, String.class}, Boolean.TYPE)).booleanValue();
        } else if (ContextCompat.checkSelfPermission(context, permission) == 0) {
            return true;
        } else {
            return false;
        }
    }

    public static String getWifiMac() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "200f3e082094c9c5c62775305537f995", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "200f3e082094c9c5c62775305537f995", new Class[0], String.class);
        }
        // The command runs only while no MAC is cached; newlines are stripped on every call, so
        // output such as "aa:bb:cc:dd:ee:ff\n" is returned as "aa:bb:cc:dd:ee:ff".
        if (TextUtils.isEmpty(wifiMAC)) {
            wifiMAC = execCommand("cat /sys/class/net/wlan0/address");
        }
        // A failed command leaves null here, which is returned and causes the command to run again
        // next time.
        if (!TextUtils.isEmpty(wifiMAC)) {
            wifiMAC = wifiMAC.replace("\n", "");
        }
        return wifiMAC;
    }

    private static String execCommand(String command) {
        String str;
        if (PatchProxy.isSupport(new Object[]{command}, null, changeQuickRedirect, true, "013a00979c9bf8dcf1b92401ca373953", 4611686018427387904L, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{command}, null, changeQuickRedirect, true, "013a00979c9bf8dcf1b92401ca373953", new Class[]{String.class}, String.class);
        }
        // Standard output is read in chunks of up to 5000 chars until the stream ends, then the
        // process is awaited and destroyed on every exit path.
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(command);
            InputStreamReader reader = new InputStreamReader(process.getInputStream());
            BufferedReader bufferedReader = new BufferedReader(reader);
            char[] buffer = new char[5000];
            StringBuffer output = new StringBuffer();
            while (true) {
                int readSize = bufferedReader.read(buffer);
                // read returns -1 at end of stream; a result of 0 also ends the loop.
                if (readSize <= 0) {
                    break;
                }
                output.append(buffer, 0, readSize);
            }
            bufferedReader.close();
            // Waiting after the stream is drained lets the process finish; its exit status is
            // ignored, so whatever output was read is returned.
            process.waitFor();
            str = output.toString();
            if (process != null) {
                process.destroy();
            }
            return str;
        } catch (Exception e) {
            if (process != null) {
                process.destroy();
            }
            return null;
        } catch (Throwable th) {
            if (process != null) {
                process.destroy();
            }
            throw th;
        }
    }
}
