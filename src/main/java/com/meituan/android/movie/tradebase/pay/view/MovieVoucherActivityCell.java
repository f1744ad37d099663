/*
 * Builds the coupon sheet header from a layout and fills it from a MoviePayOrder in bindData. It
 * shows the first activity's name with the order's activity state, the chosen and available pre
 * coupons, and the coupon packages. Taps are not acted on here; they leave as Observables, and the
 * shown state changes when bindData is called with the next order. showMessage is handed to the
 * pre coupon adapter, and fromSeatPage is not read.
 */
package com.meituan.android.movie.tradebase.pay.view;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.RxViews;
import com.meituan.android.movie.tradebase.pay.coupon.MoviePaySeatCouponAdapter;
import com.meituan.android.movie.tradebase.pay.model.MovieDrarevelCoupon;
import com.meituan.android.movie.tradebase.pay.model.MoviePayOrder;
import com.meituan.android.movie.tradebase.pay.model.MoviePriceActivityAndCoupon;
import com.meituan.android.movie.tradebase.pay.model.MoviePriceCouponPackage;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;

/**
 * Header of the coupon sheet: the order's activity with its switch, the add coupon entry, the
 * pre coupons and the coupon packages. The user's choices leave through the intents.
 */
public class MovieVoucherActivityCell extends LinearLayout {
    private final LinearLayout activityContainer;
    private final TextView activityTitle;
    private final CheckBox activityCheck;
    private final TextView addCouponView;
    private final MoviePaySeatCouponAdapter preCouponAdapter;
    private final MovieCouponPackageAdapter couponPackageAdapter;

    public MovieVoucherActivityCell(Context context, Action1<String> showMessage, boolean fromSeatPage) {
        super(context);
        setOrientation(VERTICAL);
        inflate(context, R.layout.movie_view_voucher_activity_cell, this);
        activityContainer = (LinearLayout) findViewById(R.id.activity_container);
        activityTitle = (TextView) findViewById(R.id.activity_title);
        activityCheck = (CheckBox) findViewById(R.id.activity_check);
        addCouponView = (TextView) findViewById(R.id.add_coupon);
        // The entry text comes from a fixed string resource, not from the order.
        addCouponView.setText(R.string.movie_add_voucher);
        RecyclerView preCouponList = (RecyclerView) findViewById(R.id.pre_coupon_list);
        // Both lists use a vertical LinearLayoutManager.
        preCouponList.setLayoutManager(new LinearLayoutManager(context));
        preCouponAdapter = new MoviePaySeatCouponAdapter(context, showMessage);
        preCouponList.setAdapter(preCouponAdapter);
        RecyclerView couponPackageList = (RecyclerView) findViewById(R.id.coupon_package_list);
        couponPackageList.setLayoutManager(new LinearLayoutManager(context));
        couponPackageAdapter = new MovieCouponPackageAdapter(context);
        couponPackageList.setAdapter(couponPackageAdapter);
    }

    /** auto is true for the sheet's first binding; the shown state always comes from the order. */
    public void bindData(MoviePayOrder payOrder, boolean auto) {
        // payOrder is read without a null check, so it must be non-null.
        MoviePriceActivityAndCoupon.MovieActivity activity = payOrder.getActivityInfo();
        // The activity row shows only when there is at least one activity, and only the first
        // activity's name is shown. With a list of two, the second name is never displayed.
        if (activity != null && activity.list != null && !activity.list.isEmpty()) {
            activityContainer.setVisibility(VISIBLE);
            activityTitle.setText(activity.list.get(0).name);
            // auto is not read here. Each bind resets the check from the order, overriding any
            // toggle made since the last bind.
            activityCheck.setChecked(payOrder.isWithActivity());
        } else {
            activityContainer.setVisibility(GONE);
        }
        preCouponAdapter.setChosenCouponModels(payOrder.getChosenCouponList());
        preCouponAdapter.setData(payOrder.getAvailablePreCouponList());
        // Packages come straight from the order, with no filtering in this cell.
        couponPackageAdapter.setData(payOrder.getCouponPackageList());
    }

    public Observable<List<MovieDrarevelCoupon>> switchCouponIntent() {
        return preCouponAdapter.switchCouponIntent();
    }

    public Observable<Void> couponAddedIntent() {
        // Every tap on the add coupon entry emits; nothing here debounces.
        return RxViews.clicks(addCouponView);
    }

    public Observable<MoviePriceCouponPackage.MovieCouponPackageModel> selectCouponPackageIntent() {
        return couponPackageAdapter.selectCouponPackageIntent();
    }

    public Observable<Boolean> switchActivityIntent() {
        // The check is read at tap time and the opposite value is emitted, so an unchecked box
        // gives true. The box itself is not toggled here.
        return RxViews.clicks(activityContainer).map(v -> !activityCheck.isChecked());
    }

    /** The cell holds no subscriptions or timers of its own; its intents end with the views. */
    public void release() {
    }
}
