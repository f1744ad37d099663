/*
 * Data holder that pairs a movie with its tips for sharing; it has no methods, and callers set
 * both fields.
 */
package com.sankuai.movie.share.model;

import com.drarevel.android.common.model.Movie;
import com.meituan.movie.model.datarequest.movie.bean.MovieTipsVo;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * 电影的分享信息
 */
public final class MovieShareInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    //电影的信息
    public Movie movie;
    //电影的提示信息
    public MovieTipsVo movieTips;
}
