/*
 * Builds review or movie recommendation text on the movie link, then hands it to a WeChat image
 * channel chosen by shareMode and keeps that channel's progress dialog.
 */
package com.sankuai.movie.share.content;

import android.app.Activity;
import android.app.ProgressDialog;
import android.text.TextUtils;

import com.meituan.movie.model.dao.Movie;
import com.sankuai.movie.share.type.ShareBase;
import com.sankuai.movie.share.type.WxShareWithImg;
import com.sankuai.movie.share.type.WxfShareWithImg;

/**
 * A picture share to WeChat: shareMode 1 posts it to the moments, 0 sends it to a friend.
 */
public class ShareWeim extends ShareContent {
    public int shareMode;
    /**
     * The channel's dialog while it loads the picture, or null.
     */
    public ProgressDialog progressDialog;

    public ShareWeim() {
        super(6);
    }

    public void setReview(Movie movie, String pageType, String comment, long replyId) {
        // movieStyle 1 picks the first wording; any other value picks the second.
        setMovieLink(movie, String.format(movie.getMovieStyle() == 1 ? "推荐一篇不错的剧评:%s" : "推荐星幕影视中一篇不错的影评:%s", comment));
        setTitle(pageType);
        // Replaces the movie URL that setMovieLink set with the reply page for replyId, so it has
        // to come after that call.
        setUrl(String.format("http://m.movie.example/movie/%s/replies/%s?_v_=yes", String.valueOf(movie.getId()), String.valueOf(replyId)));
    }

    public void setMovie(Movie movie, String pageType, String comment) {
        // An empty or null comment gives the short text, e.g. 推荐#N#的P; otherwise the name, page
        // type and comment are formatted together.
        setMovieLink(movie, TextUtils.isEmpty(comment) ? "推荐#" + movie.getNm() + "#的" + pageType
                : String.format("推荐来自星幕影视的《%s》%s：%s", movie.getNm(), pageType, comment));
        setTitle(pageType);
    }

    @Override
    public void share(Activity activity) {
        ShareBase channel = shareMode == 1 ? new WxfShareWithImg() : new WxShareWithImg();
        shareThrough(channel, activity);
        // Read after shareThrough, so it is the dialog the channel made during doShare, or null.
        progressDialog = channel.progressDialog;
    }
}
