package com.sankuai.meituan.router.event;

/**
 * Hears each route that matched a route config, before it is logged.
 */
public interface RouteEventListener {
    void onEvent(RouteEventInfo info);
}
