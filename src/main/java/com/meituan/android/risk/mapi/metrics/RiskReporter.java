/*
 * Thin entry points that emit risk monitoring events through MonitorHelper, plus a random sampling
 * check.
 */
package com.meituan.android.risk.mapi.metrics;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Random;

public final class RiskReporter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void report(String str, int i, long j, int i2) {
        Object[] objArr = {str, Integer.valueOf(i), Long.valueOf(j), Integer.valueOf(i2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 16179253)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 16179253);
        } else if (!TextUtils.isEmpty(str)) {
            MonitorHelper.reportPv(str, i, (int) j, new JsonObject(), i2);
        }
    }

    public static void reportWithUrl(String str, int i, long j, String str2, int i2) {
        Object[] objArr = {str, Integer.valueOf(i), 0L, str2, 100};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 6872083)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 6872083);
        } else if (!TextUtils.isEmpty(str)) {
            JsonObject jsonObject = new JsonObject();
            // The url key is added only when str2 is non-empty; otherwise an empty object is sent.
            if (!TextUtils.isEmpty(str2)) {
                jsonObject.addProperty("url", str2);
            }
            MonitorHelper.reportPv(str, i, 0, jsonObject, 100);
        }
    }

    // Roughly one call in a hundred returns true.
    public static boolean shouldSample(int i) {
        if (PatchProxy.isSupport(new Object[]{100}, null, changeQuickRedirect, 11478467)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{100}, null, changeQuickRedirect, 11478467)).booleanValue();
        }
        // nextInt(100) yields 0 to 99, so the sum runs from 1 to 100 and only a draw of 99 passes.
        return new Random().nextInt(100) + 1 == 100;
    }
}
