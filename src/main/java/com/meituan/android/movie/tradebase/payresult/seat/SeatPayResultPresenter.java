/*
 * Loads a seat order by id through MovieOrderService, shows it in a MovieTicketInfoBlock and
 * passes it on. init must run to build the views and start the load. setOrderCallback works before
 * or after the order arrives: it calls the callback at once if the order is already loaded, and
 * otherwise showOrder calls it when the order comes. A host that is a SeatOrderHandler also
 * receives the order, and onDestroy drops a load still running.
 */
package com.meituan.android.movie.tradebase.payresult.seat;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.MovieBaseView;
import com.meituan.android.movie.tradebase.common.RxSchedulers;
import com.meituan.android.movie.tradebase.common.SeatOrderHandler;
import com.meituan.android.movie.tradebase.common.TradeBaseDelegate;
import com.meituan.android.movie.tradebase.pay.dialog.PayResultNavigator;
import com.meituan.android.movie.tradebase.payresult.seat.view.MovieTicketInfoBlock;
import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrderWrapper;
import com.meituan.android.movie.tradebase.service.MovieOrderService;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * The result of a paid seat order: the order named by the "orderId" extra is loaded, its ticket
 * shown and handed to the order callback and to a host that handles seat orders; tapping the ticket
 * opens the order.
 */
public final class SeatPayResultPresenter extends TradeBaseDelegate<MovieBaseView> {
    public final CompositeSubscription subscriptions = new CompositeSubscription();
    public long orderId;
    public MovieSeatOrder order;
    /**
     * May be set before or after the order has loaded.
     */
    public Action1<MovieSeatOrder> orderCallback;
    public MovieTicketInfoBlock ticketInfo;

    public SeatPayResultPresenter(Activity activity, MovieBaseView host) {
        super(activity, host);
    }

    @Override
    public final String getLabel() {
        return getString(R.string.confirmOrder);
    }

    public final void setOrderCallback(Action1<MovieSeatOrder> orderCallback) {
        this.orderCallback = orderCallback;
        // Covers a callback set after the load finished. Setting a callback again after the load
        // calls it again.
        if (order != null && orderCallback != null) {
            orderCallback.call(order);
        }
    }

    public final void init(Bundle extras) {
        // Missing extras or a missing key give order id 0, and that id is still requested.
        orderId = extras == null ? 0 : extras.getLong("orderId", 0);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        ticketInfo = new MovieTicketInfoBlock(activity, null);
        // order is read at tap time, so a tap before the load, or after a null reply, passes null
        // to openSeatOrder.
        ticketInfo.setOnClickListener(v -> PayResultNavigator.openSeatOrder(activity, order));
        content.addView(ticketInfo);
        setContentView(content);
        // The reply is moved to the main thread before showOrder touches views. An error shows a
        // snackbar and leaves the ticket block without data.
        subscriptions.add(MovieOrderService.getInstance(activity).getSeatOrder(orderId, true)
                .compose(RxSchedulers.<MovieSeatOrderWrapper>ioToMainTransformer())
                .subscribe(this::showOrder, throwable -> showSnackbar(throwable.getMessage())));
    }

    private void showOrder(MovieSeatOrderWrapper wrapper) {
        // A null wrapper clears order, and the ticket block then receives null as well.
        order = wrapper == null ? null : wrapper.data;
        ticketInfo.setData(order);
        if (order != null && orderCallback != null) {
            orderCallback.call(order);
        }
        // The host is checked on each reply and reached only when the order is non-null.
        if (order != null && host instanceof SeatOrderHandler) {
            ((SeatOrderHandler) host).handleSeatOrder(order);
        }
    }

    @Override
    public final void onDestroy() {
        // Unsubscribes a load still running, so showOrder cannot run after the page is destroyed.
        subscriptions.clear();
        super.onDestroy();
    }
}
