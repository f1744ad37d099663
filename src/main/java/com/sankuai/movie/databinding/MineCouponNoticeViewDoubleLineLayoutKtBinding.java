/*
 * Declares the data binding for R.layout.mine_coupon_notice_view_double_line_layout_kt, exposing
 * its ConstraintLayout root, two ImageViews and a RoundImageView icon, the first-line LinearLayout
 * and three TextViews. The public inflate methods are the only way in from outside: they add
 * DataBindingUtil's default component and forward to private deprecated overloads, which call
 * ViewDataBinding.inflateInternal and cast. Every method first checks PatchProxy with the static
 * changeQuickRedirect and an integer key, and runs the patched version when isSupport is true.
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

import com.drarevel.android.common.view.RoundImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public abstract class MineCouponNoticeViewDoubleLineLayoutKtBinding extends ViewDataBinding {
    /**
     * Each method copies this static into a same-named local before its PatchProxy check.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public ConstraintLayout rootLayout;
    public ImageView arrowIcon;
    public ImageView leadingIcon;
    public RoundImageView ivIcon;
    public LinearLayout llFirstLine;
    public TextView tvChiefName;
    public TextView tvCouponDescribe;
    public TextView tvMovieName;

    /**
     * Eight view parameters follow the root and are bound by position; ivIcon must be a
     * RoundImageView.
     */
    public MineCouponNoticeViewDoubleLineLayoutKtBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, ImageView arrowIcon, ImageView leadingIcon, RoundImageView ivIcon, LinearLayout llFirstLine, TextView tvChiefName, TextView tvCouponDescribe, TextView tvMovieName) {
        // The base class gets a local field count of 0, not localFieldCount, and the patch
        // arguments repeat that 0.
        super(bindingComponent, root, 0);
        Object[] args = {bindingComponent, root, 0, rootLayout, arrowIcon, leadingIcon, ivIcon, llFirstLine, tvChiefName, tvCouponDescribe, tvMovieName};
        // Qualified with the class name because the local being declared has the same name as the
        // static field.
        ChangeQuickRedirect changeQuickRedirect = MineCouponNoticeViewDoubleLineLayoutKtBinding.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 6960240)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 6960240);
            return;
        }
        // Runs only without a patch; a patched constructor returns before any view field is set.
        this.rootLayout = rootLayout;
        this.arrowIcon = arrowIcon;
        this.leadingIcon = leadingIcon;
        this.ivIcon = ivIcon;
        this.llFirstLine = llFirstLine;
        this.tvChiefName = tvChiefName;
        this.tvCouponDescribe = tvCouponDescribe;
        this.tvMovieName = tvMovieName;
    }

    public static MineCouponNoticeViewDoubleLineLayoutKtBinding inflate(LayoutInflater layoutInflater) {
        Object[] args = {layoutInflater};
        ChangeQuickRedirect changeQuickRedirect = MineCouponNoticeViewDoubleLineLayoutKtBinding.changeQuickRedirect;
        // Forwards to the private two-argument overload with the default component.
        return PatchProxy.isSupport(args, null, changeQuickRedirect, 553) ? (MineCouponNoticeViewDoubleLineLayoutKtBinding) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 553) : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static MineCouponNoticeViewDoubleLineLayoutKtBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToParent becomes a boxed Byte of 1 or 0 in the argument array.
        Object[] args = {layoutInflater, viewGroup, attachToParent ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = MineCouponNoticeViewDoubleLineLayoutKtBinding.changeQuickRedirect;
        // Forwards to the private four-argument overload, keeping the caller's parent and attach
        // flag.
        return PatchProxy.isSupport(args, null, changeQuickRedirect, 7364000) ? (MineCouponNoticeViewDoubleLineLayoutKtBinding) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 7364000) : inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    private static MineCouponNoticeViewDoubleLineLayoutKtBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object bindingComponent) {
        Object[] args = {layoutInflater, viewGroup, attachToParent ? (byte) 1 : (byte) 0, bindingComponent};
        ChangeQuickRedirect changeQuickRedirect = MineCouponNoticeViewDoubleLineLayoutKtBinding.changeQuickRedirect;
        // Inflates with the caller's parent and attach flag, then casts; the layout must produce
        // this binding type or the cast throws.
        return PatchProxy.isSupport(args, null, changeQuickRedirect, 3377620) ? (MineCouponNoticeViewDoubleLineLayoutKtBinding) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 3377620) : (MineCouponNoticeViewDoubleLineLayoutKtBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.mine_coupon_notice_view_double_line_layout_kt, viewGroup, attachToParent, bindingComponent);
    }

    @Deprecated
    private static MineCouponNoticeViewDoubleLineLayoutKtBinding inflate(LayoutInflater layoutInflater, Object bindingComponent) {
        Object[] args = {layoutInflater, bindingComponent};
        ChangeQuickRedirect changeQuickRedirect = MineCouponNoticeViewDoubleLineLayoutKtBinding.changeQuickRedirect;
        // With no parent and no attach, the root is returned detached for the caller to place.
        return PatchProxy.isSupport(args, null, changeQuickRedirect, 4961516) ? (MineCouponNoticeViewDoubleLineLayoutKtBinding) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 4961516) : (MineCouponNoticeViewDoubleLineLayoutKtBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.mine_coupon_notice_view_double_line_layout_kt, null, false, bindingComponent);
    }
}
