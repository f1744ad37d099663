/*
 * Turns a ShareRequest into share items in two ways. The constructor adds one item to the dialog
 * list for each known channel bit set in channels. share instead picks a single channel from those
 * bits and shares it directly, without touching the list. Both go through fillItem, which copies
 * the title, description, image and URL from the request. fillItem may also swap the item for a
 * mini-program one.
 */
package com.sankuai.movie.share.builder;

import android.app.Activity;
import android.text.TextUtils;

import com.dianping.bridge.request.ShareRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.share.type.QqFriendShareType;
import com.sankuai.movie.share.type.QzoneShareBuilder;
import com.sankuai.movie.share.type.ShareBase;
import com.sankuai.movie.share.type.ShareCopyLink;
import com.sankuai.movie.share.type.ShareText;
import com.sankuai.movie.share.type.WeiboShare;
import com.sankuai.movie.share.type.WxShareMiniProgram;
import com.sankuai.movie.share.type.WxShareWithUrl;
import com.sankuai.movie.share.type.WxfShareWithUrl;

public final class ShareHelper3 extends ShareDialog {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ShareHelper3(Activity activity, ShareRequest shareRequest) {
        super(activity);
        Object[] args = {activity, shareRequest};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 14490454)) {
            PatchProxy.accessDispatch(args, this, redirect, 14490454);
        } else {
            // shareRequest must not be null, because its channels field is read here.
            addShareItems(shareRequest.channels, shareRequest);
        }
    }

    // Each bit of the flags enables one share channel
    private void addShareItems(long flags, ShareRequest shareRequest) {
        // The list order follows these checks, not bit order: 128, 256, 512, 2, 1, 1024, 64. Bits
        // outside these seven are ignored, and flags of 0 add nothing. Masking with a positive
        // constant can't give a negative result, so > 0 means the bit is set.
        Object[] args = {new Long(flags), shareRequest};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 942001)) {
            PatchProxy.accessDispatch(args, this, redirect, 942001);
            return;
        }
        if ((flags & 128) > 0) {
            this.shareItems.add(fillItem(new WxShareWithUrl(), shareRequest));
        }
        if ((flags & 256) > 0) {
            this.shareItems.add(fillItem(new WxfShareWithUrl(), shareRequest));
        }
        if ((flags & 512) > 0) {
            this.shareItems.add(fillItem(new QqFriendShareType(), shareRequest));
        }
        if ((flags & 2) > 0) {
            this.shareItems.add(fillItem(new QzoneShareBuilder(), shareRequest));
        }
        if ((flags & 1) > 0) {
            this.shareItems.add(fillItem(new WeiboShare(), shareRequest));
        }
        if ((flags & 1024) > 0) {
            this.shareItems.add(fillItem(new ShareCopyLink(), shareRequest));
        }
        if ((flags & 64) > 0) {
            this.shareItems.add(fillItem(new ShareText(), shareRequest));
        }
    }

    public final void share(ShareRequest shareRequest) {
        Object[] args = {shareRequest};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 4452586)) {
            PatchProxy.accessDispatch(args, this, redirect, 4452586);
        } else if ((shareRequest.channels & 128) > 0) {
            fillItem(new WxShareWithUrl(), shareRequest).doShare(this.activity);
        } else if ((shareRequest.channels & 256) > 0) {
            fillItem(new WxfShareWithUrl(), shareRequest).doShare(this.activity);
        } else if ((shareRequest.channels & 1) > 0) {
            fillItem(new WeiboShare(), shareRequest).doShare(this.activity);
        } else if ((shareRequest.channels & 512) > 0) {
            fillItem(new QqFriendShareType(), shareRequest).doShare(this.activity);
        } else if ((shareRequest.channels & 2) > 0) {
            fillItem(new QzoneShareBuilder(), shareRequest).doShare(this.activity);
        }
    }

    private ShareBase fillItem(ShareBase shareBase, ShareRequest shareRequest) {
        Object[] args = {shareBase, shareRequest};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 16107244)) {
            return (ShareBase) PatchProxy.accessDispatch(args, this, redirect, 16107244);
        }
        shareBase.setShareTitle(shareRequest.title);
        // For channel 16 with a title, the description is the title alone when content is empty,
        // and the content when it already contains the title. Otherwise it is title, newline,
        // content, e.g. "A\nB". All other cases use desc, or content when desc is empty.
        if (shareBase.channelId == 16 && !TextUtils.isEmpty(shareRequest.title)) {
            if (TextUtils.isEmpty(shareRequest.content)) {
                shareBase.setShareDesc(shareRequest.title);
            } else if (shareRequest.content.contains(shareRequest.title)) {
                shareBase.setShareDesc(shareRequest.content);
            } else {
                shareBase.setShareDesc(shareRequest.title + "\n" + shareRequest.content);
            }
        } else if (TextUtils.isEmpty(shareRequest.desc)) {
            shareBase.setShareDesc(shareRequest.content);
        } else {
            shareBase.setShareDesc(shareRequest.desc);
        }
        // Channel 1 with a non-empty miniProgramPath discards the passed item and returns a new
        // WxShareMiniProgram instead. The new item gets the path, the scene, the title and the
        // mini-program image. The description set above is not copied to it.
        if (shareBase.channelId != 1 || TextUtils.isEmpty(shareRequest.miniProgramPath)) {
            shareBase.setLocalImagePath(shareRequest.imageUrl);
        } else {
            WxShareMiniProgram wxShareMiniProgram = new WxShareMiniProgram();
            shareBase = wxShareMiniProgram;
            wxShareMiniProgram.path = shareRequest.miniProgramPath;
            wxShareMiniProgram.scene = shareRequest.miniProgramScene;
            shareBase.setShareTitle(shareRequest.title);
            shareBase.setLocalImagePath(shareRequest.miniProgramImageUrl);
        }
        // Every returned item, swapped or not, carries the request URL, the literal "KNB" image
        // path and a payload id of 0.
        shareBase.setShareUrl(shareRequest.url);
        shareBase.setImagePath("KNB");
        shareBase.setPayloadId(0L);
        return shareBase;
    }
}
