/*
 * Rx mapping function for the timer in FullScreenAdManager.timerAd that ignores the tick value's
 * meaning and returns the manager's buildResult result, which is always EMPTY_RESULT.
 */
package com.sankuai.movie.welcome;

import rx.functions.Func1;

public final class AdLoadMapper implements Func1 {
    public final FullScreenAdManager manager;

    public AdLoadMapper(FullScreenAdManager fullScreenAdManager) {
        this.manager = fullScreenAdManager;
    }

    @Override
    public final Object call(Object obj) {
        return FullScreenAdManager.loadForTime(this.manager, (Long) obj);
    }
}
