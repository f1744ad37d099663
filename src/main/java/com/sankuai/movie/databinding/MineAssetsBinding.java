/*
 * Holds direct references to four MineAssetsItemView children of the R.layout.view_mine_assets
 * layout and creates the binding by inflating that layout. Each public inflate overload hands
 * DataBindingUtil's default component to a private overload, which calls
 * ViewDataBinding.inflateInternal with the layout id and casts the result. The constructor and
 * every inflate overload first ask PatchProxy, through the shared static changeQuickRedirect,
 * whether a replacement implementation applies. When one does, its result is returned and the
 * normal body is skipped.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.mine.view.MineAssetsItemView;

public abstract class MineAssetsBinding extends ViewDataBinding {
    /**
     * Read by PatchProxy.isSupport in every method and constructor of this class; the ordinary
     * body runs only when that check returns false.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The four item fields are public and non-final, so callers reach the views directly; after a
     * redirected constructor they stay null.
     */
    public MineAssetsItemView itemFirst;

    public MineAssetsItemView itemFourth;

    public MineAssetsItemView itemSecond;

    public MineAssetsItemView itemThird;

    /**
     * Called by the generated subclass with views it has already located; each view argument is
     * stored in the field of the same name.
     */
    public MineAssetsBinding(Object component, View view, int fieldCount, MineAssetsItemView itemFirst, MineAssetsItemView itemSecond, MineAssetsItemView itemThird, MineAssetsItemView itemFourth) {
        // super receives 0 regardless of fieldCount, so the base class tracks no observable fields
        // for this binding.
        super(component, view, 0);
        // The boxed argument array mirrors the parameters, with fieldCount recorded as the literal
        // 0, and is what a replacement implementation receives.
        Object[] args = {component, view, 0, itemFirst, itemSecond, itemThird, itemFourth};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // On a redirected call the return below skips the field assignments.
        if (PatchProxy.isSupport(args, this, redirect, 15014510)) {
            PatchProxy.accessDispatch(args, this, redirect, 15014510);
            return;
        }
        this.itemFirst = itemFirst;
        this.itemSecond = itemSecond;
        this.itemThird = itemThird;
        this.itemFourth = itemFourth;
    }

    public static MineAssetsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The boolean is boxed as a byte for the argument array, so true is passed as (byte) 1 and
        // false as (byte) 0.
        Object[] args = {layoutInflater, viewGroup, attachToParent ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(args, null, redirect, 12421854) ? (MineAssetsBinding) PatchProxy.accessDispatch(args, null, redirect, 12421854) : inflate(layoutInflater, viewGroup, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    private static MineAssetsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object component) {
        Object[] args = {layoutInflater, viewGroup, attachToParent ? (byte) 1 : (byte) 0, component};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The cast holds only because inflateInternal returns the binding class generated for
        // R.layout.view_mine_assets.
        return PatchProxy.isSupport(args, null, redirect, 1521023) ? (MineAssetsBinding) PatchProxy.accessDispatch(args, null, redirect, 1521023) : (MineAssetsBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.view_mine_assets, viewGroup, attachToParent, component);
    }

    /**
     * Parentless variant: the layout is inflated with no root view and is not attached anywhere.
     */
    public static MineAssetsBinding inflate(LayoutInflater layoutInflater) {
        Object[] args = {layoutInflater};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Without dispatch, delegates with androidx.databinding.DataBindingUtil.getDefaultComponent() as the component.
        return PatchProxy.isSupport(args, null, redirect, 15756448) ? (MineAssetsBinding) PatchProxy.accessDispatch(args, null, redirect, 15756448) : inflate(layoutInflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    private static MineAssetsBinding inflate(LayoutInflater layoutInflater, Object component) {
        Object[] args = {layoutInflater, component};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A null parent and false are passed, so the returned views have no parent until the
        // caller adds them.
        return PatchProxy.isSupport(args, null, redirect, 5769944) ? (MineAssetsBinding) PatchProxy.accessDispatch(args, null, redirect, 5769944) : (MineAssetsBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.view_mine_assets, null, false, component);
    }
}
