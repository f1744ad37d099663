package com.sankuai.movie.pgc;

import android.app.Activity;
import android.text.TextUtils;

import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.share.builder.ShareSender;
import com.sankuai.movie.share.type.QqFriendShareType;
import com.sankuai.movie.share.type.QzoneShareBuilder;
import com.sankuai.movie.share.type.ShareBase;
import com.sankuai.movie.share.type.ShareCopyLink;
import com.sankuai.movie.share.type.ShareText;
import com.sankuai.movie.share.type.SmsShare;
import com.sankuai.movie.share.type.WeiboShare;
import com.sankuai.movie.share.type.WxShareWithVideo;
import com.sankuai.movie.share.type.WxfShareWithVideo;

import java.util.Map;

public final class ShareDialog extends com.sankuai.movie.share.builder.ShareDialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String defaultUrl;
    public ShareSender sharer;
    public int shareMode;

    public ShareDialog(Activity activity, String title, String desc, String imageUrl, String shareUrl, int mode) {
        super(activity);
        Object[] args = {activity, title, desc, imageUrl, shareUrl, new Integer(mode)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 15627885)) {
            PatchProxy.accessDispatch(args, this, redirect, 15627885);
            return;
        }
        this.shareMode = mode;
        this.defaultUrl = shareUrl;
        this.sharer = new ShareSender(activity);
        this.shareItems.add(configureShareType(new WxShareWithVideo(), title, desc, imageUrl, shareUrl));
        this.shareItems.add(configureShareType(new WxfShareWithVideo(), title, desc, imageUrl, shareUrl));
        this.shareItems.add(configureShareType(new QqFriendShareType(), title, desc, imageUrl, shareUrl));
        this.shareItems.add(configureShareType(new QzoneShareBuilder(), title, desc, imageUrl, shareUrl));
        this.shareItems.add(configureShareType(new WeiboShare(), title, desc, imageUrl, shareUrl));
        this.shareItems.add(configureShareType(new SmsShare(), title, desc, imageUrl, shareUrl));
        this.shareItems.add(configureShareType(new ShareCopyLink(), title, desc, imageUrl, shareUrl));
        this.shareItems.add(configureShareType(new ShareText(), title, desc, imageUrl, shareUrl));
    }

    private ShareBase configureShareType(ShareBase shareBase, String title, String desc, String imageUrl, String shareUrl) {
        Object[] args = {shareBase, title, desc, imageUrl, shareUrl};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 15229989)) {
            return (ShareBase) PatchProxy.accessDispatch(args, this, redirect, 15229989);
        }
        if (TextUtils.isEmpty(imageUrl)) {
            shareBase.setLocalImagePath("http://cdn.example/movie/82fe34b8563985b70640f75692da7fa33726.png");
        } else {
            shareBase.setLocalImagePath(ImageUrlUtils.getResizedUrl(imageUrl, 80, 80));
        }
        shareBase.setShareUrl(shareUrl);
        switch (shareBase.channelId) {
            case 1:
            case 4:
            case 8:
                shareBase.setShareTitle(title);
                shareBase.setShareDesc(desc);
                return shareBase;
            case 2:
                shareBase.setShareTitle(title);
                return shareBase;
            default:
                return shareBase;
            case 16:
                shareBase.setShareDesc(title);
                shareBase.setShareTitle("");
                return shareBase;
            case 32:
                shareBase.setShareTitle(title);
                shareBase.setShareDesc(desc);
                return shareBase;
            case 64:
                if (this.shareMode == 3) {
                    shareBase.setShareDesc(desc);
                    return shareBase;
                }
                shareBase.setShareDesc(title);
                return shareBase;
        }
    }

    public final void getExtraParams(final Map<String, Object> map) {
        Object[] args = {map};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 5454182)) {
            PatchProxy.accessDispatch(args, this, redirect, 5454182);
        } else {
            setShareListener(new com.sankuai.movie.share.builder.ShareDialog.ShareItemListener() {
                @Override // com.sankuai.movie.share.builder.ShareDialog.ShareItemListener
                public final void onItemClick(ShareBase shareBase) {
                    int i;
                    if (ShareDialog.this.shareMode == 2) {
                        i = 1;
                    } else {
                        i = 2;
                    }
                    ShareDialog.this.sharer.sendGrowth(!TextUtils.isEmpty(shareBase.getShareUrl()) ? shareBase.getShareUrl() : ShareDialog.this.defaultUrl, i, map);
                }
            });
        }
    }
}
