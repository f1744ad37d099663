/*
 * Declares the data binding for R.layout.mine_coupon_notice_view_custom_line_layout_kt, exposing
 * eight views: two TextViews, the ConstraintLayout root, four ImageViews and the first-line
 * LinearLayout. Callers reach it only through the two public inflate methods, which add
 * DataBindingUtil's default component and call private deprecated overloads that inflate via
 * ViewDataBinding.inflateInternal. Before doing its own work, each method asks PatchProxy, with
 * the class's static changeQuickRedirect and an integer key, whether a patch should run instead.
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

public abstract class MineCouponNoticeViewCustomLineLayoutKtBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView bodyName;
    public ConstraintLayout rootLayout;
    public ImageView arrowIcon;
    public ImageView leadingIcon;
    public ImageView ivIcon;
    public LinearLayout llFirstLine;
    public ImageView smallIcon;
    public TextView tvCouponDescribe;

    /**
     * Views are bound by position, so passing two ImageViews in swapped order would compile but
     * fill the wrong fields.
     */
    public MineCouponNoticeViewCustomLineLayoutKtBinding(Object bindingComponent, View root, int localFieldCount, TextView bodyName, ConstraintLayout rootLayout, ImageView arrowIcon, ImageView leadingIcon, ImageView ivIcon, LinearLayout llFirstLine, ImageView smallIcon, TextView tvCouponDescribe) {
        // Whatever localFieldCount holds, the base class is given 0, and so is the patch argument
        // array.
        super(bindingComponent, root, 0);
        Object[] args = {bindingComponent, root, 0, bodyName, rootLayout, arrowIcon, leadingIcon, ivIcon, llFirstLine, smallIcon, tvCouponDescribe};
        // The local shares the static field's name, so the right-hand side is qualified with the
        // class to read the static field rather than the local being declared.
        ChangeQuickRedirect changeQuickRedirect = MineCouponNoticeViewCustomLineLayoutKtBinding.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 2648812)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 2648812);
            return;
        }
        // Only the unpatched path fills the fields; a patched constructor leaves them null here.
        this.bodyName = bodyName;
        this.rootLayout = rootLayout;
        this.arrowIcon = arrowIcon;
        this.leadingIcon = leadingIcon;
        this.ivIcon = ivIcon;
        this.llFirstLine = llFirstLine;
        this.smallIcon = smallIcon;
        this.tvCouponDescribe = tvCouponDescribe;
    }

    public static MineCouponNoticeViewCustomLineLayoutKtBinding inflate(LayoutInflater layoutInflater) {
        Object[] args = {layoutInflater};
        ChangeQuickRedirect changeQuickRedirect = MineCouponNoticeViewCustomLineLayoutKtBinding.changeQuickRedirect;
        // Single-argument entry point that supplies the default component and delegates to the
        // private two-argument overload.
        return PatchProxy.isSupport(args, null, changeQuickRedirect, 13912059) ? (MineCouponNoticeViewCustomLineLayoutKtBinding) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 13912059) : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static MineCouponNoticeViewCustomLineLayoutKtBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The conditional yields a byte, which the Object array stores as a boxed Byte.
        Object[] args = {layoutInflater, viewGroup, attachToParent ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = MineCouponNoticeViewCustomLineLayoutKtBinding.changeQuickRedirect;
        return PatchProxy.isSupport(args, null, changeQuickRedirect, 3955703) ? (MineCouponNoticeViewCustomLineLayoutKtBinding) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 3955703) : inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    private static MineCouponNoticeViewCustomLineLayoutKtBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object bindingComponent) {
        Object[] args = {layoutInflater, viewGroup, attachToParent ? (byte) 1 : (byte) 0, bindingComponent};
        ChangeQuickRedirect changeQuickRedirect = MineCouponNoticeViewCustomLineLayoutKtBinding.changeQuickRedirect;
        // Inflates under viewGroup and attaches only when attachToParent is true; the cast
        // requires the layout to produce this binding type.
        return PatchProxy.isSupport(args, null, changeQuickRedirect, 9820661) ? (MineCouponNoticeViewCustomLineLayoutKtBinding) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 9820661) : (MineCouponNoticeViewCustomLineLayoutKtBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.mine_coupon_notice_view_custom_line_layout_kt, viewGroup, attachToParent, bindingComponent);
    }

    @Deprecated
    private static MineCouponNoticeViewCustomLineLayoutKtBinding inflate(LayoutInflater layoutInflater, Object bindingComponent) {
        Object[] args = {layoutInflater, bindingComponent};
        ChangeQuickRedirect changeQuickRedirect = MineCouponNoticeViewCustomLineLayoutKtBinding.changeQuickRedirect;
        // Detached inflation: no parent and attach false leave placement to the caller.
        return PatchProxy.isSupport(args, null, changeQuickRedirect, 4871000) ? (MineCouponNoticeViewCustomLineLayoutKtBinding) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 4871000) : (MineCouponNoticeViewCustomLineLayoutKtBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.mine_coupon_notice_view_custom_line_layout_kt, null, false, bindingComponent);
    }
}
