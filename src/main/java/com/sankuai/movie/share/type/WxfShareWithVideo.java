/*
 * Supplies the share_type_wx_friend_circle title, the ic_share_pyq icon, share type 2 and click
 * value 1 for an IWXShareVideo share.
 */
package com.sankuai.movie.share.type;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public class WxfShareWithVideo extends IWXShareVideo {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final int getTitleRes() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 1362909)) {
            return ((Integer) PatchProxy.accessDispatch(args, this, redirect, 1362909)).intValue();
        }
        return R.string.share_type_wx_friend_circle;
    }

    @Override
    public final int getIconRes() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 10455450)) {
            return ((Integer) PatchProxy.accessDispatch(args, this, redirect, 10455450)).intValue();
        }
        // Uses ic_share_pyq, not the ic_share_pyq_bottom icon that the image and URL variants use.
        return R.drawable.ic_share_pyq;
    }

    @Override
    public final int getShareType() {
        return 2;
    }

    @Override
    public final int reportShareClick() {
        // Returns 1 here, where WxShareWithVideo returns 0; the two classes differ only in these
        // values, the title and the icon.
        return 1;
    }
}
