/*
 * Redirects incoming page intents using the route table from RouteRegistry. A static initializer
 * keeps the registry's list in routeConfigs and copies each route's path into routePaths, which
 * getSupportedSchemes reports to the router. For each intent, interceptRoute compares the URI path
 * with each route's path. On a match it asks createProcessor for a RouteHandler built from the
 * route's type, target URL and params, then passes the intent to it. Unmatched actor-detail URLs,
 * an empty table and unknown types are logged through DrarevelCodeLog, and every branch returns
 * false.
 */
package com.sankuai.movie.routerhandler;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.router.PageRouteHandler;
import com.sankuai.movie.routerhandler.route.MappedRouteHandler;
import com.sankuai.movie.routerhandler.route.QueryPassThroughRouteHandler;
import com.sankuai.movie.routerhandler.route.RouteHandler;
import com.sankuai.movie.routerhandler.route.WrappedUrlRouteHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MovieHomePageRouterHandler extends PageRouteHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static volatile List<RouteConfig2> routeConfigs;
    public static volatile String[] routePaths;

    static {
        // Runs once at class load. routeConfigs is the registry's own list, but routePaths is a
        // copy taken now, and it is built only if the list is non-empty.
        routeConfigs = RouteRegistry.getInstance().getRoutes();

        if (routeConfigs != null && routeConfigs.size() > 0) {  //初始化routePaths
            List<String> pathList = new ArrayList<>();
            for (RouteConfig2 config : routeConfigs) {
                pathList.add(config.getPath());
            }

            routePaths = pathList.toArray(new String[0]);

        }
    }

    @Override
    public final boolean interceptRoute(Context context, Intent intent, int requestCode, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{context, intent, new Integer(requestCode), bundle}, this, changeQuickRedirect, 3707353)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{context, intent, new Integer(requestCode), bundle}, this, changeQuickRedirect, 3707353);
        }

        Uri data = null;

        if (intent != null) {
            data = intent.getData();
        }

        String url;

        if (data != null) {
            url = data.toString();
        } else {
            // The literal text "null" lets the log messages and the contains checks below work
            // without a URI.
            url = "null";
        }

        if (routeConfigs != null && routeConfigs.size() != 0) {
            boolean isMatchedRoute = false;
            for (RouteConfig2 config : routeConfigs) {
                //先检查条件
                if (config.getCondition() != null && config.getCondition().call()) {
                    continue;
                }

                if (!TextUtils.isEmpty(config.getPath()) && intent.getData() != null
                        && intent.getData().getPath().equals(Uri.parse(config.getPath()).getPath())
                        && !TextUtils.isEmpty(config.getUrl())) {
                    RouteHandler handler = createProcessor(config.getType(), config.getUrl(), config.getParams());
                    if (handler != null) {
                        isMatchedRoute = true;
                        handler.handle(intent);
                    } else {
                        DrarevelCodeLog.e(context, CodeLogScene.Movie.DEFAULT, "路由映射processor为null", "MovieHomePageRouterHandler processor为空, type="
                                + config.getType() + ", intentUri=" + url);

                        // An unknown type ends the whole scan, so later routes are not tried.
                        return false;
                    }
                }
            }
            // A missing match is logged only when the full URL text, query included, contains one
            // of these actor-detail markers.
            if (!isMatchedRoute &&
                    (url.contains("actordetail") || url.contains("may-movie-celebrity"))) {
                DrarevelCodeLog.e(context, CodeLogScene.Movie.DEFAULT, "路由映射未匹配到路由规则",
                        "MovieHomePageRouterHandler 未匹配到任何路由规则"
                                + ", intentUri=" + url+ ", routersCount=" + routeConfigs.size());

            }
            return false;
        } else {
            DrarevelCodeLog.e(context, CodeLogScene.Movie.DEFAULT, "路由映射routers为空", "MovieHomePageRouterHandler routers为空"
                    + ", intentUri=" + url);
            return false;
        }
    }
    /**
     * Maps the route type to a handler: 1 gives QueryPassThroughRouteHandler, and 2 gives
     * MappedRouteHandler. Type 3 gives WrappedUrlRouteHandler, which puts the target inside a
     * fixed web page URL. Any other value, including the Builder's default 0, gives null.
     */
    private RouteHandler createProcessor(int type, String targetUrl, Map<String, String> params) {
        if (PatchProxy.isSupport(new Object[]{type, targetUrl, params}, this, changeQuickRedirect, 9905770)) {
            return (RouteHandler) PatchProxy.accessDispatch(new Object[]{type, targetUrl, params}, this, changeQuickRedirect, 9905770);
        }

        if (type == 1) {
            return new QueryPassThroughRouteHandler(targetUrl, params);
        } else if (type == 2) {
            return new MappedRouteHandler(targetUrl, params);
        } else if (type == 3) {
            String mgeWrapperUrl = "mainapp://www.movieapp.example/web";
            return new WrappedUrlRouteHandler(mgeWrapperUrl, targetUrl, params);
        } else {
            return null;
        }
    }

    @Override
    public final String[] getSupportedSchemes() {
        // Returns the array built in the static block, which stays null when the registry had no
        // routes.
        return routePaths;
    }
}
