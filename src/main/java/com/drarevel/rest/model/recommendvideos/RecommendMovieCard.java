/*
 * Groups one recommended movie card: share content, the movie itself, a user avatar URL and the
 * card's video modules.
 */
package com.drarevel.rest.model.recommendvideos;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class RecommendMovieCard {
    public static ChangeQuickRedirect changeQuickRedirect;
    public RecommendShareModule commonShareVO;
    public RecommendMovieInfo movieCardVO;
    public String userAvatar;
    public List<RecommendModuleInfo> videoCommendModuleVOList;
}
