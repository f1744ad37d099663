package com.sankuai.common.utils;

import com.sankuai.common.analyse.PageSession;

/**
 * Times one visit of a page, from start to end, and logs the page's name, the id of what it shows
 * and the milliseconds it was shown.
 */
public class PageSessionAnalyser {
    private PageSession session;
    private String pageName;
    private long id;

    public void startPageSession(String pageName, long id) {
        this.pageName = pageName;
        this.id = id;
        this.session = new PageSession();
        this.session.start();
    }

    public void endPageSession() {
        if (this.session == null) {
            return;
        }
        StatUtils.logEvent(this.session.getDuration(), this.pageName, "pageSession", String.valueOf(this.id));
        this.session = null;
    }
}
