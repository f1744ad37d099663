/*
 * Click listener that binds one activity-status bean at construction and, on every click, passes
 * that bean together with the clicked view to the fragment's onActivityClick.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import android.view.View;

import com.meituan.android.movie.tradebase.seatorder.model.MovieActivityStatusBean;

public final class ActivityStatusClickListener implements View.OnClickListener {
    public final MovieOrderDetailFragment presenter;
    /**
     * Fixed per instance, so a different bean needs a new listener.
     */
    public final MovieActivityStatusBean activityStatus;

    public ActivityStatusClickListener(MovieOrderDetailFragment presenter, MovieActivityStatusBean movieActivityStatusBean) {
        this.presenter = presenter;
        this.activityStatus = movieActivityStatusBean;
    }

    @Override
    public final void onClick(View view) {
        this.presenter.onActivityClick(this.activityStatus, view);
    }
}
