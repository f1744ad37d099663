/*
 * Publishes a local image with a text summary to Qzone through publishToQzone rather than
 * shareToQzone. The flow mirrors QqFriendImageShareType: onBeforeShare sends empty or absolute
 * paths to shareImage and other paths to loadShareImage, onShareFinished also runs shareImage, and
 * onImageSaved publishes the prepared file. Unlike the friend variant, shareImage only ever calls
 * compressImage, never saveImageToCache.
 */
package com.sankuai.movie.share.type;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.common.FileUtil;
import com.sankuai.movie.R;

import java.io.File;
import java.util.ArrayList;

public final class QzoneShareType extends QQShareBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int getShareType() {
        // Same flag 8 as QzoneShareBuilder, so both report as "qqzone".
        return 8;
    }

    @Override
    public int getTitleRes() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7759962)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7759962)).intValue();
        }
        return R.string.share_type_qq_qzone;
    }

    @Override
    public int getIconRes() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14668191)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14668191)).intValue();
        }
        return R.drawable.ic_share_qzone;
    }

    @Override
    public void onBeforeShare(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, 14616787)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, 14616787);
            return;
        }
        super.onBeforeShare(activity);
        // A path such as /storage/a.jpg, or an empty one, skips loadShareImage and goes straight
        // to compression.
        if (TextUtils.isEmpty(getLocalImagePath()) || getLocalImagePath().startsWith(File.separator)) {
            shareImage();
        } else {
            loadShareImage(getLocalImagePath());
        }
    }

    @Override
    public void onShareFinished() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 638314)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 638314);
        } else {
            shareImage();
        }
    }

    private void shareImage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6369208)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6369208);
        } else if (this.activity != null && !this.activity.isFinishing()) {
            // Passes on whatever getLocalImagePath holds, including an empty path, with no "http"
            // check.
            compressImage(getLocalImagePath());
        }
    }

    @Override
    public void onImageSaved(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, 4458961)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, 4458961);
        } else if (this.activity != null && !this.activity.isFinishing() && FileUtil.isExist(str)) {
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.add(str);
            Bundle bundle = new Bundle();
            // Only the summary and a single-image list are sent; this request carries no title or
            // target link.
            bundle.putInt("req_type", 3);
            bundle.putString("summary", getShareDesc());
            bundle.putStringArrayList("imageUrl", arrayList);
            this.tencent.publishToQzone(this.activity, bundle, this);
        }
    }
}
