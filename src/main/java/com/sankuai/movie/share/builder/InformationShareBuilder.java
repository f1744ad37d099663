/*
 * Builds a share dialog with eight share targets for one information item, each set up from the
 * same SnsShareData. The constructor creates one target per channel in a fixed order and passes
 * each to buildInfoShareItem. That method copies the title and text, a resized image and an
 * information link built from the item id, then changes the description by channel id. Before
 * running its own body, each method asks the Robust PatchProxy whether a patch replaces it, and if
 * so runs the patch instead.
 */
package com.sankuai.movie.share.builder;

import com.drarevel.android.image.service.quality.ImageUrlUtils;
import android.app.Activity;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.share.SnsShareData;
import com.sankuai.movie.share.type.QqFriendShareType;
import com.sankuai.movie.share.type.QzoneShareBuilder;
import com.sankuai.movie.share.type.ShareBase;
import com.sankuai.movie.share.type.ShareCopyLink;
import com.sankuai.movie.share.type.ShareText;
import com.sankuai.movie.share.type.SmsShare;
import com.sankuai.movie.share.type.WeiboShare;
import com.sankuai.movie.share.type.WxShareWithUrl;
import com.sankuai.movie.share.type.WxfShareWithUrl;

public final class InformationShareBuilder extends ShareDialog {
    public static ChangeQuickRedirect changeQuickRedirect;

    public InformationShareBuilder(Activity activity, SnsShareData snsShareData, String str) {
        super(activity);
        Object[] objArr = {activity, snsShareData, null};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16611815)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16611815);
        } else if (snsShareData != null) {
            this.shareItems.add(buildInfoShareItem(new WxShareWithUrl(), snsShareData, null));
            this.shareItems.add(buildInfoShareItem(new WxfShareWithUrl(), snsShareData, null));
            this.shareItems.add(buildInfoShareItem(new QqFriendShareType(), snsShareData, null));
            this.shareItems.add(buildInfoShareItem(new QzoneShareBuilder(), snsShareData, null));
            this.shareItems.add(buildInfoShareItem(new WeiboShare(), snsShareData, null));
            this.shareItems.add(buildInfoShareItem(new SmsShare(), snsShareData, null));
            this.shareItems.add(buildInfoShareItem(new ShareCopyLink(), snsShareData, null));
            this.shareItems.add(buildInfoShareItem(new ShareText(), snsShareData, null));
        }
    }

    /**
     * Fills the given target in place and returns that same instance. snsShareData and its
     * mSNSShareInfo are dereferenced without checks, so both must be non-null.
     */
    private ShareBase buildInfoShareItem(ShareBase shareBase, SnsShareData snsShareData, String str) {
        Object[] objArr = {shareBase, snsShareData, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7059513)) {
            return (ShareBase) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7059513);
        }
        shareBase.setShareTitle(snsShareData.title);
        shareBase.setShareDesc(snsShareData.mSNSShareInfo.getText());
        shareBase.setLocalImagePath(ImageUrlUtils.getResizedUrl(snsShareData.mSNSShareInfo.getImageUrl(), 40, 40));
        // The link embeds the numeric id through %s, so id 123 gives a link ending in
        // /information/123.
        shareBase.setShareUrl(String.format("http://m.films.example/information/%s", new Object[]{Long.valueOf(snsShareData.id)}));
        // Image path and payload id are set only for a non-empty str; a null or empty str leaves
        // both at the target's defaults.
        if (!TextUtils.isEmpty(str)) {
            shareBase.setImagePath(str);
            shareBase.setPayloadId(snsShareData.id);
        }
        // Description depends on the share channel
        int i = shareBase.channelId;
        // Channel ids 16 and 64 both fall through to the prefixed description below, 32 gets the
        // bare title, and any other id keeps the text copied above.
        if (i != 16) {
            if (i == 32) {
                shareBase.setShareDesc(String.format("%s", new Object[]{snsShareData.title}));
                return shareBase;
            } else if (i != 64) {
                return shareBase;
            }
        }
        // A title "A" yields the fixed Chinese prefix followed by "A".
        shareBase.setShareDesc(String.format("分享猫眼资讯：%s", new Object[]{snsShareData.title}));
        return shareBase;
    }
}
