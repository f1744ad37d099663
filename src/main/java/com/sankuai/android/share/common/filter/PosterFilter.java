package com.sankuai.android.share.common.filter;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.bean.ShareTargetItem;
import com.sankuai.android.share.bean.UpdateItemConfig;
import com.sankuai.android.share.common.config.ShareConfig;

import java.util.HashMap;

public final class PosterFilter extends BaseFilter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public PosterFilter(final ShareBaseBean data) {
        if (!(PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, 1805835))) {
            this.data = data;
            return;
        }
        PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, 1805835);
    }

    @Override
    public final boolean shouldFilter(final ShareTargetItem shareTargetItem) {
        if (PatchProxy.isSupport(new Object[]{shareTargetItem}, this, changeQuickRedirect, 11931718)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{shareTargetItem}, this, changeQuickRedirect, 11931718));
        }
        if (shareTargetItem != null && shareTargetItem.getId() == 8192) {
            if (super.shouldFilter(shareTargetItem)) {
                return true;
            }
            if (!data.getPosterEnable()) {
                return true;
            }
            if (data.getPosterConfig() == null) {
                if (isPosterMissing(data.getUpdateConfig())) {
                    return true;
                }

            }
        }

        return false;
    }

    private boolean isPosterMissing(final HashMap<String, UpdateItemConfig> updateConfig) {
        if (PatchProxy.isSupport(new Object[]{updateConfig}, this, changeQuickRedirect, 8936616)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{updateConfig}, this, changeQuickRedirect, 8936616));
        }
        if (updateConfig == null) {
            return true;
        }
        if (!updateConfig.containsKey("poster")) {
            return true;
        }

        if (!ShareConfig.isPosterEnabled()) {
            return true;
        }

        UpdateItemConfig config = updateConfig.get("poster");
        return config == null || TextUtils.isEmpty(config.getBuType()) || TextUtils.isEmpty(config.getParams());
    }
}
