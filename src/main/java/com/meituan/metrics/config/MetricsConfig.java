package com.meituan.metrics.config;

import com.meituan.metrics.Metrics;

/**
 * The host app's settings for the metrics SDK. The app subclasses it and overrides what differs
 * from these defaults.
 */
public abstract class MetricsConfig {

    /** The settings when the app gave none to Metrics.init. */
    private static final MetricsConfig DEFAULT = new MetricsConfig() {
    };

    /** The traffic traces' thresholds and limits; its defaults (-1) keep the traffic reports off. */
    public volatile MetricsTrafficConfig trafficTraceConfig = new MetricsTrafficConfig();

    /**
     * The settings that the app gave to Metrics.init, else the defaults.
     */
    public static MetricsConfig getInstance() {
        MetricsConfig config = Metrics.getInstance().getConfig();
        return config != null ? config : DEFAULT;
    }

    /**
     * Whether the exit info records the last page that was open.
     */
    public boolean isLastPageEnabled() {
        return true;
    }

    public MetricsTrafficConfig getTrafficTraceConfig() {
        return trafficTraceConfig;
    }

    /**
     * Whether the page tags that a web page's script gave under this key are read for the
     * first-frame reports; off unless the app turns it on.
     */
    public boolean isFFPJsTagsEnabled(String key) {
        return false;
    }

    /**
     * Whether a stutter-feedback sample is asked of the "feedback_block" switch; off unless the
     * app turns it on.
     */
    public boolean isFeedbackBlockEnabled() {
        return false;
    }

    /**
     * Whether the activity of this class name shows a web page (beside the web containers that
     * the SDK knows itself); none unless the app names them.
     */
    public boolean isWebViewActivity(String activityName) {
        return false;
    }

    /**
     * Whether the business tags that a page gives under this business name go into its reports;
     * off unless the app turns it on.
     */
    public boolean isBizTagEnabled(String bizName) {
        return false;
    }

    /**
     * How many past scrolls' touch records are kept for a scroll report's touch history.
     */
    public int getMaxHistorySize() {
        return 5;
    }

    /**
     * Whether a scroll's time is also split by the business modules of the page of this name; off
     * unless the app turns it on.
     */
    public boolean isBizScrollEnabled(String pageName) {
        return false;
    }

    /**
     * Whether a web page's script-drawn frames of this page are split by business modules too
     * (under {@link #isBizScrollEnabled}); off unless the app turns it on.
     */
    public boolean isJsBizScrollEnabled(String pageName) {
        return false;
    }

    /**
     * Whether the MSC page of this nickname has its scroll reports limited to the page's own
     * route (see MSCPageRouteManager); none unless the app names them.
     */
    public boolean isMSCPageConfigured(String pageNickname) {
        return false;
    }

    /**
     * The remote sample rates of the scroll and response reports; null while the app gives none.
     */
    public MetricsRemoteConfigV2 getRemoteConfigV2() {
        return null;
    }
}
