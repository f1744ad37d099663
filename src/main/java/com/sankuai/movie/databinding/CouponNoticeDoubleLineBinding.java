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

/**
 * Holds the views of the mine_coupon_notice_view_double_line_layout_kt layout. The constructor and
 * every static method first ask PatchProxy for a replacement. When one exists, its result is used
 * and the body is skipped.
 */
public abstract class CouponNoticeDoubleLineBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ConstraintLayout rootLayout;
    public ImageView arrowIcon;
    public ImageView leadingIcon;
    /**
     * Typed as RoundImageView, so the view bound to this field must be one, or the cast in the
     * subclass fails.
     */
    public RoundImageView iconView;
    public LinearLayout firstLine;
    /**
     * All fields are assigned only in the constructor and stay null if a patch intercepts it.
     */
    public TextView chiefName;
    public TextView couponDescribe;
    public TextView movieName;

    public CouponNoticeDoubleLineBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, ImageView arrowIcon, ImageView leadingIcon, RoundImageView iconView, LinearLayout firstLine, TextView chiefName, TextView couponDescribe, TextView movieName) {
        // Always registers 0 local fields, whatever localFieldCount holds. Nothing in this binding
        // is observed.
        super(bindingComponent, root, 0);
        Object[] args = {bindingComponent, root, 0, rootLayout, arrowIcon, leadingIcon, iconView, firstLine, chiefName, couponDescribe, movieName};
        ChangeQuickRedirect changeQuickRedirect = CouponNoticeDoubleLineBinding.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 6960240)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 6960240);
            return;
        }
        this.rootLayout = rootLayout;
        this.arrowIcon = arrowIcon;
        this.leadingIcon = leadingIcon;
        this.iconView = iconView;
        this.firstLine = firstLine;
        this.chiefName = chiefName;
        this.couponDescribe = couponDescribe;
        this.movieName = movieName;
    }

    public static CouponNoticeDoubleLineBinding inflate(LayoutInflater layoutInflater) {
        Object[] args = {layoutInflater};
        ChangeQuickRedirect changeQuickRedirect = CouponNoticeDoubleLineBinding.changeQuickRedirect;
        // Uses the default component and no parent, so no layout params are inherited.
        return PatchProxy.isSupport(args, null, changeQuickRedirect, 553) ? (CouponNoticeDoubleLineBinding) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 553) : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static CouponNoticeDoubleLineBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The boolean is carried in args as a byte, 1 for true and 0 for false.
        Object[] args = {layoutInflater, viewGroup, attachToParent ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = CouponNoticeDoubleLineBinding.changeQuickRedirect;
        return PatchProxy.isSupport(args, null, changeQuickRedirect, 7364000) ? (CouponNoticeDoubleLineBinding) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 7364000) : inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    private static CouponNoticeDoubleLineBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object bindingComponent) {
        Object[] args = {layoutInflater, viewGroup, attachToParent ? (byte) 1 : (byte) 0, bindingComponent};
        ChangeQuickRedirect changeQuickRedirect = CouponNoticeDoubleLineBinding.changeQuickRedirect;
        // The cast holds only while this layout resource generates this binding class.
        return PatchProxy.isSupport(args, null, changeQuickRedirect, 3377620) ? (CouponNoticeDoubleLineBinding) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 3377620) : (CouponNoticeDoubleLineBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.mine_coupon_notice_view_double_line_layout_kt, viewGroup, attachToParent, bindingComponent);
    }

    @Deprecated
    private static CouponNoticeDoubleLineBinding inflate(LayoutInflater layoutInflater, Object bindingComponent) {
        Object[] args = {layoutInflater, bindingComponent};
        ChangeQuickRedirect changeQuickRedirect = CouponNoticeDoubleLineBinding.changeQuickRedirect;
        // Inflates without a parent. The caller attaches the root itself.
        return PatchProxy.isSupport(args, null, changeQuickRedirect, 4961516) ? (CouponNoticeDoubleLineBinding) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 4961516) : (CouponNoticeDoubleLineBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.mine_coupon_notice_view_double_line_layout_kt, null, false, bindingComponent);
    }
}
