/*
 * RxJava mapping function that turns an image click event into the deal currently bound to the
 * given item view.
 */
package com.meituan.android.movie.tradebase.deal.view;

import rx.functions.Func1;

public final class ImageClickMapper implements Func1 {
    public final MovieDealItemView view;

    public ImageClickMapper(MovieDealItemView view) {
        this.view = view;
    }

    @Override
    public Object call(Object o) {
        return MovieDealItemView.imageClickDealOf(view, (Void) o);
    }
}
