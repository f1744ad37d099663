/*
 * Shows the order-detail block for an unpaid seat order and turns taps on its views into streams
 * of order data. init inflates the layout into this block and keeps the pay button, so it must run
 * before showOrder or getSeatOrderObservable touch that button. showOrder decides from the order
 * whether the pay button is visible. The click streams read the inherited seatOrder only when a
 * click arrives, so they emit whatever order the base block holds at that moment. Every other
 * stream completes at once without items.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;
import com.meituan.android.movie.tradebase.common.RxViews;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.android.movie.tradebase.seatorder.model.NodeCinema;
import com.meituan.android.movie.tradebase.seatorder.model.NodeMovie;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.Observable;

/**
 * Order-detail block for an unpaid seat order. The getters returning Observable.empty() produce no
 * values of their own. Only clicks on the ticket info, the cinema name and the pay button are
 * mapped to values.
 */
public class MovieOrderDetailUnpaidBlock extends MovieOrderDetailBlockBase {
    /**
     * Checked by PatchProxy.isSupport at the top of every method here; when it reports a redirect,
     * PatchProxy.accessDispatch runs in place of the method body below it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned only in init and null before that, so showOrder and getSeatOrderObservable depend
     * on init having run first.
     */
    public Button payButton;

    public MovieOrderDetailUnpaidBlock(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "0d4d1f904c95407ef55939b6b54da1e0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "0d4d1f904c95407ef55939b6b54da1e0");
        }
    }

    @Override
    public final View init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "51444756f691ce5e6dcc2e62cd5c91fc", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "51444756f691ce5e6dcc2e62cd5c91fc");
        }
        // Passing this as the root attaches the inflated layout to this block, so the returned
        // view is the block itself and the lookups below search its new children.
        View inflate = inflate(getContext(), R.layout.movie_order_detail_unpaid_block, this);
        // A resource id of 0 clears the ticket info background, so the rounded background set on
        // the top view next is not covered by it.
        inflate.findViewById(R.id.movie_ticket_info).setBackgroundResource(0);
        inflate.findViewById(R.id.vg_top_view).setBackgroundResource(R.drawable.movie_bg_radius_4_solid_f_stroke_d8);
        this.payButton = (Button) inflate.findViewById(R.id.pay);
        return inflate;
    }

    @Override
    public final void showOrder(MovieSeatOrder movieSeatOrder) {
        if (PatchProxy.isSupport(new Object[]{movieSeatOrder}, this, changeQuickRedirect, false, "700d20cce7ddec4b747969a72702d1d8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{movieSeatOrder}, this, changeQuickRedirect, false, "700d20cce7ddec4b747969a72702d1d8");
        } else if (movieSeatOrder == null || movieSeatOrder.order == null || movieSeatOrder.isPaid() || movieSeatOrder.order.uniqueStatus != 0) {
            // The button hides when there is no order or inner order, when the
            // order is paid, or when getUniqueStatus() is not 0. The null checks come first, so
            // isPaid and getUniqueStatus are never reached on a null order.
            this.payButton.setVisibility(View.GONE);
        } else {
            // Only an unpaid order whose unique status is 0 shows the pay
            // button.
            this.payButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public Observable<Bitmap> getShareBitmap() {
        // Observable.empty() completes without emitting, so subscribers get no share image from
        // this block. Unlike the other getters this one is not final, so a subclass can supply
        // real bitmaps.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "65f5c825f08cba5c661879ff0faf3e24", 4611686018427387904L) ? (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "65f5c825f08cba5c661879ff0faf3e24") : Observable.empty();
    }

    @Override
    public final Observable<NodeMovie> getMovieObservable() {
        // throttleFirst passes the first tap and drops any tap in the next 400 ms. For example,
        // taps at 0, 150 and 450 ms emit at 0 and 450 only. Each tap that passes is mapped to the
        // movie of the current seatOrder.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2228c9504d0af21cb39f1349f530fc46", 4611686018427387904L) ? (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2228c9504d0af21cb39f1349f530fc46") : RxViews.clicks(this.ticketInfoLayout).throttleFirst(400L, TimeUnit.MILLISECONDS).map(v -> toMovie(this, v));
    }

    /**
     * The Void click value is ignored. The result is read from seatOrder at call time, so a
     * seatOrder replaced after subscription is reflected in later clicks.
     */
    public static NodeMovie toMovie(MovieOrderDetailUnpaidBlock movieOrderDetailUnpaidBlock, Void v) {
        return PatchProxy.isSupport(new Object[]{movieOrderDetailUnpaidBlock, v}, null, changeQuickRedirect, true, "7ffb5848eec4764966e4ec5cb7272636", 4611686018427387904L) ? (NodeMovie) PatchProxy.accessDispatch(new Object[]{movieOrderDetailUnpaidBlock, v}, null, changeQuickRedirect, true, "7ffb5848eec4764966e4ec5cb7272636") : movieOrderDetailUnpaidBlock.seatOrder.movie;
    }

    @Override
    public final Observable<NodeCinema> getCinemaObservable() {
        // Same 400 ms throttling as the movie stream, but driven by the cinema name layout and
        // mapped to the order's cinema.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "350c2f57e60c6f219a9917985b2ba7c3", 4611686018427387904L) ? (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "350c2f57e60c6f219a9917985b2ba7c3") : RxViews.clicks(this.cinemaNameLayout).throttleFirst(400L, TimeUnit.MILLISECONDS).map(v -> toCinema(this, v));
    }

    /**
     * Reads cinema from the block's seatOrder at click time and ignores the Void click value.
     */
    public static NodeCinema toCinema(MovieOrderDetailUnpaidBlock movieOrderDetailUnpaidBlock, Void v) {
        return PatchProxy.isSupport(new Object[]{movieOrderDetailUnpaidBlock, v}, null, changeQuickRedirect, true, "707a140e02cb551d95cdf4fbcad4f09b", 4611686018427387904L) ? (NodeCinema) PatchProxy.accessDispatch(new Object[]{movieOrderDetailUnpaidBlock, v}, null, changeQuickRedirect, true, "707a140e02cb551d95cdf4fbcad4f09b") : movieOrderDetailUnpaidBlock.seatOrder.cinema;
    }

    @Override
    public final Observable<Bitmap> getPrimaryBitmapObservable() {
        // Completes immediately without a bitmap.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6a63c085f579a511415e12a6d328f755", 4611686018427387904L) ? (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6a63c085f579a511415e12a6d328f755") : Observable.empty();
    }

    @Override
    public final Observable<Bitmap> getSecondaryBitmapObservable() {
        // Completes immediately without a bitmap.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7898f58d4c9fd8a02f35ec48ba17d654", 4611686018427387904L) ? (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7898f58d4c9fd8a02f35ec48ba17d654") : Observable.empty();
    }

    @Override
    public final Observable<Void> getReloadObservable() {
        // Completes immediately, so this block never asks for a reload.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2435a77acc860c78626540cc4ab5ff41", 4611686018427387904L) ? (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2435a77acc860c78626540cc4ab5ff41") : Observable.empty();
    }

    @Override
    public final Observable<MovieSeatOrder> getSeatOrderObservable() {
        // A button that showOrder set to GONE cannot be tapped, so this stream only emits while
        // the order is unpaid with status 0. Taps are throttled to one per 400 ms and mapped to
        // the whole seatOrder.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fbc7c8249b3e4bfcebf5104040ac52c2", 4611686018427387904L) ? (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fbc7c8249b3e4bfcebf5104040ac52c2") : RxViews.clicks(this.payButton).throttleFirst(400L, TimeUnit.MILLISECONDS).map(v -> toSeatOrder(this, v));
    }

    /**
     * Returns the block's current seatOrder object itself, not a copy made by this method.
     */
    public static MovieSeatOrder toSeatOrder(MovieOrderDetailUnpaidBlock movieOrderDetailUnpaidBlock, Void v) {
        return PatchProxy.isSupport(new Object[]{movieOrderDetailUnpaidBlock, v}, null, changeQuickRedirect, true, "77ae83ff6986d887edb595280cb4e223", 4611686018427387904L) ? (MovieSeatOrder) PatchProxy.accessDispatch(new Object[]{movieOrderDetailUnpaidBlock, v}, null, changeQuickRedirect, true, "77ae83ff6986d887edb595280cb4e223") : movieOrderDetailUnpaidBlock.seatOrder;
    }

    @Override
    public final Observable<Void> getClickObservable() {
        // Completes immediately, so no generic click events come from this block.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "23dabe4f81ff7234f0f5553650893e1a", 4611686018427387904L) ? (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "23dabe4f81ff7234f0f5553650893e1a") : Observable.empty();
    }

    @Override
    public final Observable<MovieSeatOrder> getOrderObservable() {
        // Completes immediately. Orders reach subscribers only through the pay-button stream.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e996485f88fe717605a7c99d4c4a0dd8", 4611686018427387904L) ? (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e996485f88fe717605a7c99d4c4a0dd8") : Observable.empty();
    }
}
