/*
 * Reports whether the face so load succeeded by sending one metric through Babel and then writing
 * a matching line through LogTracker.
 */
package com.meituan.android.yoda.util;

import com.meituan.android.common.babel.Babel;
import com.meituan.android.common.kitefly.Log;
import com.meituan.android.yoda.monitor.log.LogTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

// 观测数据统计类
public class YodaBabelUtils {
    public static final String TAG = "YodaBabelUtils";
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * 上报人脸so加载成功率
     *
     * @param isSuccess  是否加载成功
     * @param failReason 加载失败原因
     */
    public static void reportSoLoadMetric(final boolean isSuccess, final String failReason) {
        // The boolean is boxed as byte 1 or 0 in the argument array given to PatchProxy, and a
        // dispatched call returns before any reporting.
        Object[] objArr = {Byte.valueOf(isSuccess ? (byte) 1 : 0), failReason};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, 15430285)) {
            PatchProxy.accessDispatch(objArr, null, redirect, 15430285);
            return;
        }
        Log.Builder builder = new Log.Builder("");
        Map<String, Object> hashMap = new HashMap<>();
        // The failure reason is attached only on failure: a success sends an empty optional map
        // with value 1, and a failure sends value 0.
        if (!isSuccess) {
            hashMap.put("failReason", failReason);
        }
        builder.tag("faceliveness_soload_metric")
                .value(isSuccess ? 1L : 0L)
                .optional(hashMap)
                .generalChannelStatus(true);
        // Exceptions from building or sending the log are caught and printed, so the trace below
        // is still written and the caller never sees the error.
        try {
            Babel.log(builder.build());
        } catch (Throwable th) {
            th.printStackTrace();
        }
        LogTracker.trace(TAG, "上报人脸so加载成功率: isSuccess:" + isSuccess + " , failReason:" + failReason, true);

    }
}
