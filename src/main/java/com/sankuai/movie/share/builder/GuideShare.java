/*
 * Builds a share dialog from a guide's share data. Each channel item is created in turn and filled
 * by fillGuide with the bean's title, image and link, plus the two caller strings. A null bean
 * leaves the dialog with no items. The description is normally the bean's content, but channel 16
 * merges the title and the content so the title still appears in the one text it uses.
 */
package com.sankuai.movie.share.builder;

import android.app.Activity;
import android.text.TextUtils;

import com.meituan.movie.model.datarequest.guide.GuideShareBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.share.type.QqFriendShareType;
import com.sankuai.movie.share.type.QzoneShareBuilder;
import com.sankuai.movie.share.type.ShareBase;
import com.sankuai.movie.share.type.ShareCopyLink;
import com.sankuai.movie.share.type.ShareText;
import com.sankuai.movie.share.type.SmsShare;
import com.sankuai.movie.share.type.WeiboShare;
import com.sankuai.movie.share.type.WxShareWithUrl;
import com.sankuai.movie.share.type.WxfShareWithUrl;

public final class GuideShare extends ShareDialog {
    public static ChangeQuickRedirect changeQuickRedirect;

    public GuideShare(Activity activity, GuideShareBean guideShareBean, String str, String str2) {
        super(activity);
        Object[] objArr = {activity, guideShareBean, str, str2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When a patch redirect applies, the call is forwarded and the return skips the filling
        // below.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7817632)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7817632);
            return;
        }
        // Returning here keeps fillGuide from reading fields of a null bean.
        if (guideShareBean == null) {
            return;
        }
        this.shareItems.add(fillGuide(new WxShareWithUrl(), guideShareBean, str, str2));
        this.shareItems.add(fillGuide(new WxfShareWithUrl(), guideShareBean, str, str2));
        this.shareItems.add(fillGuide(new QqFriendShareType(), guideShareBean, str, str2));
        this.shareItems.add(fillGuide(new QzoneShareBuilder(), guideShareBean, str, str2));
        this.shareItems.add(fillGuide(new WeiboShare(), guideShareBean, str, str2));
        this.shareItems.add(fillGuide(new SmsShare(), guideShareBean, str, str2));
        this.shareItems.add(fillGuide(new ShareCopyLink(), guideShareBean, str, str2));
        this.shareItems.add(fillGuide(new ShareText(), guideShareBean, str, str2));
    }

    private ShareBase fillGuide(ShareBase shareBase, GuideShareBean guideShareBean, String str, String str2) {
        Object[] objArr = {shareBase, guideShareBean, str, str2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7383631)) {
            return (ShareBase) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7383631);
        }
        shareBase.setShareTitle(guideShareBean.shareTitle);
        // The bean's share image goes to the local image path. The caller's str is stored
        // separately as the image path two lines below.
        shareBase.setLocalImagePath(guideShareBean.shareImage);
        shareBase.setShareUrl(guideShareBean.shareUrl);
        // str2 is stored unchanged as the payload text for every channel.
        shareBase.setPayloadText(str2);
        shareBase.setImagePath(str);
        // For channel 16 with a title: empty content gives the title alone. Content that already
        // contains the title is used as is, so the title is not repeated. Otherwise the title and
        // content are joined by a newline, so title A and content B give "A\nB". A channel 16 item
        // with an empty title falls to the else branch and gets only the content.
        if (shareBase.channelId == 16 && !TextUtils.isEmpty(guideShareBean.shareTitle)) {
            if (TextUtils.isEmpty(guideShareBean.shareContent)) {
                shareBase.setShareDesc(guideShareBean.shareTitle);
            } else if (guideShareBean.shareContent.contains(guideShareBean.shareTitle)) {
                shareBase.setShareDesc(guideShareBean.shareContent);
            } else {
                shareBase.setShareDesc(guideShareBean.shareTitle + "\n" + guideShareBean.shareContent);
            }
        } else {
            shareBase.setShareDesc(guideShareBean.shareContent);
        }
        return shareBase;
    }
}
