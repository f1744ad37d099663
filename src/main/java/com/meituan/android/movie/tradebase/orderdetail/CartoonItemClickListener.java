/*
 * Passes each emitted value, cast to Void, together with the stored item view and bean, to
 * CartoonItemView.dispatchContainerClick; a value that is neither null nor a Void would throw
 * ClassCastException.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import com.meituan.android.movie.tradebase.orderdetail.bean.MovieCartoonBean;

import rx.functions.Action1;

public final class CartoonItemClickListener implements Action1 {
    public final CartoonItemView itemView;
    public final MovieCartoonBean cartoon;

    public CartoonItemClickListener(CartoonItemView cartoonItemView, MovieCartoonBean movieCartoonBean) {
        this.itemView = cartoonItemView;
        this.cartoon = movieCartoonBean;
    }

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        CartoonItemView.dispatchContainerClick(this.itemView, this.cartoon, (Void) obj);
    }
}
