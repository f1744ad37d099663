/*
 * Blocks downloads of APK files whose URL matches the iqiyi_ pattern and shows a snackbar telling
 * the user to get the app from an app market instead.
 */
package com.sankuai.movie.knb2.intercept;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.SnackbarUtils;
import com.sankuai.titans.protocol.context.ITitansWebPageContext;
import com.sankuai.titans.protocol.lifecycle.WebOverrideUrlLoadingParam;

public final class IqiyiApkInterceptor implements UrlOverrideHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public boolean handleUrl(ITitansWebPageContext webPageContext, WebOverrideUrlLoadingParam param) {
        Object[] objArr = {webPageContext, param};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8141732)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8141732);
        }
        String url = param.getUrl();
        if (!url.matches("(.*)iqiyi_(.*).apk$")){
            return false;
        }
        Activity activity = webPageContext.getContainerContext().getActivity();
        if (activity != null ) {
            SnackbarUtils.show(activity, "网页不支持该功能，请前往应用市场下载。");
        }
        // The URL is cleared and true is returned even with no activity, so the download is
        // blocked whether or not the message appeared.
        param.setUrl(null);
        return true;
    }
}
