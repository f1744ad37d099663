/*
 * A bottom sheet that lists an order's available coupons under a voucher/activity header cell and
 * passes coupon choices to its owner. onCreate builds the list, attaches MoviePaySeatCouponAdapter
 * and a MovieVoucherActivityCell header, and subscribes to both of their coupon-switch streams. It
 * forwards every emitted list into the single switchCouponSubject, then binds the initial order.
 * Owners push later order states through updateData, which rebinds the cell, the chosen set and
 * the list. The other SeatCouponView streams come straight from the cell, so they, setData and
 * updateData need onCreate to have run first.
 */
package com.meituan.android.movie.tradebase.pay.coupon;

import com.meituan.android.movie.tradebase.util.MovieSnackbarUtils;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.drarevel.android.base.copywriter.CopyWriterManager;
import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.pay.model.MovieDrarevelCoupon;
import com.meituan.android.movie.tradebase.pay.model.MoviePayOrder;
import com.meituan.android.movie.tradebase.pay.model.MoviePriceCouponPackage;
import com.meituan.android.movie.tradebase.pay.view.MovieVoucherActivityCell;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class MoviePaySeatCouponDialog extends BottomSheetDialog implements SeatCouponView {

    /**
     * Shared redirect handle used by every PatchProxy check in this class; a guarded body runs
     * only when isSupport returns false.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public HeaderFooterRcview mRecyclerView;

    public MoviePaySeatCouponAdapter mAdapter;

    public View mCloseBtn;

    /**
     * Order last bound. The constructor sets it, and setData replaces it on every bind.
     */
    public MoviePayOrder mPayOrder;

    public LinearLayout couponListHeaderLinearLayout;

    public MovieVoucherActivityCell movieVoucherActivityCell;


    /**
     * Merges selections from the adapter and the header cell. It is created in the constructor so
     * switchCouponIntent can be subscribed before the dialog is shown.
     */
    public rx.subjects.PublishSubject<List<MovieDrarevelCoupon>> switchCouponSubject;

    /**
     * Passed only to the header cell.
     */
    public boolean fromSeatPage;

    /**
     * Holds the two forwarding subscriptions made in onCreate.
     */
    public rx.subscriptions.CompositeSubscription subscriptionList;

    public MoviePaySeatCouponDialog(Context context, MoviePayOrder payOrder, boolean fromSeatPage) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context, payOrder, new Byte(fromSeatPage ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "dba681db30f6696aa99aa82251fe53bc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, payOrder, new Byte(fromSeatPage ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "dba681db30f6696aa99aa82251fe53bc");
            return;
        }
        switchCouponSubject = rx.subjects.PublishSubject.create();
        subscriptionList = new rx.subscriptions.CompositeSubscription();
        mPayOrder = payOrder;
        this.fromSeatPage = fromSeatPage;
        // The layout is set in the constructor so the findViewById calls in onCreate can find the
        // list, title and close views.
        setContentView(R.layout.movie_layout_deal_coupon_list_dialog);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "8f4cf1e9ec2e2b9326330cda76717e21", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "8f4cf1e9ec2e2b9326330cda76717e21");
            return;
        }
        super.onCreate(savedInstanceState);

        //init view
        mCloseBtn = findViewById(R.id.close);
        TextView title = (TextView) findViewById(R.id.title);

        title.setText(CopyWriterManager.getInstance(getContext()).getString(R.string.movie_activity_coupon));

        mRecyclerView = (HeaderFooterRcview) findViewById(R.id.coupon_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // showMessage serves as the snack bar action, so unusable-coupon taps in the list report
        // through this dialog.
        mAdapter = new MoviePaySeatCouponAdapter(getContext(), this::showMessage);
        mRecyclerView.setAdapter(mAdapter);


        // A vertical, full-width, wrap-height container added as a list header, so the cell
        // scrolls with the coupons as the first item.
        couponListHeaderLinearLayout = new LinearLayout(getContext());
        couponListHeaderLinearLayout.setOrientation(LinearLayout.VERTICAL);
        couponListHeaderLinearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        movieVoucherActivityCell = new MovieVoucherActivityCell(getContext(), this::showMessage, fromSeatPage);
        couponListHeaderLinearLayout.addView(movieVoucherActivityCell);
        mRecyclerView.addHeader(couponListHeaderLinearLayout);

        // The close button cancels rather than dismisses; see closeDialog.
        mCloseBtn.setOnClickListener(view -> closeDialog(this, view));
        //subscribe
        subscriptionList.add(mAdapter.switchCouponIntent().subscribe(coupons -> forwardAdapterCoupons(this, coupons)));
        subscriptionList.add(movieVoucherActivityCell.switchCouponIntent().subscribe(coupons -> forwardVoucherCoupons(this, coupons)));

        // auto is true only for this first bind; updateData passes false. The cell decides what
        // auto changes.
        setData(mPayOrder, true);
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
    }

    /**
     * cancel() runs any cancel listener before dismissing, the same as a back press or outside
     * touch.
     */
    public static void closeDialog(MoviePaySeatCouponDialog dialog, View view) {
        if (PatchProxy.isSupport(new Object[]{dialog, view}, null, changeQuickRedirect, true, "e19a9f9bebd2fb5e24cb3fb64007ec04", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog, view}, null, changeQuickRedirect, true, "e19a9f9bebd2fb5e24cb3fb64007ec04");
        } else {
            dialog.cancel();
        }
    }

    /**
     * Forwards list selections unchanged. Coupons from the list and from the cell land on the same
     * subject, so a subscriber cannot tell their source apart.
     */
    public static void forwardAdapterCoupons(MoviePaySeatCouponDialog dialog, List coupons) {
        if (PatchProxy.isSupport(new Object[]{dialog, coupons}, null, changeQuickRedirect, true, "daca9d589ac2ac81821aa48ad0bf72d9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog, coupons}, null, changeQuickRedirect, true, "daca9d589ac2ac81821aa48ad0bf72d9");
        } else {
            dialog.switchCouponSubject.onNext(coupons);
        }
    }

    /**
     * Forwards header-cell selections unchanged into the same subject as the list.
     */
    public static void forwardVoucherCoupons(MoviePaySeatCouponDialog dialog, List coupons) {
        if (PatchProxy.isSupport(new Object[]{dialog, coupons}, null, changeQuickRedirect, true, "37ce9c4989b0b52c64c88648530a488c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog, coupons}, null, changeQuickRedirect, true, "37ce9c4989b0b52c64c88648530a488c");
        } else {
            dialog.switchCouponSubject.onNext(coupons);
        }
    }

    /**
     * Entry point for later order states; it rebinds with auto false.
     */
    public void updateData(MoviePayOrder payOrder) {
        if (PatchProxy.isSupport(new Object[]{payOrder}, this, changeQuickRedirect, false, "629d21572222881fe622740ce489804c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{payOrder}, this, changeQuickRedirect, false, "629d21572222881fe622740ce489804c");
            return;
        }
        mPayOrder = payOrder;
        setData(mPayOrder, false);
    }

    /**
     * Binds in this order: the cell first, then the chosen codes before the list data, so rows
     * bound from the new data read the new chosen set. The list's layout params are cast to
     * FrameLayout.LayoutParams, and the available list must be non-null. An empty list gets an
     * 80dp bottom margin; otherwise the margin is 20dp.
     */
    public void setData(MoviePayOrder payOrder, boolean auto) {
        if (PatchProxy.isSupport(new Object[]{payOrder, new Byte(auto ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "0728e2ac9e5fc2b98ac53af9f004d3fa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{payOrder, new Byte(auto ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "0728e2ac9e5fc2b98ac53af9f004d3fa");
            return;
        }
        mPayOrder = payOrder;
        movieVoucherActivityCell.bindData(payOrder, auto);
        mAdapter.setChosenCouponModels(payOrder.getChosenCouponList());
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mRecyclerView.getLayoutParams();
        if (payOrder.getAvailableCouponList().size() == 0) {
            params.bottomMargin = DimensionUtils.dpToPx(80.0F);
        } else {
            params.bottomMargin = DimensionUtils.dpToPx(20.0F);
        }
        mRecyclerView.setLayoutParams(params);
        mAdapter.setData(payOrder.getAvailableCouponList());
    }


    /**
     * Releases the header cell once the window is gone. The null check covers a dialog whose
     * onCreate never ran.
     */
    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bf23a3371e1a3c56123d5d6aaf188f79", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bf23a3371e1a3c56123d5d6aaf188f79");
            return;
        }
        super.onDetachedFromWindow();
        if (movieVoucherActivityCell != null) {
            movieVoucherActivityCell.release();
        }
    }

    /**
     * Returns no host class.
     */
    @Override
    public Class getHostClass() {
        return null;
    }


    /**
     * Shows the message as a snackbar on the root view of my_content. Nothing is shown when the
     * message is null or empty, or when that view is missing.
     */
    public void showMessage(String message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, "a5836419946cda74a475f463f44cac7d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false, "a5836419946cda74a475f463f44cac7d");
            return;
        }
        View windowDecor = findViewById(R.id.my_content);
        if (!TextUtils.isEmpty(message) && windowDecor != null) {
            MovieSnackbarUtils.showViewSnackbar(windowDecor.getRootView(), message);
        }
    }

    /**
     * Delegates to the header cell, which exists only after onCreate.
     */
    @Override
    public rx.Observable<Void> couponAddedIntent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7a9fd4ef0f325b429a295a75f925c99a", 4611686018427387904L)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7a9fd4ef0f325b429a295a75f925c99a");
        }
        return movieVoucherActivityCell.couponAddedIntent();
    }

    /**
     * Coupon package selections come only from the header cell.
     */
    @Override
    public rx.Observable<MoviePriceCouponPackage.MovieCouponPackageModel> selectCouponPackageIntent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c2bf9b425d09f11125e351d94801fb48", 4611686018427387904L)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c2bf9b425d09f11125e351d94801fb48");
        }
        return movieVoucherActivityCell.selectCouponPackageIntent();
    }

    /**
     * Activity switch events come only from the header cell.
     */
    @Override
    public rx.Observable<Boolean> switchActivityIntent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "70c91a12f821df907ea83be044b59d1e", 4611686018427387904L)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "70c91a12f821df907ea83be044b59d1e");
        }
        return movieVoucherActivityCell.switchActivityIntent();
    }

    /**
     * Returns the merged subject that both the list and the header cell feed.
     */
    @Override
    public rx.Observable<List<MovieDrarevelCoupon>> switchCouponIntent() {
        return switchCouponSubject;
    }
}
