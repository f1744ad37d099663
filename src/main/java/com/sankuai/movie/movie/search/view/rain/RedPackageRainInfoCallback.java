/*
 * Binds a controller, a position and a downstream Action1 into an RxJava success callback; each
 * result is cast to MovieSearchRedPackageRainInfo and handed, with that position and callback, to
 * the controller's handleRainResult.
 */
package com.sankuai.movie.movie.search.view.rain;

import com.meituan.movie.model.datarequest.movie.bean.MovieSearchRedPackageRainInfo;

import rx.functions.Action1;

public final class RedPackageRainInfoCallback implements Action1 {

    public final MovieSearchRainController helper;
    public final int position;
    public final Action1 callback;

    public RedPackageRainInfoCallback(MovieSearchRainController helper, int position, Action1 callback) {
        this.helper = helper;
        this.position = position;
        this.callback = callback;
    }

    @Override
    public final void call(Object result) {
        helper.handleRainResult(position, callback, (MovieSearchRedPackageRainInfo) result);
    }
}
