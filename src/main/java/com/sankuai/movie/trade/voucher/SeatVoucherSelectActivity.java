/*
 * Runs the voucher selection screen. It reads VoucherSelectParams from saved state or, on first
 * start, from the launching intent. It then refreshes the params' chosen coupons, order id,
 * activity flag and cinema id from the embedded pay order, and builds a MovieVoucherPresenter
 * around the fragment declared in the layout. An action bar button opens SeatVoucherVerifyFragment
 * with the order id, and onOrderPaid builds a fresh presenter from the order it receives. Each
 * method first asks PatchProxy whether to dispatch elsewhere, and skips its own body when it does.
 */
package com.sankuai.movie.trade.voucher;

import android.annotation.SuppressLint;
import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import com.google.inject.Inject;
import com.meituan.android.movie.tradebase.pay.model.MoviePayOrder;
import com.meituan.android.movie.tradebase.pay.model.SeatVoucher;
import com.meituan.android.movie.tradebase.pay.params.VoucherSelectParams;
import com.meituan.android.movie.tradebase.service.MoviePayOrderService;
import com.meituan.android.movie.tradebase.voucher.MerchantVoucherContract;
import com.meituan.android.movie.tradebase.voucher.MovieVoucherPresenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.BaseActivity;
import com.sankuai.movie.trade.voucher.fragment.MovieActivityAndVoucherFragmentImpl;
import com.sankuai.movie.trade.voucher.fragment.SeatVoucherVerifyFragment;

import java.util.List;

