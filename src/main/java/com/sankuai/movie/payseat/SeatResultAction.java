package com.sankuai.movie.payseat;

import com.meituan.android.movie.tradebase.seat.SeatActions;

import rx.functions.Action1;

/**
 * Hands each seat action result to the host, which asks for sign-in when the result needs it.
 */
public class SeatResultAction implements Action1<SeatActions.Result> {
    private final SeatInfoActivity activity;

    public SeatResultAction(SeatInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(SeatActions.Result result) {
        activity.handleLoginRequired(result);
    }
}
