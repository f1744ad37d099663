/*
 * Shares a single image to a QQ friend through the tencent client held by QQShareBase.
 * onBeforeShare goes straight to shareImage when the local image path is empty or starts with the
 * file separator, and otherwise hands the path to loadShareImage; onShareFinished also runs
 * shareImage. shareImage sends empty paths and paths containing "http" to saveImageToCache, and
 * all other paths to compressImage. onImageSaved then sends the prepared file with shareToQQ. Both
 * the image step and the send step stop without an error when the activity is null or finishing.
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

public final class QqFriendImageShareType extends QQShareBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int getShareType() {
        // Channel flag 4, which ShareTypeNames maps to "qq"; QqFriendShareType returns the same
        // flag.
        return 4;
    }

    @Override
    public int getTitleRes() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 194887)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 194887)).intValue();
        }
        return R.string.share_type_qq_friend;
    }

    @Override
    public int getIconRes() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6360260)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6360260)).intValue();
        }
        return R.drawable.ic_share_qq_bottom;
    }

    @Override
    public void onBeforeShare(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, 11688581)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, 11688581);
            return;
        }
        super.onBeforeShare(activity);
        // An empty path, or an absolute one such as /sdcard/a.png, skips loadShareImage and goes
        // straight to the image step; any other path, such as a URL, is loaded first.
        if (TextUtils.isEmpty(getLocalImagePath()) || getLocalImagePath().startsWith(File.separator)) {
            shareImage();
        } else {
            loadShareImage(getLocalImagePath());
        }
    }

    @Override
    public void onShareFinished() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10602815)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10602815);
        } else {
            shareImage();
        }
    }

    private void shareImage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1428283)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1428283);
        } else if (this.activity != null && !this.activity.isFinishing()) {
            String localImagePath = getLocalImagePath();
            // The check is a plain substring test, so a local path with "http" anywhere in it also
            // takes the saveImageToCache route.
            if (TextUtils.isEmpty(localImagePath) || localImagePath.contains("http")) {
                saveImageToCache(localImagePath);
            } else {
                compressImage(localImagePath);
            }
        }
    }

    @Override
    public void onImageSaved(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, 2489840)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, 2489840);
        } else if (this.activity != null && !this.activity.isFinishing() && FileUtil.isExist(str)) {
            Bundle bundle = new Bundle();
            // Unlike QqFriendShareType, only the image path, the app name and the flags go into
            // the request; no title, link or summary is sent.
            bundle.putInt("req_type", 5);
            bundle.putString("appName", this.activity.getString(R.string.app_name));
            bundle.putInt("cflag", 2);
            bundle.putString("imageLocalUrl", str);
            this.tencent.shareToQQ(this.activity, bundle, this);
        }
    }
}
