/*
 * Adds a url interceptor to a DrarevelWebView that sends links with schemes other than http or
 * https to the system as a VIEW intent. attachLinkHandler builds one ExternalLinkHandler per call
 * and registers it with addUrlInterceptor. A true answer from shouldOverrideUrl means the web view
 * does not load that url itself. Each method first checks PatchProxy.isSupport, and when that
 * reports true it returns the result of PatchProxy.accessDispatch instead of running its own body.
 */
package com.sankuai.common.views.webview;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.drarevel.utils.MovieIntents;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class WebViewHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    // Hands every non-http(s) link to the system instead of loading it in the web view.
    static final class ExternalLinkHandler extends UrlOverrideHandler {
        public static ChangeQuickRedirect changeQuickRedirect;
        public WeakReference<Activity> activityRef;
        public List<String> schemes;

        private ExternalLinkHandler(Activity activity) {
            Object[] objArr = {activity};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14446312)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14446312);
                return;
            }
            this.schemes = new ArrayList<>(Arrays.asList(new String[]{"http", "https"}));
            // Held weakly, so this handler alone does not keep the activity reachable; get()
            // returns null once the activity has been collected.
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public final boolean shouldOverrideUrl(WebView webView, String url) {
            Object[] objArr = {webView, url};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10901126)) {
                return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10901126)).booleanValue();
            } else if (TextUtils.isEmpty(url)) {
                return false;
            } else {
                Uri uri = Uri.parse(url);
                if (!this.schemes.contains(uri.getScheme().toLowerCase())) {
                    Activity activity = this.activityRef.get();
                    if (activity != null) {
                        MovieIntents.startIntentWithCallback(activity, new Intent("android.intent.action.VIEW", uri), null);
                    }
                    // Returns true even when the activity is gone and no intent was started, so a
                    // non-web link is then neither opened nor loaded.
                    return true;
                }
                return false;
            }
        }
    }

    public static DrarevelWebView attachLinkHandler(Activity activity, DrarevelWebView drarevelWebView) {
        Object[] objArr = {activity, drarevelWebView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 4369790)) {
            return (DrarevelWebView) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 4369790);
        }
        drarevelWebView.addUrlInterceptor(new ExternalLinkHandler(activity));
        return drarevelWebView;
    }
}
