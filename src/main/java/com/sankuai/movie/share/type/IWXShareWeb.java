/*
 * Shares a web page link to WeChat with a title, a description and a thumbnail. If a thumbnail is
 * already present when an activity is attached, reportShareEvent is called right away. Otherwise
 * the progress dialog is shown and startShare loads a 250×250 image through ShareImageLoader.
 * buildMessage needs that thumbnail and trims over-long text before building the webpage message.
 * startShare and buildMessage are not final, so subclasses can override them.
 */
package com.sankuai.movie.share.type;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.TextFormatUtils;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.share.util.ShareImageLoader;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.File;

public abstract class IWXShareWeb extends WxShare {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void onActivityAttached(Activity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4007820)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4007820);
            return;
        }
        super.onActivityAttached(activity);
        // A thumbnail that is already present skips both the load and the dialog.
        if (this.thumbnail == null) {
            showProgressDialog(activity);
            startShare();
            return;
        }
        reportShareEvent();
    }

    public void startShare() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3050701)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3050701);
            return;
        }
        String localImagePath = getLocalImagePath();
        Uri uri = null;
        // Same URI choice as the video share: empty or default paths fall back to the default
        // thumbnail, absolute paths become file URIs, and anything else is requested as a resized
        // 250×250 URL.
        if (!TextUtils.isEmpty(localImagePath) && !"http://cdn.example/share/default_thumb.png".equals(localImagePath)) {
            uri = localImagePath.startsWith(File.separator) ? Uri.fromFile(new File(localImagePath)) : Uri.parse(ImageUrlUtils.getResizedUrlWithFlag(localImagePath, true, 250, 250));
        }
        if (uri == null) {
            uri = Uri.parse("http://cdn.example/share/default_thumb.png");
        }
        // The result reaches this object through getImageCallback; buildMessage returns null until
        // the thumbnail field is non-null.
        ShareImageLoader.getInstance(MovieApplication.getAppContext()).loadImage(uri, createImageSpec(250, 250), getImageCallback());
    }

    @Override
    public WXMediaMessage buildMessage() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13095837)) {
            return (WXMediaMessage) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13095837);
        } else if (this.thumbnail == null) {
            return null;
        } else {
            WXWebpageObject wXWebpageObject = new WXWebpageObject();
            wXWebpageObject.webpageUrl = getShareUrl();
            WXMediaMessage wXMediaMessage = new WXMediaMessage(wXWebpageObject);
            // A description over 1024 characters is cut to its first 1023, and the field keeps the
            // trimmed text.
            if (!TextUtils.isEmpty(this.shareDesc) && this.shareDesc.length() > 1024) {
                this.shareDesc = this.shareDesc.substring(0, 1023);
            }
            // Titles over 512 characters are passed to TextFormatUtils.truncate with a limit of
            // 120 and a "..." suffix. Titles of 512 characters or fewer are kept as they are, so a
            // 300-character title goes out unchanged.
            if (!TextUtils.isEmpty(this.shareTitle) && this.shareTitle.length() > 512) {
                this.shareTitle = TextFormatUtils.truncate(this.shareTitle, 120, "...");
            }
            wXMediaMessage.title = this.shareTitle;
            wXMediaMessage.description = this.shareDesc;
            wXMediaMessage.setThumbImage(this.thumbnail);
            return wXMediaMessage;
        }
    }

    @Override
    public final String buildTransaction() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16507666)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16507666);
        }
        // The transaction id uses the webpage prefix.
        return appendTimestamp("webpage");
    }
}
