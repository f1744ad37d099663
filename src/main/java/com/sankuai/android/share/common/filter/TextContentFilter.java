package com.sankuai.android.share.common.filter;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.bean.ShareTargetItem;

public final class TextContentFilter extends BaseFilter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public TextContentFilter(final ShareBaseBean data) {
        if (!(PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, 12769039))) {
            this.data = data;
            return;
        }
        PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, 12769039);
    }

    @Override
    public final boolean shouldFilter(final ShareTargetItem shareTargetItem) {
        if (PatchProxy.isSupport(new Object[]{shareTargetItem}, this, changeQuickRedirect, 3247493)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{shareTargetItem}, this, changeQuickRedirect, 3247493));
        }
        if (shareTargetItem == null || shareTargetItem.getId() == 1024) {

            if (super.shouldFilter(shareTargetItem)) {
                return true;
            }

            if (data.isLocalImage() && !TextUtils.isEmpty(data.getImgUrl())) {
                return false;
            } else if (TextUtils.isEmpty(data.getContent()) &&
                    TextUtils.isEmpty(data.getTitle())) {
                return true;
            }
        } else {
            return false;
        }

        return false;
    }
}
