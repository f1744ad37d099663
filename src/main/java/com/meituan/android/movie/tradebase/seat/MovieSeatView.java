/*
 * View side of seat selection. Through the extended interfaces it acts as a source of
 * BestSeatParams, MovieSeat selections, RelatedShow changes and counts. Through its show methods
 * it receives seat info, order prices, pay orders, delete results and errors.
 */
package com.meituan.android.movie.tradebase.seat;

import com.meituan.android.movie.tradebase.common.TradeComponent;
import com.meituan.android.movie.tradebase.pay.model.model2.MoviePayOrderBean;
import com.meituan.android.movie.tradebase.seat.event.ChangeSource;
import com.meituan.android.movie.tradebase.seat.event.CountSource;
import com.meituan.android.movie.tradebase.seat.event.ObservableSource;
import com.meituan.android.movie.tradebase.seat.event.SelectionSource;
import com.meituan.android.movie.tradebase.seat.model.MovieSeat;
import com.meituan.android.movie.tradebase.seat.model.MovieSeatInfo;
import com.meituan.android.movie.tradebase.seat.model.MovieSeatOrderPriceInfo;
import com.meituan.android.movie.tradebase.seatorder.model.SeatOrderDeleteResultWrapper;

/**
 * 选座
 */
public interface MovieSeatView extends TradeComponent, ObservableSource<SeatSelectPresenter.BestSeatParams>, SelectionSource<MovieSeat>, ChangeSource<MovieSeatInfo.RelatedShow>, CountSource {

    /**
     * @param movieSeatInfo 座位信息
     */
    void showSeatInfo(MovieSeatInfo movieSeatInfo);

    /**
     * @param movieSeatOrderPriceInfo 订单价格
     */
    void showOrderPrice(MovieSeatOrderPriceInfo movieSeatOrderPriceInfo);

    /**
     * @param moviePayOrderBean 支付订单
     */
    void showPayOrder(MoviePayOrderBean moviePayOrderBean);

    /**
     * @param deleteResult 删除订单结果
     */
    void showDeleteResult(SeatOrderDeleteResultWrapper.SeatOrderDeleteResult deleteResult, boolean isPayQuery);

    /**
     * 显示错误
     */
    void showError(Throwable throwable);

    /**
     * Differs from showError only by the canRetry flag it passes on.
     */
    void showErrorWithRetry(Throwable throwable, boolean canRetry);

    void showLoadError(Throwable throwable);

    void showCancelError(Throwable throwable);

}
