package com.meituan.metrics.config;

import java.util.Map;

/**
 * The metrics SDK's remote settings (Gson-mapped): for the scroll-hitch and the response-time
 * reports, the share of pages' reports that are sampled, by page name, with a default for pages
 * not named. A section that the settings lack is null, and its reports carry no sample rate.
 */
public class MetricsRemoteConfigV2 {
    public PageSampleConfig scrollHitchConfig;
    public PageSampleConfig responseConfig;

    /** The scroll-hitch sample rate of the page (0 without the section). */
    public float getScrollHitchPageSR(String pageName) {
        return scrollHitchConfig != null ? scrollHitchConfig.getPageSR(pageName) : 0f;
    }

    /** The response-time sample rate of the page (0 without the section). */
    public float getResponsePageSR(String pageName) {
        return responseConfig != null ? responseConfig.getPageSR(pageName) : 0f;
    }

    /** One report's sample rates: the rate of each page named, else the default. */
    public static class PageSampleConfig {
        public float defaultSR;
        public Map<String, Float> pageSR;

        public float getPageSR(String pageName) {
            Float rate = pageSR != null && pageName != null ? pageSR.get(pageName) : null;
            return rate != null ? rate : defaultSR;
        }
    }
}
