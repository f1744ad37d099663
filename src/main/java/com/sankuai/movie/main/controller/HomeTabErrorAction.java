/*
 * Passes a load error to HomeTabController.onLoadError; because of the cast, any value that is not
 * a Throwable makes this throw ClassCastException.
 */
package com.sankuai.movie.main.controller;

import rx.functions.Action1;

public final class HomeTabErrorAction implements Action1 {
    public final HomeTabController controller;

    public HomeTabErrorAction(HomeTabController homeTabController) {
        this.controller = homeTabController;
    }

    @Override
    public final void call(Object obj) {
        this.controller.onLoadError((Throwable) obj);
    }
}
