/*
 * Decides whether the current call should be shaped (true) during configured peak periods.
 * shouldShapeTraffic turns the time into milliseconds since local midnight and gets the periods
 * from parsePeakPeriods. It then compares a per-process random sample with the pass ratio of a
 * matching period. MTWebViewConfigManager stores a count of consecutive shaped results, which
 * rises on each shaped call and resets to 0 on any pass.
 */
package com.meituan.mtwebkit.internal;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 流量削峰逻辑处理
 */
public final class MTWebViewTrafficShaper {
    public static SimpleDateFormat dateFormat;
    /** 不为 -1 时替代当前时间 */
    public static long mockTimeMillis = -1;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Drawn once when the class loads, in [0, 1), so all calls in a process share it and get the
     * same outcome within a given period.
     */
    public static double randomSample = new Random().nextDouble();

    public static boolean shouldShapeTraffic() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MTWebViewTrafficShaper.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 7590478)) {
            return (Boolean) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 7590478);
        }
        // Milliseconds since local midnight, in 0..86399999. For example, 12:30:00 local time gives
        // 45000000.
        long nowMillis = mockTimeMillis == -1 ? System.currentTimeMillis() : mockTimeMillis;
        long currentTime = (nowMillis + TimeZone.getDefault().getOffset(nowMillis)) % 86400000;
        // Shaping is tried only below the limit: with a limit of 3, three shaped calls raise the
        // count to 3, the fourth call passes, and the count returns to 0.
        int shapedCount = MTWebViewConfigManager.getTrafficShapedCount();

        boolean result = false;
        if (shapedCount < MTWebViewConfigManager.getTrafficShapedLimit()) {
            try {
                List<PeakPeriod> peakPeriods = parsePeakPeriods();
                if (peakPeriods != null) {
                    // 以最后一个命中的削峰时段为准
                    for (PeakPeriod peakPeriod : peakPeriods) {
                        // Start is inclusive and end exclusive, so a period whose end is not after
                        // its start, such as one spanning midnight, never matches. A sample of 0.6
                        // is shaped by pass_ratio 0.4 and passes with 0.7.
                        if (peakPeriod.startTime <= currentTime && peakPeriod.endTime > currentTime) {
                            result = randomSample > peakPeriod.passRatio;
                        }
                    }
                }
            } catch (ParsePeakPeriodException e) {
                e.printStackTrace();
                // 无法解析削峰配置时直接削峰
                result = true;
            }
        }

        if (result) {
            MTWebViewConfigManager.setTrafficShapedCount(shapedCount + 1);
        } else {
            MTWebViewConfigManager.setTrafficShapedCount(0);
        }
        return result;
    }

    private static List<PeakPeriod> parsePeakPeriods() throws ParsePeakPeriodException {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MTWebViewTrafficShaper.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 15895996)) {
            return (List) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 15895996);
        }
        String strConfig = MTWebViewConfigManager.getPeakPeriodConfig();
        // No config gives null, which the caller treats as no peak period, so the call passes.
        if (TextUtils.isEmpty(strConfig)) {
            return null;
        }
        try {
            if (dateFormat == null) {
                dateFormat = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
                // Parsing in UTC makes a time string equal its offset from midnight: "12:30:00"
                // parses to 45000000, the same scale as currentTime.
                dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            }
            JSONArray jsonArray = new JSONArray(strConfig);
            ArrayList<PeakPeriod> peakPeriods = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); ++i) {
                JSONObject peakPeriod = jsonArray.getJSONObject(i);
                PeakPeriod peakPeriodItem = new PeakPeriod();
                // A missing key, bad time text or non-object entry throws, and any such failure
                // rejects the whole list, which the caller then shapes.
                peakPeriodItem.startTime = dateFormat.parse(peakPeriod.getString("start_time")).getTime();
                peakPeriodItem.endTime = dateFormat.parse(peakPeriod.getString("end_time")).getTime();
                peakPeriodItem.passRatio = peakPeriod.getDouble("pass_ratio");
                peakPeriods.add(peakPeriodItem);
            }
            return peakPeriods;
        } catch (Throwable e) {
            throw new ParsePeakPeriodException(e);
        }
    }

    static class ParsePeakPeriodException extends Exception {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ParsePeakPeriodException(Throwable cause) {
            super(cause);
            Object[] args = {cause};
            ChangeQuickRedirect changeQuickRedirect = ParsePeakPeriodException.changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, 1594884)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, 1594884);
            }
        }
    }

    /**
     * One configured window, matched against milliseconds since local midnight.
     */
    public static final class PeakPeriod {
        public static ChangeQuickRedirect changeQuickRedirect;
        /** 开始时间（时分秒转为毫秒） */
        public long startTime;
        /** 结束时间（时分秒转为毫秒） */
        public long endTime;
        /** 一定概率流量可以放行 */
        public double passRatio;
    }
}
