package com.sankuai.android.share.common.filter;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.bean.ShareTargetItem;

public final class EmptyContentFilter extends BaseFilter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public EmptyContentFilter(final ShareBaseBean data) {
        if (!(PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, 13492936))) {
            this.data = data;
            return;
        }
        PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, 13492936);
    }

    @Override
    public final boolean shouldFilter(final ShareTargetItem shareTargetItem) {
        if (PatchProxy.isSupport(new Object[]{shareTargetItem}, this, changeQuickRedirect, 12331886)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{shareTargetItem}, this, changeQuickRedirect, 12331886));
        }
        if (shareTargetItem != null && shareTargetItem.getId() == 2048) {
            if (super.shouldFilter(shareTargetItem)) {
                return true;
            }
            if (TextUtils.isEmpty(data.getUrl()) &&
                    TextUtils.isEmpty(data.getTitle()) &&
                    TextUtils.isEmpty(data.getContent())) {
                return true;
            }
        }

        return false;
    }
}
