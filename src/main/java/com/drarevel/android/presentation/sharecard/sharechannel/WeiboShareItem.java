/*
 * Concrete ShareItem for the Weibo channel, returning a fixed title and drawable
 * drarevel_sc_ic_share_sina. The label can be replaced by a hot patch; the icon id cannot.
 */
package com.drarevel.android.presentation.sharecard.sharechannel;

import com.drarevel.android.presentation.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class WeiboShareItem extends ShareItem {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final String getTitle() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13418063) ? (String) PatchProxy
                .accessDispatch(new Object[0], this, changeQuickRedirect, 13418063) : "新浪微博";
    }

    @Override
    public final int getIconResId() {
        return R.drawable.drarevel_sc_ic_share_sina;
    }
}
