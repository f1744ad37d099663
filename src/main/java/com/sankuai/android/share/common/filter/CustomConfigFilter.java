package com.sankuai.android.share.common.filter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.bean.ShareTargetItem;
import com.sankuai.android.share.common.config.ShareConfig;
import com.sankuai.android.share.helper.ShareReporter;

public final class CustomConfigFilter extends BaseFilter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CustomConfigFilter(final ShareBaseBean data) {
        if (!(PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, 1407089))) {
            this.data = data;
            return;
        }
        PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, 1407089);
    }

    @Override
    public final boolean shouldFilter(final ShareTargetItem shareTargetItem) {
        if (PatchProxy.isSupport(new Object[]{shareTargetItem}, this, changeQuickRedirect, 14346626)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{shareTargetItem}, this, changeQuickRedirect, 14346626));
        }
        if (shareTargetItem != null && shareTargetItem.getId() == 262144) {
            if (data == null || data.getCustomConfigData() == null) {
                return true;
            }
            if (ShareConfig.isChannelDisabled(ShareReporter.getChannelNameForBean(data, shareTargetItem.getId()))) {
                return true;
            }
            if (!data.channelEnable(shareTargetItem.getId())) {
                return true;
            }
            return !data.getCustomConfigData().enabled;

        }

        return false;
    }
}
