package com.sankuai.movie.knb2.intercept;

import android.app.Activity;

import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.titans.protocol.context.ITitansWebPageContext;
import com.sankuai.titans.protocol.lifecycle.WebOverrideUrlLoadingParam;

public final class CouponSuccessHandler implements UrlOverrideHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public boolean handleUrl(ITitansWebPageContext webPageContext, WebOverrideUrlLoadingParam param) {
        Object[] objArr = {webPageContext, param};
        // When PatchProxy reports support, accessDispatch runs in place of the body and its
        // Boolean is returned.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9913713)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9913713);
        }
        String url = param.getUrl();
        if (url == null || !url.startsWith("coupon://fetched/success")){
            return false;
        }
        DrarevelCodeLog.i(webPageContext.getContainerContext().getActivity(), CodeLogScene.Movie.DEFAULT ,"web_coupon", url);
        Activity activity = webPageContext.getContainerContext().getActivity();
        if (activity != null) {
            activity.finish();
            return true;
        }
        return false;
    }
}
