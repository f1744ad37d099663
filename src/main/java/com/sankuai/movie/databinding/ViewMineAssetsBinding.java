/*
 * Gives typed access to the title text and four MineAssetsItemView children of the
 * view_mine_assets layout. The constructor stores views that a concrete subclass has already
 * mapped, and the static inflate and bind overloads are the ways to obtain an instance. Each
 * overload without a component fills in DataBindingUtil's default component and forwards to the
 * deprecated overload that takes one; that overload calls the base class's inflateInternal or bind
 * with R.layout.view_mine_assets. Every method offers its call to PatchProxy first and, when the
 * call is dispatched, returns the dispatched result.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.mine.view.MineAssetsItemView;

public abstract class ViewMineAssetsBinding extends ViewDataBinding {
    /**
     * Static hook consulted by every PatchProxy check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public TextView tvTitle;
    @NonNull
    public MineAssetsItemView viewCatItem;
    @NonNull
    public MineAssetsItemView viewCoinItem;
    @NonNull
    public MineAssetsItemView viewCouponItem;
    @NonNull
    public MineAssetsItemView viewDiscountItem;
    public ViewMineAssetsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvTitle
        , MineAssetsItemView viewCatItem
        , MineAssetsItemView viewCoinItem
        , MineAssetsItemView viewCouponItem
        , MineAssetsItemView viewDiscountItem
    ) {
        // The base class is set up before the patch check, so on a dispatched call it is
        // initialised but none of the five fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        // The int count is boxed so the argument array mirrors the full parameter list for
        // dispatch.
        Object[] args = new Object[]{_bindingComponent, _root, Integer.valueOf(_localFieldCount), tvTitle, viewCatItem, viewCoinItem, viewCouponItem, viewDiscountItem};
        ChangeQuickRedirect changeQuickRedirect = ViewMineAssetsBinding.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "cd2e3a21b77c1457bd1d032fe16c201b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "cd2e3a21b77c1457bd1d032fe16c201b");
            return;
        }
        this.tvTitle = tvTitle;
        this.viewCatItem = viewCatItem;
        this.viewCoinItem = viewCoinItem;
        this.viewCouponItem = viewCouponItem;
        this.viewDiscountItem = viewDiscountItem;
    }
    @NonNull
    public static ViewMineAssetsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent) {
        // The boolean goes into the argument array as byte 1 or 0.
        Object[] args = new Object[]{inflater, root, attachToParent ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = ViewMineAssetsBinding.changeQuickRedirect;
        // Static call: no receiver is passed, and the static flag is true.
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "153e05e989deee1ca8b4db959bf79ac5", 4611686018427387904L)) {
            return (ViewMineAssetsBinding) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "153e05e989deee1ca8b4db959bf79ac5");
        }
        // Supplies the default component and defers to the four-argument overload.
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewMineAssetsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
        Object[] args = new Object[]{inflater, root, attachToParent ? (byte) 1 : (byte) 0, component};
        ChangeQuickRedirect changeQuickRedirect = ViewMineAssetsBinding.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "d5974e0cf053c6acc2a2315e303bf1a1", 4611686018427387904L)) {
            return (ViewMineAssetsBinding) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "d5974e0cf053c6acc2a2315e303bf1a1");
        }
        // inflateInternal inflates the layout into root and attaches it only when attachToParent
        // is true; the cast relies on the layout mapping to this binding type.
        return (ViewMineAssetsBinding)inflateInternal(inflater, R.layout.view_mine_assets, root, attachToParent, component);
    }
    @NonNull
    public static ViewMineAssetsBinding inflate(@NonNull LayoutInflater inflater) {
        Object[] args = new Object[]{inflater};
        ChangeQuickRedirect changeQuickRedirect = ViewMineAssetsBinding.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "dfee83742c154ae62f82233f8645baab", 4611686018427387904L)) {
            return (ViewMineAssetsBinding) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "dfee83742c154ae62f82233f8645baab");
        }
        // Same default-component step as above, for the parent-less form.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewMineAssetsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        Object[] args = new Object[]{inflater, component};
        ChangeQuickRedirect changeQuickRedirect = ViewMineAssetsBinding.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "626c7ced6bb221263a66a45215c20bd8", 4611686018427387904L)) {
            return (ViewMineAssetsBinding) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "626c7ced6bb221263a66a45215c20bd8");
        }
        // With no parent and no attach, the view is inflated detached, so no parent layout params
        // are applied to its root.
        return (ViewMineAssetsBinding)inflateInternal(inflater, R.layout.view_mine_assets, null, false, component);
    }
    public static ViewMineAssetsBinding bind(@NonNull View view) {
        Object[] args = new Object[]{view};
        ChangeQuickRedirect changeQuickRedirect = ViewMineAssetsBinding.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "532e4dbbdbf1ab26135011d408372afd", 4611686018427387904L)) {
            return (ViewMineAssetsBinding) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "532e4dbbdbf1ab26135011d408372afd");
        }
        // The one-argument form adds the default component, like the inflate overloads.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @Nullable
    public static ViewMineAssetsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        Object[] args = new Object[]{view, bindingComponent};
        ChangeQuickRedirect changeQuickRedirect = ViewMineAssetsBinding.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "9cc3375b40361e2e0cdd827585137296", 4611686018427387904L)) {
            return (ViewMineAssetsBinding) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "9cc3375b40361e2e0cdd827585137296");
        }
        // Binds an already inflated view; unlike the inflate overloads the result is marked
        // @Nullable, so callers check it before use.
        return (ViewMineAssetsBinding)bind(bindingComponent, view, R.layout.view_mine_assets);
    }
}
