/*
 * Detects navigations to URLs containing the outbt https host and finishes the hosting activity
 * three seconds later through CloseActivityAction, which calls back into closeActivity. handleUrl
 * returns true at once and leaves the URL on param untouched. finishActivitySafely skips an
 * activity that is null or already finishing.
 */
package com.sankuai.movie.knb2.intercept;

import android.app.Activity;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.titans.protocol.context.ITitansWebPageContext;
import com.sankuai.titans.protocol.lifecycle.WebOverrideUrlLoadingParam;

import java.util.concurrent.TimeUnit;

import rx.Observable;

public final class JdPayRedirectHandler implements UrlOverrideHandler{
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public boolean handleUrl(ITitansWebPageContext webPageContext, WebOverrideUrlLoadingParam param) {
        Object[] objArr = {webPageContext, param};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15586001)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15586001);
        }
        // Each link from the page context to the activity's launch intent must be present;
        // otherwise the URL is left alone.
        if(webPageContext == null || webPageContext.getContainerContext() == null || webPageContext.getContainerContext().getActivity() == null || webPageContext.getContainerContext().getActivity().getIntent() == null){
            return false;
        }
        String url = param.getUrl();
        if(!TextUtils.isEmpty(url) && url.contains("https://outbt.jd.com")){
            final Activity activity = webPageContext.getContainerContext().getActivity();
            // Observable.just(null) emits once, delay pushes that emission back three seconds, and
            // the action then receives null as its value.
            Observable.just(null).delay(3, TimeUnit.SECONDS).subscribe(new CloseActivityAction(activity));
            return true;
        }
        return false;
    }

    public static void closeActivity(Activity activity, Object param) {
        finishActivitySafely(activity, param);
    }

    /**
     * The emitted value is not used, and the isFinishing check keeps an activity that is already
     * finishing from being finished again.
     */
    private static void finishActivitySafely(Activity activity, Object param) {
        Object[] objArr = {activity, param};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 7514529)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 7514529);
        } else if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
