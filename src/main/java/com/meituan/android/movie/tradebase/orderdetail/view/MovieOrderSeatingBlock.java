/*
 * Order-detail block for the seat-taking stage: each order bind picks an in-progress look
 * (animation) or a failed look (fail icon, optional rebuy button), then fills the title and
 * description. Rebuy and deal taps arrive as Rx click streams, each thinned to one tap per 400 ms.
 * They reach the private handlers through RebuyClickAction, DealClickAction and the static bridges
 * at the end. The streams live in the inherited subscriptions container, which is unsubscribed on
 * detach. Every method first lets PatchProxy run a registered replacement instead of its body.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.RxViews;
import com.meituan.android.movie.tradebase.seatorder.MovieSeatStatus;
import com.meituan.android.movie.tradebase.seatorder.OrderStatusMapper;
import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class MovieOrderSeatingBlock extends MovieOrderDetailBlock2 {

    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView rebuyButton;
    public TextView dealTipsView;
    public TextView dealButton;
    public TextView titleView;
    public TextView descView;
    public LottieAnimationView outingAnimation;
    /**
     * Set once in the constructor, it decides whether the failed look shows the rebuy button.
     */
    public boolean canRebuy;
    public ImageView failIconView;

    public MovieOrderSeatingBlock(Context context, boolean canRebuy) {
        super(context);
        // If a replacement runs here instead, canRebuy keeps its default of false.
        if (PatchProxy.isSupport(new Object[]{context, Byte.valueOf(canRebuy ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 10913889)) {
            PatchProxy.accessDispatch(new Object[]{context, Byte.valueOf(canRebuy ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 10913889);
            return;
        }
        this.canRebuy = canRebuy;
    }

    @Override
    public final void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1501841)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1501841);
            return;
        }
        // Views are looked up here, not in the constructor, so setOrderContent and the handlers
        // need initViews to have run first.
        super.initViews();
        this.dealTipsView = (TextView) this.findViewById(R.id.get_deal_tips1);
        this.dealButton = (TextView) this.findViewById(R.id.get_deal_btn);
        descView = (TextView) this.findViewById(R.id.movie_ticket_state_des_one);
        failIconView = (ImageView) this.findViewById(R.id.movie_ticket_view_status_fail);
        titleView = (TextView) this.findViewById(R.id.movie_ticket_state_title);
        outingAnimation = (LottieAnimationView) this.findViewById(R.id.movie_ticket_outing);
        this.rebuyButton = (TextView) this.findViewById(R.id.movie_ticket_rebuy_ticket);
        // throttleFirst passes a tap and drops the rest for 400 ms: taps at 0, 150 and 450 ms
        // reach the handler at 0 and 450 ms.
        subscriptions.add(RxViews.clicks(rebuyButton)
                .throttleFirst(400L, TimeUnit.MILLISECONDS)
                .doOnNext(new RebuyClickAction(this)).subscribe());
        subscriptions.add(RxViews.clicks(dealButton)
                .throttleFirst(400L, TimeUnit.MILLISECONDS)
                .doOnNext(new DealClickAction(this)).subscribe());
    }

    /**
     * Rebuy-button handler: it logs a click with the order id, then finishes the host screen. The
     * cast throws ClassCastException unless the block's context is an Activity.
     */
    private void onFansMeetingClick(Void view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 5123390)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 5123390);
            return;
        }
        Map<String, Object> val = new HashMap<>();
        val.put("order_id", this.order.id);
        MovieStatistics.logClick(context.getApplicationContext(), "b_movie_fznj8q3s_mc", val, this.cid);
        ((Activity) this.getContext()).finish();
    }

    /**
     * Deal-button handler: it opens the order's deal jump url through the inherited openDealUrl.
     */
    private void onMovieClick(Void view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 8449860)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 8449860);
            return;
        }
        this.openDealUrl(order.getDealJumpUrl());
    }

    @Override
    public final View createBottomView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9427749)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9427749);
        }
        // A null root means the returned view has no parent yet.
        return inflate(getContext(), R.layout.movie_order_detail_seating_block, null);
    }

    @Override
    public final void setOrderContent(MovieSeatOrder movieSeatOrder, boolean z) {
        if (PatchProxy.isSupport(new Object[]{movieSeatOrder, Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 3541598)) {
            PatchProxy.accessDispatch(new Object[]{movieSeatOrder, Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 3541598);
            return;
        }
        // SEATING comes from the resolver, but the failed branch reads the order's own flags. Any
        // other status with neither flag set therefore changes no icon or button.
        MovieSeatStatus resolveStatus = OrderStatusMapper.resolveStatus(movieSeatOrder);
        if (resolveStatus == MovieSeatStatus.SEATING) {
            fetch();
        } else if (movieSeatOrder.isSeatFaild() || movieSeatOrder.isTargetMigrated()) {
            getPayObservable();
        }
        //处于改签状态
        if (movieSeatOrder.isTargetMigrated()) {
            TradeViewUtils.setTextOrGone(titleView, movieSeatOrder.getMigrateStatusDescTitle());
            // With a zero or negative refund, descView keeps the text and visibility it had
            // before.
            if (movieSeatOrder.getRefundMoney() > 0) {
                TradeViewUtils.setTextOrGone(descView, movieSeatOrder.getMigrateStatusDesc());
            }
            // This runs after getPayObservable and overrides it: a migrated order with canRebuy
            // true gets the rebuy button shown there, then hidden here.
            rebuyButton.setVisibility(View.INVISIBLE);
        } else {
            TradeViewUtils.setTextOrGone(titleView, movieSeatOrder.getStatusDescV2Title());
            TradeViewUtils.setTextOrGone(descView, movieSeatOrder.getStatusDescV2());
        }

        this.updateDealTitle(this.dealButton, this.dealTipsView);
    }

    private void fetch() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1608847)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1608847);
            return;
        }
        // In-progress look: INVISIBLE keeps the rebuy button's space, so the layout matches the
        // failed look.
        outingAnimation.setVisibility(View.VISIBLE);
        failIconView.setVisibility(View.GONE);
        rebuyButton.setVisibility(View.INVISIBLE);
    }

    private void getPayObservable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3909982)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3909982);
            return;
        }
        if (!outingAnimation.isAnimating()) {
            outingAnimation.playAnimation();
        }

        // Failed look: the animation view is hidden and the fail icon shows the failure drawable.
        outingAnimation.setVisibility(View.GONE);
        failIconView.setVisibility(View.VISIBLE);
        failIconView.setImageResource(R.drawable.movie_order_draw_failed);

        if (this.canRebuy) {
            rebuyButton.setVisibility(View.VISIBLE);
        } else {
            rebuyButton.setVisibility(View.INVISIBLE);
        }

        // Each failed-look bind logs another view event, so rebinding the same order logs again.
        Map<String, Object> val = new HashMap<>();
        val.put("order_id", this.order.id);
        MovieStatistics.logView(context.getApplicationContext(), "b_movie_fznj8q3s_mv", val, this.cid);
    }

    @Override
    public final void onDetachedFromWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1278271)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1278271);
            return;
        }
        // This stops both click streams, and an unsubscribed CompositeSubscription also
        // unsubscribes anything added to it later.
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
        super.onDetachedFromWindow();
    }

    // Called by RebuyClickAction.
    public static void handleRebuyClick(MovieOrderSeatingBlock block, Void view) {
        // Rebuy taps end in onFansMeetingClick, which logs and finishes the Activity.
        block.onFansMeetingClick(view);
    }

    // Called by DealClickAction.
    public static void handleDealClick(MovieOrderSeatingBlock block, Void view) {
        block.onMovieClick(view);
    }
}
