/*
 * Shows an address row with an optional fee, and turns taps on the row into a stream of address
 * ids. initViews finds the child views, and bindAddress fills them and stores the bean whose id
 * fetchUser later emits. AddressIdMapper and AddressValidFilter reach the private id lookup and
 * zero check through the static bridges at the bottom. Until a non-null bean is bound the id is 0,
 * so taps emit nothing.
 */
package com.meituan.android.movie.tradebase.pay.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.RxViews;
import com.meituan.android.movie.tradebase.pay.source.UserSource;
import com.meituan.android.movie.tradebase.pay.model.DerivativeSkuSelectedResult;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public final class DerivativeAddressView extends LinearLayout implements UserSource<Integer> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public View arrowView;
    public DerivativeSkuSelectedResult.AddressInfoBean addressInfo;
    public View dividerView;
    public TextView feeView;
    public TextView infoView;
    public View topDividerView;

    public DerivativeAddressView(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = DerivativeAddressView.changeQuickRedirect;
        // Each method here first asks PatchProxy whether it handles the call; if it does, the call
        // goes to accessDispatch and the local body is skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7950708)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7950708);
        } else {
            initViews();
        }
    }

    private void initViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = DerivativeAddressView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13748774)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13748774);
            return;
        }
        // Inflating into this with attachToRoot makes the layout's views children of this
        // LinearLayout, so the findViewById calls below find them; a missing id leaves its field
        // null and bindAddress then throws.
        inflate(getContext(), R.layout.movie_derivative_address_block, this);
        this.feeView = (TextView) findViewById(R.id.address_fee);
        this.infoView = (TextView) findViewById(R.id.address_info);
        this.dividerView = findViewById(R.id.address_divider);
        this.arrowView = findViewById(R.id.address_arrow);
        this.topDividerView = findViewById(R.id.address_divider_top);
    }

    public final void bindAddress(DerivativeSkuSelectedResult.AddressInfoBean addressInfoBean, String str, boolean z) {
        Object[] objArr = {addressInfoBean, str, Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = DerivativeAddressView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12689607)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12689607);
            return;
        }
        int gone = 8;
        // A null bean hides the whole row and leaves any earlier addressInfo in place.
        if (addressInfoBean == null) {
            setVisibility(View.GONE);
            return;
        }
        this.addressInfo = addressInfoBean;
        // Plain concatenation with no separator; a null address or detail shows as the text null.
        this.infoView.setText(addressInfoBean.address + addressInfoBean.detail);
        // A non-empty fee string shows the fee together with its divider and arrow; a null or
        // empty one hides all three.
        if (!TextUtils.isEmpty(str)) {
            this.feeView.setText(str);
            this.feeView.setVisibility(View.VISIBLE);
            this.dividerView.setVisibility(View.VISIBLE);
            this.arrowView.setVisibility(View.VISIBLE);
        } else {
            this.dividerView.setVisibility(View.GONE);
            this.feeView.setVisibility(View.GONE);
            this.arrowView.setVisibility(View.GONE);
        }
        // 0 and 8 are View.VISIBLE and View.GONE, so z alone decides whether the top divider
        // shows.
        this.topDividerView.setVisibility(z ? 0 : gone);
        // A view event is logged on every bind with a non-null bean, including a rebind of the
        // same bean.
        MovieStatistics.logView(getContext(), "b_movie_fa8tlm1b_mv", getContext().getString(R.string.confirmOrder));
        setVisibility(View.VISIBLE);
    }

    @Override
    public final Observable<Integer> fetchUser() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = DerivativeAddressView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5764089)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5764089);
        }
        // Only the first click in each 400 ms window passes; it is mapped to the bound address id
        // and dropped when that id is 0. For example, three taps 100 ms apart emit one id. The
        // subscription to clicks is made on the main thread.
        return RxViews.clicks(this).throttleFirst(400L, TimeUnit.MILLISECONDS).map(new AddressIdMapper(this)).subscribeOn(AndroidSchedulers.mainThread()).filter(AddressValidFilter.INSTANCE);
    }

    private Integer getAddressId(Void r3) {
        Object[] objArr = {r3};
        ChangeQuickRedirect changeQuickRedirect = DerivativeAddressView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 16548877)) {
            return (Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 16548877);
        }
        // The id is read at click time, so a later bindAddress changes what the next taps emit;
        // with no bean bound the result is 0, which the filter discards.
        if (this.addressInfo != null) {
            return Integer.valueOf(this.addressInfo.id);
        }
        return 0;
    }

    private static Boolean toBoolean(Integer num) {
        Object[] objArr = {num};
        ChangeQuickRedirect changeQuickRedirect = DerivativeAddressView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 5065012)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 5065012);
        }
        // Only 0 counts as no address; any other value, negative included, passes.
        if (num.intValue() == 0) {
            return false;
        }
        return true;
    }

    /**
     * Static bridge that lets AddressIdMapper reach the private getAddressId; the Void click value
     * is only forwarded.
     */
    public static Integer resolveAddressId(DerivativeAddressView derivativeAddressView, Void r2) {
        return derivativeAddressView.getAddressId(r2);
    }

    /**
     * Static bridge to the private toBoolean, used by AddressValidFilter.
     */
    public static Boolean isNonZero(Integer num) {
        return toBoolean(num);
    }
}
