/*
 * Rewrites an Intent's data URI to the configured target URL and carries over only the query
 * parameters that paramMap names, each under its mapped name. Parameters missing from the map are
 * dropped. A null target is logged and leaves the Intent untouched. A result that still holds the
 * actor-detail path is logged after the rewrite.
 */
package com.sankuai.movie.routerhandler.route;

import android.content.Intent;
import android.net.Uri;

import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.MovieApplication;

import java.util.Map;
import java.util.Set;

public final class MappedRouteHandler extends BaseRouteHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MappedRouteHandler(String str, Map<String, String> map) {
        super(str, map);
        Object[] objArr = {str, map};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1518770)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1518770);
        }
    }

    @Override // com.sankuai.movie.routerhandler.route.RouteHandler
    public final void handle(Intent intent) {
        Object[] objArr = {intent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7015987)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7015987);
            return;
        }
        // With no target there is nothing to rewrite to, so the Intent keeps its original data and
        // only an error is logged.
        if (this.targetUrl == null) {
            DrarevelCodeLog.e(MovieApplication.getAppContext(), CodeLogScene.Movie.DEFAULT, "路由映射targetUrl是空", "targetUrl=" + this.targetUrl);
            return;
        }
        Uri data = intent.getData();
        // buildUpon keeps any query already on the target URL, so the copied parameters are
        // appended after it.
        Uri.Builder buildUpon = Uri.parse(this.targetUrl).buildUpon();
        // The names come as a set, so a repeated parameter such as a=1&a=2 is copied once, with
        // its first value 1.
        Set<String> queryParameterNames = data.getQueryParameterNames();
        if (queryParameterNames != null && !queryParameterNames.isEmpty()) {
            for (String str : queryParameterNames) {
                if (this.paramMap != null && this.paramMap.containsKey(str)) {
                    buildUpon.appendQueryParameter(this.paramMap.get(str), data.getQueryParameter(str));
                }
            }
        }
        intent.setData(buildUpon.build());
        Uri build = buildUpon.build();
        // This check runs after setData, so it only reports a mapping that still leads to the
        // actor-detail path. It does not undo the rewrite.
        if (build != null && build.toString().contains("/movie/actordetail")) {
            DrarevelCodeLog.e(MovieApplication.getAppContext(), CodeLogScene.Movie.DEFAULT, "路由映射后仍包含actordetail路径", "resultUri=" + build + " , targetUrl =" + this.targetUrl);
        }
    }
}
