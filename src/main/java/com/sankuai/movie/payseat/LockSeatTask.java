package com.sankuai.movie.payseat;

import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.movie.model.dao.SeatOrder;
import com.meituan.movie.model.datarequest.order.CreateSeatOrderRequest;
import com.sankuai.model.Request;
import com.sankuai.movie.base.AsyncRequestTask;

/**
 * Locks the seats chosen in SeatInfoFragment: the order made from them holds the seats, its id is
 * the fragment's lock, and its pay page opens (request 10, whose result tells whether the lock
 * still holds). A failure is shown with the offer to try again, which locks anew.
 */
final class LockSeatTask extends AsyncRequestTask<SeatOrder> {
    private final SeatInfoFragment fragment;

    LockSeatTask(SeatInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPreExecute() {
        this.fragment.showProgress("");
    }

    @Override
    public SeatOrder doRequest() throws Exception {
        return new CreateSeatOrderRequest(this.fragment.buildOrderParams()).execute(Request.Origin.NET);
    }

    @Override
    public void onResult(SeatOrder seatOrder) {
        if (!this.fragment.isAdded()) {
            return;
        }
        this.fragment.lockId = seatOrder.getId();
        this.fragment.startActivityForResult(MovieRouter.paySeatIntent(this.fragment.getActivity(), seatOrder.getId(), 0), 10);
    }

    @Override
    public void onException(Exception exception) {
        if (this.fragment.isAdded()) {
            this.fragment.showErrorDialog(exception.getMessage(), this.fragment::reload);
        }
    }

    @Override
    public void onFinish() {
        if (this.fragment.isAdded()) {
            this.fragment.hideProgress();
        }
    }
}
