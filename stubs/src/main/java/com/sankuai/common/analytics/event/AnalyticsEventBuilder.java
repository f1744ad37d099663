// Stand-in for the maker's analytics SDK (com.sankuai.common.analytics, not in the first commit), written from its callers: an event of a page (cid) and an action (act).
package com.sankuai.common.analytics.event;

/**
 * One event to log: the page it happens on and what the user did there.
 */
public final class AnalyticsEventBuilder {
    private String cid;
    private String act;

    private AnalyticsEventBuilder() {
    }

    public static AnalyticsEventBuilder obtain() {
        return new AnalyticsEventBuilder();
    }

    public AnalyticsEventBuilder setCid(String cid) {
        this.cid = cid;
        return this;
    }

    public AnalyticsEventBuilder setAct(String act) {
        this.act = act;
        return this;
    }

    public String getCid() {
        return cid;
    }

    public String getAct() {
        return act;
    }
}
