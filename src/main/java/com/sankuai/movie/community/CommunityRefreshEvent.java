package com.sankuai.movie.community;

/**
 * Asks the community home to scroll back to the top and reload.
 */
public class CommunityRefreshEvent {
}
