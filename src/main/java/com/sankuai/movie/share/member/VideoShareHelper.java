/*
 * Fills eight channels for one video. Each field prefers the video's own ShareInfo and falls back,
 * one field at a time, to the movie name, the video title, its still and its detail address.
 * setVideo rebuilds every item, so the same helper can be reused when the shown video changes. The
 * movie name and id stay fixed from construction.
 */
package com.sankuai.movie.share.member;

import android.app.Activity;
import android.text.TextUtils;

import com.drarevel.rest.model.ranking.ShareInfo;
import com.meituan.movie.model.datarequest.movie.bean.MovieVideoBean;
import com.sankuai.movie.share.builder.ShareDialog;
import com.sankuai.movie.share.type.QqFriendShareType;
import com.sankuai.movie.share.type.QzoneShareBuilder;
import com.sankuai.movie.share.type.ShareBase;
import com.sankuai.movie.share.type.ShareCopyLink;
import com.sankuai.movie.share.type.ShareText;
import com.sankuai.movie.share.type.SmsShare;
import com.sankuai.movie.share.type.WeiboShare;
import com.sankuai.movie.share.type.WxShareWithUrl;
import com.sankuai.movie.share.type.WxfShareWithUrl;

/**
 * The share sheet of a movie's video: the video's own share text, link and picture when it has
 * them, else its title under the movie's name, its still and the link to its page.
 */
public final class VideoShareHelper extends ShareDialog {
    /**
     * The title used when ShareInfo is null or has an empty title.
     */
    private final String movieName;
    /**
     * The payload id of every item, whichever video is shown.
     */
    private final long movieId;

    public VideoShareHelper(Activity activity, MovieVideoBean video, String movieName, long movieId) {
        super(activity);
        this.movieName = movieName;
        this.movieId = movieId;
        // Called only after both fields are set, because fillShareItem reads movieName and
        // movieId.
        setVideo(video);
    }

    public void setVideo(MovieVideoBean video) {
        // Clearing first keeps the list at eight items; without it, each call would append another
        // eight.
        this.shareItems.clear();
        this.shareItems.add(fillShareItem(new WxShareWithUrl(), video));
        this.shareItems.add(fillShareItem(new WxfShareWithUrl(), video));
        this.shareItems.add(fillShareItem(new QqFriendShareType(), video));
        this.shareItems.add(fillShareItem(new QzoneShareBuilder(), video));
        this.shareItems.add(fillShareItem(new WeiboShare(), video));
        this.shareItems.add(fillShareItem(new SmsShare(), video));
        this.shareItems.add(fillShareItem(new ShareCopyLink(), video));
        this.shareItems.add(fillShareItem(new ShareText(), video));
    }

    private ShareBase fillShareItem(ShareBase share, MovieVideoBean video) {
        // May be null. Each field below checks it on its own, so a ShareInfo with a title but an
        // empty url gives its own title together with the video's detail address.
        ShareInfo info = video.getShareInfo();
        share.setShareTitle(info != null && !TextUtils.isEmpty(info.title) ? info.title : movieName);
        share.setShareDesc(info != null && !TextUtils.isEmpty(info.content) ? info.content : video.getTl());
        share.setLocalImagePath(info != null && !TextUtils.isEmpty(info.img) ? info.img : video.getImg());
        share.setShareUrl(info != null && !TextUtils.isEmpty(info.url) ? info.url : video.getDetailUrl());
        share.setPayloadId(movieId);
        return share;
    }
}
