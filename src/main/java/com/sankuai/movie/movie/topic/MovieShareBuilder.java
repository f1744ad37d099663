/*
 * Builds the share dialog's item list in its constructor. The movie id string is parsed first.
 * Then each of six channels gets the local image path and the numeric id before it is added to
 * shareItems in this order.
 */
package com.sankuai.movie.movie.topic;

import android.app.Activity;

import com.sankuai.movie.share.builder.ShareDialog;
import com.sankuai.movie.share.type.QqFriendImageShareType;
import com.sankuai.movie.share.type.QzoneShareType;
import com.sankuai.movie.share.type.ShareBase;
import com.sankuai.movie.share.type.ShareSaveImage;
import com.sankuai.movie.share.type.WeiboShare;
import com.sankuai.movie.share.type.WxShareWithImg;
import com.sankuai.movie.share.type.WxfShareWithImg;

/**
 * Share dialog for an image saved from a movie's page: every channel shares the saved image,
 * with the movie id as the payload.
 */
public final class MovieShareBuilder extends ShareDialog {
    public String imagePath;
    public long movieId;

    public MovieShareBuilder(Activity activity, String imagePath, String movieId) {
        super(activity);
        this.imagePath = imagePath;
        // An id that is null, empty or not a number becomes 0, so the dialog is still built.
        try {
            this.movieId = Long.parseLong(movieId);
        } catch (NumberFormatException e) {
            this.movieId = 0L;
        }
        // Both fields are set above, before any item is filled, because fillImageItem reads them.
        this.shareItems.add(fillImageItem(new WxShareWithImg()));
        this.shareItems.add(fillImageItem(new WxfShareWithImg()));
        this.shareItems.add(fillImageItem(new QqFriendImageShareType()));
        this.shareItems.add(fillImageItem(new QzoneShareType()));
        this.shareItems.add(fillImageItem(new WeiboShare()));
        this.shareItems.add(fillImageItem(new ShareSaveImage()));
    }

    private ShareBase fillImageItem(ShareBase shareBase) {
        shareBase.setLocalImagePath(this.imagePath);
        shareBase.setPayloadId(this.movieId);
        return shareBase;
    }
}
