/*
 * Sets a fixed review text or a movie text on the movie link, then shares through a new
 * WeiboShare.
 */
package com.sankuai.movie.share.content;

import android.app.Activity;

import com.meituan.movie.model.dao.Movie;
import com.sankuai.movie.share.type.WeiboShare;

/**
 * A share to Sina Weibo, sent through the current Weibo channel.
 */
public class ShareSinaContent extends ShareContent {

    public ShareSinaContent() {
        super(3);
    }

    public void setReviewMovie(Movie movie) {
        setMovieLink(movie, "推荐@星幕影视 中一篇不错的影评");
    }

    public void setMovie(Movie movie, String pageType) {
        // For a movie named N and pageType P, the text is 推荐#N#的P.
        setMovieLink(movie, "推荐#" + movie.getNm() + "#的" + pageType);
    }

    @Override
    public void share(Activity activity) {
        shareThrough(new WeiboShare(), activity);
    }
}
