package com.sankuai.android.share.common.filter;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.bean.ShareTargetItem;

public final class ImageShareFilter extends BaseFilter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ImageShareFilter(final ShareBaseBean data) {
        if (!(PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, 10517072))) {
            this.data = data;
            return;
        }
        PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, 10517072);
    }

    @Override
    public final boolean shouldFilter(final ShareTargetItem shareTargetItem) {
        if (PatchProxy.isSupport(new Object[]{shareTargetItem}, this, changeQuickRedirect, 8769750)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{shareTargetItem}, this, changeQuickRedirect, 8769750));
        }
        if (shareTargetItem != null && shareTargetItem.getId() == 512) {

            if (super.shouldFilter(shareTargetItem)) {
                return true;
            }
            if (TextUtils.isEmpty(data.getUrl()) && !data.isLocalImage() &&
                    TextUtils.isEmpty(data.getContent())) {
                return true;
            } else if (!TextUtils.isEmpty(data.getUrl()) &&
                    TextUtils.isEmpty(data.getTitle())
                    && !data.isLocalImage()) {
                return true;
            } else if (data.isLocalImage() && TextUtils.isEmpty(data.getImgUrl())) {
                return true;
            }
        }
        return false;
    }
}
