package com.meituan.metrics.rcf;

import com.meituan.android.common.babel.Babel;
import com.meituan.android.common.kitefly.Log;
import com.meituan.android.common.metricx.utils.XLog;
import com.meituan.metrics.fps.FrameRateManager;
import com.meituan.metrics.fps.ScrollHitchRecorder;

import java.util.HashMap;
import java.util.Map;

/**
 * The scroll metrics that a page's container (a web or JS page) measures itself: the screen's
 * refresh rate it measures against, the scroll-hitch ratios it reports, and its scroll states,
 * which the scroll-hitch recorder of the container's page takes.
 */
public final class RcfMeter {
    private static final RcfMeter INSTANCE = new RcfMeter();
    private ScrollHitchRecorder scrollRecorder;

    private RcfMeter() {
    }

    public static RcfMeter getInstance() {
        return INSTANCE;
    }

    public float getRefreshRate() {
        return FrameRateManager.getInstance().getRefreshRate();
    }

    /**
     * Reports a scroll-hitch ratio that the container measured, as the scroll recorder's own
     * reports are named, with the page and tech stack among its tags.
     */
    public void record(float value, String pageName, String techStack, Map<String, Object> tags) {
        Map<String, Object> optional = new HashMap<>();
        if (tags != null) {
            optional.putAll(tags);
        }
        optional.put("pageName", pageName);
        optional.put("techStack", techStack);
        XLog.d("RCF", "record", value, optional);
        Babel.log(new Log.Builder("")
                .value(value)
                .tag("mobile.fps.scroll.avg.v2.n")
                .reportChannel("m0")
                .lv4LocalStatus(true)
                .optional(optional)
                .build());
    }

    /**
     * Hands a container's scroll state (start, end, the offset since, tags) to the scroll-hitch
     * recorder of the container's page, made for the first state.
     */
    public synchronized void recordScrollState(String pageNickname, long scrollStartTime, long scrollEndTime,
            long offsetTime, Map<String, Object> tags) {
        if (scrollRecorder == null) {
            scrollRecorder = new ScrollHitchRecorder("fps_scroll", pageNickname, 0, null);
            scrollRecorder.markWebpage(false);
        }
        scrollRecorder.setJsScrollState(pageNickname, scrollStartTime, scrollEndTime, offsetTime, tags);
    }
}
