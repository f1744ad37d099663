/*
 * Fills an order-detail block for an order whose result is not known: it inflates its own layout,
 * shows fixed title and description texts and offers a refresh button with a countdown. The base
 * class drives the life cycle: init inflates the layout, onInit looks up the views and binds the
 * button's clicks, and showOrder then fills the texts without reading the order. A refresh tap
 * disables the button, counts from five down to zero once per second on the main thread, and
 * re-enables the button when the count completes or fails. Of the event streams the base class
 * asks for, only the cinema stream emits; the others complete at once with no items. Each method
 * first asks PatchProxy whether a patch handles it and, if one does, hands the call over and skips
 * its own body.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.android.movie.tradebase.common.RxViews;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.drarevel.android.base.copywriter.CopywriterProvider;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.android.movie.tradebase.seatorder.model.NodeCinema;
import com.meituan.android.movie.tradebase.seatorder.model.NodeMovie;
import com.meituan.android.movie.tradebase.util.EventTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.Observable;

public class MovieOrderDetailUnOrderInfoBlock extends MovieOrderDetailBlockBase {
    /**
     * Passed to every PatchProxy guard in this class; nothing in this class assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set in onInit from the inflated layout and filled by openShowDetail.
     */
    public TextView descView;
    /**
     * Set in onInit; it is disabled while a refresh countdown runs and re-enabled by
     * toggleFansMeeting.
     */
    public Button refreshButton;
    /**
     * Holds only the countdown subscriptions made in onRefreshClick, so that onDetachedFromWindow
     * can stop them.
     */
    public rx.subscriptions.CompositeSubscription subscriptions2;
    public TextView titleView;

    public MovieOrderDetailUnOrderInfoBlock(Context context) {
        super(context);
        // When a patch takes this constructor, the body below is skipped, and that includes
        // creating subscriptions2.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "d32e5181d4a09c0af0463f759b3e1ded", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "d32e5181d4a09c0af0463f759b3e1ded");
            return;
        }
        this.subscriptions2 = new rx.subscriptions.CompositeSubscription();
    }

    @Override
    public final View init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "dc532b1ee0284a4777d3cf6abea28948", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "dc532b1ee0284a4777d3cf6abea28948");
        }
        // The layout is inflated into this view itself, so the findViewById calls in onInit search
        // this block's own children.
        return inflate(getContext(), R.layout.movie_order_detail_unorderinfo_block, this);
    }

    @Override
    public final void onInit() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "162b0ffa96af739ace5e9b6a561c474d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "162b0ffa96af739ace5e9b6a561c474d");
            return;
        }
        super.onInit();
        this.descView = (TextView) super.findViewById(R.id.movie_ticket_state_des_one);
        this.titleView = (TextView) super.findViewById(R.id.movie_ticket_state_title);
        this.refreshButton = (Button) super.findViewById(R.id.movie_ticket_refresh_order);
        // This must come after refreshButton is assigned, because bindRefreshClick reads that
        // field to get its click stream.
        bindRefreshClick();
    }

    @Override
    public final void showOrder(MovieSeatOrder movieSeatOrder) {
        if (PatchProxy.isSupport(new Object[]{movieSeatOrder}, this, changeQuickRedirect, false, "f155b62246f8a609cfb2ffa0e7d552b3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{movieSeatOrder}, this, changeQuickRedirect, false, "f155b62246f8a609cfb2ffa0e7d552b3");
        } else {
            // The order argument is not used, so every order shows the same texts.
            openShowDetail();
        }
    }

    private void openShowDetail() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "abba67f3db905ec4bcabcc888810331b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "abba67f3db905ec4bcabcc888810331b");
            return;
        }
        // Both texts come from string resources through CopywriterProvider for the current
        // context, not from order data.
        TradeViewUtils.setTextOrGone(this.descView, CopywriterProvider.of(getContext()).getText(R.string.movie_seat_pay_result_unknown_desc));
        TradeViewUtils.setTextOrGone(this.titleView, CopywriterProvider.of(getContext()).getText(R.string.movie_seat_pay_result_unknown));
    }

    /**
     * Undoes onRefreshClick: it turns the button back on and replaces the countdown label with the
     * normal refresh text. It is reached on countdown completion through refreshState and on error
     * through onRefreshError.
     */
    private void toggleFansMeeting() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "709a91d8ae7b7f2d73e5a88b735cbf96", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "709a91d8ae7b7f2d73e5a88b735cbf96");
            return;
        }
        this.refreshButton.setEnabled(true);
        this.refreshButton.setText(CopywriterProvider.of(getContext()).getText(R.string.movie_refresh_ticket_result));
    }

    /**
     * This static method is the countdown's completion action; it only forwards to
     * toggleFansMeeting.
     */
    public static void refreshState(MovieOrderDetailUnOrderInfoBlock movieOrderDetailUnOrderInfoBlock) {
        movieOrderDetailUnOrderInfoBlock.toggleFansMeeting();
    }

    @Override
    public final Observable<MovieSeatOrder> getOrderObservable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c1c67d6a46af5796323ea140c232e07f", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c1c67d6a46af5796323ea140c232e07f");
        }
        // Empty observables complete at once without items, so subscribers to the order, reload,
        // movie, bitmap and click streams of this block receive nothing.
        return Observable.empty();
    }

    @Override
    public final Observable<Void> getReloadObservable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "028ca110631de6a28f671aae34746874", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "028ca110631de6a28f671aae34746874");
        }
        return Observable.empty();
    }

    @Override
    public final Observable<NodeCinema> getCinemaObservable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ffcad4c04ecf0f3bf97cb55b092a338b", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ffcad4c04ecf0f3bf97cb55b092a338b");
        }
        // Clicks come from the inherited cinemaNameLayout. throttleFirst passes a click and drops
        // the others that arrive within the next 400 ms, so taps at 0, 150 and 450 ms produce two
        // emissions, at 0 and at 450.
        return RxViews.clicks(this.cinemaNameLayout).throttleFirst(400, TimeUnit.MILLISECONDS).map(click -> cinemaOf(this, click));
    }

    @Override
    public final Observable<NodeMovie> getMovieObservable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c15ba17347500ce15af8be508e84851e", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c15ba17347500ce15af8be508e84851e");
        }
        return Observable.empty();
    }

    @Override
    public final Observable<Bitmap> getPrimaryBitmapObservable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "db4f8283bf80db2d4edccc3fa9535630", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "db4f8283bf80db2d4edccc3fa9535630");
        }
        return Observable.empty();
    }

    @Override
    public final Observable<Bitmap> getSecondaryBitmapObservable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e72c07b97b030af6e7039e11e4a9bfad", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e72c07b97b030af6e7039e11e4a9bfad");
        }
        return Observable.empty();
    }

    @Override
    public Observable<Bitmap> getShareBitmap() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0f92b014eb87edbeb1e76e0ca3db5e4d", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0f92b014eb87edbeb1e76e0ca3db5e4d");
        }
        return Observable.empty();
    }

    @Override
    public final Observable<Void> getClickObservable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a4f0ae7f68dc0e3bf26db3e07d39e143", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a4f0ae7f68dc0e3bf26db3e07d39e143");
        }
        return Observable.empty();
    }

    public static NodeCinema cinemaOf(MovieOrderDetailUnOrderInfoBlock movieOrderDetailUnOrderInfoBlock, Void click) {
        if (PatchProxy.isSupport(new Object[]{movieOrderDetailUnOrderInfoBlock, click}, null, changeQuickRedirect, true, "09553b04d781ebf68fa9a8ac34c95830", 4611686018427387904L)) {
            return (NodeCinema) PatchProxy.accessDispatch(new Object[]{movieOrderDetailUnOrderInfoBlock, click}, null, changeQuickRedirect, true, "09553b04d781ebf68fa9a8ac34c95830");
        }
        // The cinema is read from the inherited seatOrder at the moment of the tap, so it belongs
        // to whatever order the base class holds then; the click value itself is ignored.
        return movieOrderDetailUnOrderInfoBlock.seatOrder.cinema;
    }

    private void bindRefreshClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "99b718537bd88bfab85386af8177eef4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "99b718537bd88bfab85386af8177eef4");
        } else {
            // The work runs in doOnNext and subscribe is called without handlers; this
            // subscription is not added to subscriptions2, so onDetachedFromWindow does not clear
            // it.
            RxViews.clicks(this.refreshButton).doOnNext(click -> onRefreshClick(this, click)).subscribe();
        }
    }

    public static void onRefreshClick(MovieOrderDetailUnOrderInfoBlock movieOrderDetailUnOrderInfoBlock, Void click) {
        if (PatchProxy.isSupport(new Object[]{movieOrderDetailUnOrderInfoBlock, click}, null, changeQuickRedirect, true, "0d2d37582c33dfc9d8506ffab0a726d0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{movieOrderDetailUnOrderInfoBlock, click}, null, changeQuickRedirect, true, "0d2d37582c33dfc9d8506ffab0a726d0");
            return;
        }
        // The button is disabled before the countdown starts, so further taps cannot start a
        // second countdown while this one runs.
        movieOrderDetailUnOrderInfoBlock.refreshButton.setEnabled(false);
        // Counts down once per second for six ticks on the main thread, then re-enables the button
        movieOrderDetailUnOrderInfoBlock.subscriptions2.add(Observable.interval(0, 1, TimeUnit.SECONDS).take(6).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(
                tick -> onRefreshTick(movieOrderDetailUnOrderInfoBlock, tick),
                error -> onRefreshError(movieOrderDetailUnOrderInfoBlock, error),
                () -> refreshState(movieOrderDetailUnOrderInfoBlock)));
    }

    /**
     * Handles one countdown tick. The interval emits 0 through 5, the first at once and each later
     * one a second after the last, so the label shows 5, 4, 3, 2, 1 and then 0, computed as 5
     * minus the tick.
     */
    public static void onRefreshTick(MovieOrderDetailUnOrderInfoBlock movieOrderDetailUnOrderInfoBlock, Long tick) {
        if (PatchProxy.isSupport(new Object[]{movieOrderDetailUnOrderInfoBlock, tick}, null, changeQuickRedirect, true, "b2a6ba32c49490af5c616fed8a4cfd38", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{movieOrderDetailUnOrderInfoBlock, tick}, null, changeQuickRedirect, true, "b2a6ba32c49490af5c616fed8a4cfd38");
            return;
        }
        // CopywriterProvider formats the refreshing label with the remaining seconds as its
        // argument.
        movieOrderDetailUnOrderInfoBlock.refreshButton.setText(CopywriterProvider.of(movieOrderDetailUnOrderInfoBlock.getContext()).format(R.string.movie_manual_refreshing, Long.valueOf(5 - tick.longValue())));
        // This logs only on the first tick, so one refresh tap logs this event once.
        if (tick.longValue() == 0) EventTracker.track(movieOrderDetailUnOrderInfoBlock.getContext(), "click", MovieStatistics.getLabel(movieOrderDetailUnOrderInfoBlock.getContext(), R.string.movie_order_detail_cid), "b_movie_8r2zkm1s_mc");
    }

    /**
     * Reached if the interval stream signals an error; it restores the button the same way
     * completion does, so the button is not left disabled after a failure.
     */
    public static void onRefreshError(MovieOrderDetailUnOrderInfoBlock movieOrderDetailUnOrderInfoBlock, Throwable error) {
        if (PatchProxy.isSupport(new Object[]{movieOrderDetailUnOrderInfoBlock, error}, null, changeQuickRedirect, true, "1adb364d8bb63a4435c73de74e9ab51c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{movieOrderDetailUnOrderInfoBlock, error}, null, changeQuickRedirect, true, "1adb364d8bb63a4435c73de74e9ab51c");
        } else {
            movieOrderDetailUnOrderInfoBlock.toggleFansMeeting();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a3f5df870fb64e2011f66d15588933f9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a3f5df870fb64e2011f66d15588933f9");
            return;
        }
        // clear unsubscribes any running countdown but leaves the composite usable, so a tap after
        // the view is attached again can still add a new one. A countdown stopped this way never
        // reaches refreshState, so the button keeps its disabled state and its last label.
        this.subscriptions2.clear();
        super.onDetachedFromWindow();
    }
}
