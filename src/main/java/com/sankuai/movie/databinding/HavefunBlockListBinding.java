/*
 * Holds the data-binding view references for layout_havefun_block_list: a title row with title and
 * tag images, a "more" text, an auto-playing view pager, and its indicator inside a card. Callers
 * use the public inflate methods. These pass DataBindingUtil's default component to private
 * overloads that call ViewDataBinding.inflateInternal. The concrete subclass,
 * HavefunBlockListBindingImpl, finds the views and hands them to the constructor, which stores
 * them in the public fields. Every method first asks PatchProxy.isSupport whether a replacement is
 * registered; if so, it returns what PatchProxy.accessDispatch produces and skips its own body.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drarevel.android.adx.AutoPlayViewPager;
import com.drarevel.android.adx.DrarevelAdxViewPagerIndicator;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public abstract class HavefunBlockListBinding extends ViewDataBinding {
    /**
     * Static patch hook that every method here reads before doing its own work; a matching entry
     * makes that method return PatchProxy.accessDispatch's result instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public DrarevelAdxViewPagerIndicator indicator;
    public ImageView ivTag;
    public ImageView ivTitle;
    public CardView llGuideIndicator;
    public LinearLayout llTitle;
    public TextView tvMoreHavefun;
    public AutoPlayViewPager viewPager;

    /**
     * Inflates with no parent and without attaching, so the root gets no layout params from a
     * parent; the default binding component is supplied here so callers need not pass one.
     */
    public static HavefunBlockListBinding inflate(LayoutInflater layoutInflater) {
        Object[] objArr = {layoutInflater};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Only when PatchProxy reports a replacement for this call is the inflation skipped; the
        // replacement's result is cast and returned as is.
        if (PatchProxy.isSupport(objArr, null, redirect, 10064865)) {
            return (HavefunBlockListBinding) PatchProxy.accessDispatch(objArr, null, redirect, 10064865);
        }
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    private static HavefunBlockListBinding inflate(LayoutInflater layoutInflater, Object obj) {
        Object[] objArr = {layoutInflater, obj};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, 11058387)) {
            return (HavefunBlockListBinding) PatchProxy.accessDispatch(objArr, null, redirect, 11058387);
        }
        return (HavefunBlockListBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_havefun_block_list, null, false, obj);
    }

    /**
     * Stores the seven child views passed in by the subclass; when a patch takes the call, the
     * method returns early and every field stays null.
     */
    public HavefunBlockListBinding(Object obj, View view, int localFieldCount, DrarevelAdxViewPagerIndicator indicator, ImageView ivTag, ImageView ivTitle, CardView llGuideIndicator, LinearLayout llTitle, TextView tvMoreHavefun, AutoPlayViewPager viewPager) {
        super(obj, view, 0);
        Object[] objArr = {obj, view, 0, indicator, ivTag, ivTitle, llGuideIndicator, llTitle, tvMoreHavefun, viewPager};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 4080664)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 4080664);
            return;
        }
        this.indicator = indicator;
        this.ivTag = ivTag;
        this.ivTitle = ivTitle;
        this.llGuideIndicator = llGuideIndicator;
        this.llTitle = llTitle;
        this.tvMoreHavefun = tvMoreHavefun;
        this.viewPager = viewPager;
    }

    /**
     * Inflates against viewGroup so its layout params shape the root, and attaches only when
     * attachToRoot is true; the flag goes into the patch arguments as byte 1 or 0.
     */
    public static HavefunBlockListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        Object[] objArr = {layoutInflater, viewGroup, attachToRoot ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, 13403178)) {
            return (HavefunBlockListBinding) PatchProxy.accessDispatch(objArr, null, redirect, 13403178);
        }
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    private static HavefunBlockListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot, Object obj) {
        Object[] objArr = {layoutInflater, viewGroup, attachToRoot ? (byte) 1 : (byte) 0, obj};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, 11597131)) {
            return (HavefunBlockListBinding) PatchProxy.accessDispatch(objArr, null, redirect, 11597131);
        }
        return (HavefunBlockListBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_havefun_block_list, viewGroup, attachToRoot, obj);
    }
}
