/*
 * Abstract data-binding class for the view_mine_assets_item layout, holding a Barrier, a
 * Guideline, a Space, a divider View and four TextViews as public fields. The static inflate
 * methods pass that layout id and DataBindingUtil's default component to
 * ViewDataBinding.inflateInternal, and MineAssetsItemBindingImpl fills the fields through the
 * constructor. Every method first hands its arguments to PatchProxy, and when PatchProxy.isSupport
 * returns true the dispatched call replaces the method's own body.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public abstract class MineAssetsItemBinding extends ViewDataBinding {
    /**
     * Static redirect handle read at the start of every method, so a single value governs all
     * instances and all static calls.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public Barrier barrier;
    public View divider;
    public Guideline guideline;
    public TextView subtitleView;
    public Space spacer;
    public TextView titleView;
    public TextView countView;
    public TextView unitView;

    /**
     * Java requires the super call first, so the patch check runs after the base binding exists; a
     * dispatched call returns before the fields are assigned and leaves them null.
     */
    public MineAssetsItemBinding(Object component, View root, int localFieldCount, Barrier barrier, TextView titleView, Guideline guideline, TextView subtitleView, Space spacer, TextView countView, TextView unitView, View divider) {
        super(component, root, 0);
        Object[] args = {component, root, 0, barrier, titleView, guideline, subtitleView, spacer, countView, unitView, divider};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 4613987)) {
            PatchProxy.accessDispatch(args, this, redirect, 4613987);
            return;
        }
        // Fields are assigned in parameter order, which is independent of the index order the
        // subclass uses when it picks views out of mapBindings.
        this.barrier = barrier;
        this.titleView = titleView;
        this.guideline = guideline;
        this.subtitleView = subtitleView;
        this.spacer = spacer;
        this.countView = countView;
        this.unitView = unitView;
        this.divider = divider;
    }

    /**
     * With attachToParent false, viewGroup still supplies layout params but the inflated root is
     * not added to it.
     */
    public static MineAssetsItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The boolean goes into the Object array as a Byte, 1 for true and 0 for false.
        Object[] args = {layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(args, null, redirect, 12864652) ? (MineAssetsItemBinding) PatchProxy.accessDispatch(args, null, redirect, 12864652) : inflateInternal(layoutInflater, viewGroup, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    private static MineAssetsItemBinding inflateInternal(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object component) {
        Object[] args = {layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : 0), component};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(args, null, redirect, 5356468) ? (MineAssetsItemBinding) PatchProxy.accessDispatch(args, null, redirect, 5356468) : (MineAssetsItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.view_mine_assets_item, viewGroup, attachToParent, component);
    }

    public static MineAssetsItemBinding inflate(LayoutInflater layoutInflater) {
        Object[] args = {layoutInflater};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Parentless inflation: the overload below passes null and false, so the root gets no
        // layout params from any parent.
        return PatchProxy.isSupport(args, null, redirect, 9600722) ? (MineAssetsItemBinding) PatchProxy.accessDispatch(args, null, redirect, 9600722) : inflateInternal(layoutInflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    private static MineAssetsItemBinding inflateInternal(LayoutInflater layoutInflater, Object component) {
        Object[] args = {layoutInflater, component};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(args, null, redirect, 6757198) ? (MineAssetsItemBinding) PatchProxy.accessDispatch(args, null, redirect, 6757198) : (MineAssetsItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.view_mine_assets_item, null, false, component);
    }
}
