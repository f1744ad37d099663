/*
 * Shares the link as a mini program card. startShare chooses a thumbnail source and loads it into
 * the shared image callback, which stores the bitmap and starts the send. buildMessage then wraps
 * the share URL, the fixed user name, path, scene, title, description and compressed thumbnail
 * bytes into a WXMiniProgramObject message.
 */
package com.sankuai.movie.share.type;

import android.net.Uri;
import android.text.TextUtils;

import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.community.images.pickimages.PickImageUtils;
import com.sankuai.movie.share.util.ShareImageLoader;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;

import java.io.File;

public class WxShareMiniProgram extends WxShareWithUrl {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void startShare() {
        Uri uri;
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 5983586)) {
            PatchProxy.accessDispatch(args, this, redirect, 5983586);
            return;
        }
        String imageUrl = getLocalImagePath();
        // An empty path, or one equal to the default image URL, loads that default URL; both null
        // and "" take this branch.
        if (!(!TextUtils.isEmpty(imageUrl) && !"https://cdn.example/images/default-share.png?imageMogr2/thumbnail/2500x2500%3E".equals(imageUrl))) {
            uri = Uri.parse("https://cdn.example/images/default-share.png?imageMogr2/thumbnail/2500x2500%3E");
        } else if (imageUrl.startsWith(File.separator)) {
            uri = Uri.fromFile(new File(imageUrl));
        } else {
            uri = Uri.parse(ImageUrlUtils.getResizedUrlWithFlag(imageUrl, true, 420, 336));
        }
        // The result goes to getImageCallback, whose success path stores the bitmap and then
        // sends.
        ShareImageLoader.getInstance(MovieApplication.getAppContext()).loadImage(uri, null, getImageCallback());
    }

    @Override
    public final WXMediaMessage buildMessage() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 16473495)) {
            return (WXMediaMessage) PatchProxy.accessDispatch(args, this, redirect, 16473495);
        } else if (this.thumbnail == null) {
            return null;
        } else {
            WXMiniProgramObject miniProgramObject = new WXMiniProgramObject();
            miniProgramObject.webpageUrl = getShareUrl();
            miniProgramObject.userName = "YOUR_MINI_PROGRAM_ID";
            miniProgramObject.miniprogramType = this.scene;
            miniProgramObject.path = this.path;
            WXMediaMessage message = new WXMediaMessage(miniProgramObject);
            message.title = this.shareTitle;
            // Descriptions longer than 1024 characters are cut to their first 1023: 1500
            // characters become 1023, while exactly 1024 are kept unchanged.
            if (!TextUtils.isEmpty(this.shareDesc) && this.shareDesc.length() > 1024) {
                this.shareDesc = this.shareDesc.substring(0, 1023);
            }
            message.description = this.shareDesc;
            message.thumbData = PickImageUtils.compressBitmapToBytes(this.thumbnail, false, 131072);
            return message;
        }
    }
}
