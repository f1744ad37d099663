package com.sankuai.movie.metrics;

public final class CinemaTabRate extends RateReporter {
    public static final CinemaTabRate INSTANCE = new CinemaTabRate();

    public boolean loaded;
    public boolean started;
    public long pageStartTime;
    public long pageEndTime;
    public long tabStartTime;
    public long tabEndTime;

    /**
     * Every timestamp starts at -1, so if neither end of a span is set its length is 0 and it
     * never counts as overtime.
     */
    public CinemaTabRate() {
        loaded = false;
        started = false;
        pageStartTime = -1;
        pageEndTime = -1;
        tabStartTime = -1;
        tabEndTime = -1;
    }

    public final void setPageStartTime(long pageStartTime) {
        this.pageStartTime = pageStartTime;
    }

    public final void setPageEndTime(long pageEndTime) {
        this.pageEndTime = pageEndTime;
    }

    public final void setTabStartTime(long tabStartTime) {
        this.tabStartTime = tabStartTime;
    }

    public final void setTabEndTime(long tabEndTime) {
        this.tabEndTime = tabEndTime;
    }

    @Override
    public final int getFallbackCode() {
        // Gives -914 while started is false and -912 once it is true.
        if (!started) {
            return -914;
        } else {
            return -912;
        }
    }

    public final void setStarted(boolean started) {
        this.started = started;
    }

    public final void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public final void reportPage() {
        // With start 1000 and end 11000 the span is 10000, so false is reported; with end 10999
        // the flags decide instead. If only the end is set, say to 5000, the span is 5001.
        if (pageEndTime - pageStartTime >= 10000) {
            reportOvertime(false, null);
        } else if (started && loaded) {
            reportOvertime(true, null);
        }
    }

    public final void reportTab() {
        if (tabEndTime - tabStartTime >= 10000) {
            reportOvertime(false, null);
        } else if (started && loaded) {
            reportOvertime(true, null);
        }
    }

    /**
     * 获取上报的埋点key
     */
    @Override
    public final String getRateKey() {
        return "drarevel_cinema_tab_page_success_rate";
    }

    /**
     * 超时上报的埋点key
     */
    @Override
    public final String getTimeoutRateKey() {
        return "drarevel_cinema_tab_page_timeout_rate";
    }
}
