/*
 * Builds a fixed list of seven share targets for one title. Each target gets the same link and
 * thumbnail, then a title and description chosen by its channelId. The constructor adds them to
 * the inherited shareItems list. buildShareItem does all of the per-channel filling and returns
 * the object it was given.
 */
package com.sankuai.movie.share.builder;

import android.app.Activity;
import android.text.TextUtils;

import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.share.type.QqFriendShareType;
import com.sankuai.movie.share.type.QzoneShareBuilder;
import com.sankuai.movie.share.type.ShareBase;
import com.sankuai.movie.share.type.ShareText;
import com.sankuai.movie.share.type.SmsShare;
import com.sankuai.movie.share.type.WeiboShare;
import com.sankuai.movie.share.type.WxShareWithUrl;
import com.sankuai.movie.share.type.WxfShareWithUrl;

public final class ShareHelper extends ShareDialog {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ShareHelper(Activity activity, String movieName, String description, String shareUrl, String imageUrl) {
        super(activity);
        Object[] args = {activity, movieName, description, shareUrl, imageUrl};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 12328591)) {
            PatchProxy.accessDispatch(args, this, redirect, 12328591);
            return;
        }
        // The order of these calls sets the order of the items in the list.
        this.shareItems.add(buildShareItem(new WxShareWithUrl(), movieName, description, shareUrl, imageUrl));
        this.shareItems.add(buildShareItem(new WxfShareWithUrl(), movieName, description, shareUrl, imageUrl));
        this.shareItems.add(buildShareItem(new QqFriendShareType(), movieName, description, shareUrl, imageUrl));
        this.shareItems.add(buildShareItem(new QzoneShareBuilder(), movieName, description, shareUrl, imageUrl));
        this.shareItems.add(buildShareItem(new WeiboShare(), movieName, description, shareUrl, imageUrl));
        this.shareItems.add(buildShareItem(new SmsShare(), movieName, description, shareUrl, imageUrl));
        this.shareItems.add(buildShareItem(new ShareText(), movieName, description, shareUrl, imageUrl));
    }

    private ShareBase buildShareItem(ShareBase shareBase, String movieName, String description, String shareUrl, String imageUrl) {
        Object[] args = {shareBase, movieName, description, shareUrl, imageUrl};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 1798307)) {
            return (ShareBase) PatchProxy.accessDispatch(args, this, redirect, 1798307);
        }
        shareBase.setShareUrl(shareUrl);
        // An empty or null imageUrl falls back to the fixed default image. Otherwise the given
        // image is requested resized to 80 by 80.
        if (TextUtils.isEmpty(imageUrl)) {
            shareBase.setLocalImagePath("http://images.example/movie/82fe34b8563985b70640f75692da7fa33726.png");
        } else {
            shareBase.setLocalImagePath(ImageUrlUtils.getResizedUrl(imageUrl, 80, 80));
        }
        // Channels 1, 4 and 8 reach the shared tail at the end and get both a title and the
        // description. Channel 2 gets a title only; 16, 32 and 64 get a description only; any
        // other channel gets neither. For movieName "X", channel 1 gets the title 《X》分集剧情 and
        // channel 2 gets 《X》分集剧情一览.
        int i = shareBase.channelId;
        if (i != 1) {
            if (i == 2) {
                shareBase.setShareTitle("《" + movieName + "》分集剧情一览");
                return shareBase;
            }
            if (i != 4 && i != 8) {
                if (i != 16) {
                    if (i != 32 && i != 64) {
                        return shareBase;
                    }
                    shareBase.setShareDesc("《" + movieName + "》分集剧情一览");
                    return shareBase;
                }
                shareBase.setShareDesc("《" + movieName + "》分集剧情一览");
                if (!TextUtils.isEmpty(imageUrl)) {
                    shareBase.setLocalImagePath(ImageUrlUtils.getResizedUrl(imageUrl, 80, 80));
                }
                return shareBase;
            }
        }
        shareBase.setShareTitle("《" + movieName + "》分集剧情");
        shareBase.setShareDesc(description);
        return shareBase;
    }
}
