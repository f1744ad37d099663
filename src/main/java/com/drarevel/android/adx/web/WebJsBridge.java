/*
 * Exposes a close() method to WebView JavaScript through @JavascriptInterface, which finishes the
 * activity passed to the constructor. From API 17 on, only annotated methods can be called from
 * page scripts, so close is the only method they can reach.
 */
package com.drarevel.android.adx.web;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class WebJsBridge {
    public Activity activity;
    public static ChangeQuickRedirect changeQuickRedirect;
    public WebJsBridge(Activity activity) {
        if(PatchProxy.isSupport(new Object[]{activity},this,changeQuickRedirect,15276651)){
            PatchProxy.accessDispatch(new Object[]{activity},this,changeQuickRedirect,15276651);
            return;
        }

        this.activity = activity;
    }

    @JavascriptInterface
    public void close() {
        if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,13358632)){
            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,13358632);
            return;
        }

        // A null activity makes the call do nothing.
        if (activity != null) {
            activity.finish();
        }
    }
}
