/*
 * Supports layout-shift checks by pairing each view's static-tree coordinate with its real one,
 * drawing debug borders for shifted matches, and turning shifted nodes into a sampled report. A
 * caller gathers ShiftNodeInfo entries into a list it owns through collectShiftNodeInfo. It then
 * passes that list with the CLS cycles to reportShiftData, which sorts the list in place and sends
 * one record tagged MRNDoubleTreeCLS through Babel. highLightDoubleTreeMatch reads MatchInfo
 * objects whose isShifted and shiftDistance the caller sets after construction. Each method first
 * offers its arguments to PatchProxy and returns early when that dispatch takes the call.
 */
package com.meituan.android.common.weaver.impl.utils;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.view.TextureView;
import android.view.View;

import com.meituan.android.common.babel.Babel;
import com.meituan.android.common.kitefly.Log;
import com.meituan.android.common.weaver.impl.RemoteConfig;
import com.meituan.android.common.weaver.impl.natives.CLSChecker;
import com.meituan.android.common.weaver.impl.natives.CLSCycle;
import com.meituan.android.common.weaver.impl.natives.PagePathHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 上报 mrn 点位布局偏移的主要逻辑实现
 */

public class MRNCLSCheckUtil {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Pairs a view from the static tree with its real counterpart. The constructor sets isShifted
     * to false and shiftDistance to 0, so the caller must set them afterwards, because
     * highLightDoubleTreeMatch skips any entry left unshifted.
     */
    public static class MatchInfo {

        public static ChangeQuickRedirect changeQuickRedirect;

        public View staticView;
        public CLSChecker.Coordinate staticCoordinate;
        public View realView;
        public CLSChecker.Coordinate realCoordinate;
        public double distance;
        public boolean isShifted;
        public double shiftDistance;

        public MatchInfo(View staticView, CLSChecker.Coordinate staticCoordinate, View realView,
                         CLSChecker.Coordinate realCoordinate, double distance) {
            if (PatchProxy.isSupport(new Object[]{staticView, staticCoordinate, realView, realCoordinate, new Double(distance)}, this, changeQuickRedirect, 3445133)) {
                PatchProxy.accessDispatch(new Object[]{staticView, staticCoordinate, realView, realCoordinate, new Double(distance)}, this, changeQuickRedirect, 3445133);
                return;
            }
            this.staticView = staticView;
            this.staticCoordinate = staticCoordinate;
            this.realView = realView;
            this.realCoordinate = realCoordinate;
            this.distance = distance;
            this.isShifted = false;
            this.shiftDistance = 0;
        }
    }

    /**
     * Copies the list before handing the runnable over, so later changes to the caller's list do
     * not alter what gets drawn; null or empty input posts nothing.
     */
    public static void highLightDoubleTreeMatch(List<MatchInfo> matchList) {
        if (PatchProxy.isSupport(new Object[]{matchList}, null, changeQuickRedirect, 6180825)) {
            PatchProxy.accessDispatch(new Object[]{matchList}, null, changeQuickRedirect, 6180825);
            return;
        }

        if (matchList == null || matchList.isEmpty()) {
            return;
        }

        final List<MatchInfo> matchInfoListCopy = new ArrayList<>(matchList);

        FFPDebugger.getFFPDebugger().highLightDoubleTreeMatch(new Runnable() {
            @Override
            public final void run() {

                // Below API 23 the runnable draws nothing at all.
                if (Build.VERSION.SDK_INT < 23) {
                    return;
                }

                try {
                    // Counts only drawn entries, so the first shifted, non-TextureView match gets
                    // index 1 and skipped entries leave no gaps in the numbering.
                    int borderPos = 0;

                    for (MatchInfo matchInfo : matchInfoListCopy) {
                        View view = matchInfo.realView;
                        CLSChecker.Coordinate coordinate = matchInfo.staticCoordinate;
                        if (view == null || view instanceof TextureView ||
                                !matchInfo.isShifted)
                            continue;

                        borderPos++;
                        // Shifts under 0.02 get only a green border. Larger ones get a blue border
                        // plus a red box where the static coordinate placed the view, so a
                        // shiftDistance of 0.05 draws both.
                        if (matchInfo.shiftDistance < 0.02) {
                            FFPDebugger.getFFPDebugger().createBorderWithIndex(view, Color.GREEN, borderPos);
                            continue;
                        }

                        FFPDebugger.getFFPDebugger().createBorderWithIndex(view, Color.BLUE, borderPos);

                        if (coordinate != null){
                            FFPDebugger.getFFPDebugger().drawRedBoxAtStaticPosition(view,coordinate.globalVisibleRect, borderPos);
                        }


                    }
                } catch (Throwable ex) {
                    // A failure while drawing is logged under DoubleTreeMatch, skips the remaining
                    // entries and does not propagate out of the runnable.
                    Logger.getLogger().d("DoubleTreeMatch", ex.toString());
                }
            }
        });
    }

    /**
     * Holds one row of the shift report; the frames are preformatted strings from formatFrame, and
     * viewTag is the view's tag text or empty.
     */
    public static class ShiftNodeInfo implements Comparable<ShiftNodeInfo> {

        public static ChangeQuickRedirect changeQuickRedirect;

        public String staticFrame;
        public String realFrame;
        public double distance;
        public String viewTag;

        public ShiftNodeInfo(String staticFrame, String realFrame, double distance, String viewTag) {
            if (PatchProxy.isSupport(new Object[]{staticFrame, realFrame, new Double(distance), viewTag}, this, changeQuickRedirect, 2309261)) {
                PatchProxy.accessDispatch(new Object[]{staticFrame, realFrame, new Double(distance), viewTag}, this, changeQuickRedirect, 2309261);
                return;
            }
            this.staticFrame = staticFrame;
            this.realFrame = realFrame;
            this.distance = distance;
            this.viewTag = viewTag;
        }

