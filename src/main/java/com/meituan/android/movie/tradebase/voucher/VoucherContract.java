/*
 * MovieVoucherPresenter drives this view and receives the activity's toggles from
 * observeSelectionChanges. The presenter extends the merchant presenter, so the same click,
 * confirm and getParams calls serve both pages.
 */
package com.meituan.android.movie.tradebase.voucher;

import com.meituan.android.movie.tradebase.pay.model.MovieDrarevelCoupon;
import com.meituan.android.movie.tradebase.pay.model.MoviePriceActivityAndCoupon;
import com.meituan.android.movie.tradebase.pay.model.SeatVoucher;
import com.meituan.android.movie.tradebase.pay.params.VoucherSelectParams;

import java.util.List;

import rx.Observable;

/**
 * The activity and voucher page: one activity row above the voucher list.
 */
public interface VoucherContract {

    interface VoucherView {
        /**
         * Typed to the merchant presenter; MovieVoucherPresenter passes itself, which works
         * because a VoucherPresenter is a merchant presenter.
         */
        void setPresenter(MerchantVoucherContract.MerchantVoucherPresenter presenter);

        void showActivities(MoviePriceActivityAndCoupon.MovieActivity movieActivity);

        void showVouchers(List<MovieDrarevelCoupon> coupons, List<SeatVoucher> vouchers);

        void updateVoucherSelection(SeatVoucher seatVoucher, boolean chosen);

        /** Emits the activity's new chosen flag on each tap of its row. */
        Observable<Boolean> observeSelectionChanges();

        /**
         * Receives the presenter's own params object, not a copy.
         */
        void onResultReady(VoucherSelectParams result);

        void onError(Throwable error);

        void showProgress();

        void hideProgress();

        void onVoucherUnusable(SeatVoucher voucher);

        /**
         * The presenter passes maxVoucherCount here and maxVoucherNum to onVoucherNumLimit.
         */
        void onMaxVoucherReached(SeatVoucher voucher, int maxNumber);

        void onVoucherSelectUnsupported(SeatVoucher voucher, int maxNumber);

        void onVoucherNumLimit(SeatVoucher voucher, int maxNumber);

        void onTotalCountLimit(SeatVoucher voucher, int maxCount);

        void onVoucherTip(SeatVoucher voucher);
    }

    /**
     * In MovieVoucherPresenter, both confirmSelection from the parent and submitSelection end in
     * onResultReady.
     */
    interface VoucherPresenter extends MerchantVoucherContract.MerchantVoucherPresenter {
        MoviePriceActivityAndCoupon.MovieActivity getMovieActivity();

        boolean hasActivities();

        void submitSelection();
    }
}
