/*
 * Shares a link to a QQ friend in one step. onBeforeShare fills a Bundle with the title, image,
 * target link, summary and app name, and passes it straight to shareToQQ on the tencent client
 * with this instance as the listener. No image loading or saving happens here, so the image path
 * goes out exactly as getLocalImagePath returns it.
 */
package com.sankuai.movie.share.type;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public final class QqFriendShareType extends QQShareBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int getShareType() {
        // Same flag 4 as the image variant, so both report as "qq" in ShareTypeNames.
        return 4;
    }

    @Override
    public int getTitleRes() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4820269)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4820269)).intValue();
        }
        return R.string.share_type_qq_friend;
    }

    @Override
    public int getIconRes() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 925004)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 925004)).intValue();
        }
        return R.drawable.ic_share_qq_bottom;
    }

    @Override
    public void onBeforeShare(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, 15952735)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, 15952735);
            return;
        }
        super.onBeforeShare(activity);
        Bundle bundle = new Bundle();
        bundle.putInt("req_type", 1);
        // A null or empty shareTitle falls back to the app name string.
        bundle.putString("title", TextUtils.isEmpty(this.shareTitle) ? activity.getString(R.string.app_name) : this.shareTitle);
        bundle.putString("imageUrl", getLocalImagePath());
        bundle.putString("targetUrl", getShareUrl());
        // shareDesc is passed as it stands; unlike the title, it has no fallback.
        bundle.putString("summary", this.shareDesc);
        bundle.putString("appName", activity.getString(R.string.app_name));
        bundle.putString("site", activity.getString(R.string.app_name));
        this.tencent.shareToQQ(activity, bundle, this);
    }
}
