/*
 * Bottom-sheet dialog that lets the user pick coupons for an order and exposes the picks as an
 * Observable. On the base class's onCreate, initContent builds the list with a header (a package
 * layout plus a caption) and subscribes to two streams: package-layout picks and adapter picks.
 * onCreate then binds the coupon bean into both and logs a view event. Each pick reaches
 * selectionSubject only when the dialog is selectable; otherwise a snackbar prompt appears.
 * Callers observe picks through fetchOrder, and both stream subscriptions are cleared when the
 * dialog detaches from its window.
 */
package com.meituan.android.movie.tradebase.pay.coupon;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.pay.source.OrderSource;
import com.meituan.android.movie.tradebase.pay.model.MovieDrarevelCoupon;
import com.meituan.android.movie.tradebase.pay.model.model2.MoviePriceDealCouponBean;
import com.meituan.android.movie.tradebase.pay.view2.MovieCouponPackageLayout2;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.MovieSnackbarUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

import rx.Observable;
import rx.functions.Actions;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

public final class CouponListDialog extends BottomSheetBaseDialog implements OrderSource<List<MovieDrarevelCoupon>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created in initContent. bindCouponBean fills it with the chosen and available coupons, and
     * its fetchOrder emissions go to submitChosenCoupons.
     */
    public CouponListAdapter adapter;
    /**
     * When false, every pick from the list or the package layout is refused with a prompt instead
     * of being published.
     */
    public boolean selectable;
    public MoviePriceDealCouponBean dealCouponBean;
    public HeaderFooterRcview couponList;
    public MovieCouponPackageLayout2 packageLayout;
    /**
     * This dialog's own composite for the package-layout and adapter subscriptions, cleared in
     * onDetachedFromWindow. It is separate from the base class's subscriptions.
     */
    public CompositeSubscription subscriptions3;
    /**
     * Passed, together with validTo, to the adapter's setData when a bean is bound.
     */
    public long validFrom;
    public long validTo;
    /**
     * Publishes each accepted pick. As a PublishSubject it delivers only to observers subscribed
     * at that moment, so earlier picks are not replayed.
     */
    public PublishSubject<List<MovieDrarevelCoupon>> selectionSubject;
    /**
     * The value 1 selects the alternate statistics IDs in this class. The value is also passed to
     * the adapter and to the package layout.
     */
    public int sourceType;

    @Override
    public final void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, 6338166)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, 6338166);
            return;
        }
        // super.onCreate calls initContent, which creates the adapter and package layout that
        // bindCouponBean writes to, so binding must come after it.
        super.onCreate(bundle);
        bindCouponBean(this.dealCouponBean);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // View-event ID: sourceType 1 uses the second ID, and any other value uses the first.
        String str = "b_movie_ajanj6t6_mv";
        if (this.sourceType == 1) {
            str = "b_movie_etwd93tk_mv";
        }
        MovieStatistics.logView(getContext(), str, getContext().getString(R.string.confirmOrder));
    }

    /**
     * super(context) runs the whole base constructor, including createContentView, before any
     * field below is assigned. These fields are only read later, from onCreate onward.
     */
    public CouponListDialog(Context context, MoviePriceDealCouponBean moviePriceDealCouponBean, boolean z, int i, long j, long j2) {
        super(context);
        // The boolean reaches the patch check boxed as the byte 1 or 0.
        Object[] objArr = {context, moviePriceDealCouponBean, Byte.valueOf(z ? (byte) 1 : 0), Integer.valueOf(i), new Long(j), new Long(j2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8186203)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8186203);
            // A patched constructor returns before the subject and the composite are created.
            return;
        }
        this.subscriptions3 = new CompositeSubscription();
        this.selectionSubject = PublishSubject.create();
        this.dealCouponBean = moviePriceDealCouponBean;
        this.selectable = z;
        this.sourceType = i;
        this.validFrom = j;
        this.validTo = j2;
    }

    @Override
    public final View createContentView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11310050)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11310050);
        }
        // Inflated without a parent; the base constructor adds it to contentLayout.
        return View.inflate(this.context, R.layout.movie_layout_deal_coupon_list_dialog2, null);
    }

    @Override
    public final void initContent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15763795)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15763795);
            return;
        }
        // ToastMessageAction lets the adapter show its messages through showToast.
        this.adapter = new CouponListAdapter(getContext(), new ToastMessageAction(this), this.sourceType);
        // The list can be found here because the base constructor already added the content view.
        this.couponList = (HeaderFooterRcview) findViewById(R.id.coupon_list);
        this.couponList.setLayoutManager(new LinearLayoutManager(getContext()));
        this.couponList.setAdapter(this.adapter);
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.packageLayout = new MovieCouponPackageLayout2(getContext());
        linearLayout.addView(this.packageLayout);
        TextView textView = new TextView(getContext());
        textView.setText("我的优惠券");
        textView.setTextColor(getContext().getResources().getColor(R.color.movie_color_666666));
        textView.setTextSize(13.0f);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = DimensionUtils.dpToPx(15.0f);
        layoutParams.bottomMargin = DimensionUtils.dpToPx(15.0f);
        linearLayout.addView(textView, layoutParams);
        // The header holds the package layout, followed by a 13sp caption with 15 dp of space
        // above and below it.
        this.couponList.addHeader(linearLayout);
        // Package-layout emissions go to publishCoupons, and their errors are dropped by the empty
        // action. Adapter emissions go to submitChosenCoupons. Both paths end in the same
        // selectable check.
        this.subscriptions3.add(this.packageLayout.fetchOrder().subscribe(new CouponListAction(this), Actions.empty()));
        this.subscriptions3.add(this.adapter.fetchOrder().subscribe(new CouponSubmitAction(this)));
        // Replaces the base class's dismiss-only listener, so closing also logs a click event.
        this.rightButton.setOnClickListener(new CouponCloseClickListener(this));
    }

    /**
     * Behaves the same as submitChosenCoupons: when selectable, the list is published unchanged
     * (null included); otherwise a fixed prompt is shown through showToast.
     */
    private void publishCoupons(List<MovieDrarevelCoupon> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, 8493002)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, 8493002);
        } else if (this.selectable) {
            this.selectionSubject.onNext(list);
        } else {
            showToast("请先选择套餐");
        }
    }

    private void submitChosenCoupons(List<MovieDrarevelCoupon> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, 3257287)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, 3257287);
        } else if (this.selectable) {
            this.selectionSubject.onNext(list);
        } else {
            showToast("请先选择套餐");
        }
    }

    private void onCloseClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 14470918)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 14470918);
            return;
        }
        String str = "b_movie_mbz4ce0h_mc";
        if (this.sourceType == 1) {
            str = "b_movie_a4615yqa_mc";
        }
        // The click ID is chosen by sourceType, like the view ID in onCreate. Logging happens
        // before dismiss.
        MovieStatistics.logClick(getContext(), str, getContext().getString(R.string.confirmOrder));
        dismiss();
    }

    /**
     * A null bean changes nothing. Otherwise the title is always set, but the list and package
     * layout are filled only when showCellView returns true. The same chosen list goes to both the
     * adapter and the package layout.
     */
    public final void bindCouponBean(MoviePriceDealCouponBean moviePriceDealCouponBean) {
        if (PatchProxy.isSupport(new Object[]{moviePriceDealCouponBean}, this, changeQuickRedirect, 12343768)) {
            PatchProxy.accessDispatch(new Object[]{moviePriceDealCouponBean}, this, changeQuickRedirect, 12343768);
        } else if (moviePriceDealCouponBean != null) {
            this.titleView.setText(moviePriceDealCouponBean.display);
            if (moviePriceDealCouponBean.showCellView()) {
                this.adapter.setCoupons(moviePriceDealCouponBean.getChosenCouponList());
                this.adapter.setData(this.validFrom, this.validTo, moviePriceDealCouponBean.getAvailableCouponList());
                this.packageLayout.bindData(moviePriceDealCouponBean.getAvailablePreCouponList(), moviePriceDealCouponBean.getChosenCouponList(), new ToastMessageAction(this), this.sourceType);
            }
        }
    }

    /**
     * Shows the message as a snackbar on the coupon list view. Null or empty text, or a missing
     * list view, shows nothing.
     */
    public final void showToast(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, 15426631)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, 15426631);
            return;
        }
        View view = findViewById(R.id.coupon_list);
        if (!TextUtils.isEmpty(str) && view != null) {
            MovieSnackbarUtils.showViewSnackbar(view, str);
        }
    }

    @Override
    public final Observable<List<MovieDrarevelCoupon>> fetchOrder() {
        return this.selectionSubject;
    }

    @Override
    public final void onDetachedFromWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12440237)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12440237);
            return;
        }
        super.onDetachedFromWindow();
        // clear unsubscribes the package-layout and adapter streams but leaves the composite
        // usable for later adds.
        this.subscriptions3.clear();
    }

    // Entry point for CouponCloseClickListener.
    public static void handleCloseClick(CouponListDialog dialog, View view) {
        dialog.onCloseClick(view);
    }

    // Entry point for CouponListAction.
    public static void handlePublish(CouponListDialog dialog, List list) {
        dialog.publishCoupons(list);
    }

    // Entry point for CouponSubmitAction.
    public static void handleSubmit(CouponListDialog dialog, List list) {
        dialog.submitChosenCoupons(list);
    }
}
