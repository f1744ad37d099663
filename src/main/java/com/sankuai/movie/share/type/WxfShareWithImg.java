/*
 * Supplies the share_type_wx_friend_circle title, the ic_share_pyq_bottom icon, share type 2 and
 * click value 1 for an IWXShareImg share.
 */
package com.sankuai.movie.share.type;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public class WxfShareWithImg extends IWXShareImg {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final int getTitleRes() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 3257130)) {
            return ((Integer) PatchProxy.accessDispatch(args, this, redirect, 3257130)).intValue();
        }
        return R.string.share_type_wx_friend_circle;
    }

    @Override
    public final int getIconRes() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 10150895)) {
            return ((Integer) PatchProxy.accessDispatch(args, this, redirect, 10150895)).intValue();
        }
        return R.drawable.ic_share_pyq_bottom;
    }

    @Override
    public final int getShareType() {
        // Returns 2 here, where WxShareWithImg returns 1.
        return 2;
    }

    @Override
    public final int reportShareClick() {
        // Returns 1 here, where WxShareWithImg returns 0; the two classes differ only in these
        // values, the title and the icon.
        return 1;
    }
}
