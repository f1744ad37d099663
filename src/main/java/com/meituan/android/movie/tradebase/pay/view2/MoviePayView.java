/*
 * An interface for the seat pay view. An implementation supplies the pay flow's inputs through the
 * many source interfaces it extends and receives results through the show methods. Pay info,
 * orders, seat-order deletions and failures each come back through their own method, and some
 * order and error methods also carry MoviePaySeatPriceParams2. No method here returns a value;
 * every result flows into the view.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import com.meituan.android.movie.tradebase.common.TradeComponent;
import com.meituan.android.movie.tradebase.deal.bean.MovieChosenDerivativesParams;
import com.meituan.android.movie.tradebase.pay.source.AddressSource;
import com.meituan.android.movie.tradebase.pay.source.BalanceSource;
import com.meituan.android.movie.tradebase.pay.source.CancelSource;
import com.meituan.android.movie.tradebase.pay.source.CardSource;
import com.meituan.android.movie.tradebase.pay.source.ConfigSource;
import com.meituan.android.movie.tradebase.pay.source.ContactSource;
import com.meituan.android.movie.tradebase.pay.source.CountSource;
import com.meituan.android.movie.tradebase.pay.source.CouponSource;
import com.meituan.android.movie.tradebase.pay.source.DiscountIdSource;
import com.meituan.android.movie.tradebase.pay.source.ExtraSource;
import com.meituan.android.movie.tradebase.pay.source.FeeSource;
import com.meituan.android.movie.tradebase.pay.source.LimitSource;
import com.meituan.android.movie.tradebase.pay.source.OrderSource;
import com.meituan.android.movie.tradebase.pay.source.PriceSource;
import com.meituan.android.movie.tradebase.pay.source.PromotionSource;
import com.meituan.android.movie.tradebase.pay.source.ReceiptSource;
import com.meituan.android.movie.tradebase.pay.source.RefundSource;
import com.meituan.android.movie.tradebase.pay.source.ResultSource;
import com.meituan.android.movie.tradebase.pay.source.RiskSource;
import com.meituan.android.movie.tradebase.pay.source.PayInfoSource;
import com.meituan.android.movie.tradebase.pay.source.SeatSource;
import com.meituan.android.movie.tradebase.pay.source.HistorySource;
import com.meituan.android.movie.tradebase.pay.source.SessionSource;
import com.meituan.android.movie.tradebase.pay.source.StateSource;
import com.meituan.android.movie.tradebase.pay.source.StatusSource;
import com.meituan.android.movie.tradebase.pay.source.TicketSource;
import com.meituan.android.movie.tradebase.pay.source.TimeSource;
import com.meituan.android.movie.tradebase.pay.source.TokenSource;
import com.meituan.android.movie.tradebase.pay.source.UserSource;
import com.meituan.android.movie.tradebase.pay.source.VoucherSource;
import com.meituan.android.movie.tradebase.pay.model.MoviePayInfoBase;
import com.meituan.android.movie.tradebase.pay.model.model2.MoviePayOrderBean;
import com.meituan.android.movie.tradebase.pay.model.model2.MoviePaySeatPriceParams2;
import com.meituan.android.movie.tradebase.pay.seat.SeatPayPresenter;
import com.meituan.android.movie.tradebase.seatorder.model.SeatOrderDeleteResultWrapper;
import com.meituan.android.movie.tradebase.service.MoviePayOrderService;

/**
 * Contract for the movie pay view. It combines every source interface the pay flow reads from,
 * each typed by the value it carries. Most carry MoviePaySeatPriceParams2, PayInfoSource and
 * HistorySource carry the SeatPayPresenter load and release parameters, and UserSource carries an
 * Integer. ResultSource carries MovieChosenDerivativesParams, StateSource carries
 * MoviePayOrderParams and ReceiptSource a String. DiscountIdSource, FeeSource and CountSource take
 * no type argument. The show methods below hand results and failures back to the view.
 */
public interface MoviePayView extends TradeComponent,
        PayInfoSource<SeatPayPresenter.SeatLoadParams>,
        AddressSource<MoviePaySeatPriceParams2>,
        BalanceSource<MoviePaySeatPriceParams2>,
        CardSource<MoviePaySeatPriceParams2>,
        DiscountIdSource,
        ConfigSource<MoviePaySeatPriceParams2>,
        ContactSource<MoviePaySeatPriceParams2>,
        RiskSource<MoviePaySeatPriceParams2>,
        StatusSource<MoviePaySeatPriceParams2>,
        SeatSource<MoviePaySeatPriceParams2>,
        CouponSource<MoviePaySeatPriceParams2>,
        PriceSource<MoviePaySeatPriceParams2>,
        CancelSource<MoviePaySeatPriceParams2>,
        RefundSource<MoviePaySeatPriceParams2>,
        UserSource<Integer>,
        TimeSource<MoviePaySeatPriceParams2>,
        OrderSource<MoviePaySeatPriceParams2>,
        ResultSource<MovieChosenDerivativesParams>,
        LimitSource<MoviePaySeatPriceParams2>,
        VoucherSource<MoviePaySeatPriceParams2>,
        FeeSource,
        TicketSource<MoviePaySeatPriceParams2>,
        PromotionSource<MoviePaySeatPriceParams2>,
        TokenSource<MoviePaySeatPriceParams2>,
        CountSource, ReceiptSource<String>,
        ExtraSource<MoviePaySeatPriceParams2>,
        SessionSource<MoviePaySeatPriceParams2>,
        HistorySource<SeatPayPresenter.ReleaseOrderParams>,
        StateSource<MoviePayOrderService.MoviePayOrderParams> {
    /**
     * Delivers loaded MoviePayInfoBase along with a boolean the caller supplies.
     */
    void showPayInfo(MoviePayInfoBase moviePayInfoBase, boolean flag);

    /**
     * showOrderWithParams also receives the price parameters that go with the order.
     */
    void showOrder(MoviePayOrderBean moviePayOrderBean);

    void showOrderWithParams(MoviePayOrderBean moviePayOrderBean, MoviePaySeatPriceParams2 moviePaySeatPriceParams2);

    /**
     * Receives the result of deleting a seat order, unwrapped from SeatOrderDeleteResultWrapper.
     */
    void showSeatOrderDeleted(SeatOrderDeleteResultWrapper.SeatOrderDeleteResult seatOrderDeleteResult);

    /**
     * showErrorWithParams also receives the price parameters that go with the failure.
     */
    void showError(Throwable error);

    /**
     * This overload is paired with showError. It is for callers that have the
     * MoviePaySeatPriceParams2 that led to the failure.
     */
    void showErrorWithParams(Throwable error, MoviePaySeatPriceParams2 moviePaySeatPriceParams2);

    /**
     * Failures are split across showError, showErrorWithParams, showLoadError and showSubmitError.
     * The caller chooses which one receives a given Throwable.
     */
    void showLoadError(Throwable error);

    void showSubmitError(Throwable error);
}
