package com.meituan.android.common.unionid.oneid.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import com.meituan.android.common.unionid.oneid.cache.OneIdSharePref;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * Device facts for the one-id reports.
 */
public final class AppUtil {
    private AppUtil() {
    }

    /**
     * The mobile network operator's name, "" when there is none.
     */
    public static String getMNO(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String name = tm == null ? null : tm.getNetworkOperatorName();
        return name == null ? "" : name;
    }

    /**
     * The application context of the given context; the context itself when it has none.
     */
    public static Context getAppContext(Context context) {
        if (context == null) {
            return null;
        }
        Context app = context.getApplicationContext();
        return app != null ? app : context;
    }

    /**
     * The device's first non-loopback IPv4 address, "" when it has none.
     */
    public static String getIPAddress(Context context) {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException | RuntimeException e) {
            return "";
        }
        return "";
    }

    /**
     * The app's name as its package gives it, "" when it can't be read.
     */
    public static String getApp(Context context) {
        try {
            return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
        } catch (RuntimeException e) {
            return "";
        }
    }

    /**
     * The app's version name, "" when it can't be read.
     */
    public static String getVersion(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return "";
        }
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * The device's Android API level.
     */
    public static String getSdkVersion(Context context) {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    /**
     * Whether a network is connected; false without the right to ask.
     */
    public static boolean getNetWorkAvailable(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * The device uuid kept locally by the uuid SDK (its preferences), "" before one is made.
     */
    public static String getLocalUUID(Context context) {
        String uuid = context.getApplicationContext()
                .getSharedPreferences("device_uuid", Context.MODE_PRIVATE).getString("uuid", null);
        return uuid == null ? "" : uuid;
    }

    /**
     * The one id made on this device while none has come from the server, "" before one is made.
     */
    public static String getLocalId(Context context) {
        return OneIdSharePref.getInstance(context).getLocalSimulatedOneid();
    }

    public static String getBrand(Context context) {
        return Build.BRAND;
    }

    public static String getOSName(Context context) {
        return "android";
    }

    public static String getOSVersion(Context context) {
        return Build.VERSION.RELEASE;
    }

    /**
     * The first slot's IMEI, "" without the right to read the phone state or on a device with none.
     */
    public static String getIMEI1(Context context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm == null ? null : Build.VERSION.SDK_INT >= 26 ? tm.getImei(0) : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (RuntimeException e) {
            return "";
        }
    }

    /**
     * The device's serial number; from Android 8 on only with the right to read the phone state,
     * else "".
     */
    public static String getSerialNumber(Context context) {
        try {
            if (Build.VERSION.SDK_INT < 26) {
                return Build.SERIAL;
            }
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                return Build.getSerial();
            }
        } catch (RuntimeException e) {
            return "";
        }
        return "";
    }
}
