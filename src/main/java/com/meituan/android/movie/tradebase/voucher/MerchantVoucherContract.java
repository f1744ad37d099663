/*
 * MerchantVoucherPresenterImpl registers itself through setPresenter and calls back into the view.
 * It calls showVouchers with the chosen coupons and the full list, updateVoucherSelection on each
 * toggle, and the limit and reason methods when it refuses a click.
 */
package com.meituan.android.movie.tradebase.voucher;

import com.meituan.android.movie.tradebase.pay.model.MovieDrarevelCoupon;
import com.meituan.android.movie.tradebase.pay.model.SeatVoucher;
import com.meituan.android.movie.tradebase.pay.result.VoucherSelectResult;

import java.io.Serializable;
import java.util.List;

/**
 * The merchant voucher page: the view lists the vouchers, the presenter keeps the choice.
 */
public interface MerchantVoucherContract {

    interface MerchantVoucherView {
        void setPresenter(MerchantVoucherPresenter presenter);

        void showVouchers(List<MovieDrarevelCoupon> coupons, List<SeatVoucher> vouchers);

        void updateVoucherSelection(SeatVoucher seatVoucher, boolean chosen);

        /**
         * Receives the orderId and both chosen lists at confirm.
         */
        void onResultReady(VoucherSelectResult result);

        void showError(Throwable error);

        void showLoading();

        void hideLoading();

        void showUnusableReason(SeatVoucher voucher);

        /**
         * The presenter passes the seat number as the maximum.
         */
        void showMaxVoucherLimit(SeatVoucher voucher, int max);

        /**
         * The presenter passes the order's voucher maximum.
         */
        void showMerchantLimit(SeatVoucher voucher, int max);

        void onVoucherUnselected(SeatVoucher voucher, int place);

        void showMaxTotalLimit(SeatVoucher voucher, int max);

        void showVoucherTip(SeatVoucher voucher);
    }

    interface MerchantVoucherPresenter {
        void onVoucherClicked(SeatVoucher voucher);

        void confirmSelection();

        /** The page's params as they stand, saved with the screen's state. */
        Serializable getParams();
    }
}
