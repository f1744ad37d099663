/*
 * An Rx callback that casts each emitted item to Integer and passes it, with the captured request,
 * to WishRequest.notifyResult. Any other item type throws ClassCastException.
 */
package com.sankuai.common.utils;

import rx.functions.Action1;

public final class ResultIntegerAction implements Action1 {

    public final WishUiUtils.WishRequest wishRequest;

    public ResultIntegerAction(WishUiUtils.WishRequest wishRequest) {
        this.wishRequest = wishRequest;
    }

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        WishUiUtils.WishRequest.notifyResult(this.wishRequest, (Integer) obj);
    }
}
