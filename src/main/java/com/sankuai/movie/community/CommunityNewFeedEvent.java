package com.sankuai.movie.community;

/**
 * Tells whether newer feeds than the ones shown on the community home are waiting.
 */
public class CommunityNewFeedEvent {
    public final boolean hasNewFeed;

    public CommunityNewFeedEvent(boolean hasNewFeed) {
        this.hasNewFeed = hasNewFeed;
    }
}
