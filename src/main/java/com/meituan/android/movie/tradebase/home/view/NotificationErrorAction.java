/*
 * Forwards a notification request error to its TempNotificationView through dispatchError, which
 * logs it and hides the bar.
 */
package com.meituan.android.movie.tradebase.home.view;

import rx.functions.Action1;

public final class NotificationErrorAction implements Action1<Throwable> {

    public final TempNotificationView owner;

    public NotificationErrorAction(TempNotificationView owner) {
        this.owner = owner;
    }

    @Override
    public void call(Throwable param) {
        TempNotificationView.dispatchError(owner, param);
    }
}
