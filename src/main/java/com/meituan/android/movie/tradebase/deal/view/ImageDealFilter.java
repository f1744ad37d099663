/*
 * Shared stateless RxJava predicate that lets an image click through only when the mapped deal is
 * not null.
 */
package com.meituan.android.movie.tradebase.deal.view;

import com.meituan.android.movie.tradebase.deal.model.MovieDeal;

import rx.functions.Func1;

public final class ImageDealFilter implements Func1 {
    public static final ImageDealFilter INSTANCE = new ImageDealFilter();

    @Override
    public Object call(Object o) {
        return MovieDealItemView.isImageDealPresent((MovieDeal) o);
    }
}
