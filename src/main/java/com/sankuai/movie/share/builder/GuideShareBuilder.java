/*
 * Builds the share dialog for a shooting-location guide. The constructor records the share image,
 * then fills eight share types from a GuideShareBean and appends them to the inherited shareItems
 * in a fixed order. fillGuideShareItem sets a formatted title, the content, an image and a movie
 * extras link, and swaps the description for the title on some channels. updateShareImage can
 * later replace the image on every existing item using the same fallback rule, so items built once
 * stay in step with a new image.
 */
package com.sankuai.movie.share.builder;

import android.app.Activity;
import android.text.TextUtils;

import com.meituan.movie.model.datarequest.guide.GuideShareBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.share.type.QqFriendShareType;
import com.sankuai.movie.share.type.QzoneShareBuilder;
import com.sankuai.movie.share.type.ShareBase;
import com.sankuai.movie.share.type.ShareCopyLink;
import com.sankuai.movie.share.type.ShareText;
import com.sankuai.movie.share.type.SinaShare;
import com.sankuai.movie.share.type.WeiboShare;
import com.sankuai.movie.share.type.SmsShare;
import com.sankuai.movie.share.type.WxShareWithUrl;
import com.sankuai.movie.share.type.WxfShareWithUrl;

/**
 * 取景分享：微信、微信朋友圈、QQ、QQ空间、新浪微博、短信、复制链接、文本分享项
 */
public final class GuideShareBuilder extends ShareDialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String shareImageUrl;

    public GuideShareBuilder(Activity activity, GuideShareBean guideBean) {
        super(activity);
        Object[] params = {activity, guideBean};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 6812193)) {
            PatchProxy.accessDispatch(params, this, redirect, 6812193);
            return;
        }
        // This value is read through getShareImage(), while the fill method reads the shareImage
        // field; updateShareImage compares against this stored value.
        this.shareImageUrl = guideBean.getShareImage();
        this.shareItems.add(fillGuideShareItem(new WxShareWithUrl(), guideBean));
        this.shareItems.add(fillGuideShareItem(new WxfShareWithUrl(), guideBean));
        this.shareItems.add(fillGuideShareItem(new QqFriendShareType(), guideBean));
        this.shareItems.add(fillGuideShareItem(new QzoneShareBuilder(), guideBean));
        this.shareItems.add(fillGuideShareItem(new WeiboShare(), guideBean));
        this.shareItems.add(fillGuideShareItem(new SmsShare(), guideBean));
        this.shareItems.add(fillGuideShareItem(new ShareCopyLink(), guideBean));
        this.shareItems.add(fillGuideShareItem(new ShareText(), guideBean));
    }

    public final void updateShareImage(String shareImage) {
        Object[] params = {shareImage};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 4235244)) {
            PatchProxy.accessDispatch(params, this, redirect, 4235244);
        } else if (!TextUtils.equals(this.shareImageUrl, shareImage)) {
            this.shareImageUrl = shareImage;
            for (ShareBase shareItem : this.shareItems) {
                // Channel 16 always takes the given value, even an empty one; other channels take
                // the default picture when it is empty. With an empty image, channel 16 gets ""
                // and the rest get the default URL.
                if (!TextUtils.isEmpty(this.shareImageUrl) || shareItem.channelId == 16) {
                   shareItem.setLocalImagePath(shareImage);

                } else {
                    shareItem.setLocalImagePath(
                            "http://images.example/share/default.png");
                }
            }
        }
    }

    private ShareBase fillGuideShareItem(ShareBase shareBase, GuideShareBean guideShareBean) {
        Object[] params = {shareBase, guideShareBean};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 8646466)) {
            return (ShareBase) PatchProxy.accessDispatch(params, this, redirect, 8646466);
        }
        // The title string resource is formatted with the bean's shareTitle; channels 16, 32 and
        // 64 reuse this title as their description below.
        shareBase.setShareTitle(String.format(this.activity.getString(R.string.share_viewplace_title),
                new Object[]{guideShareBean.shareTitle}));
        shareBase.setShareDesc(guideShareBean.shareContent);
        // This follows the same rule as updateShareImage: channel 16 keeps an empty image, and
        // other channels fall back to the default picture.
        if (TextUtils.isEmpty(guideShareBean.shareImage) && shareBase.channelId != 16) {
            shareBase.setLocalImagePath("http://images.example/share/default.png");
        } else {
            shareBase.setLocalImagePath(guideShareBean.shareImage);

        }
        String urlFormat = "http://m.movies.example/movie/%s/extras/shootingloc";
        // %s accepts any id type; for example, id 42 gives .../movie/42/extras/shootingloc.
        shareBase.setShareUrl(String.format(urlFormat, new Object[]{guideShareBean.getId()}));
        // The bean's share type is passed to setImagePath, separate from the local image path set
        // above.
        shareBase.setImagePath(guideShareBean.getShareType());
        switch (shareBase.channelId) {
            case 16:
                shareBase.setShareDesc(shareBase.getShareTitle());
                break;
            case 32:
            case 64:
                shareBase.setShareDesc(shareBase.getShareTitle());
                break;
        }
        return shareBase;
    }
}
