/*
 * Supplies the share_type_wx_friend title, the ic_share_wx icon, share type 1 and click value 0
 * for an IWXShareVideo share.
 */
package com.sankuai.movie.share.type;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public class WxShareWithVideo extends IWXShareVideo {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final int getTitleRes() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 2993812)) {
            return ((Integer) PatchProxy.accessDispatch(args, this, redirect, 2993812)).intValue();
        }
        return R.string.share_type_wx_friend;
    }

    @Override
    public final int getIconRes() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 859767)) {
            return ((Integer) PatchProxy.accessDispatch(args, this, redirect, 859767)).intValue();
        }
        // Uses ic_share_wx, not the ic_share_wx_bottom icon that the image and URL variants use.
        return R.drawable.ic_share_wx;
    }

    @Override
    public final int getShareType() {
        return 1;
    }

    /**
     * Returns 0 here, where WxfShareWithVideo returns 1; the two classes differ only in these
     * values, the title and the icon.
     */
    @Override
    public final int reportShareClick() {
        return 0;
    }
}
