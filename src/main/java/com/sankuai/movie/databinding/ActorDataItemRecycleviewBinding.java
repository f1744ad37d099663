/*
 * Declares the binding type for the actor_data_item_recycleview layout, which exposes no view
 * fields of its own, and inflates that layout. Both public inflate forms take
 * DataBindingUtil.getDefaultComponent() and delegate to a private inflateInternal. That method
 * calls ViewDataBinding.inflateInternal with R.layout.actor_data_item_recycleview and casts the
 * result. Each method first consults PatchProxy with the shared static changeQuickRedirect. When a
 * patch is present, the method returns the dispatched result instead of running its own body.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public abstract class ActorDataItemRecycleviewBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Only forwards to ViewDataBinding. The patch check comes after super(...) because Java
     * requires the super call first, so a patch cannot stop the base construction.
     */
    public ActorDataItemRecycleviewBinding(Object obj, View root, int localFieldCount) {
        super(obj, root, 0);
        Object[] objArr = {obj, root, 0};
        ChangeQuickRedirect changeQuickRedirect = ActorDataItemRecycleviewBinding.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15948682)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15948682);
        }
    }

    public static ActorDataItemRecycleviewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The attach flag is boxed as Byte 1 or 0 for the patch argument array; z = false gives
        // Byte 0.
        Object[] objArr = {layoutInflater, viewGroup, Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = ActorDataItemRecycleviewBinding.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect, 8106560)) {
            return (ActorDataItemRecycleviewBinding) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect, 8106560);
        }
        // The parent and attach flag are passed through unchanged, together with the component
        // from DataBindingUtil.getDefaultComponent().
        return inflateInternal(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    private static ActorDataItemRecycleviewBinding inflateInternal(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        Object[] objArr = {layoutInflater, viewGroup, Byte.valueOf(z ? (byte) 1 : (byte) 0), obj};
        ChangeQuickRedirect changeQuickRedirect = ActorDataItemRecycleviewBinding.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect, 12346143)) {
            return (ActorDataItemRecycleviewBinding) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect, 12346143);
        }
        // With z false the root is inflated against viewGroup for its layout parameters but not
        // added. With z true it is added to viewGroup as well.
        return (ActorDataItemRecycleviewBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.actor_data_item_recycleview, viewGroup, z, obj);
    }

    public static ActorDataItemRecycleviewBinding inflate(LayoutInflater layoutInflater) {
        Object[] objArr = {layoutInflater};
        ChangeQuickRedirect changeQuickRedirect = ActorDataItemRecycleviewBinding.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect, 6990067)) {
            return (ActorDataItemRecycleviewBinding) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect, 6990067);
        }
        // Goes through the two-argument inflateInternal, which inflates with a null parent and
        // attach flag false.
        return inflateInternal(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    private static ActorDataItemRecycleviewBinding inflateInternal(LayoutInflater layoutInflater, Object obj) {
        Object[] objArr = {layoutInflater, obj};
        ChangeQuickRedirect changeQuickRedirect = ActorDataItemRecycleviewBinding.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect, 8816486)) {
            return (ActorDataItemRecycleviewBinding) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect, 8816486);
        }
        // With no parent the root gets no layout parameters from a container, and the caller must
        // add it to a view tree.
        return (ActorDataItemRecycleviewBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.actor_data_item_recycleview, (ViewGroup) null, false, obj);
    }
}
