/*
 * Order-detail block for an unpaid order: each bind shows either the pay button or the timeout
 * area according to the order's unique status. It then fills the title and description and
 * subscribes a throttled click stream on the pay button. A tap goes through PayClickAction and
 * handlePayClick to onMovieClick, which opens the pay screen for the bound order and logs the
 * click. Each method first lets PatchProxy run a registered replacement in place of its body.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.RxViews;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class MovieOrderUnpaidBlock extends MovieOrderDetailBlock2 {

    public static ChangeQuickRedirect changeQuickRedirect;

    public LinearLayout timeoutLayout;
    public TextView payButton;
    public TextView titleView;
    public TextView descView;

    public MovieOrderUnpaidBlock(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 16258086)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 16258086);
        }
    }

    @Override
    public final void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3165199)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3165199);
            return;
        }

        // The four fields are set only here, so setOrderContent needs initViews to have run first.
        super.initViews();
        this.timeoutLayout = (LinearLayout) this.findViewById(R.id.timeout_layout);
        this.payButton = (TextView) this.findViewById(R.id.pay_btn);
        this.titleView = (TextView) this.findViewById(R.id.order_unpay_title);
        this.descView = (TextView) this.findViewById(R.id.order_unpay_desc);
    }

    @Override
    public final View createBottomView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11343213)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11343213);
        }
        return inflate(getContext(), R.layout.movie_order_detail_unpaid_block, null);
    }

    @Override
    public final void setOrderContent(MovieSeatOrder movieSeatOrder, boolean z) {
        if (PatchProxy.isSupport(new Object[]{movieSeatOrder, Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 11326953)) {
            PatchProxy.accessDispatch(new Object[]{movieSeatOrder, Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 11326953);
            return;
        }

        // A null order leaves every view untouched and subscribes no click stream.
        if (movieSeatOrder == null) {
            return;
        }

        // Status 0: the timeout area is hidden, the pay button is shown with a fixed label, and a
        // view event is logged with the order id.
        if (movieSeatOrder.getUniqueStatus() == 0) {
            this.timeoutLayout.setVisibility(View.GONE);
            this.payButton.setText("付款");
            this.payButton.setVisibility(View.VISIBLE);
            Map<String, Object> val = new HashMap<>();
            val.put("order_id", this.order.id);
            MovieStatistics.logView(context.getApplicationContext(), "b_movie_wpig03cl_mv", val, this.cid);
        }

        // Status 2 is the reverse, with the timeout area shown and the pay button gone; any other
        // value leaves both visibilities as they were.
        if (movieSeatOrder.getUniqueStatus() == 2) {
            this.timeoutLayout.setVisibility(View.VISIBLE);
            this.payButton.setVisibility(View.GONE);
        }

        // Text is filled for every non-null order, whatever its status.
        TradeViewUtils.setTextOrGone(titleView, movieSeatOrder.getStatusDesTitle());
        TradeViewUtils.setTextOrGone(descView, movieSeatOrder.getOrderStatusDesc());

        // Taps within 400 ms of a passed tap are dropped, and the stream joins the inherited
        // container that detaching unsubscribes.
        subscriptions.add(RxViews.clicks(payButton)
                .throttleFirst(400L, TimeUnit.MILLISECONDS)
                .doOnNext(new PayClickAction(this)).subscribe());
    }

    private void onMovieClick(Void view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 14945574)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 14945574);
            return;
        }
        // The pay screen opens before the click is logged; the id comes from the inherited order
        // field, and the second argument is fixed at 0.
        context.startActivity(MovieRouter.paySeatIntent(context.getApplicationContext(), order.id, 0L));
        Map<String, Object> val = new HashMap<>();
        val.put("order_id", this.order.id);
        MovieStatistics.logClick(context.getApplicationContext(), "b_movie_wpig03cl_mc", val, this.cid);
    }

    @Override
    public final void onDetachedFromWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13978158)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13978158);
            return;
        }
        // After this, a stream added to the container is unsubscribed at once.
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
        super.onDetachedFromWindow();
    }

    // Called by PayClickAction.
    public static void handlePayClick(MovieOrderUnpaidBlock block, Void view) {
        block.onMovieClick(view);
    }
}
