/*
 * Abstract data binding for actor_data_item_group_title_content that exposes no views and has no
 * fields besides the static changeQuickRedirect. The constructor only passes its arguments on to
 * ViewDataBinding. The two inflate overloads resolve the default DataBindingComponent, then
 * private inflateInternal methods inflate R.layout.actor_data_item_group_title_content and cast
 * the result to this type. Every method first checks PatchProxy.isSupport on changeQuickRedirect
 * and, when it succeeds, hands the call to PatchProxy.accessDispatch instead of running the body.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public abstract class ActorDataItemGroupTitleContentBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ActorDataItemGroupTitleContentBinding(Object obj, View view, int i) {
        super(obj, view, 0);
        Object[] objArr = {obj, view, 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // There are no view fields to assign, so after super the constructor only offers the call
        // to PatchProxy.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1467373)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1467373);
        }
    }

    public static ActorDataItemGroupTitleContentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The boolean is packed as a Byte of 1 or 0 so the argument array contains only objects.
        Object[] objArr = {layoutInflater, viewGroup, new Byte(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 13780850)) {
            return (ActorDataItemGroupTitleContentBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 13780850);
        }
        // z is forwarded as attachToParent; when it is true, the inflated root is also added to
        // viewGroup.
        return inflateInternal(layoutInflater, viewGroup, z, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    private static ActorDataItemGroupTitleContentBinding inflateInternal(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object component) {
        Object[] objArr = {layoutInflater, viewGroup, new Byte(z ? (byte) 1 : (byte) 0), component};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 1447493)) {
            return (ActorDataItemGroupTitleContentBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 1447493);
        }
        // The cast assumes ViewDataBinding returns a subclass of this type for this layout id, and
        // throws ClassCastException otherwise.
        return (ActorDataItemGroupTitleContentBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.actor_data_item_group_title_content, viewGroup, z, component);
    }

    public static ActorDataItemGroupTitleContentBinding inflate(LayoutInflater layoutInflater) {
        Object[] objArr = {layoutInflater};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 3368131)) {
            return (ActorDataItemGroupTitleContentBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 3368131);
        }
        // The parentless overload takes the same route through the default component.
        return inflateInternal(layoutInflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    private static ActorDataItemGroupTitleContentBinding inflateInternal(LayoutInflater layoutInflater, Object component) {
        Object[] objArr = {layoutInflater, component};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 13733318)) {
            return (ActorDataItemGroupTitleContentBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 13733318);
        }
        // A null parent with false leaves the root detached and without parent layout params.
        return (ActorDataItemGroupTitleContentBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.actor_data_item_group_title_content, null, false, component);
    }
}
