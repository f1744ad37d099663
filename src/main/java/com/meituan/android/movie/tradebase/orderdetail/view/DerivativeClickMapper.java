/*
 * RxJava mapping step that turns a click signal (a Void value) on a derivative card into
 * DerivativeParams. The bean and position are those captured when the card was bound, and the work
 * goes through MovieDerivativeAdapter.mapDealClick.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import com.meituan.android.movie.tradebase.orderdetail.bean.MovieCartoonBean;

import rx.functions.Func1;

public final class DerivativeClickMapper implements Func1 {
    public final MovieCartoonBean cartoonBean;
    public final int position;

    public DerivativeClickMapper(MovieCartoonBean movieCartoonBean, int i) {
        this.cartoonBean = movieCartoonBean;
        this.position = i;
    }

    @Override // rx.functions.Func1
    public final Object call(Object obj) {
        return MovieDerivativeAdapter.mapDealClick(this.cartoonBean, this.position, (Void) obj);
    }
}
