/*
 * Fills four link channels from a star's header. Each gets a display name, ename as description,
 * the avatar and the star's page address, with celebrityId as the payload id.
 */
package com.sankuai.movie.share.member;

import android.app.Activity;
import android.text.TextUtils;

import com.drarevel.rest.model.idols.StarsHeader;
import com.sankuai.movie.share.builder.ShareDialog;
import com.sankuai.movie.share.type.ShareBase;
import com.sankuai.movie.share.type.ShareCopyLink;
import com.sankuai.movie.share.type.WeiboShare;
import com.sankuai.movie.share.type.WxShareWithUrl;
import com.sankuai.movie.share.type.WxfShareWithUrl;

/**
 * The share sheet of a star's page: the star's name, avatar and the link to the star's page.
 */
public final class ShareTask extends ShareDialog {

    public ShareTask(Activity activity, StarsHeader header) {
        super(activity);
        this.shareItems.add(fillShareItem(new WxShareWithUrl(), header));
        this.shareItems.add(fillShareItem(new WxfShareWithUrl(), header));
        this.shareItems.add(fillShareItem(new WeiboShare(), header));
        this.shareItems.add(fillShareItem(new ShareCopyLink(), header));
    }

    private ShareBase fillShareItem(ShareBase share, StarsHeader header) {
        // An empty cname falls back to ename, so a header with only ename still has a title; in
        // that case the title and description are the same.
        share.setShareTitle(TextUtils.isEmpty(header.cname) ? header.ename : header.cname);
        share.setShareDesc(header.ename);
        // A null or empty avatar falls back to the fixed default picture.
        share.setLocalImagePath(TextUtils.isEmpty(header.avatar) ? "http://images.example/share/default.png" : header.avatar);
        // celebrityId goes in with %d, so 123 ends the address with celebrity/123.
        share.setShareUrl(String.format("http://m.movies.example/movie/celebrity/%d", header.celebrityId));
        share.setPayloadId(header.celebrityId);
        return share;
    }
}
