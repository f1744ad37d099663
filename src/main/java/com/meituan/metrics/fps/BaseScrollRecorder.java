package com.meituan.metrics.fps;

import android.view.FrameMetrics;

import com.meituan.metrics.payload.AbstractMetricInfo;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One scroll of a page as a metric: the frames that the window drew while it scrolled. The
 * window's frame metrics ({@link #onFrameMetrics}) give the frames' count, their average and
 * lowest rate, the longest frame and the shares of the scroll's time spent in slow frames (longer
 * than one frame's budget) and in critically slow ones (three budgets or more); a subclass counts
 * the frames it is handed ({@link #addFrameCost}) for its own ratio. {@link #finishRecording} closes
 * the scroll, {@link #reset} readies the recorder for the next.
 */
public abstract class BaseScrollRecorder extends AbstractMetricInfo {
    /** A frame of this many budgets or more is critically slow. */
    static final int CRITICAL_SLOW_BUDGETS = 3;

    public final DecimalFormat decimalFormat = new DecimalFormat("0.####");

    private final String category;
    private final String nickname;
    private final int mode;

    /** One frame's time budget at the screen's refresh rate. */
    public long normalFrameCostNanos;
    /** The share of the scroll's time beyond the frames' budgets; below 0 until reckoned. */
    public double scrollHitchRatio = -1;
    public double slowTimeRatio;
    public double criticalSlowTimeRatio;
    /** Frames heard through the window's frame metrics. */
    public int frameMetricsCount;
    public long maxFrameCostNanos;
    /** The lowest frame rate of the scroll (its longest frame's); -1 while unknown. */
    public double minFps = -1;
    /** The sampling value under which this scroll was taken. */
    public double sampleValue;
    /** What the page's container said of the scroll ("pageNickname", ...). */
    public final Map<String, Object> extraInfo = new ConcurrentHashMap<>();
    /** The MSC page that was shown when the scroll was taken, for an MSC page. */
    public String mscPageNickname;
    /** The sampling type under which the page was entered. */
    public int pageEnterSamplingType;
    /** Whether the MSC page had been loaded before in this process. */
    public boolean isFirstLoadMSCPage;

    private long frameMetricsTotalNanos;
    private long slowFrameNanos;
    private long criticalSlowFrameNanos;

    public BaseScrollRecorder(String category, String nickname, int mode) {
        this.category = category;
        this.nickname = nickname;
        this.mode = mode;
        this.tags = new HashMap<>();
        this.normalFrameCostNanos = budgetNanos();
    }

    private static long budgetNanos() {
        return (long) (1e9 / FrameRateManager.getInstance().getRefreshRate());
    }

    public String getCategory() {
        return category;
    }

    public String getNickname() {
        return nickname;
    }

    public int getMode() {
        return mode;
    }

    /** The page that scrolled (the name the recorder was made for). */
    public String getPageName() {
        return nickname;
    }

    public double getScrollHitchRatio() {
        return scrollHitchRatio;
    }

    /**
     * One frame that the window drew; {@code hitchTime} is its time beyond its budget in
     * milliseconds, as the frame listener reckoned it (0 for a frame in time).
     */
    public void onFrameMetrics(FrameMetrics frameMetrics, int hitchTime) {
        long cost = frameMetrics.getMetric(FrameMetrics.TOTAL_DURATION);
        if (cost < 0) {
            return;
        }
        frameMetricsCount++;
        frameMetricsTotalNanos += cost;
        maxFrameCostNanos = Math.max(maxFrameCostNanos, cost);
        if (hitchTime > 0 || cost > normalFrameCostNanos) {
            slowFrameNanos += cost;
        }
        if (cost >= CRITICAL_SLOW_BUDGETS * normalFrameCostNanos) {
            criticalSlowFrameNanos += cost;
        }
    }

    /** One frame of the scroll, its time in nanoseconds. */
    public abstract void addFrameCost(long costTimeNanos);

    /** The scroll ended: its rates and shares are reckoned from the frames heard. */
    public void finishRecording() {
        if (frameMetricsTotalNanos > 0) {
            slowTimeRatio = 1d * slowFrameNanos / frameMetricsTotalNanos;
            criticalSlowTimeRatio = 1d * criticalSlowFrameNanos / frameMetricsTotalNanos;
        }
        if (maxFrameCostNanos > 0) {
            minFps = Math.min(FrameRateManager.getInstance().getRefreshRate(), 1e9 / maxFrameCostNanos);
        }
    }

    /** Readies the recorder for the next scroll. */
    public void reset() {
        normalFrameCostNanos = budgetNanos();
        scrollHitchRatio = -1;
        slowTimeRatio = 0;
        criticalSlowTimeRatio = 0;
        frameMetricsCount = 0;
        maxFrameCostNanos = 0;
        minFps = -1;
        frameMetricsTotalNanos = 0;
        slowFrameNanos = 0;
        criticalSlowFrameNanos = 0;
    }

    /**
     * The average frame rate of the frames heard, at most the screen's rate; 0 before any.
     */
    public double getFps() {
        if (frameMetricsCount == 0 || frameMetricsTotalNanos <= 0) {
            return 0;
        }
        return Math.min(FrameRateManager.getInstance().getRefreshRate(), frameMetricsCount * 1e9 / frameMetricsTotalNanos);
    }

    /** The scroll's details, a new map that subclasses add to. */
    public Map<String, Object> getDetails() {
        Map<String, Object> details = new HashMap<>();
        details.put("category", category);
        details.put("nickname", nickname);
        details.put("mode", mode);
        details.put("frameMetricsCount", frameMetricsCount);
        return details;
    }

    public abstract String getEventName();

    public abstract void appendToJson(JSONObject jsonObject) throws JSONException;

    @Override
    public double getValue() {
        return getScrollHitchRatio();
    }

    @Override
    public String getTitle() {
        return getPageName();
    }

    @Override
    public String getDetail() {
        return getEventName();
    }

    @Override
    public void fillJson(JSONObject jsonObject) throws JSONException {
        appendToJson(jsonObject);
    }
}
