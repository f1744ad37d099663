/*
 * Bridges an RxJava Action1 success callback to one controller instance: each emitted value is
 * cast to MovieSearchRedPackageQuanInfo and passed to that controller's showQuanDialog.
 */
package com.sankuai.movie.movie.search.view.rain;

import com.meituan.movie.model.datarequest.movie.bean.MovieSearchRedPackageQuanInfo;

import rx.functions.Action1;

public final class RedPackageQuanInfoCallback implements Action1 {

    public final MovieSearchRainController helper;

    public RedPackageQuanInfoCallback(MovieSearchRainController helper) {
        this.helper = helper;
    }

    @Override
    public final void call(Object result) {
        helper.showQuanDialog((MovieSearchRedPackageQuanInfo) result);
    }
}
