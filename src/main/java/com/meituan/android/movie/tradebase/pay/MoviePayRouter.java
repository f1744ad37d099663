/*
 * Declares what a pay flow needs from the activity hosting it: the pages a pay can lead to, the
 * handling of pay info and of a user-lock error, and the start of pay type selection. It also
 * supplies two transformers for MoviePayState streams, one for the seat step and one for the pay
 * step, so the host shapes both.
 */
package com.meituan.android.movie.tradebase.pay;

import com.meituan.android.movie.tradebase.MovieUserLockException;
import com.meituan.android.movie.tradebase.pay.model.MoviePayInfoBase;
import com.meituan.android.movie.tradebase.pay.state.MoviePayState;
import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;

import rx.Observable;

/**
 * The pages a MoviePayController leads to, implemented by the activity that hosts it.
 */
public interface MoviePayRouter {

    void handlePayInfo(MoviePayInfoBase payInfo, long orderId);

    void openReserveOrder(boolean order, long orderId, MovieSeatOrder seatOrder, boolean cinemaList, boolean orderList, boolean fromPage);

    void openSeatOrderResult(MovieSeatOrder seatOrder);

    void openOrderDetail(long orderId);

    void openHome();

    void openPayResult(long orderId);

    void openWebPage(String url, int type, int requestCode);

    void showError(MovieUserLockException error);

    void startPayTypeSelection(String type);

    Observable.Transformer<MoviePayState, MoviePayState> createSeatTransformer();

    Observable.Transformer<MoviePayState, MoviePayState> createPayTransformer();
}
