/*
 * Sends any non-http navigation URL to the system as an ACTION_VIEW intent through
 * MovieIntents.startIntentWithCallback, then clears the URL on param and reports the navigation
 * handled. Empty URLs, unparsable URLs, http schemes and the retrievepassword link return false
 * with param untouched.
 */
package com.sankuai.movie.knb2.intercept;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.drarevel.utils.MovieIntents;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.knb2.util.HttpSchemeChecker;
import com.sankuai.titans.protocol.context.ITitansWebPageContext;
import com.sankuai.titans.protocol.lifecycle.WebOverrideUrlLoadingParam;

public final class ExternalSchemeHandler implements UrlOverrideHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public boolean handleUrl(ITitansWebPageContext webPageContext, WebOverrideUrlLoadingParam param) {
        Object[] objArr = {webPageContext, param};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5569720)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5569720);
        }
        String url = param.getUrl();
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri;
        // An exception while parsing is printed and counted as not handled, so it does not escape
        // the navigation callback.
        try {
            uri = Uri.parse(url);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        if (uri == null || HttpSchemeChecker.isHttpScheme(uri.getScheme())) {
            return false;
        }
        if (url.startsWith("imeituan://www.local-services.example/retrievepassword")) {
            //找回密码协议不在此拦截，交给网页处理
            return false;
        }
        // No callback is passed, and the intent starts from the container's activity.
        MovieIntents.startIntentWithCallback(webPageContext.getContainerContext().getActivity(), new Intent("android.intent.action.VIEW", uri), null);
        param.setUrl(null);
        return true;
    }
}
