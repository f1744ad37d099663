/*
 * Provides a per-thread date formatter and a check for whether the device has a usable active
 * network.
 */
package com.meituan.android.movie.tradebase.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public final class NetworkUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * SimpleDateFormat keeps mutable state and is not thread-safe, so each thread lazily gets its
     * own instance on its first get(); the output is year, month and day with zero-padded month
     * and day.
     */
    public static final ThreadLocal<DateFormat> DATE_FORMATTER = new ThreadLocal<DateFormat>() {

        private DateFormat createDateFormat() {
            return new SimpleDateFormat("yyyy-MM-dd");
        }

        @Override
        protected DateFormat initialValue() {
            return createDateFormat();
        }
    };

    public static boolean isNetworkAvailable(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 15111978)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 15111978)).booleanValue();
        }
        // The literal is the value of Context.CONNECTIVITY_SERVICE, and a null manager is treated
        // as having no network.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // isAvailable decides the result, not isConnected, so an active network that is available
        // but still connecting counts as up.
        if (activeNetworkInfo == null || !activeNetworkInfo.isAvailable()) {
            return false;
        }
        return true;
    }
}
