package com.sankuai.android.share.common.filter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.bean.ShareTargetItem;

public final class ReportFilter extends BaseFilter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ReportFilter(final ShareBaseBean data) {
        if (!(PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, 10223673))) {
            this.data = data;
            return;
        }
        PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, 10223673);
    }

    @Override
    public final boolean shouldFilter(final ShareTargetItem shareTargetItem) {
        if (PatchProxy.isSupport(new Object[]{shareTargetItem}, this, changeQuickRedirect, 7490252)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{shareTargetItem}, this, changeQuickRedirect, 7490252));
        }
        if (shareTargetItem != null && shareTargetItem.getId() == 65536) {
            if (super.shouldFilter(shareTargetItem)) {
                return true;
            }

            if (!data.getShowReport()) {
                return true;
            }

        }
        return false;
    }
}
