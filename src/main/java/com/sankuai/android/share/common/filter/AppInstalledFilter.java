package com.sankuai.android.share.common.filter;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.share.bean.ShareTargetItem;
import com.sankuai.android.share.common.poster.ShareAvailability;
import com.sankuai.android.share.helper.AppInstallHelper;

public final class AppInstalledFilter extends BaseFilter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public Context context;

    public AppInstalledFilter(final Context context) {
        if (!(PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 8941273))) {
            this.context = context;
            return;
        }
        PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 8941273);
    }

    @Override
    public final boolean shouldFilter(final ShareTargetItem shareTargetItem) {
        if (PatchProxy.isSupport(new Object[]{shareTargetItem}, this, changeQuickRedirect, 6123001)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{shareTargetItem}, this, changeQuickRedirect, 6123001));
        }
        if (shareTargetItem == null) {
            return true;
        }

        if (shareTargetItem.getId() == 128 ||
                shareTargetItem.getId() == 256 ||
                shareTargetItem.getId() == 131072) {
            return !AppInstallHelper.isWeixinInstalled(context) || !ShareAvailability.isWeixinShareSupported(context);
        }

        return false;
    }

}
