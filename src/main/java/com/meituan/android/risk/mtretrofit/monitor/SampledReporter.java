/*
 * Builds a JSON extra object and forwards a keyed record to MonitorReporter.reportPv, and also
 * provides a fixed one-in-a-hundred random sampling check. A record with an empty key is dropped
 * before anything is built.
 */
package com.meituan.android.risk.mtretrofit.monitor;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Random;

/**
 * 上报能力，通过 pv4 接口
 */
public final class SampledReporter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 上报
     */
    public static void reportSampled(String key, int code, long requestTime, int rate) {
        if (PatchProxy.isSupport(new Object[]{key, Integer.valueOf(code), Long.valueOf(requestTime), Integer.valueOf(rate)}, null, changeQuickRedirect, 10410565)) {
            PatchProxy.accessDispatch(new Object[]{key, Integer.valueOf(code), Long.valueOf(requestTime), Integer.valueOf(rate)}, null, changeQuickRedirect, 10410565);
            return;
        }
        if (TextUtils.isEmpty(key)) {
            return;
        }
        JsonObject ext = new JsonObject();
        // requestTime is narrowed to int, so it passes through unchanged only if it lies within
        // int range.
        MonitorReporter.reportPv(key, code, (int) requestTime, ext, rate);
    }

    /**
     * 上报，附带url，耗时固定为0，采样率固定为100
     */
    public static void reportSampledWithUrl(String key, int code,
                                            long requestTime, String url, int rate) {
        if (PatchProxy.isSupport(new Object[]{key, code, 0L, url, 100}, null, changeQuickRedirect, 14935870)) {
            PatchProxy.accessDispatch(new Object[]{key, code, 0L, url, 100}, null, changeQuickRedirect, 14935870);
            return;
        }
        if (TextUtils.isEmpty(key)) {
            return;
        }
        JsonObject ext = new JsonObject();
        // The url, when present, travels in the extra JSON as {"url": ...}; the requestTime and
        // rate arguments are ignored and 0 and 100 are sent instead.
        if (!TextUtils.isEmpty(url)) {
            ext.addProperty("url", url);
        }
        MonitorReporter.reportPv(key, code, 0, ext, 100);
    }

    /**
     * 是否抽样，固定按1/100抽样
     */
    public static boolean shouldSample(int rate) {
        if (PatchProxy.isSupport(new Object[]{100}, null, changeQuickRedirect, 7240456)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{100}, null, changeQuickRedirect, 7240456)).booleanValue();
        }
        Random randGen = new Random();
        // nextInt(100)+1 ranges from 1 to 100 and only 100 returns true, so one draw in a hundred
        // samples whatever rate is passed; for example, a draw of 99 gives 100 and samples.
        return (randGen.nextInt(100) + 1) == 100;
    }
}
