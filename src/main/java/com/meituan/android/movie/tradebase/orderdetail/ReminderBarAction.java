/*
 * Rx callback that fixes a reminder bar and an enabled flag at construction, then calls
 * showDealGuide with both plus each emitted Boolean, unboxed, as the third argument; a null
 * emission throws NullPointerException.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import com.meituan.android.movie.tradebase.deal.bean.MovieShowDealReminderBar;

import rx.functions.Action1;

public final class ReminderBarAction implements Action1 {
    public final MovieOrderDetailFragment presenter;
    public final MovieShowDealReminderBar reminderBar;
    public final boolean enabled;

    public ReminderBarAction(MovieOrderDetailFragment presenter, MovieShowDealReminderBar movieShowDealReminderBar, boolean enabled) {
        this.presenter = presenter;
        this.reminderBar = movieShowDealReminderBar;
        this.enabled = enabled;
    }

    @Override
    public final void call(Object obj) {
        this.presenter.showDealGuide(this.reminderBar, this.enabled, ((Boolean) obj).booleanValue());
    }
}
