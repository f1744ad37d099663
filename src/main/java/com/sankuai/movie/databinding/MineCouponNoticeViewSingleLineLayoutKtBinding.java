/*
 * Builds a binding for the mine_coupon_notice_view_single_line_layout_kt layout and keeps its
 * views in public fields. The two public inflate overloads add DataBindingUtil's default binding
 * component and delegate to private overloads. Those private overloads call
 * ViewDataBinding.inflateInternal with this layout's id and cast the result. Every method first
 * copies the static changeQuickRedirect into a local and asks PatchProxy.isSupport about its
 * argument array; when that returns true, PatchProxy.accessDispatch runs instead and the code
 * after it is skipped.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public abstract class MineCouponNoticeViewSingleLineLayoutKtBinding extends ViewDataBinding {
    /**
     * Shared by all instances and read by every method below; each method passes it with its own
     * integer constant, the same one to isSupport and to accessDispatch.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public ConstraintLayout rootLayout;
    public ImageView arrowIcon;
    public ImageView leadingIcon;
    public ImageView ivIcon;
    public LinearLayout llSecondLine;
    public TextView tvBody;
    public TextView tvCouponDescribe;

    /**
     * The seven view parameters go into the fields of the same names; a redirected call returns
     * before any assignment, so all seven fields keep their default null.
     */
    public MineCouponNoticeViewSingleLineLayoutKtBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, ImageView arrowIcon, ImageView leadingIcon, ImageView ivIcon, LinearLayout llSecondLine, TextView tvBody, TextView tvCouponDescribe) {
        super(bindingComponent, root, 0);
        Object[] args = {bindingComponent, root, 0, rootLayout, arrowIcon, leadingIcon, ivIcon, llSecondLine, tvBody, tvCouponDescribe};
        ChangeQuickRedirect changeQuickRedirect = MineCouponNoticeViewSingleLineLayoutKtBinding.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 9003857)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 9003857);
            return;
        }
        this.rootLayout = rootLayout;
        this.arrowIcon = arrowIcon;
        this.leadingIcon = leadingIcon;
        this.ivIcon = ivIcon;
        this.llSecondLine = llSecondLine;
        this.tvBody = tvBody;
        this.tvCouponDescribe = tvCouponDescribe;
    }

    /**
     * Inflates with no parent and no attachment by going through the private two-argument overload
     * with DataBindingUtil's default component.
     */
    public static MineCouponNoticeViewSingleLineLayoutKtBinding inflate(LayoutInflater layoutInflater) {
        Object[] args = {layoutInflater};
        ChangeQuickRedirect changeQuickRedirect = MineCouponNoticeViewSingleLineLayoutKtBinding.changeQuickRedirect;
        return PatchProxy.isSupport(args, null, changeQuickRedirect, 13278771) ? (MineCouponNoticeViewSingleLineLayoutKtBinding) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 13278771) : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static MineCouponNoticeViewSingleLineLayoutKtBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The boolean enters the argument array as a byte, 1 for true and 0 for false, and is
        // boxed so PatchProxy receives an object.
        Object[] args = {layoutInflater, viewGroup, attachToParent ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = MineCouponNoticeViewSingleLineLayoutKtBinding.changeQuickRedirect;
        return PatchProxy.isSupport(args, null, changeQuickRedirect, 16549268) ? (MineCouponNoticeViewSingleLineLayoutKtBinding) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 16549268) : inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes viewGroup and attachToParent straight to inflateInternal, so with attachToParent true
     * the layout inflater adds the inflated root to viewGroup.
     */
    @Deprecated
    private static MineCouponNoticeViewSingleLineLayoutKtBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object bindingComponent) {
        Object[] args = {layoutInflater, viewGroup, attachToParent ? (byte) 1 : (byte) 0, bindingComponent};
        ChangeQuickRedirect changeQuickRedirect = MineCouponNoticeViewSingleLineLayoutKtBinding.changeQuickRedirect;
        return PatchProxy.isSupport(args, null, changeQuickRedirect, 15086163) ? (MineCouponNoticeViewSingleLineLayoutKtBinding) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 15086163) : (MineCouponNoticeViewSingleLineLayoutKtBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.mine_coupon_notice_view_single_line_layout_kt, viewGroup, attachToParent, bindingComponent);
    }

    /**
     * Same call as the four-argument overload but with a null parent and attachToParent false, so
     * the root view gets no layout parameters from a parent.
     */
    @Deprecated
    private static MineCouponNoticeViewSingleLineLayoutKtBinding inflate(LayoutInflater layoutInflater, Object bindingComponent) {
        Object[] args = {layoutInflater, bindingComponent};
        ChangeQuickRedirect changeQuickRedirect = MineCouponNoticeViewSingleLineLayoutKtBinding.changeQuickRedirect;
        return PatchProxy.isSupport(args, null, changeQuickRedirect, 6901900) ? (MineCouponNoticeViewSingleLineLayoutKtBinding) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 6901900) : (MineCouponNoticeViewSingleLineLayoutKtBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.mine_coupon_notice_view_single_line_layout_kt, null, false, bindingComponent);
    }
}
