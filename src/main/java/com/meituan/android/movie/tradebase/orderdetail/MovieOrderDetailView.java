/*
 * View contract for the order detail screen: a presenter pushes loaded data and errors into it
 * through these callbacks. Through its parent interfaces it also acts as the observable provider,
 * seat source and refund source the presenter reads, typed by MovieSeatOrder and
 * OrderDetailPresenter.InitParams. Most content sections, such as ad, cartoon list, derivative
 * order, question and activity status, have their own show method and a matching error method, so
 * errors are reported per section.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import com.meituan.android.movie.tradebase.common.TradeComponent;
import com.meituan.android.movie.tradebase.orderdetail.bean.MovieCartoonListBean;
import com.meituan.android.movie.tradebase.orderdetail.bean.MovieOrderQuestion;
import com.meituan.android.movie.tradebase.orderdetail.bean.MovieTicketEndorsementDesc;
import com.meituan.android.movie.tradebase.orderdetail.event.ObservableProvider;
import com.meituan.android.movie.tradebase.orderdetail.event.OrderDetailPresenter;
import com.meituan.android.movie.tradebase.orderdetail.event.RefundSource;
import com.meituan.android.movie.tradebase.orderdetail.event.SeatSource;
import com.meituan.android.movie.tradebase.orderdetail.model.MovieOrderDialogWrapper;
import com.meituan.android.movie.tradebase.seatorder.model.MovieActivityStatusBean;
import com.meituan.android.movie.tradebase.seatorder.model.MovieDerivativeOrderBean;
import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrderWrapper;
import com.meituan.android.movie.tradebase.service.AdBeanResponse;

public interface MovieOrderDetailView extends TradeComponent, ObservableProvider<MovieSeatOrder>, SeatSource<MovieSeatOrder>, RefundSource<OrderDetailPresenter.InitParams> {
    /**
     * setLoading and setRefreshing are separate flags, so an implementation can tell a first load
     * apart from a refresh.
     */
    void setLoading(boolean visible);

    void setRefreshing(boolean refreshing);

    void showActivityStatus(MovieActivityStatusBean movieActivityStatusBean);

    void showAd(AdBeanResponse adBeanResponse);

    void showAdError(Throwable throwable);

    void showCartoonError(Throwable throwable);

    void showCartoonList(MovieCartoonListBean movieCartoonListBean);

    void showDerivativeError(Throwable throwable);

    void showDerivativeOrder(MovieDerivativeOrderBean movieDerivativeOrderBean);

    void showEndorsementDesc(MovieTicketEndorsementDesc movieTicketEndorsementDesc);

    void showLoadError(Throwable throwable);

    void showOrderDialog(MovieOrderDialogWrapper movieOrderDialogWrapper);

    void showOrderQuestion(MovieOrderQuestion movieOrderQuestion);

    void showQuestionError(Throwable throwable);

    void showSeatOrder(MovieSeatOrderWrapper movieSeatOrderWrapper);

    /**
     * Takes the same wrapper type as showSeatOrder, so an update can be handled apart from the
     * first display.
     */
    void showSeatOrderUpdate(MovieSeatOrderWrapper movieSeatOrderWrapper);

    void showActivityStatusError(Throwable throwable);

    /**
     * Separate from showActivityStatusError, which pairs with showActivityStatus; no show method
     * in this interface pairs with this one.
     */
    void showActivityError(Throwable throwable);

    /**
     * Shows the deals on sale for the order, not the whole order.
     */
    void showOrderStatus(OrderDetailPresenter.DealParams dealParams);

    void showSubmitError(Throwable throwable);
}
