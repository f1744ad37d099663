/*
 * Rx Func1 predicate for filtering blurred drawables: it returns true only while the captured
 * position is still the layout manager's center item, so a stale blur is dropped.
 */
package com.meituan.android.movie.tradebase.show.view;

import android.graphics.drawable.BitmapDrawable;

import rx.functions.Func1;

public final class PositionMatchFilter implements Func1 {

    public final CarouselLayoutManager layoutManager;
    public final int position;

    public PositionMatchFilter(final CarouselLayoutManager layoutManager, final int position) {
        this.layoutManager = layoutManager;
        this.position = position;
    }

    @Override
    public Object call(final Object drawable) {
        return CarouselBlurScrollListener.matchesPosition(this.layoutManager, this.position, (BitmapDrawable)drawable);
    }
}
