/*
 * Shows the coupon types from a BindCouponTypeBean as rows, highlights the one whose isSelected
 * flag is set, and reports the user's choice through CouponTypeSelectCallback before dismissing
 * itself. onCreate builds the rows in loadCouponTypes. Each row's CouponTypeItemClickListener
 * routes a tap to selectCoupon, which moves the highlight, flips isSelected on the beans and calls
 * notifySelected. The close button reports null and the back button reports the current selection.
 * The bean list is the object the caller passed in, so selection flags written here stay visible
 * to that caller.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.pay.model.model2.BindCouponTypeBean;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

import rx.subscriptions.CompositeSubscription;

public final class CouponTypeDialog extends Dialog implements View.OnClickListener {
    /**
     * Most methods check this first: when PatchProxy.isSupport reports a replacement for the
     * method's id, the arguments go to PatchProxy.accessDispatch and the method's own body is
     * skipped, including the field setup in the constructor.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Receives the chosen type, or null from the close button. It is optional: notifySelected
     * skips the call when this is null but still dismisses.
     */
    public CouponTypeSelectCallback listener;
    public Context context;
    public BindCouponTypeBean couponInfo;
    /**
     * selectedLayout and selectedCoupon are only ever assigned together. Both stay null when no
     * bean arrived with isSelected set and no row has been tapped yet.
     */
    public LinearLayout selectedLayout;
    public BindCouponTypeBean.CouponTypeBean selectedCoupon;
    public LinearLayout couponListView;
    /**
     * Unsubscribed when the dialog is dismissed, through the CouponDialogDismissListener installed
     * in onCreate.
     */
    public CompositeSubscription subscriptions;

    public interface CouponTypeSelectCallback {
        void onCouponTypeSelected(BindCouponTypeBean.CouponTypeBean couponTypeBean);
    }

    /**
     * The constructor only stores its inputs. The views exist only after onCreate, so nothing here
     * touches the layout.
     */
    public CouponTypeDialog(Context context, BindCouponTypeBean bindCouponTypeBean) {
        super(context);
        Object[] objArr = {context, bindCouponTypeBean};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6520912)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6520912);
            return;
        }
        this.subscriptions = new CompositeSubscription();
        this.context = context;
        this.couponInfo = bindCouponTypeBean;
    }

    @Override // android.app.Dialog
    public final void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4296501)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4296501);
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.movie_dialog_verify_voucher_select);
        // Must be looked up before loadCouponTypes runs, because that method clears and fills this
        // container.
        this.couponListView = (LinearLayout) findViewById(R.id.coupon_type_list);
        findViewById(R.id.add_coupon_close_btn).setOnClickListener(this);
        findViewById(R.id.add_coupon_back).setOnClickListener(this);
        loadCouponTypes();
        // The dismiss call in notifySelected, like any other dismissal, reaches onDialogDismissed
        // through this listener.
        setOnDismissListener(new CouponDialogDismissListener(this));
        // A touch outside the window does not cancel the dialog, so it closes through its buttons
        // or a row tap.
        setCanceledOnTouchOutside(false);
        MovieStatistics.logView(this.context, "b_movie_l3ir8zmr_mv", this.context.getString(R.string.confirmOrder));
    }

    private void onDialogDismissed(DialogInterface dialogInterface) {
        Object[] objArr = {dialogInterface};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12841490)) {
            this.subscriptions.unsubscribe();
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12841490);
        }
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7542301)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7542301);
            return;
        }
        // The close button reports null, which VoucherDialog.onCouponSelected treats as closing
        // the voucher dialog too. The back button reports whichever row is highlighted, which is
        // also null if no row ever was.
        if (view.getId() == R.id.add_coupon_close_btn) {
            MovieStatistics.logClick(this.context, "b_movie_nvqd4k0l_mc", this.context.getString(R.string.confirmOrder));
            notifySelected(null);
        } else if (view.getId() == R.id.add_coupon_back) {
            MovieStatistics.logClick(this.context, "b_movie_dsot057z_mc", this.context.getString(R.string.confirmOrder));
            notifySelected(this.selectedCoupon);
        }
    }

    /**
     * Builds one row per coupon type in couponInfo. When couponInfo is null or its list is empty,
     * the container keeps its inflated content and no selection is recorded.
     */
    private void loadCouponTypes() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13379738)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13379738);
        } else if (this.couponInfo != null && !ListUtils.isListEmpty(this.couponInfo.couponTypes)) {
            // Clears old rows first so that a repeated call does not duplicate them.
            this.couponListView.removeAllViews();
            for (BindCouponTypeBean.CouponTypeBean couponTypeBean : this.couponInfo.couponTypes) {
                // The row is inflated without a parent and attached by addView below. As a result,
                // the root layout parameters in the item XML are ignored and the container's
                // defaults apply.
                LinearLayout linearLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.movie_coupon_type_item, (ViewGroup) null);
                TextView textView = (TextView) linearLayout.findViewById(R.id.coupon_type_name);
                ImageView imageView = (ImageView) linearLayout.findViewById(R.id.select_coupon_type_iv);
                textView.setText(couponTypeBean.name);
                // If several beans arrive flagged, each one is drawn highlighted, but the last one
                // becomes selectedLayout and selectedCoupon.
                if (couponTypeBean.isSelected) {
                    textView.setTextColor(Color.parseColor("#F03D37"));
                    imageView.setVisibility(View.VISIBLE);
                    this.selectedLayout = linearLayout;
                    this.selectedCoupon = couponTypeBean;
                } else {
                    textView.setTextColor(Color.parseColor("#333333"));
                    imageView.setVisibility(View.INVISIBLE);
                }
                // The listener captures this row's bean and views, so selectCoupon can restyle
                // them without looking them up again.
                linearLayout.setOnClickListener(new CouponTypeItemClickListener(this, couponTypeBean, linearLayout, textView, imageView));
                this.couponListView.addView(linearLayout);
            }
        }
    }

    /**
     * Handles a row tap: marks the tapped bean selected, moves the highlight when a different row
     * was active, logs the type, then reports and dismisses through notifySelected. Example: with
     * rows A (selected) and B, tapping B sets B.isSelected true and A.isSelected false, restyles
     * both rows and reports B. Tapping A instead keeps the styling, logs again and reports A.
     */
    private void selectCoupon(BindCouponTypeBean.CouponTypeBean couponTypeBean, LinearLayout linearLayout, TextView textView, ImageView imageView, View view) {
        Object[] objArr = {couponTypeBean, linearLayout, textView, imageView, view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1210581)) {
            couponTypeBean.isSelected = true;
            // When the tapped row differs, the previously selected row, if any, is cleared.
            if (this.selectedLayout != linearLayout) {
                textView.setTextColor(Color.parseColor("#F03D37"));
                imageView.setVisibility(View.VISIBLE);
                // Because the layout and the bean are assigned together, a non-null selectedLayout
                // here means selectedCoupon is non-null as well.
                if (this.selectedLayout != null) {
                    this.selectedCoupon.isSelected = false;
                    ((TextView) this.selectedLayout.findViewById(R.id.coupon_type_name)).setTextColor(Color.parseColor("#333333"));
                    this.selectedLayout.findViewById(R.id.select_coupon_type_iv).setVisibility(View.INVISIBLE);
                }
                this.selectedLayout = linearLayout;
                this.selectedCoupon = couponTypeBean;
            }
            // The analytics payload carries only the tapped bean's type.
            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put("type", couponTypeBean.type);
            MovieStatistics.logClick(this.context, "b_movie_4poq1vf9_mc", hashMap, this.context.getString(R.string.confirmOrder));
            // notifySelected dismisses, so every row tap closes the dialog right after reporting.
            notifySelected(this.selectedCoupon);
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1210581);
    }

    /**
     * Reports to the listener first and then dismisses, which unsubscribes subscriptions through
     * the dismiss listener. A null argument is passed on unchanged.
     */
    private void notifySelected(BindCouponTypeBean.CouponTypeBean couponTypeBean) {
        Object[] objArr = {couponTypeBean};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9101835)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9101835);
            return;
        }
        if (this.listener != null) {
            this.listener.onCouponTypeSelected(couponTypeBean);
        }
        dismiss();
    }

    public final void setOnCouponSelectedListener(CouponTypeSelectCallback couponTypeSelectCallback) {
        this.listener = couponTypeSelectCallback;
    }

    /**
     * These static entry points let the separate listener classes reach the private handlers
     * onDialogDismissed and selectCoupon.
     */
    public static void dispatchDismiss(CouponTypeDialog couponTypeDialog, DialogInterface dialogInterface) {
        couponTypeDialog.onDialogDismissed(dialogInterface);
    }

    public static void dispatchItemSelect(CouponTypeDialog couponTypeDialog, BindCouponTypeBean.CouponTypeBean couponTypeBean, LinearLayout linearLayout, TextView textView, ImageView imageView, View view) {
        couponTypeDialog.selectCoupon(couponTypeBean, linearLayout, textView, imageView, view);
    }
}
