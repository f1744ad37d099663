/*
 * Hosts the merchant voucher selection screen. It loads VoucherParams, fills them from the pay
 * order they carry, and connects the layout's fragment to a MerchantVoucherPresenterImpl along
 * with the order's coupon lists, seat count and voucher limit. On a first launch the params come
 * from the intent extra "params". After the activity is recreated they come from the saved bundle
 * under the same key, which onSaveInstanceState writes from the presenter. The presenter therefore
 * holds the current params, and onCreate must build it before any state is saved.
 */
package com.sankuai.movie.trade.voucher;

import android.os.Bundle;

import com.google.inject.Inject;
import com.meituan.android.movie.tradebase.pay.params.VoucherParams;
import com.meituan.android.movie.tradebase.pay.model.MoviePayOrder;
import com.meituan.android.movie.tradebase.pay.model.SeatVoucher;
import com.meituan.android.movie.tradebase.service.MoviePayOrderService;
import com.meituan.android.movie.tradebase.voucher.MerchantVoucherContract;
import com.meituan.android.movie.tradebase.voucher.MerchantVoucherPresenterImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.BaseActivity;
import com.sankuai.movie.trade.voucher.fragment.MovieMerchantVoucherFragmentImpl;

import java.util.List;

public class MovieMerchantVoucherActivity extends BaseActivity {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Inject
    MoviePayOrderService mPayOrderService;
    /**
     * Built in onCreate. onSaveInstanceState reads the params back from it, so the saved state
     * reflects any changes the presenter made.
     */
    MerchantVoucherContract.MerchantVoucherPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 27130, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 27130, new Class[]{Bundle.class}, Void.TYPE);
        } else {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.movie_activity_merchant_voucher);
            VoucherParams parameter;
            // A fresh launch reads the intent extra, and a recreated activity reads what
            // onSaveInstanceState stored; both paths depend on the same "params" key.
            if (savedInstanceState == null) {
                parameter = (VoucherParams) getIntent().getSerializableExtra("params");
            } else {
                parameter = (VoucherParams) savedInstanceState.getSerializable("params");
            }
            // These fields are rebuilt from payOrder on every create, replacing any values saved
            // for them, so the params must carry a non-null payOrder.
            MoviePayOrder payOrder = parameter.payOrder;
            parameter.merchantChosenCouponList = payOrder.getMerchantChosenCouponList();
            parameter.drarevelChosenCouponList = payOrder.getChosenCouponList();
            parameter.orderId = payOrder.id;
            parameter.withActivity = payOrder.isWithActivity();
            parameter.cinemaId = payOrder.getCinemaId();
            // The merchant's available coupons become the usable list and the other available list
            // becomes the unusable one. The presenter takes them in the order unusable, then
            // usable.
            List<SeatVoucher> usableCouponList = payOrder.getMerchantAvailableCouponList();
            List<SeatVoucher> unusableCouponList = payOrder.getDrarevelAvailableCouponList();
            int seatNumber = payOrder.getSeatCount();
            // The upper limit on vouchers, read from the order's merchant coupon cell, is passed
            // to the presenter with the seat count.
            int maxCount = payOrder.getMerchantCouponCell().getVoucherCouponMax();
            // The fragment is declared in the layout, so it is only found after setContentView;
            // the cast requires exactly this fragment class.
            MovieMerchantVoucherFragmentImpl fragment = (MovieMerchantVoucherFragmentImpl) getSupportFragmentManager().findFragmentById(R.id.fragment);
            presenter = new MerchantVoucherPresenterImpl(fragment, mPayOrderService, unusableCouponList, usableCouponList, seatNumber, maxCount, parameter);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.isSupport(new Object[]{outState}, this, changeQuickRedirect, false, 27131, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{outState}, this, changeQuickRedirect, false, 27131, new Class[]{Bundle.class}, Void.TYPE);
        } else {
            // Stores the presenter's current params under the key that onCreate reads when the
            // activity is recreated. This is written before calling super.
            outState.putSerializable("params", presenter.getParams());
            super.onSaveInstanceState(outState);
        }
    }
}
