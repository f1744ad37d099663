/*
 * Fills four link channels with one localized title and a fixed page address. The title is also
 * used as the description, and no image or payload id is set.
 */
package com.sankuai.movie.share.member;

import android.app.Activity;

import com.sankuai.movie.R;
import com.sankuai.movie.share.builder.ShareDialog;
import com.sankuai.movie.share.type.ShareBase;
import com.sankuai.movie.share.type.ShareCopyLink;
import com.sankuai.movie.share.type.WeiboShare;
import com.sankuai.movie.share.type.WxShareWithUrl;
import com.sankuai.movie.share.type.WxfShareWithUrl;

/**
 * The share sheet of the actors' popularity list page.
 */
public final class ShareMemberDialog extends ShareDialog {

    public ShareMemberDialog(Activity activity) {
        super(activity);
        // Read from resources once, so all four channels share one string as both their title and
        // their description.
        String title = activity.getString(R.string.assist_actor_pop);
        this.shareItems.add(fillShareItem(new WxShareWithUrl(), title));
        this.shareItems.add(fillShareItem(new WxfShareWithUrl(), title));
        this.shareItems.add(fillShareItem(new WeiboShare(), title));
        this.shareItems.add(fillShareItem(new ShareCopyLink(), title));
    }

    private ShareBase fillShareItem(ShareBase share, String title) {
        share.setShareTitle(title);
        share.setShareDesc(title);
        share.setShareUrl("http://m.movies.example/assist/actors");
        return share;
    }
}
