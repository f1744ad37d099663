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

    /**
     * Whether the metrics SDK is on: once the app started it through Metrics.init.
     */
    public boolean isEnabled() {
        return Metrics.getInstance().getContext() != null;
    }

    /**
     * Whether the response monitor times the responses of the page of this name; none unless the
     * app names them.
     */
    public boolean isResponseEnabled(String pageName) {
        return false;
    }

    /**
     * Whether the timed responses of the page of this name are reported; off unless the app turns
     * it on.
     */
    public boolean isResponseReportEnabled(String pageName) {
        return false;
    }

    /**
     * Whether a response report of this page carries the business module first touched; off unless
     * the app turns it on.
     */
    public boolean isBizModuleEnabled(String pageNickname) {
        return false;
    }

    /**
     * Whether a response report carries the cost of the last orientation change ("costMs"); off
     * unless the app turns it on.
     */
    public boolean isCostEnabled() {
        return false;
    }

    /**
     * Whether the scroll-hitch ratios that a container measures itself are reported; off unless the
     * app turns it on.
     */
    public boolean isRcfEnabled() {
        return false;
    }

    /**
     * Whether the scroll-hitch report is on for the page of this name; none unless the app names
     * them.
     */
    public boolean isPageEnabled(String pageName) {
        return false;
    }

    /**
     * Whether a container's scroll states of the page of this nickname are kept though the
     * container is not a web one; none unless the app names them.
     */
    public boolean isPageFiltered(String pageNickname) {
        return false;
    }
}
