/*
 * Sends one field-monitor log event for a collected fingerprint item, carrying the app's
 * major.minor version, the OS version, the item key and an outcome code. report_perf runs only
 * when FingerprintManager.reportPerf is set. It gets the code from get_error_code, which reads the
 * shared permission_map and the item's data, and then sends the event through Babel.logRT.
 */
package com.meituan.android.common.fingerprint.info;

import android.os.Build;
import android.text.TextUtils;

import com.meituan.android.common.babel.Babel;
import com.meituan.android.common.fingerprint.FingerprintManager;
import com.meituan.android.common.fingerprint.utils.CommonFingerItemCache;
import com.meituan.android.common.fingerprint.utils.StringUtils;
import com.meituan.android.common.kitefly.Log;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Perf {

    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String CODE_API_RETURN_EMPTY = "2";//函数调用正常但是返回空
    public static final String CODE_COLLECT_SUCCESS = "1";//成功采集
    public static final String CODE_NO_PERMISSION = "3";//没有权限
    public static volatile ConcurrentHashMap<String, Boolean> permission_map = new ConcurrentHashMap();//为true代表有权限，false代表没有权限

    static {
        // Seeds keys "A1" through "A57" as permitted, so each of these keys has permission until
        // its entry is set to false.
        for (int i = 1; i <= 57; i++) {
            permission_map.put("A" + i, true);
        }
    }

    public static <T> void report_perf(FingerprintInfo.FingerItem<T> fingerItem) {
        Object[] objArr = {fingerItem};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 14588940)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 14588940);
            return;
        }
        try {
            // Nothing is sent when the switch is off or the item is null, and get_error_code
            // depends on this null check.
            if (FingerprintManager.reportPerf && fingerItem != null) {
                Map hashMap = new HashMap();
                // The version is cut to major.minor, so "3.2.3" becomes "3.2".
                hashMap.put("appVer", split_version(CommonFingerItemCache.appVersion));
                hashMap.put("osVer", Build.VERSION.RELEASE);
                hashMap.put("index", fingerItem.key);
                hashMap.put("errorCode", get_error_code(fingerItem));

                Log babel_log = new Log.Builder("owl_android")
                        .tag("owl_android_field_monitor")
                        .optional(hashMap)
                        .generalChannelStatus(true)
                        .build();
                // Any Throwable from building or sending the event is caught below and passed to
                // StringUtils.setErrorLogan, so it never reaches the caller.
                Babel.logRT(babel_log);
            }
        } catch (Throwable th) {
            StringUtils.setErrorLogan(th);
        }
    }

    /**
     * The checks run in order: permission, then null data, then a blank or "unknown" string, then
     * an empty list. Any other data, including types that are neither String nor List, returns the
     * success code.
     */
    private static <T> String get_error_code(FingerprintInfo.FingerItem<T> fingerItem) {
        Object[] objArr = {fingerItem};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 15074300)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 15074300);
        }
        //没有权限
        if (!permission_map.get(fingerItem.key).booleanValue()) {
            return CODE_NO_PERMISSION;
        }

        T t;
        //return null
        if ((t = fingerItem.data) == null) {
            return CODE_API_RETURN_EMPTY;
        }

        if (t instanceof String) {
            String str = (String) t;
            boolean isEmpyt = TextUtils.isEmpty(str);
            if (isEmpyt) {
                return CODE_API_RETURN_EMPTY;
            }
            // The comparison ignores case, so "Unknown" and "UNKNOWN" also count as empty.
            if (str.toLowerCase().equals("unknown")) {
                return CODE_API_RETURN_EMPTY;
            }

        }
        //return empty
        if (t instanceof List && ((List) t).isEmpty()) {
            return CODE_API_RETURN_EMPTY;
        }

        return CODE_COLLECT_SUCCESS;
    }

    //3.2.3 --> 3.2
    private static String split_version(String appVersion) {
        Object[] objArr = {appVersion};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 4048199)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 4048199);
        }
        if (TextUtils.isEmpty(appVersion)) {
            return "";
        }

        // The version is split on literal dots. With more than two parts, only the first two are
        // kept, while "3.2" or "3" is returned unchanged.
        String[] split = appVersion.split("\\.");
        return split.length > 2 ? String.format("%s.%s", split[0], split[1]) : appVersion;
    }
}
