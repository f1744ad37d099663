package com.sankuai.common.utils;

import rx.functions.Action1;

/**
 * Error handler that casts the emitted item to Throwable and hands it to WishRequest.notifyError.
 */
public final class ResultErrorAction implements Action1 {

    public final WishUiUtils.WishRequest wishRequest;

    public ResultErrorAction(WishUiUtils.WishRequest wishRequest) {
        this.wishRequest = wishRequest;
    }

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        WishUiUtils.WishRequest.notifyError(this.wishRequest, (Throwable) obj);
    }
}
