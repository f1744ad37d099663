/*
 * Single-method contract for the route handlers: handle rewrites the given Intent in place.
 */
package com.sankuai.movie.routerhandler.route;

import android.content.Intent;

public interface RouteHandler {
    void handle(Intent intent);
}
