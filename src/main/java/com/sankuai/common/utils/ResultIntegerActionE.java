/*
 * An Rx callback that passes each emitted Integer, together with the captured toggle task, to
 * WishToggleTask.notifyResult. The cast throws ClassCastException for any other item type.
 */
package com.sankuai.common.utils;

import rx.functions.Action1;

public final class ResultIntegerActionE implements Action1 {

    public final WishUiUtils.WishToggleTask wishToggleTask;

    public ResultIntegerActionE(WishUiUtils.WishToggleTask wishToggleTask) {
        this.wishToggleTask = wishToggleTask;
    }

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        WishUiUtils.WishToggleTask.notifyResult(this.wishToggleTask, (Integer) obj);
    }
}
