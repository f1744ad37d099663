/*
 * Adapts MovieShowActivityInfoBlock.getCurrentActivity into an RxJava Func1 that is bound to one
 * block instance.
 */
package com.meituan.android.movie.tradebase.show.view;

import rx.functions.Func1;

public final class ActivityInfoSecondFunc implements Func1 {

    public final MovieShowActivityInfoBlock activityInfoBlock;

    public ActivityInfoSecondFunc(MovieShowActivityInfoBlock activityInfoBlock) {
        this.activityInfoBlock = activityInfoBlock;
    }

    @Override
    public Object call(Object aVoid) {
        // Each Void item is passed along with the held block, and whatever getCurrentActivity
        // returns becomes the mapped value.
        return MovieShowActivityInfoBlock.getCurrentActivity(activityInfoBlock, (Void) aVoid);
    }
}
