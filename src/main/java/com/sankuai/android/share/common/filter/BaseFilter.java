package com.sankuai.android.share.common.filter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.bean.ShareTargetItem;
import com.sankuai.android.share.common.config.ShareConfig;
import com.sankuai.android.share.helper.ShareReporter;

public abstract class BaseFilter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ShareBaseBean data;

    // Returns true when the given share channel should be hidden.
    public boolean shouldFilter(final ShareTargetItem shareTargetItem) {
        if (PatchProxy.isSupport(new Object[]{shareTargetItem}, this, changeQuickRedirect, 709723)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{shareTargetItem}, this, changeQuickRedirect, 709723));
        }
        if (shareTargetItem == null || data == null) {
            return true;
        }
        if (!data.channelEnable(shareTargetItem.getId())) {
            return true;
        }
        if (ShareConfig.isChannelDisabled(ShareReporter.getChannelName(shareTargetItem.getId()))) {
            return true;
        }
        return false;
    }

}
