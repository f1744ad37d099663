/*
 * Fills four link channels for a user's rated movies. The title is built from the total count and
 * also used as the description. Each item gets the given poster and the user's rated-list address,
 * with the user id as payload id.
 */
package com.sankuai.movie.share.member;

import android.app.Activity;
import android.text.TextUtils;

import com.sankuai.movie.R;
import com.sankuai.movie.share.builder.ShareDialog;
import com.sankuai.movie.share.type.ShareBase;
import com.sankuai.movie.share.type.ShareCopyLink;
import com.sankuai.movie.share.type.WeiboShare;
import com.sankuai.movie.share.type.WxShareWithUrl;
import com.sankuai.movie.share.type.WxfShareWithUrl;

/**
 * The share sheet of a user's rated movies: the count of movies, the first poster and the link to
 * the list's page.
 */
public final class UserMovieListShareDialog extends ShareDialog {

    public UserMovieListShareDialog(Activity activity, int total, String img, long userId) {
        super(activity);
        // total is passed as a String, so the resource's placeholder must accept a string; for
        // example, total 12 fills it with "12".
        String title = activity.getString(R.string.total_size_movie_rate, String.valueOf(total));
        this.shareItems.add(fillShareItem(new WxShareWithUrl(), title, img, userId));
        this.shareItems.add(fillShareItem(new WxfShareWithUrl(), title, img, userId));
        this.shareItems.add(fillShareItem(new WeiboShare(), title, img, userId));
        this.shareItems.add(fillShareItem(new ShareCopyLink(), title, img, userId));
    }

    private ShareBase fillShareItem(ShareBase share, String title, String img, long userId) {
        share.setShareTitle(title);
        share.setShareDesc(title);
        // A null or empty img falls back to the fixed default picture.
        share.setLocalImagePath(TextUtils.isEmpty(img) ? "http://images.example/share/default.png" : img);
        // userId is formatted with %d into the user's rated-list address.
        share.setShareUrl(String.format("http://m.movies.example/user/%d/rated", userId));
        share.setPayloadId(userId);
        return share;
    }
}
