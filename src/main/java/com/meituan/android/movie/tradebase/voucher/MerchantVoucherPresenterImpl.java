/*
 * Builds one display list with the usable vouchers first and the unusable ones after, and shows it
 * with the chosen coupons from params at construction. Each click toggles the voucher's coupon in
 * params.merchantChosenCouponList. That list is created if it is null, so later clicks can add to
 * it. confirmSelection puts that list and the other chosen list into a result for the view.
 */
package com.meituan.android.movie.tradebase.voucher;

import com.meituan.android.movie.tradebase.pay.model.MovieDrarevelCoupon;
import com.meituan.android.movie.tradebase.pay.model.SeatVoucher;
import com.meituan.android.movie.tradebase.pay.params.VoucherParams;
import com.meituan.android.movie.tradebase.pay.result.VoucherSelectResult;
import com.meituan.android.movie.tradebase.service.MoviePayOrderService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the merchant vouchers chosen on the page, within the seat count and the order's voucher
 * maximum, and hands the choice back on confirm.
 */
public class MerchantVoucherPresenterImpl implements MerchantVoucherContract.MerchantVoucherPresenter {
    private final MerchantVoucherContract.MerchantVoucherView view;
    private final List<SeatVoucher> unusableVouchers;
    private final List<SeatVoucher> vouchers = new ArrayList<>();
    private final int seatNumber;
    private final int maxCount;
    private final VoucherParams params;

    public MerchantVoucherPresenterImpl(MerchantVoucherContract.MerchantVoucherView view, MoviePayOrderService payOrderService,
                                        List<SeatVoucher> unusableVouchers, List<SeatVoucher> usableVouchers,
                                        int seatNumber, int maxCount, VoucherParams params) {
        this.view = view;
        this.unusableVouchers = unusableVouchers != null ? unusableVouchers : new ArrayList<>();
        if (usableVouchers != null) {
            vouchers.addAll(usableVouchers);
        }
        vouchers.addAll(this.unusableVouchers);
        this.seatNumber = seatNumber;
        this.maxCount = maxCount;
        this.params = params;
        if (params.merchantChosenCouponList == null) {
            params.merchantChosenCouponList = new ArrayList<>();
        }
        view.setPresenter(this);
        view.showVouchers(params.merchantChosenCouponList, vouchers);
    }

    @Override
    public void onVoucherClicked(SeatVoucher voucher) {
        // Membership uses SeatVoucher equality; a click on an unusable or expired voucher only
        // shows its reason.
        if (unusableVouchers.contains(voucher) || voucher.expired()) {
            view.showUnusableReason(voucher);
            return;
        }
        List<MovieDrarevelCoupon> chosen = params.merchantChosenCouponList;
        MovieDrarevelCoupon current = VoucherSelection.find(chosen, voucher);
        // Deselecting is always allowed, even when a limit has been reached.
        if (current != null) {
            chosen.remove(current);
            view.updateVoucherSelection(voucher, false);
        } else if (maxCount > 0 && chosen.size() >= maxCount) {
            view.showMerchantLimit(voucher, maxCount);
            return;
        } else if (chosen.size() >= seatNumber) {
            view.showMaxVoucherLimit(voucher, seatNumber);
            return;
        } else {
            chosen.add(new MovieDrarevelCoupon(voucher.getCode(), 0));
            view.updateVoucherSelection(voucher, true);
        }
        // Only an actual toggle redraws the list; refusals return before this line.
        view.showVouchers(chosen, vouchers);
    }

    @Override
    public void confirmSelection() {
        VoucherSelectResult result = new VoucherSelectResult();
        result.orderId = params.orderId;
        // The result holds the same list objects as params, not copies.
        result.merchantChosenCouponList = params.merchantChosenCouponList;
        result.drarevelChosenCouponList = params.drarevelChosenCouponList;
        view.onResultReady(result);
    }

    @Override
    public Serializable getParams() {
        // Returns the live params object, so saved state includes every toggle made so far.
        return params;
    }
}