public class SeatVoucherSelectActivity extends BaseActivity implements
        SeatVoucherVerifyFragment.OnVoucherVerifyListener {

    /**
     * redirect
     */
    public static ChangeQuickRedirect redirect;

    /**
     * Set in onCreate and replaced in onOrderPaid; onSaveInstanceState reads its params, so it
     * must be set before the first save.
     */
    MerchantVoucherContract.MerchantVoucherPresenter presenter;

    /**
     * Handed unchanged to every presenter this activity builds.
     */
    @Inject
    MoviePayOrderService mPayOrderService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When PatchProxy supports this call, accessDispatch handles it and the lifecycle body
        // below, including super.onCreate, is skipped.
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, redirect, false, 27191, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, redirect, false, 27191, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // The content view must be set before findFragmentById below, because the fragment is
        // declared in this layout.
        setContentView(R.layout.movie_activity_activity_and_voucher);

        VoucherSelectParams params;
        // Both sources use the key "params", so a recreated activity resumes with the params saved
        // in onSaveInstanceState rather than the intent's originals.
        if (savedInstanceState == null) {
            params = (VoucherSelectParams) getIntent().getSerializableExtra("params");
        } else {
            params = (VoucherSelectParams) savedInstanceState.getSerializable("params");
        }
        // These fields are always overwritten from the embedded pay order, even when the params
        // were restored from saved state.
        final MoviePayOrder payOrder = params.payOrder;
        params.merchantChosenCoupons = payOrder.getMerchantChosenCouponList();
        params.drarevelChosenCoupons = payOrder.getChosenCouponList();
        params.orderId = payOrder.id;
        params.withActivity = payOrder.isWithActivity();
        params.cinemaId = payOrder.getCinemaId();

        final List<SeatVoucher> drarevelCouponList = payOrder.getDrarevelAvailableCouponList();
        final List<SeatVoucher> merchantCouponList = payOrder.getMerchantAvailableCouponList();
        // Two separate limits go to the presenter: the seat count and the cell's voucher coupon
        // maximum. onOrderPaid derives them the same way, so a change here must be mirrored there.
        int maxVoucherCount = payOrder.getSeatCount();
        int maxVoucherNum = payOrder.activityAndCouponCell.getVoucherCouponMax();
        // The cast requires the layout's R.id.fragment to be a
        // MovieActivityAndVoucherFragmentImpl; that fragment becomes the presenter's view.
        MovieActivityAndVoucherFragmentImpl fragment = (MovieActivityAndVoucherFragmentImpl) getSupportFragmentManager()
                .findFragmentById(R.id.fragment);
        presenter = new MovieVoucherPresenter(fragment, mPayOrderService, drarevelCouponList,
                merchantCouponList, payOrder.activityAndCouponCell.getActivityInfo(),
                maxVoucherCount, maxVoucherNum, params);

        // A final copy so the anonymous listener below can capture it.
        final VoucherSelectParams orderParams = params;
        addVoucherButton(new View.OnClickListener() {
            // A redirect field of the listener's own, separate from the activity's, checked by its
            // onClick guard.
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View v) {

                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 27132, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 27132, new Class[]{View.class}, Void.TYPE);
                    return;
                }

                // Each tap builds a new dialog tagged "dialog" whose only argument is the order
                // id.
                SeatVoucherVerifyFragment fragment = new SeatVoucherVerifyFragment();
                Bundle args = new Bundle();
                args.putLong("orderId", orderParams.orderId);
                fragment.setArguments(args);
                fragment.show(getSupportFragmentManager(), "dialog");
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.isSupport(new Object[]{outState}, this, redirect, false, 27192, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{outState}, this, redirect, false, 27192, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        // Saves the presenter's current params rather than the intent's, so onCreate restores
        // whatever getParams returns.
        outState.putSerializable("params", presenter.getParams());
        super.onSaveInstanceState(outState);
    }

    /**
     * Callback from OnVoucherVerifyListener. Unlike onCreate, it builds the params from scratch
     * out of the given order, so no field of the earlier params carries over, and it replaces the
     * presenter while reusing the same fragment instance.
     */
    @Override
    public final void onOrderPaid(final MoviePayOrder payOrder) {
        if (PatchProxy.isSupport(new Object[]{payOrder}, this, redirect, false, 27193, new Class[]{MoviePayOrder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{payOrder}, this, redirect, false, 27193, new Class[]{MoviePayOrder.class}, Void.TYPE);
            return;
        }

        VoucherSelectParams params = new VoucherSelectParams();
        params.payOrder = payOrder;
        params.merchantChosenCoupons = payOrder.getMerchantChosenCouponList();
        params.drarevelChosenCoupons = payOrder.getChosenCouponList();
        params.orderId = payOrder.id;
        params.withActivity = payOrder.isWithActivity();
        params.cinemaId = payOrder.getCinemaId();

        final List<SeatVoucher> drarevelCouponList = payOrder.getDrarevelAvailableCouponList();
        final List<SeatVoucher> merchantCouponList = payOrder.getMerchantAvailableCouponList();
        int maxVoucherCount = payOrder.getSeatCount();
        int maxVoucherNum = payOrder.activityAndCouponCell.getVoucherCouponMax();
        MovieActivityAndVoucherFragmentImpl fragment = (MovieActivityAndVoucherFragmentImpl) getSupportFragmentManager()
                .findFragmentById(R.id.fragment);
        presenter = new MovieVoucherPresenter(fragment, mPayOrderService, drarevelCouponList,
                merchantCouponList, payOrder.activityAndCouponCell.getActivityInfo(),
                maxVoucherCount, maxVoucherNum, params);
    }

    /**
     * Looks up the button label from resources and passes it with the listener to
     * addActionBarButton.
     */
    private void addVoucherButton(android.view.View.OnClickListener onClickListener) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(R.string.movie_add_voucher), onClickListener}, this, redirect, false, 27194, new Class[]{Integer.TYPE, android.view.View.OnClickListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(R.string.movie_add_voucher), onClickListener}, this, redirect, false, 27194, new Class[]{Integer.TYPE, android.view.View.OnClickListener.class}, Void.TYPE);
        } else {
            addActionBarButton(getText(R.string.movie_add_voucher), onClickListener);
        }
    }

    @SuppressLint("WrongViewCast")
    private void addActionBarButton(CharSequence buttonText, android.view.View.OnClickListener onClickListener) {
        if (PatchProxy.isSupport(new Object[]{buttonText, onClickListener}, this, redirect, false, 27195, new Class[]{CharSequence.class, android.view.View.OnClickListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{buttonText, onClickListener}, this, redirect, false, 27195, new Class[]{CharSequence.class, android.view.View.OnClickListener.class}, Void.TYPE);
            return;
        }
        // Inflated with a null parent, so the root's XML layout params are not applied; the
        // ActionBar.LayoutParams below supply them and align the view right.
        View favoriteView = getLayoutInflater().inflate(R.layout.movie_actionbar_button, null);
        Button text = (Button) favoriteView.findViewById(R.id.text);
        text.setText(buttonText);
        text.setOnClickListener(onClickListener);
        // Requires the activity's theme to provide a support action bar.
        ActionBar actionBar = getSupportActionBar();
        // A custom view set on the action bar is shown only once this flag is enabled.
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(favoriteView, new ActionBar.LayoutParams(Gravity.RIGHT));
    }
}
