package com.sankuai.android.share.common.filter;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.bean.ShareTargetItem;

public final class ImageUrlFilter extends BaseFilter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ImageUrlFilter(final ShareBaseBean data) {
        if (!(PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, 15237837))) {
            this.data = data;
            return;
        }
        PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, 15237837);
    }

    @Override
    public final boolean shouldFilter(final ShareTargetItem shareTargetItem) {
        if (PatchProxy.isSupport(new Object[]{shareTargetItem}, this, changeQuickRedirect, 2295860)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{shareTargetItem}, this, changeQuickRedirect, 2295860));
        }
        if (shareTargetItem != null && shareTargetItem.getId() == 2) {

            if (super.shouldFilter(shareTargetItem)) {
                return true;
            }
            if (TextUtils.isEmpty(data.getUrl())
                    && !data.isLocalImage()) {
                return true;
            } else if (!TextUtils.isEmpty(data.getUrl())
                    && TextUtils.isEmpty(data.getTitle())
                    && !data.isLocalImage()) {
                return true;
            } else if (data.isLocalImage() && TextUtils.isEmpty(data.getImgUrl())) {
                return true;
            }
        }
        return false;
    }
}
