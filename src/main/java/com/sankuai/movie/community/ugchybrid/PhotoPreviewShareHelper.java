/*
 * Builds the share dialog for a photo preview. The constructor stores the bridge's share info and
 * registers eight share channels, each passed through configureShare, which sets its description
 * and link from that info and falls back to app-wide defaults. setStillInfo later points the image
 * paths at the chosen still, and the overridden getters supply that still's bitmap and the bridge
 * title to the dialog. Every method first asks the Robust PatchProxy whether a patch replaces it
 * and, if so, returns the patch's result instead.
 */
package com.sankuai.movie.community.ugchybrid;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.community.ugchybrid.bridge.BridgeOpenPreviewParams;
import com.sankuai.movie.movie.still.StillView;
import com.sankuai.movie.share.builder.ShareDialog;
import com.sankuai.movie.share.type.QqFriendImageShareType;
import com.sankuai.movie.share.type.QzoneShareType;
import com.sankuai.movie.share.type.ShareBase;
import com.sankuai.movie.share.type.ShareSaveImage;
import com.sankuai.movie.share.type.ShareText;
import com.sankuai.movie.share.type.SmsShare;
import com.sankuai.movie.share.type.WeiboShare;
import com.sankuai.movie.share.type.WxShareWithImg;
import com.sankuai.movie.share.type.WxfShareWithImg;

public final class PhotoPreviewShareHelper extends ShareDialog {
    /**
     * Robust patch hook consulted at the start of every method in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public BridgeOpenPreviewParams.PhotoPreviewShareInfo shareInfo;
    public StillView stillInfo;

    public PhotoPreviewShareHelper(Activity activity, BridgeOpenPreviewParams bridgeOpenPreviewParams) {
        super(activity);
        Object[] objArr = {activity, bridgeOpenPreviewParams};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 1664826)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 1664826);
            return;
        }
        // Must be assigned before the configureShare calls below, which read it; a null value
        // makes configureShare use its defaults.
        this.shareInfo = bridgeOpenPreviewParams.shareInfo;
        // Channels are appended in this fixed order to the shareItems list inherited from
        // ShareDialog.
        this.shareItems.add(configureShare(new WxShareWithImg()));
        this.shareItems.add(configureShare(new WxfShareWithImg()));
        this.shareItems.add(configureShare(new QqFriendImageShareType()));
        this.shareItems.add(configureShare(new QzoneShareType()));
        this.shareItems.add(configureShare(new WeiboShare()));
        this.shareItems.add(configureShare(new SmsShare()));
        this.shareItems.add(configureShare(new ShareSaveImage()));
        this.shareItems.add(configureShare(new ShareText()));
    }

    private ShareBase configureShare(ShareBase shareBase) {
        Object[] objArr = {shareBase};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 182596)) {
            return (ShareBase) PatchProxy.accessDispatch(objArr, this, redirect, 182596);
        }
        // The description is the bridge text, or the app name when the info is null or its text is
        // empty.
        if (this.shareInfo == null || TextUtils.isEmpty(this.shareInfo.shareText)) {
            shareBase.setShareDesc(this.activity.getString(R.string.app_name));
        } else {
            // Removes every literal "%s" from the text. For example, "Look at %s now" becomes
            // "Look at  now", and both spaces stay.
            shareBase.setShareDesc(this.shareInfo.shareText.replaceAll("%s", ""));
        }
        // Fallback link for channels 4, 8 and 16 when the bridge supplies no link.
        String str = "http://m.movieapp.example";
        // Channels 4, 8 and 16 end up with the same URL by two routes: the bridge link if it is
        // non-empty, else the fallback. Channels 32 and 64 get a fixed description and use the
        // local image path as their URL. Any other channel keeps only the description set above.
        switch (shareBase.channelId) {
            case 4:
            case 8:
                if (this.shareInfo != null && !TextUtils.isEmpty(this.shareInfo.link)) {
                    shareBase.setShareUrl(this.shareInfo.link);
                    break;
                } else {
                    shareBase.setShareUrl(str);
                    break;
                }
            case 16:
                if (this.shareInfo != null && !TextUtils.isEmpty(this.shareInfo.link)) {
                    str = this.shareInfo.link;
                }
                shareBase.setShareUrl(str);
                break;
            case 32:
            case 64:
                shareBase.setShareDesc("分享一张星光影院的图片给你 ");
                // No still is known yet at construction, so this path may be unset here;
                // setStillInfo later overwrites the URL for these two channels.
                shareBase.setShareUrl(shareBase.getLocalImagePath());
                break;
        }
        return shareBase;
    }

    public final void setStillInfo(StillView stillView) {
        Object[] objArr = {stillView};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 2969107)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 2969107);
            return;
        }
        this.stillInfo = stillView;
        // Every channel gets the still's share URL as its local image path, and channels 32 and 64
        // also get it as their share URL. stillView must be non-null, because it is dereferenced
        // for each item.
        for (ShareBase shareBase : this.shareItems) {
            if (shareBase.channelId == 32 || shareBase.channelId == 64) {
                shareBase.setShareUrl(stillView.getShareUrl());
            }
            shareBase.setLocalImagePath(stillView.getShareUrl());
        }
    }

    @Override // com.sankuai.movie.share.builder.ShareDialog
    public final Bitmap getShareBitmap() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 15168341)) {
            return (Bitmap) PatchProxy.accessDispatch(objArr, this, redirect, 15168341);
        }
        // Prefers the still's bitmap once setStillInfo has run, and otherwise uses the base
        // dialog's bitmap.
        if (this.stillInfo != null) {
            return this.stillInfo.getBitmap();
        }
        return super.getShareBitmap();
    }

    @Override // com.sankuai.movie.share.builder.ShareDialog
    public final String getTitle() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 7725123)) {
            return (String) PatchProxy.accessDispatch(objArr, this, redirect, 7725123);
        }
        // Uses the bridge title when it is non-empty, and otherwise the base dialog's title.
        if (this.shareInfo != null && !TextUtils.isEmpty(this.shareInfo.title)) {
            return this.shareInfo.title;
        }
        return super.getTitle();
    }
}
