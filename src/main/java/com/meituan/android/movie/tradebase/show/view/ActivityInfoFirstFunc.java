/*
 * Adapts MovieShowActivityInfoBlock.checkHasActivity into an RxJava Func1 that is bound to one
 * block instance.
 */
package com.meituan.android.movie.tradebase.show.view;

import rx.functions.Func1;

public final class ActivityInfoFirstFunc implements Func1 {

    public final MovieShowActivityInfoBlock activityInfoBlock;

    public ActivityInfoFirstFunc(MovieShowActivityInfoBlock activityInfoBlock) {
        this.activityInfoBlock = activityInfoBlock;
    }

    @Override
    public Object call(Object aVoid) {
        // The incoming item is cast to Void, so this function expects a stream of Void signals.
        return MovieShowActivityInfoBlock.checkHasActivity(activityInfoBlock, (Void) aVoid);
    }
}
