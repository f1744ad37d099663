/*
 * Answers connectivity questions from one cached NetworkInfo kept in static volatile fields.
 * getNetworkInfo refreshes the cache when it is empty, reset or older than 60 seconds. On a
 * successful refresh it also registers, while the flag is unset, a broadcast receiver that zeroes
 * the timestamp on each connectivity change, so the next call reads again. The connected, Wi-Fi,
 * mobile and type checks read through that cache and turn thrown errors into false or -2. A
 * separate recursive walk sums the bytes under the app cache directory.
 */
package com.sankuai.common.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.os.SystemClock;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NetworkUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Elapsed-realtime milliseconds of the last refresh. 0 means no refresh has happened yet or a
     * refresh is forced.
     */
    public static volatile long lastCheckTime = 0;
    public static volatile NetworkInfo networkInfo = null;
    public static volatile boolean receiverRegistered = false;

    /**
     * 缓存的网络信息, 60 秒内或网络未变化时复用.
     */
    public static NetworkInfo getNetworkInfo(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, 3436678)) {
            return (NetworkInfo) PatchProxy.accessDispatch(objArr, null, redirect, 3436678);
        }
        long now = SystemClock.elapsedRealtime();
        // Example: after a refresh at 10000 ms, a call at 69999 reuses the cache and a call at
        // 70000 reads again. A null active network leaves networkInfo null, so every call queries
        // again until a network is active. On a throw, the old value is returned.
        if (networkInfo == null || lastCheckTime == 0 || now - lastCheckTime >= 60000) {
            try {
                networkInfo = ((ConnectivityManager) context.getApplicationContext().getSystemService("connectivity")).getActiveNetworkInfo();
                lastCheckTime = now;
                // The flag keeps later refreshes from registering again. If registration throws,
                // the fresh info and time are already stored and the flag stays false, so the next
                // refresh tries again.
                if (!receiverRegistered) {
                    IntentFilter intentFilter = new IntentFilter();
                    intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                    context.getApplicationContext().registerReceiver(connectivityReceiver, intentFilter);
                    receiverRegistered = true;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return networkInfo;
    }

    public static void resetCheckTime() {
        lastCheckTime = 0;
    }

    /**
     * Ignores the intent and only zeroes lastCheckTime, so the next getNetworkInfo call queries
     * the system again.
     */
    public static final BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            NetworkUtils.resetCheckTime();
        }
    };

    public static boolean isNetworkConnected(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, 2688236)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, redirect, 2688236)).booleanValue();
        }
        try {
            NetworkInfo info = getNetworkInfo(context);
            if (info == null || !info.isConnected()) {
                return false;
            }
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean isWifiConnected(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, 11852779)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, redirect, 11852779)).booleanValue();
        }
        try {
            NetworkInfo info = getNetworkInfo(context);
            // Type 1 is ConnectivityManager's Wi-Fi type. A cached Wi-Fi entry that is not
            // connected still gives false.
            if (info == null || info.getType() != 1) {
                return false;
            }
            return info.isConnected();
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean isMobileConnected(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, 10639040)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, redirect, 10639040)).booleanValue();
        }
        try {
            NetworkInfo info = getNetworkInfo(context);
            // Type 0 is ConnectivityManager's mobile type.
            if (info == null || info.getType() != 0) {
                return false;
            }
            return info.isConnected();
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * -1: 无网络, 0: WiFi, 1: 代理, 2-5: 移动网络代数, -2: 其他.
     */
    public static int getNetworkType(String str, Context context) {
        Object[] objArr = {str, context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, 14940064)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, redirect, 14940064)).intValue();
        } else if (!isNetworkConnected(context)) {
            return -1;
        } else {
            return resolveNetworkType(str, context, getNetworkInfo(context));
        }
    }

    public static int resolveNetworkType(String str, Context context, NetworkInfo info) {
        int i;
        Object[] objArr = {str, context, info};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, 14329720)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, redirect, 14329720)).intValue();
        }
        try {
            // A null info throws here and is caught, giving -2.
            int type = info.getType();
            if (type == 1) {
                i = 0;
            } else if (type == 0) {
                // On mobile, a non-empty system default proxy host takes precedence over the
                // generation, so a proxied mobile link reports 1.
                String defaultHost = Proxy.getDefaultHost();
                if (!TextUtils.isEmpty(defaultHost)) {
                    i = 1;
                } else {
                    i = getMobileNetworkGeneration(info.getSubtype());
                }
            } else {
                i = -2;
            }
            return i;
        } catch (Throwable e) {
            e.printStackTrace();
            return -2;
        }
    }

    private static int getMobileNetworkGeneration(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, 13630949)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, redirect, 13630949)).intValue();
        }
        // Maps the subtype code to a generation. For example, subtype 13 gives 4 and 20 gives 5,
        // and any code not listed, including 0, gives -2.
        switch (i) {
            case 1:
            case 2:
            case 4:
            case 7:
            case 11:
            case 16:
                return 2;
            case 3:
            case 5:
            case 6:
            case 8:
            case 9:
            case 10:
            case 12:
            case 14:
            case 15:
            case 17:
                return 3;
            case 13:
            case 18:
            case 19:
                return 4;
            case 20:
                return 5;
            default:
                return -2;
        }
    }

    /**
     * Bytes held in the app's cache folder, counted through its sub folders.
     */
    public static int getCacheSize(Context context) {
        return (int) sizeOf(context.getCacheDir());
    }

    /**
     * Recurses into directories and adds up file lengths. A missing file counts as 0, and a
     * directory whose listFiles returns null adds nothing.
     */
    private static long sizeOf(java.io.File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        java.io.File[] children = file.listFiles();
        if (children != null) {
            for (java.io.File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }
}
