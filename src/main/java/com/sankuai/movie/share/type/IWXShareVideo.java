/*
 * Shares a video link to WeChat as a video message with a title, a description and a 250×250
 * thumbnail. onActivityAttached picks a thumbnail URI, shows the progress dialog and asks
 * ShareImageLoader to load the image with getImageCallback. buildMessage returns null while the
 * inherited thumbnail field is null; otherwise it wraps getShareUrl(), shareTitle and shareDesc.
 */
package com.sankuai.movie.share.type;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.share.util.ShareImageLoader;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;

import java.io.File;

public abstract class IWXShareVideo extends WxShare {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void onActivityAttached(Activity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9292420)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9292420);
            return;
        }
        super.onActivityAttached(activity);
        String localImagePath = getLocalImagePath();
        Uri uri = null;
        // Empty paths and the default thumbnail address itself skip conversion. An absolute file
        // path becomes a file URI, and any other value is treated as a remote image URL requested
        // at 250×250. Every remaining case falls back to the default thumbnail, so uri is never
        // null at the load call.
        if (!TextUtils.isEmpty(localImagePath) && !"http://cdn.example/share/default_thumb.png".equals(localImagePath)) {
            uri = localImagePath.startsWith(File.separator) ? Uri.fromFile(new File(localImagePath)) : Uri.parse(ImageUrlUtils.getResizedUrlWithFlag(localImagePath, true, 250, 250));
        }
        if (uri == null) {
            uri = Uri.parse("http://cdn.example/share/default_thumb.png");
        }
        // The dialog is shown with no check on the activity, and loading then starts with
        // getImageCallback as the receiver of the result.
        showProgressDialog(activity);
        ShareImageLoader.getInstance(MovieApplication.getAppContext()).loadImage(uri, createImageSpec(250, 250), getImageCallback());
    }

    @Override
    public final WXMediaMessage buildMessage() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16535467)) {
            return (WXMediaMessage) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16535467);
        } else if (this.thumbnail == null) {
            return null;
        } else {
            WXVideoObject wXVideoObject = new WXVideoObject();
            wXVideoObject.videoUrl = getShareUrl();
            WXMediaMessage wXMediaMessage = new WXMediaMessage(wXVideoObject);
            wXMediaMessage.title = this.shareTitle;
            // A description longer than 1024 characters is cut to its first 1023, so 1500
            // characters become 1023. The field itself is changed, so the trimmed text persists
            // after this call.
            if (!TextUtils.isEmpty(this.shareDesc) && this.shareDesc.length() > 1024) {
                this.shareDesc = this.shareDesc.substring(0, 1023);
            }
            wXMediaMessage.description = this.shareDesc;
            wXMediaMessage.setThumbImage(this.thumbnail);
            return wXMediaMessage;
        }
    }

    @Override
    public final String buildTransaction() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2694608)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2694608);
        }
        // The transaction id uses the video prefix.
        return appendTimestamp("video");
    }
}
