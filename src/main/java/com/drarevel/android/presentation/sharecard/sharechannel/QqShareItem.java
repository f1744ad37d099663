/*
 * Concrete ShareItem for the QQ channel, pairing a fixed title string with drawable
 * drarevel_sc_ic_share_qq. Only getTitle checks PatchProxy; the icon id is returned directly.
 */
package com.drarevel.android.presentation.sharecard.sharechannel;

import com.drarevel.android.presentation.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class QqShareItem extends ShareItem {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final String getTitle() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9361768) ? (String) PatchProxy
                .accessDispatch(new Object[0], this, changeQuickRedirect, 9361768) : "QQ好友";
    }

    @Override
    public final int getIconResId() {
        return R.drawable.drarevel_sc_ic_share_qq;
    }
}
