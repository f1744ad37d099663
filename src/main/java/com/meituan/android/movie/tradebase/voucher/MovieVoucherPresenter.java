/*
 * Merges merchant and drarevel vouchers into one display list, merchant first, and keeps the
 * choices in two lists in params, each created if it is null. When the activity exists, its chosen
 * flag is seeded from params.withActivity. Each emission of the view's selection stream then
 * updates both the activity and params before the activity row is redrawn. A click toggles the
 * voucher in the list it belongs to, with limits counted over both lists, and submit or confirm
 * hands the params object itself to the view.
 */
package com.meituan.android.movie.tradebase.voucher;

import android.text.TextUtils;

import com.meituan.android.movie.tradebase.pay.model.MovieDrarevelCoupon;
import com.meituan.android.movie.tradebase.pay.model.MoviePriceActivityAndCoupon;
import com.meituan.android.movie.tradebase.pay.model.SeatVoucher;
import com.meituan.android.movie.tradebase.pay.params.VoucherSelectParams;
import com.meituan.android.movie.tradebase.service.MoviePayOrderService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the activity flag and the vouchers chosen on the activity and voucher page: at most one
 * voucher a seat and at most the order's voucher maximum. Submitting hands the params back.
 */
public class MovieVoucherPresenter implements VoucherContract.VoucherPresenter {
    private final VoucherContract.VoucherView view;
    /**
     * Membership in this list decides which params list a clicked voucher's coupon goes into.
     */
    private final List<SeatVoucher> drarevelVouchers;
    private final List<SeatVoucher> vouchers = new ArrayList<>();
    private final MoviePriceActivityAndCoupon.MovieActivity movieActivity;
    private final int maxVoucherCount;
    private final int maxVoucherNum;
    private final VoucherSelectParams params;

    public MovieVoucherPresenter(VoucherContract.VoucherView view, MoviePayOrderService payOrderService,
                                 List<SeatVoucher> drarevelVouchers, List<SeatVoucher> merchantVouchers,
                                 MoviePriceActivityAndCoupon.MovieActivity movieActivity,
                                 int maxVoucherCount, int maxVoucherNum, VoucherSelectParams params) {
        this.view = view;
        this.drarevelVouchers = drarevelVouchers != null ? drarevelVouchers : new ArrayList<>();
        if (merchantVouchers != null) {
            vouchers.addAll(merchantVouchers);
        }
        vouchers.addAll(this.drarevelVouchers);
        this.movieActivity = movieActivity;
        this.maxVoucherCount = maxVoucherCount;
        this.maxVoucherNum = maxVoucherNum;
        this.params = params;
        if (params.merchantChosenCoupons == null) {
            params.merchantChosenCoupons = new ArrayList<>();
        }
        if (params.drarevelChosenCoupons == null) {
            params.drarevelChosenCoupons = new ArrayList<>();
        }
        view.setPresenter(this);
        if (hasActivities()) {
            movieActivity.chosen = params.withActivity;
            view.showActivities(movieActivity);
            // The stream is subscribed only when the activity exists, so a missing activity never
            // changes params.withActivity.
            view.observeSelectionChanges().subscribe(chosen -> {
                movieActivity.chosen = chosen;
                params.withActivity = chosen;
                view.showActivities(movieActivity);
            });
        }
        view.showVouchers(chosenCoupons(), vouchers);
    }

    private List<MovieDrarevelCoupon> chosenCoupons() {
        // Builds a new list, merchant coupons then drarevel ones, so the view cannot change params
        // through it.
        List<MovieDrarevelCoupon> chosen = new ArrayList<>(params.merchantChosenCoupons);
        chosen.addAll(params.drarevelChosenCoupons);
        return chosen;
    }

    @Override
    public void onVoucherClicked(SeatVoucher voucher) {
        if (!TextUtils.isEmpty(voucher.getUnUsefulReason()) || voucher.expired()) {
            view.onVoucherUnusable(voucher);
            return;
        }
        // Vouchers outside drarevelVouchers go into the merchant list, including vouchers that are
        // in neither input list.
        List<MovieDrarevelCoupon> list = drarevelVouchers.contains(voucher) ? params.drarevelChosenCoupons : params.merchantChosenCoupons;
        MovieDrarevelCoupon current = VoucherSelection.find(list, voucher);
        // The limits count the coupons in both lists together.
        int chosenCount = params.merchantChosenCoupons.size() + params.drarevelChosenCoupons.size();
        if (current != null) {
            list.remove(current);
            view.updateVoucherSelection(voucher, false);
        } else if (chosenCount >= maxVoucherCount) {
            view.onMaxVoucherReached(voucher, maxVoucherCount);
            return;
        } else if (maxVoucherNum > 0 && chosenCount >= maxVoucherNum) {
            view.onVoucherNumLimit(voucher, maxVoucherNum);
            return;
        } else {
            list.add(new MovieDrarevelCoupon(voucher.getCode(), 0));
            view.updateVoucherSelection(voucher, true);
        }
        view.showVouchers(chosenCoupons(), vouchers);
    }

    @Override
    public MoviePriceActivityAndCoupon.MovieActivity getMovieActivity() {
        return movieActivity;
    }

    @Override
    public boolean hasActivities() {
        return movieActivity != null && movieActivity.exist;
    }

    @Override
    public void submitSelection() {
        // The view gets the live params object, with withActivity and both chosen lists as they
        // stand.
        view.onResultReady(params);
    }

    @Override
    public void confirmSelection() {
        submitSelection();
    }

    @Override
    public Serializable getParams() {
        return params;
    }
}
