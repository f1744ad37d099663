package com.sankuai.android.share.common.filter;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.bean.ShareTargetItem;

public final class PasswordFilter extends BaseFilter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public PasswordFilter(final ShareBaseBean data) {
        if (!(PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, 8751887))) {
            this.data = data;
            return;
        }
        PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, 8751887);
    }

    @Override
    public final boolean shouldFilter(final ShareTargetItem shareTargetItem) {
        if (PatchProxy.isSupport(new Object[]{shareTargetItem}, this, changeQuickRedirect, 6320236)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{shareTargetItem}, this, changeQuickRedirect, 6320236));
        }
        if (shareTargetItem != null && shareTargetItem.getId() == 4096) {
            if (super.shouldFilter(shareTargetItem)) {
                return true;
            }
            if (TextUtils.isEmpty(data.getPasswordUrl())) {
                return true;
            }
        }
        return false;
    }
}
