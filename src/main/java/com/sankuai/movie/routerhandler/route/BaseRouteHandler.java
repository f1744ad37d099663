/*
 * Shared state of the route handlers: the URL an incoming link is rewritten to, and a map from
 * incoming query-parameter names to the names used on that URL.
 */
package com.sankuai.movie.routerhandler.route;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public abstract class BaseRouteHandler implements RouteHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String targetUrl;
    public Map<String, String> paramMap;

    public BaseRouteHandler(String str, Map<String, String> map) {
        Object[] objArr = {str, map};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // If a patch is registered for this constructor, it runs in place of the body, and both
        // fields then stay null here.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5644696)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5644696);
            return;
        }
        this.targetUrl = str;
        this.paramMap = map;
    }
}
