package com.sankuai.android.share.common.filter;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.share.bean.ShareTargetItem;
import com.sankuai.meituan.oauth.AppInstallChecker;
import com.sankuai.movie.share.util.ShareAppUtils;

public final class AppAvailableFilter extends BaseFilter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public Context context;

    public AppAvailableFilter(final Context context) {
        if (!(PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 9593840))) {
            this.context = context;
            return;
        }
        PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 9593840);
    }

    @Override
    public final boolean shouldFilter(final ShareTargetItem shareTargetItem) {
        if (PatchProxy.isSupport(new Object[]{shareTargetItem}, this, changeQuickRedirect, 4022848)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{shareTargetItem}, this, changeQuickRedirect, 4022848));
        }
        if (shareTargetItem == null) {
            return true;
        }

        if (shareTargetItem.getId() == 512 ||
                shareTargetItem.getId() == 2) {
            return !AppInstallChecker.isQqInstalled(context) || !ShareAppUtils.isQqShareAvailable(context);
        }

        return false;
    }

}
