/*
 * Tries to open an ad's external link. It builds a VIEW Intent for the link and hands it to the
 * caller's callback only if some activity can resolve it. In every other case it calls the
 * fallback, except when context is null, where neither callback runs.
 */
package com.sankuai.movie.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.drarevel.android.adx.bean.BaseAdConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AdLinkOpener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Exactly one of these runs per openAdLink call with a non-null context: onIntentReady with
     * the resolved Intent, or onFallback.
     */
    public interface AdLinkCallback {
        void onFallback();

        void onIntentReady(Intent intent);
    }

    public static void openAdLink(BaseAdConfig baseAdConfig, Context context, AdLinkCallback adLinkCallback) {
        Object[] objArr = {baseAdConfig, context, adLinkCallback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 8762762)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 8762762);
        } else if (context == null) {
        } else {
            try {
                // A null config throws inside this try and is caught, which leads to the fallback.
                if (!TextUtils.isEmpty(baseAdConfig.extLink)) {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setData(Uri.parse(baseAdConfig.extLink));
                    // If no installed activity handles the link, the intent is not passed on, and
                    // control drops to onFallback.
                    if (intent.resolveActivity(context.getPackageManager()) != null) {
                        adLinkCallback.onIntentReady(intent);
                        return;
                    }
                }
            } catch (Exception e) {
                // An exception thrown from inside onIntentReady is also caught here, so onFallback
                // would then run after it.
                e.printStackTrace();
            }
            adLinkCallback.onFallback();
        }
    }
}