        @Override
        public int compareTo(ShiftNodeInfo other) {
            if (PatchProxy.isSupport(new Object[]{other}, this, changeQuickRedirect, 10678599)) {
                return (Integer) PatchProxy.accessDispatch(new Object[]{other}, this, changeQuickRedirect, 10678599);
            }
            // The arguments are reversed so that sorting puts the largest distance first; for
            // example, distances 0.1, 0.4, 0.2 sort to 0.4, 0.2, 0.1.
            return Double.compare(other.distance, this.distance);
        }

        @Override
        public String toString() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5548674)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5548674);
            }
            return "{" +
                    "staticFrame: '" + staticFrame + '\'' +
                    ", realFrame: '" + realFrame + '\'' +
                    ", distance: " + String.format("%.4f", distance) +
                    ", viewTag: '" + viewTag + '\'' +
                    '}';
        }
    }

    /**
     * Appends one entry to the caller's list and logs it; oldRect and newRect must be non-null
     * because formatFrame reads their fields directly.
     */
    public static void collectShiftNodeInfo(Rect oldRect, Rect newRect, double distance, View view, List<ShiftNodeInfo> shiftNodes) {
        if (PatchProxy.isSupport(new Object[]{oldRect, newRect, new Double(distance), view, shiftNodes}, null, changeQuickRedirect, 16681220)) {
            PatchProxy.accessDispatch(new Object[]{oldRect, newRect, new Double(distance), view, shiftNodes}, null, changeQuickRedirect, 16681220);
            return;
        }
        String oldFrame = formatFrame(oldRect);
        String newFrame = formatFrame(newRect);
        String viewTag = getViewTag(view);

        ShiftNodeInfo shiftNodeInfo = new ShiftNodeInfo(oldFrame, newFrame, distance, viewTag);
        shiftNodes.add(shiftNodeInfo);
        Logger.getLogger().d("shiftInfo:", shiftNodeInfo.toString());
    }

    private static String formatFrame(Rect frame) {
        if (PatchProxy.isSupport(new Object[]{frame}, null, changeQuickRedirect, 15530771)) {
            return (String) PatchProxy.accessDispatch(new Object[]{frame}, null, changeQuickRedirect, 15530771);
        }
        // Writes left, top, width and height with two decimals; for example, Rect(10, 20, 110, 70)
        // gives {{10.00, 20.00}, {100.00, 50.00}}.
        return String.format("{{%.2f, %.2f}, {%.2f, %.2f}}",
                Float.valueOf(frame.left), Float.valueOf(frame.top), Float.valueOf(frame.width()), Float.valueOf(frame.height()));
    }

    private static String getViewTag(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, null, changeQuickRedirect, 16588682)) {
            return (String) PatchProxy.accessDispatch(new Object[]{view}, null, changeQuickRedirect, 16588682);
        }
        // A null view, or a view without a tag, yields an empty string rather than "null".
        if (view == null) return "";

        Object tag = view.getTag();
        return tag != null ? tag.toString() : "";
    }

    /**
     * Shared across calls to draw the per-report sample.
     */
    public static Random random = new Random();

    public static void reportShiftData(PagePathHelper pagePathHelper, List<CLSCycle> cycles, List<ShiftNodeInfo> shiftNodes) {
        if (PatchProxy.isSupport(new Object[]{pagePathHelper, cycles, shiftNodes}, null, changeQuickRedirect, 1062653)) {
            PatchProxy.accessDispatch(new Object[]{pagePathHelper, cycles, shiftNodes}, null, changeQuickRedirect, 1062653);
            return;
        }

        if (pagePathHelper == null) {
            return;
        }

        // nextInt(100) + 1 spans 1 to 100, so a ratio of 30 reports about 30 percent of calls, a
        // ratio of 0 never reports, and a ratio of 100 or more always reports.
        if (random.nextInt(100) + 1 > RemoteConfig.sConfig.mrnReportRatio)
            return;

        Map<String, Object> optional = new HashMap<>();
        optional.put("businessName", pagePathHelper.getPagePath());

        // jitterScore is the highest cls among the cycles, starting from 0, so an empty cycle list
        // reports 0.
        double maxCls = 0;
        for (CLSCycle cycle : cycles) {
            maxCls = Math.max(maxCls, cycle.cls);
        }
        optional.put("jitterScore", maxCls);
        optional.put("jitterCount", shiftNodes.size());

        // Sorts the caller's list in place with the largest distance first, so the slice taken
        // next covers at most the ten largest shifts.
        Collections.sort(shiftNodes);

        int size = Math.min(10, shiftNodes.size());
        List<ShiftNodeInfo> nodeInfos = shiftNodes.subList(0, size);
        Map<String, Object> jitterElements = new HashMap<>();
        for (ShiftNodeInfo shiftNodeInfo : nodeInfos) {
            jitterElements.put("staticFrame", shiftNodeInfo.staticFrame);
            jitterElements.put("realFrame", shiftNodeInfo.realFrame);
            jitterElements.put("distance", shiftNodeInfo.distance);
            jitterElements.put("viewTag", shiftNodeInfo.viewTag);
        }
        optional.put("jitterElements", jitterElements);

        Babel.logRT(new Log.Builder("")
                .tag("MRNDoubleTreeCLS")
                .reportChannel("prism-report-mrn")
                .lv4LocalStatus(true)
                .optional(optional)
                .value(1L)
                .build());
    }

}
