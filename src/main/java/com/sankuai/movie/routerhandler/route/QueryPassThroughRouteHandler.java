/*
 * Rewrites an Intent's data URI to the configured target URL and copies every incoming query
 * parameter onto it. Names listed in paramMap are renamed, and all other names pass through
 * unchanged. If the target is null, the Intent is left as it is, with nothing logged.
 */
package com.sankuai.movie.routerhandler.route;

import android.content.Intent;
import android.net.Uri;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;
import java.util.Set;

public final class QueryPassThroughRouteHandler extends BaseRouteHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    public QueryPassThroughRouteHandler(String str, Map<String, String> map) {
        super(str, map);
        Object[] objArr = {str, map};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2456112)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2456112);
        }
    }

    @Override // com.sankuai.movie.routerhandler.route.RouteHandler
    public final void handle(Intent intent) {
        Object[] objArr = {intent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6485031)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6485031);
            return;
        }
        // Unlike the mapped handler, a missing target returns silently.
        if (this.targetUrl == null) {
            return;
        }
        Uri data = intent.getData();
        Uri.Builder buildUpon = Uri.parse(this.targetUrl).buildUpon();
        Set<String> queryParameterNames = data.getQueryParameterNames();
        if (queryParameterNames != null && !queryParameterNames.isEmpty()) {
            for (String str : queryParameterNames) {
                // A null paramMap means no renaming at all. Example: ?id=5&from=x with
                // {id→movieId} gives target?movieId=5&from=x.
                if (this.paramMap == null || !this.paramMap.containsKey(str)) {
                    buildUpon.appendQueryParameter(str, data.getQueryParameter(str));
                } else {
                    buildUpon.appendQueryParameter(this.paramMap.get(str), data.getQueryParameter(str));
                }
            }
        }
        intent.setData(buildUpon.build());
    }
}
