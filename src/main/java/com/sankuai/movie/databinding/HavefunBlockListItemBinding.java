/*
 * Holds the data-binding view references for layout_havefun_block_list_item, a list entry with a
 * rounded cover image and six text views for order, title, a price with prefix and suffix, and a
 * coupon. The public inflate methods forward to private overloads that add DataBindingUtil's
 * default component and call ViewDataBinding.inflateInternal. That returns the concrete subclass,
 * which passes the located views up through the constructor into these fields. Each method defers
 * to PatchProxy.accessDispatch whenever PatchProxy.isSupport reports a replacement for that call.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drarevel.android.common.view.RoundImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public abstract class HavefunBlockListItemBinding extends ViewDataBinding {
    /**
     * Static patch hook consulted by each method in this class before its normal body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public RoundImageView ivCover;
    public TextView tvCoupon;
    public TextView tvOrder;
    public TextView tvPrice;
    public TextView tvPricePrefix;
    public TextView tvPriceSuffix;
    public TextView tvTitle;

    /**
     * Inflates without a parent and without attaching, using the default binding component, so the
     * item root gets no parent layout params.
     */
    public static HavefunBlockListItemBinding inflate(LayoutInflater layoutInflater) {
        Object[] objArr = {layoutInflater};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, 7241848)) {
            return (HavefunBlockListItemBinding) PatchProxy.accessDispatch(objArr, null, redirect, 7241848);
        }
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    private static HavefunBlockListItemBinding inflate(LayoutInflater layoutInflater, Object obj) {
        Object[] objArr = {layoutInflater, obj};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, 8483795)) {
            return (HavefunBlockListItemBinding) PatchProxy.accessDispatch(objArr, null, redirect, 8483795);
        }
        return (HavefunBlockListItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_havefun_block_list_item, null, false, obj);
    }

    /**
     * Parameters arrive in field order, not in the subclass's slot order, so callers must match
     * this signature rather than the id table; if a patch takes the call, all fields stay null.
     */
    public HavefunBlockListItemBinding(Object obj, View view, int localFieldCount, RoundImageView ivCover, TextView tvCoupon, TextView tvOrder, TextView tvPrice, TextView tvPricePrefix, TextView tvPriceSuffix, TextView tvTitle) {
        super(obj, view, 0);
        Object[] objArr = {obj, view, 0, ivCover, tvCoupon, tvOrder, tvPrice, tvPricePrefix, tvPriceSuffix, tvTitle};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 2245398)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 2245398);
            return;
        }
        this.ivCover = ivCover;
        this.tvCoupon = tvCoupon;
        this.tvOrder = tvOrder;
        this.tvPrice = tvPrice;
        this.tvPricePrefix = tvPricePrefix;
        this.tvPriceSuffix = tvPriceSuffix;
        this.tvTitle = tvTitle;
    }

    /**
     * Inflates against viewGroup so its layout params apply, and attaches only when attachToRoot
     * is true; the flag is packed as byte 1 or 0 for the patch arguments.
     */
    public static HavefunBlockListItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        Object[] objArr = {layoutInflater, viewGroup, attachToRoot ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, 4376918)) {
            return (HavefunBlockListItemBinding) PatchProxy.accessDispatch(objArr, null, redirect, 4376918);
        }
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    private static HavefunBlockListItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot, Object obj) {
        Object[] objArr = {layoutInflater, viewGroup, attachToRoot ? (byte) 1 : (byte) 0, obj};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, 7288840)) {
            return (HavefunBlockListItemBinding) PatchProxy.accessDispatch(objArr, null, redirect, 7288840);
        }
        return (HavefunBlockListItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_havefun_block_list_item, viewGroup, attachToRoot, obj);
    }
}
