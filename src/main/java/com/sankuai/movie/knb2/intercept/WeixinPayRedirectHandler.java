/*
 * Handles tenpay https navigations only in activities launched with the drarevel_refer extra set
 * to true. It sets a fixed Referer on param, logs the URL under weixinH5PayFlag, and finishes the
 * activity three seconds later through WeixinCloseAction and closeActivity. A missing context,
 * activity, intent or flag, or a URL that does not match, returns false with param untouched.
 */
package com.sankuai.movie.knb2.intercept;

import android.app.Activity;
import android.text.TextUtils;

import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.titans.protocol.context.ITitansWebPageContext;
import com.sankuai.titans.protocol.lifecycle.WebOverrideUrlLoadingParam;

import java.util.concurrent.TimeUnit;

import rx.Observable;

public final class WeixinPayRedirectHandler implements UrlOverrideHandler{
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public boolean handleUrl(ITitansWebPageContext webPageContext, WebOverrideUrlLoadingParam param) {
        Object[] objArr = {webPageContext, param};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11420466)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11420466);
        }
        // The null checks run in chain order, so getActivity is dereferenced only after each
        // earlier link is known to exist.
        if(webPageContext == null || webPageContext.getContainerContext() == null || webPageContext.getContainerContext().getActivity() == null)
            return false;
        final Activity activity = webPageContext.getContainerContext().getActivity();
        if(activity.getIntent() == null){
            return false;
        }
        // An activity started without drarevel_refer reads false by default and is never
        // intercepted, whatever the URL.
        if(!activity.getIntent().getBooleanExtra("drarevel_refer", false)){
            return false;
        }
        String url = param.getUrl();
        if(!TextUtils.isEmpty(url) && url.contains("https://wx.tenpay.com")){
            // The Referer is set on param before true is returned, and the URL itself is not
            // cleared.
            param.setReferer("https://movie-ticket.example");
            DrarevelCodeLog.i(webPageContext.getContainerContext().getActivity(),
                    CodeLogScene.Movie.DEFAULT,
                    "weixinH5PayFlag",
                    url
            );
            final Activity activity1 = webPageContext.getContainerContext().getActivity();
            // Emits null once after a three-second delay; finishActivitySafely then ignores an
            // activity that is null or already finishing.
            Observable.just(null).delay(3, TimeUnit.SECONDS).subscribe(new WeixinCloseAction(activity1));
            return true;
        }
        return false;
    }

    public static void closeActivity(Activity activity, Object param) {
        finishActivitySafely(activity, param);
    }

    private static void finishActivitySafely(Activity activity, Object param) {
        Object[] objArr = {activity, param};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 16030399)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 16030399);
        } else if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
