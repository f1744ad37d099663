package com.sankuai.android.share.common.filter;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.bean.ShareTargetItem;
import com.sankuai.meituan.oauth.AppInstallChecker;

public final class MiCarFilter extends BaseFilter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public Context context;

    public MiCarFilter(final Context context, final ShareBaseBean data) {
        if (!(PatchProxy.isSupport(new Object[]{context, data}, this, changeQuickRedirect, 8296947))) {
            this.data = data;
            this.context = context;
            return;
        }
        PatchProxy.accessDispatch(new Object[]{context, data}, this, changeQuickRedirect, 8296947);
    }

    @Override
    public final boolean shouldFilter(final ShareTargetItem shareTargetItem) {
        if (PatchProxy.isSupport(new Object[]{shareTargetItem}, this, changeQuickRedirect, 16694295)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{shareTargetItem}, this, changeQuickRedirect, 16694295));
        }
        if (shareTargetItem != null && shareTargetItem.getId() == 32768) {
            if (super.shouldFilter(shareTargetItem)) {
                return true;
            }
            if (!data.getShowMICar() ||
                    (TextUtils.isEmpty(data.getMiCarUrl()) && TextUtils.isEmpty(data.getUrl())) ||
                    !AppInstallChecker.isPackageInstalled(context, "")) {
                return true;
            }
        }

        return false;
    }
}
