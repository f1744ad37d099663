package com.sankuai.movie.community;

/**
 * Remembers the time of the newest feed shown on the community home and how many newer feeds the
 * server reported since, and words the tip shown after a refresh.
 */
public class CommunityRefreshManager {
    public long latestFeedTime;
    public int newFeedCount;

    public long getLatestFeedTime() {
        return this.latestFeedTime;
    }

    public void setLatestFeedTime(long latestFeedTime) {
        this.latestFeedTime = latestFeedTime;
    }

    public void setNewFeedCount(int newFeedCount) {
        this.newFeedCount = newFeedCount;
    }

    /**
     * Empty when there is nothing new.
     */
    public String getRefreshTip() {
        return this.newFeedCount > 0 ? this.newFeedCount + "条新内容" : "";
    }
}
