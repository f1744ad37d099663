/*
 * Wraps the list of per-module feed pages, each a RecommendVideoFeeds, returned for recommended
 * videos.
 */
package com.drarevel.rest.model.recommendvideos;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class RecommendVideos {
    public static ChangeQuickRedirect changeQuickRedirect;

    public List<RecommendVideoFeeds> commonFeedResultVOList;
}
