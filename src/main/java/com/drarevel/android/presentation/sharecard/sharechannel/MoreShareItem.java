/*
 * Concrete ShareItem for the "more" option, pairing a fixed title string with drawable
 * drarevel_sc_ic_share_more. Only the title lookup can be replaced by a hot patch through
 * PatchProxy.
 */
package com.drarevel.android.presentation.sharecard.sharechannel;

import com.drarevel.android.presentation.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MoreShareItem extends ShareItem {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final String getTitle() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11837330) ? (String) PatchProxy
                .accessDispatch(new Object[0], this, changeQuickRedirect, 11837330) : "更多";
    }

    @Override
    public final int getIconResId() {
        return R.drawable.drarevel_sc_ic_share_more;
    }
}
