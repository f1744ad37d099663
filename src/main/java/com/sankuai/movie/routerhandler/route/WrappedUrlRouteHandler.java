/*
 * Wraps a rewritten link inside another URL. It builds the target URL with the mapped query
 * parameters, then sets the whole target URL, encoded, as the "url" parameter of the wrapper URL,
 * and stores the result as the Intent's data. If either URL is null, the Intent is left untouched.
 */
package com.sankuai.movie.routerhandler.route;

import android.content.Intent;
import android.net.Uri;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;
import java.util.Set;

public final class WrappedUrlRouteHandler extends BaseRouteHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The outer URL. The built target URL ends up as the value of its "url" parameter.
     */
    public String wrapperUrl;

    public WrappedUrlRouteHandler(String str, String str2, Map<String, String> map) {
        // The first argument is the wrapper and the second is the target, so the superclass
        // receives the target. A dispatched patch returns before wrapperUrl is set.
        super(str2, map);
        Object[] objArr = {str, str2, map};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9916088)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9916088);
            return;
        }
        this.wrapperUrl = str;
    }

    @Override // com.sankuai.movie.routerhandler.route.RouteHandler
    public final void handle(Intent intent) {
        Object[] objArr = {intent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7630124)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7630124);
        } else if (this.wrapperUrl == null || this.targetUrl == null) {
        } else {
            // Two builders: the target collects the parameters, and the wrapper only receives the
            // finished target.
            Uri.Builder buildUpon = Uri.parse(this.wrapperUrl).buildUpon();
            Uri.Builder buildUpon2 = Uri.parse(this.targetUrl).buildUpon();
            Uri data = intent.getData();
            Set<String> queryParameterNames = data.getQueryParameterNames();
            if (queryParameterNames != null && !queryParameterNames.isEmpty()) {
                for (String str : queryParameterNames) {
                    // As in the mapped handler, only names present in paramMap are copied, and
                    // they are renamed. Every other name is dropped.
                    if (this.paramMap != null && this.paramMap.containsKey(str)) {
                        buildUpon2.appendQueryParameter(this.paramMap.get(str), data.getQueryParameter(str));
                    }
                }
            }
            buildUpon.appendQueryParameter("url", buildUpon2.build().toString());
            intent.setData(buildUpon.build());
        }
    }
}
