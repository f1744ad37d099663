package com.sankuai.movie.metrics;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public final class MainPageLoadRate extends RateReporter {
    public static final MainPageLoadRate INSTANCE = new MainPageLoadRate();

    /**
     * Holds keys only for the three names accepted in recordResult; recording a name again
     * overwrites its earlier value.
     */
    public Map<String, Boolean> results;
    public StringBuilder reasons;

    public long eventStart;
    public long eventEnd;
    public long loadStart;
    public long loadEnd;
    public long renderStart;
    public long renderEnd;
    public long firstFrameTime;
    public long lastFrameTime;

    public boolean reported;
    public boolean finished;

    public MainPageLoadRate() {
        results = new HashMap<>();
        reasons = new StringBuilder();

        eventStart = -1;
        eventEnd = -1;
        loadStart = -1;
        loadEnd = -1;
        renderStart = -1;
        renderEnd = -1;
        firstFrameTime = -1;
        lastFrameTime = -1;

        reported = false;
        finished = false;
    }

    public final void recordResult(final String name, final boolean result, final String reason) {
        if (!TextUtils.isEmpty(reason)) {
            // A reason is appended for any name, even one the switch below ignores; for example,
            // name feed with reason timeout adds feed:timeout。
            reasons.append(name).append(':').append(reason).append('。');
        }
        switch (name) {
            case "feed":
                results.put("feed", result);
                tryReport();
                break;
            case "onshow":
                results.put("onshow", result);
                tryReport();
                break;
            case "comming":
                results.put("comming", result);
                tryReport();
                break;
            default:
                break;
        }
    }

    /**
     * 三个模块的结果都到齐后上报一次
     */
    private void tryReport() {
        if (reported) {
            return;
        }

        if (results.get("feed") != null && results.get("onshow") != null && results.get("comming") != null) {
            // The flag is set before reporting, so a later recordResult cannot report again. For
            // example, feed true, onshow false and comming true reports false.
            reported = true;
            reportWithError(results.get("feed") && results.get("onshow") && results.get("comming"), new Throwable(reasons.toString()));
        }
    }

    /**
     * Clears results, reasons and both flags; timestamps are kept.
     */
    public final void reset() {
        results.clear();
        reasons.setLength(0);
        finished = false;
        reported = false;
    }

    public final void checkFinish() {
        if (finished) {
            return;
        }

        // A span whose two ends are both still -1 has length 0 and never trips this check.
        if ((eventEnd - eventStart >= 10000) || (renderEnd - renderStart >= 10000) || (loadEnd - loadStart >= 10000)) {
            report(false);
            finished = true;
            return;
        }

        if (results.get("feed") != null && results.get("feed") && results.get("onshow") != null && results.get("onshow") && results.get("comming") != null && results.get("comming")) {
            report(true);
            finished = true;
            return;
        }

        return;
    }

    /**
     * 获取回落code
     */
    @Override
    public final int getFallbackCode() {
        // Fixed at -914 whatever the state.
        return -914;
    }

    /**
     * 获取上报的埋点key
     */
    @Override
    public final String getRateKey() {
        return "drarevel_main_page_load_success_rate";
    }

    /**
     * 超时上报的埋点key
     */
    @Override
    public final String getTimeoutRateKey() {
        return "drarevel_main_tab_page_timeout_rate";
    }
}
