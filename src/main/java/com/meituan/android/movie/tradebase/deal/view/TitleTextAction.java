/*
 * Rx callback that casts each emitted value to String and passes it to the held title view's
 * showMessage.
 */
package com.meituan.android.movie.tradebase.deal.view;

import rx.functions.Action1;

public final class TitleTextAction implements Action1 {
    public final MovieDealTitleView titleView;

    public TitleTextAction(MovieDealTitleView movieDealTitleView) {
        this.titleView = movieDealTitleView;
    }

    @Override
    public final void call(Object obj) {
        this.titleView.showMessage((String) obj);
    }
}
