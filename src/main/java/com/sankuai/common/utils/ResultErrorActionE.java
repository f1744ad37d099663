package com.sankuai.common.utils;

import rx.functions.Action1;

/**
 * Routes a Throwable from the stream to WishToggleTask.notifyError. A non-Throwable item throws
 * ClassCastException.
 */
public final class ResultErrorActionE implements Action1 {

    public final WishUiUtils.WishToggleTask wishToggleTask;

    public ResultErrorActionE(WishUiUtils.WishToggleTask wishToggleTask) {
        this.wishToggleTask = wishToggleTask;
    }

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        WishUiUtils.WishToggleTask.notifyError(this.wishToggleTask, (Throwable) obj);
    }
}
