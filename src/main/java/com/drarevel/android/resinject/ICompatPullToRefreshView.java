/*
 * Pull-to-refresh contract: it exposes refresh events, subscribes to a Boolean stream and returns
 * the inner view.
 */
package com.drarevel.android.resinject;

import android.view.View;

import rx.Observable;
import rx.Subscription;

public interface ICompatPullToRefreshView<T extends View> {
    public Observable<Void> getRefreshEvents();

    public Subscription subscribe(Observable<Boolean> observable);

    public T getRefreshableView();
}
