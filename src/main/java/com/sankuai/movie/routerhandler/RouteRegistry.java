/*
 * Builds and holds the RouteConfig2 list that MovieHomePageRouterHandler reads when its class
 * loads. getInstance creates one shared registry with double-checked locking on the volatile
 * instance field. The constructor fills the list by calling the voucher and actor route methods in
 * that order. getRoutes returns the list itself, so callers see and share the same object.
 */
package com.sankuai.movie.routerhandler;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public final class RouteRegistry {
    public static volatile RouteRegistry instance;
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<RouteConfig2> routes;

    public RouteRegistry() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11821698)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11821698);
            return;
        }
        routes = new ArrayList<>();
        // routes must be assigned before initRoutes, because the add methods append to it.
        initRoutes();
    }

    public static RouteRegistry getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 14980486)) {
            return (RouteRegistry) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 14980486);
        }
        // The second check inside the lock stops two threads that both saw null from each creating
        // a registry. volatile makes the finished object visible to other threads.
        if (instance == null) {
            synchronized (RouteRegistry.class) {
                if (instance == null) {
                    instance = new RouteRegistry();
                }
            }
        }
        return instance;
    }

    private void initRoutes() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 95076)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 95076);
            return;
        }

        //兑换券页面
        addVoucherRoutes();
        //演员详情页
        addActorRoutes();
    }

    private void addVoucherRoutes() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3693080)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3693080);
            return;
        }

        // Each scheme gets its own route, although both share the path /mine/voucher, which is the
        // only part the handler compares.
        String[] paths = new String[]{"movieapp://www.movieapp.example/mine/voucher",
                "filmapp://filmapp.example/mine/voucher"};
        for (String path : paths) {
            // Type 2 makes the home page handler build a MappedRouteHandler with this target URL.
            RouteConfig2 config2 = new RouteConfig2.Builder().setPath(path).setType(2)
                    .setUrl("filmapp://filmapp.example/mrn?mrn_biz=movie&mrn_entry=moviechannel-couponlist&mrn_component=moviechannel-couponlist")
                    .build();
            routes.add(config2);
        }
    }

    private void addActorRoutes() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6945829)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6945829);
            return;
        }

        String[] paths = new String[]{"movieapp://www.movieapp.example/movie/actordetail",
                "filmapp://filmapp.example/movie/actordetail"};
        for (String path : paths) {
            RouteConfig2 config2 = new RouteConfig2.Builder().setPath(path).setType(2)
                    .setUrl("filmapp://filmapp.example/mrn?mrn_biz=movie&mrn_entry=may-movie-celebrity&mrn_component=may-movie-celebrity")
                    .addParam("actorId", "id").addParam("id", "id").addParam("gCi", "gCi").build();
            routes.add(config2);
        }
    }

    public final List<RouteConfig2> getRoutes() {
        return routes;
    }
}
