/*
 * Typed handle for the view_mine_assets_item layout, holding the views ivIcon, num,
 * referencedRedTip, tvSubtitle, tvTitle, viewBg, viewRedDot and viewShadow. The constructor stores
 * the eight views that a subclass maps, and the static inflate and bind overloads create an
 * instance or attach one to an existing view. The overloads without a component fetch
 * DataBindingUtil's default component and forward to the deprecated ones, which pass
 * R.layout.view_mine_assets_item to the base class's inflateInternal or bind. Each method first
 * lets PatchProxy take the call and returns early when it does.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public abstract class ViewMineAssetsItemBinding extends ViewDataBinding {
    /**
     * Static hook shared by every PatchProxy check below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public ImageView ivIcon;
    @NonNull
    public TextView num;
    @NonNull
    public TextView referencedRedTip;
    @NonNull
    public TextView tvSubtitle;
    @NonNull
    public TextView tvTitle;
    @NonNull
    public View viewBg;
    @NonNull
    public View viewRedDot;
    @NonNull
    public View viewShadow;
    public ViewMineAssetsItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivIcon
        , TextView num
        , TextView referencedRedTip
        , TextView tvSubtitle
        , TextView tvTitle
        , View viewBg
        , View viewRedDot
        , View viewShadow
    ) {
        // The base class is initialised before the patch check, so its state exists even on a
        // dispatched call; the eight views are stored only on the normal path.
        super(_bindingComponent, _root, _localFieldCount);
        // The argument array mirrors the parameter order with the count boxed, so a dispatched
        // body receives all eleven values.
        Object[] args = new Object[]{_bindingComponent, _root, Integer.valueOf(_localFieldCount), ivIcon, num, referencedRedTip, tvSubtitle, tvTitle, viewBg, viewRedDot, viewShadow};
        ChangeQuickRedirect changeQuickRedirect = ViewMineAssetsItemBinding.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "0f4c6976cf69baac48d69ddc2bd95250", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "0f4c6976cf69baac48d69ddc2bd95250");
            return;
        }
        this.ivIcon = ivIcon;
        this.num = num;
        this.referencedRedTip = referencedRedTip;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
        this.viewBg = viewBg;
        this.viewRedDot = viewRedDot;
        this.viewShadow = viewShadow;
    }
    @NonNull
    public static ViewMineAssetsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent) {
        // attachToParent is carried as byte 1 or 0.
        Object[] args = new Object[]{inflater, root, attachToParent ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = ViewMineAssetsItemBinding.changeQuickRedirect;
        // Static method: no receiver, and the static flag is set to true.
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "6023029cb0cf0972a46f8e0dbd61da5b", 4611686018427387904L)) {
            return (ViewMineAssetsItemBinding) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "6023029cb0cf0972a46f8e0dbd61da5b");
        }
        // Adds the default component and hands off to the four-argument form.
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewMineAssetsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
        Object[] args = new Object[]{inflater, root, attachToParent ? (byte) 1 : (byte) 0, component};
        ChangeQuickRedirect changeQuickRedirect = ViewMineAssetsItemBinding.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "25e98f2798cd162574523b8667d1d0ed", 4611686018427387904L)) {
            return (ViewMineAssetsItemBinding) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "25e98f2798cd162574523b8667d1d0ed");
        }
        // Inflates view_mine_assets_item into root, attaching only if asked; the cast assumes that
        // layout's binding is of this type.
        return (ViewMineAssetsItemBinding)inflateInternal(inflater, R.layout.view_mine_assets_item, root, attachToParent, component);
    }
    @NonNull
    public static ViewMineAssetsItemBinding inflate(@NonNull LayoutInflater inflater) {
        Object[] args = new Object[]{inflater};
        ChangeQuickRedirect changeQuickRedirect = ViewMineAssetsItemBinding.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "7751f8d5a14b79dde52f2a0575addb28", 4611686018427387904L)) {
            return (ViewMineAssetsItemBinding) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "7751f8d5a14b79dde52f2a0575addb28");
        }
        // Parent-less form; the default component is filled in here too.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewMineAssetsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        Object[] args = new Object[]{inflater, component};
        ChangeQuickRedirect changeQuickRedirect = ViewMineAssetsItemBinding.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "dcd90f7f5d3318b6bbc241caeac1ec45", 4611686018427387904L)) {
            return (ViewMineAssetsItemBinding) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "dcd90f7f5d3318b6bbc241caeac1ec45");
        }
        // No parent and no attach, so the inflated root is detached and gets no parent layout
        // params.
        return (ViewMineAssetsItemBinding)inflateInternal(inflater, R.layout.view_mine_assets_item, null, false, component);
    }
    public static ViewMineAssetsItemBinding bind(@NonNull View view) {
        Object[] args = new Object[]{view};
        ChangeQuickRedirect changeQuickRedirect = ViewMineAssetsItemBinding.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "92a49dc9b83c4e308f330fcd2f8b0e7a", 4611686018427387904L)) {
            return (ViewMineAssetsItemBinding) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "92a49dc9b83c4e308f330fcd2f8b0e7a");
        }
        // Forwards with the default component to the two-argument bind.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @Nullable
    public static ViewMineAssetsItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        Object[] args = new Object[]{view, bindingComponent};
        ChangeQuickRedirect changeQuickRedirect = ViewMineAssetsItemBinding.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "4fea6cf92212defb5c669db64c4e4ab9", 4611686018427387904L)) {
            return (ViewMineAssetsItemBinding) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "4fea6cf92212defb5c669db64c4e4ab9");
        }
        // Attaches a binding to a view that is already inflated; the @Nullable result must be
        // checked before its fields are used.
        return (ViewMineAssetsItemBinding)bind(bindingComponent, view, R.layout.view_mine_assets_item);
    }
}
