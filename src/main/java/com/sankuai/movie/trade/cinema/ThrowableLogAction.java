/*
 * Error callback that reads each throwable's error code through ErrorCodeUtils.getErrorCode and
 * discards the boxed result.
 */
package com.sankuai.movie.trade.cinema;

import com.sankuai.common.utils.ErrorCodeUtils;

import rx.functions.Action1;

public final class ThrowableLogAction implements Action1<Throwable> {
    /**
     * Holds no state, so one shared instance serves every subscriber.
     */
    public static final ThrowableLogAction INSTANCE = new ThrowableLogAction();

    @Override // rx.functions.Action1
    public final void call(Throwable throwable) {
        Integer.valueOf(ErrorCodeUtils.getErrorCode(throwable));
    }
}
