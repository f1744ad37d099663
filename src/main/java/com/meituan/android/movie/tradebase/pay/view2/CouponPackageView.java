/*
 * Shows the order's coupon package module: a title, a description and a horizontal list driven by
 * a CouponPackageAdapter. The constructor reads the lock state from the order, wires the list to
 * the adapter, and fills both through setData. If the order has no packages, it hides the whole
 * view instead. Clicks are not handled here: fetchAddress and observeDetailClicks hand out the
 * adapter's streams for callers to subscribe to.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.home.view.AutoAlignTopNestRecyclerView;
import com.meituan.android.movie.tradebase.pay.source.AddressSource;
import com.meituan.android.movie.tradebase.pay.model.model2.CouponPackageBean;
import com.meituan.android.movie.tradebase.pay.model.model2.CouponPackageItemBean;
import com.meituan.android.movie.tradebase.pay.model.model2.MoviePayOrderBean;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public final class CouponPackageView extends LinearLayout implements AddressSource<CouponPackageItemBean> {

    public static ChangeQuickRedirect changeQuickRedirect;

    public AutoAlignTopNestRecyclerView listView;

    public CouponPackageAdapter adapter;

    public TextView titleView;

    public TextView descView;

    /**
     * Holds the last package accepted by setData; it stays null until one with a non-empty list
     * arrives.
     */
    public CouponPackageBean couponPackage;

    /**
     * Taken from the order's lock-price state at construction and passed to the adapter on each
     * accepted setData.
     */
    public boolean locked;

    public CouponPackageView(Context context, MoviePayOrderBean orderBean) {
        super(context);

        if (PatchProxy.isSupport(new Object[]{context, orderBean}, this, changeQuickRedirect, 5429046)) {
            PatchProxy.accessDispatch(new Object[]{context, orderBean}, this, changeQuickRedirect, 5429046);
            return;
        }

        inflate(getContext(), R.layout.movie_view_coupon_package, this);

        // Computed before the setData call below, because setData passes this flag on to the
        // adapter.
        locked=orderBean != null && orderBean.isLockPrice();
        this.titleView = (TextView) findViewById(R.id.package_title);
        this.listView = (AutoAlignTopNestRecyclerView) findViewById(R.id.coupon_package_list);
        this.descView = (TextView) findViewById(R.id.package_des_tv);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.listView.setLayoutManager(linearLayoutManager);
        adapter = new CouponPackageAdapter(context);
        listView.setAdapter(adapter);
        // The adapter implements PositionCallback and is also the list's new-item-show listener;
        // its scrollToCenter logs a per-item view event.
        listView.setOnNewItemShowListener(adapter);
        // Only an order with a non-empty package list gets data, and any other order hides the
        // view. setData repeats the check on orderBean.couponPackage itself.
        if (orderBean != null && !ListUtils.isListEmpty(orderBean.getCouponPackageList())) {
            setData(orderBean.couponPackage);
            return;
        }

        setVisibility(GONE);
    }

    public void setData(CouponPackageBean couponPackage) {

        if (PatchProxy.isSupport(new Object[]{couponPackage}, this, changeQuickRedirect, 6342938)) {
            PatchProxy.accessDispatch(new Object[]{couponPackage}, this, changeQuickRedirect, 6342938);
            return;
        }

        // A null package or an empty list hides the view and leaves the previous couponPackage and
        // adapter data untouched.
        if (couponPackage == null || ListUtils.isListEmpty(couponPackage.couponPackageList)) {
            setVisibility(GONE);
            return;
        }

        this.couponPackage = couponPackage;
        // Falls back to a fixed title when moduleTitle is null or empty.
        this.titleView.setText(!TextUtils.isEmpty(couponPackage.moduleTitle) ? couponPackage.moduleTitle : "影城券包");
        this.descView.setText(couponPackage.desc);
        // The lock state goes in before the list, so rows bound from this list use the current
        // value.
        adapter.setLocked(locked);
        adapter.setData(couponPackage.couponPackageList);

        Map<String, Object> map = new HashMap<>();
        // buy_count is the number of packages offered, for example 3 for a three-item list.
        map.put("buy_count",couponPackage.couponPackageList.size());

        MovieStatistics.logView(getContext(),"b_movie_ynvb9fja_mv",map, getContext().getString(R.string.confirmOrder));

    }

    @Override
    public Observable<CouponPackageItemBean> fetchAddress() {

        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 4210029)) {
            return (Observable<CouponPackageItemBean>) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 4210029);
        }

        // Delegates to the adapter's selection stream, so subscribers get each item after its
        // selected flag has flipped.
        return this.adapter.fetchAddress();
    }

    public Observable<CouponPackageItemBean> observeDetailClicks() {

        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 12316880)) {
            return (Observable<CouponPackageItemBean>) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 12316880);
        }

        // Delegates to the adapter's detail stream; items arrive with their selection unchanged.
        return this.adapter.observeDetailClicks();
    }
}
