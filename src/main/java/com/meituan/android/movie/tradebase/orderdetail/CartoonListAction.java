/*
 * Rx Action1 that holds a CartoonListView and a MovieCartoonListBean from construction. Each time
 * it is called, it casts the emitted value to Void and passes all three to
 * CartoonListView.dispatchMoreClick.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import com.meituan.android.movie.tradebase.orderdetail.bean.MovieCartoonListBean;

import rx.functions.Action1;

public final class CartoonListAction implements Action1 {
    public final CartoonListView cartoonListView;
    public final MovieCartoonListBean cartoonList;

    public CartoonListAction(CartoonListView cartoonListView, MovieCartoonListBean movieCartoonListBean) {
        this.cartoonListView = cartoonListView;
        this.cartoonList = movieCartoonListBean;
    }

    @Override
    public void call(Object obj) {
        CartoonListView.dispatchMoreClick(this.cartoonListView, this.cartoonList, (Void) obj);
    }
}
