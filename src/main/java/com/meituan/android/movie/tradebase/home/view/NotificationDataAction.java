/*
 * Forwards each notification result from the remind request to its TempNotificationView through
 * the static dispatchData bridge, which then calls setData.
 */
package com.meituan.android.movie.tradebase.home.view;

import com.meituan.android.movie.tradebase.model.TempNotificationModelWrap;

import rx.functions.Action1;

public final class NotificationDataAction implements Action1<TempNotificationModelWrap> {

    public final TempNotificationView owner;

    public NotificationDataAction(TempNotificationView owner) {
        this.owner = owner;
    }

    @Override
    public void call(TempNotificationModelWrap param) {
        TempNotificationView.dispatchData(owner, param);
    }
}
