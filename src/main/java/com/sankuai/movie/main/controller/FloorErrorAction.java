/*
 * Routes an error from a floor's load subscription to that FloorController's onLoadError, which
 * completes the floor's result with null.
 */
package com.sankuai.movie.main.controller;

import rx.functions.Action1;

public final class FloorErrorAction implements Action1 {
    public final FloorController controller;

    public FloorErrorAction(FloorController floorController) {
        this.controller = floorController;
    }

    @Override
    public final void call(Object obj) {
        this.controller.onLoadError(obj);
    }
}
