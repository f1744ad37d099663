/*
 * Opens an ad's external link by building a VIEW intent from extLink. If some activity can handle
 * it, the intent goes to the caller's callback rather than being started here. When the context is
 * non-null, an empty link, a link no app resolves, or any exception thrown in the try block all
 * end in onFallback.
 */
package com.meituan.android.movie.tradebase.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.drarevel.android.adx.bean.BaseAdConfig;
import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AdLinkOpener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public interface AdClickCallback {
        void onFallback();
        void onIntentReady(Intent intent);
    }

    public static void openAdLink(BaseAdConfig baseAdConfig, Context context,
            AdClickCallback callback) {
        Object[] objArr = {baseAdConfig, context, callback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 12087037)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 12087037);
            return;
        }
        if (context == null) {
            return;
        }
        try {
            if (!TextUtils.isEmpty(baseAdConfig.extLink)) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // NEW_TASK lets whoever receives the intent start it from a non-activity context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse(baseAdConfig.extLink));
                // A null result means no installed app handles the URI, so control drops to
                // onFallback instead of handing over an intent that could not start.
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    callback.onIntentReady(intent);
                    return;
                }
            }
        } catch (Exception e) {
            // A null baseAdConfig throws inside the try and lands here; the exception is logged
            // and control falls through to onFallback.
            DrarevelCodeLog.e(context, CodeLogScene.Movie.MAIN, "feed流广告上报错误", e);
        }
        callback.onFallback();
    }
}
