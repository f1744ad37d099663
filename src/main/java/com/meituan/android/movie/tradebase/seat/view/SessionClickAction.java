/*
 * Rx Action1 bound to one SessionView; each Void click goes to the static
 * SessionView.onSessionClick, which logs the click statistic.
 */
package com.meituan.android.movie.tradebase.seat.view;

import rx.functions.Action1;

public final class SessionClickAction implements Action1<Void> {
    public final SessionView view;

    public SessionClickAction(SessionView view) {
        this.view = view;
    }

    @Override
    public void call(Void click) {
        SessionView.onSessionClick(this.view, click);
    }
}
