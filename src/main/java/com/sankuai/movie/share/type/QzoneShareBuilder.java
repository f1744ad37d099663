/*
 * Shares an achievement to Qzone as a builder. setContent fills the description and link and
 * returns this for chaining; onBeforeShare then builds the request Bundle. With no local image
 * path, the request goes out at once with a fixed remote image. Otherwise the image goes through
 * saveImageToCache or compressImage, and onImageSaved adds the resulting file before calling
 * shareToQzone. The activity and the Bundle are kept in fields because the send can happen in that
 * later callback instead of in onBeforeShare.
 */
package com.sankuai.movie.share.type;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.common.FileUtil;
import com.sankuai.movie.R;

import java.util.ArrayList;

public final class QzoneShareBuilder extends QQShareBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set in onBeforeShare and read by onImageSaved; while it is still null, onImageSaved does
     * nothing.
     */
    public Activity shareActivity;
    public boolean enabled;
    /**
     * Holds the request parameters shared between onBeforeShare and onImageSaved; each
     * onBeforeShare replaces it with a fresh Bundle, so keys from an earlier share do not carry
     * over.
     */
    public Bundle shareParams;

    public QzoneShareBuilder() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12758940)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12758940);
            return;
        }
        this.enabled = true;
        this.shareParams = new Bundle();
    }

    public final QzoneShareBuilder setContent(String str, int i, String str2, String str3) {
        if (PatchProxy.isSupport(new Object[]{str, Integer.valueOf(i), str2, str3}, this, changeQuickRedirect, 9379481)) {
            return (QzoneShareBuilder) PatchProxy.accessDispatch(new Object[]{str, Integer.valueOf(i), str2, str3}, this, changeQuickRedirect, 9379481);
        }
        // When i is 1 the message uses the "achieved" wording, and any other value uses the "saw"
        // wording; str2 is placed in quotes as the achievement name, and str3 becomes the share
        // link.
        this.shareDesc = "我在星幕影院" + (i == 1 ? "达成了\"" : "看到了\"") + str2 + "\"成就，快来一起玩！";
        setShareUrl(str3);
        return this;
    }

    @Override
    public void onBeforeShare(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, 3464804)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, 3464804);
            return;
        }
        super.onBeforeShare(activity);
        this.shareActivity = activity;
        this.shareParams = new Bundle();
        this.shareParams.putInt("req_type", 1);
        this.shareParams.putString("title", TextUtils.isEmpty(this.shareTitle) ? activity.getString(R.string.app_name) : this.shareTitle);
        this.shareParams.putString("summary", this.shareDesc);
        this.shareParams.putString("targetUrl", getShareUrl());
        // An empty local path means there is no image to prepare, so a fixed one-element list with
        // a remote image is used and the request is sent right away.
        if (TextUtils.isEmpty(getLocalImagePath())) {
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.add("http://img.example/scarlett/8d118287a470d7f4b77d197324e23b7b5952.png");
            this.shareParams.putStringArrayList("imageUrl", arrayList);
            this.tencent.shareToQzone(activity, this.shareParams, this);
        } else {
            String localImagePath = getLocalImagePath();
            // A path containing "http" goes to saveImageToCache and a local path goes to
            // compressImage; in both cases the send is left to onImageSaved.
            if (TextUtils.isEmpty(localImagePath) || localImagePath.contains("http")) {
                saveImageToCache(localImagePath);
            } else {
                compressImage(localImagePath);
            }
        }
    }

    @Override
    public void onImageSaved(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, 10919031)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, 10919031);
        } else if (this.shareActivity == null || this.shareParams == null || this.shareActivity.isFinishing() || !FileUtil.isExist(str)) {
        } else {
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.add(str);
            // Overwrites imageUrl with a one-element list that holds only the prepared file.
            this.shareParams.putStringArrayList("imageUrl", arrayList);
            this.tencent.shareToQzone(this.shareActivity, this.shareParams, this);
        }
    }

    @Override
    public int getShareType() {
        // Flag 8, which ShareTypeNames maps to "qqzone".
        return 8;
    }

    @Override
    public int getTitleRes() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14623752)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14623752)).intValue();
        }
        return R.string.share_type_qq_qzone;
    }

    @Override
    public int getIconRes() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3888143)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3888143)).intValue();
        }
        return R.drawable.ic_share_qzone;
    }
}
