/*
 * Subscriber success callback for the endorsement load: it passes the zipped pair of endorsement
 * description and seat order to the presenter. The presenter shows the dialog when the change is
 * allowed, and otherwise shows the deny reason and finishes.
 */
package com.meituan.android.movie.tradebase.endorse;

import android.util.Pair;

import com.meituan.android.movie.tradebase.orderdetail.bean.MovieTicketEndorsementDesc;
import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;

import rx.functions.Action1;

public final class ResultAction implements Action1<Pair<MovieTicketEndorsementDesc, MovieSeatOrder>> {
    public final EndorsePresenter presenter;

    public ResultAction(EndorsePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Pair<MovieTicketEndorsementDesc, MovieSeatOrder> res) {
        EndorsePresenter.handleResult(presenter, res);
    }
}
