/*
 * Supplies the share_type_wx_friend title, the ic_share_wx_bottom icon, share type 1 and click
 * value 0 for an IWXShareImg share.
 */
package com.sankuai.movie.share.type;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public class WxShareWithImg extends IWXShareImg {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final int getTitleRes() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 297111)) {
            return ((Integer) PatchProxy.accessDispatch(args, this, redirect, 297111)).intValue();
        }
        return R.string.share_type_wx_friend;
    }

    @Override
    public final int getIconRes() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 16734396)) {
            return ((Integer) PatchProxy.accessDispatch(args, this, redirect, 16734396)).intValue();
        }
        return R.drawable.ic_share_wx_bottom;
    }

    @Override
    public final int getShareType() {
        // Returns 1 here, where WxfShareWithImg returns 2.
        return 1;
    }

    @Override
    public final int reportShareClick() {
        // Returns 0 here, where WxfShareWithImg returns 1; the two classes differ only in these
        // values, the title and the icon.
        return 0;
    }
}
