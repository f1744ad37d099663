/*
 * Data-binding base class for the activity_show_collection layout, exposing its one FrameLayout as
 * fragmentContainer. The inflate and bind overloads that take no component fetch DataBindingUtil's
 * default component and forward to the deprecated overloads that take one. Those call
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_show_collection and cast the
 * result to this type. The constructor and every static method first pack their arguments into an
 * array and ask PatchProxy.isSupport about the call. When it answers true, they return whatever
 * PatchProxy.accessDispatch gives and skip their own body.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public abstract class ActivityShowCollectionBinding extends ViewDataBinding {
    /**
     * Shared by every method of this class; each one copies it into a local first, so the same
     * value goes to both isSupport and accessDispatch.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public FrameLayout fragmentContainer;

    /**
     * The superclass constructor always runs first; if the call is dispatched, the method returns
     * before fragmentContainer is assigned, so the field stays null in that case.
     */
    public ActivityShowCollectionBinding(Object obj, View view, int i, FrameLayout frameLayout) {
        super(obj, view, i);
        Object[] objArr = {obj, view, Integer.valueOf(i), frameLayout};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "7f3821c72c6c2c2329cfeba1e1f344f0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "7f3821c72c6c2c2329cfeba1e1f344f0");
            return;
        }
        this.fragmentContainer = frameLayout;
    }

    @NonNull
    public static ActivityShowCollectionBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The boolean goes into the argument array boxed as a Byte, so true is passed as 1 and
        // false as 0.
        Object[] objArr = {layoutInflater, viewGroup, Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, true, "bbcbf9412a61513b1f724d83720bc288", 4611686018427387904L)) {
            return (ActivityShowCollectionBinding) PatchProxy.accessDispatch(objArr, null, redirect, true, "bbcbf9412a61513b1f724d83720bc288");
        }
        // Supplies the default component so that the four-argument overload does the actual
        // inflation.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityShowCollectionBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        Object[] objArr = {layoutInflater, viewGroup, Byte.valueOf(z ? (byte) 1 : 0), obj};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, true, "7a88d7cedcf46968f26d7d9a79021b1a", 4611686018427387904L)) {
            return (ActivityShowCollectionBinding) PatchProxy.accessDispatch(objArr, null, redirect, true, "7a88d7cedcf46968f26d7d9a79021b1a");
        }
        // Parent and attach flag pass straight through, so with z true the inflated root is added
        // to viewGroup, and with a null viewGroup nothing is attached.
        return (ActivityShowCollectionBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_show_collection, viewGroup, z, obj);
    }

    @NonNull
    public static ActivityShowCollectionBinding inflate(@NonNull LayoutInflater layoutInflater) {
        Object[] objArr = {layoutInflater};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, true, "45b834d0f5d76bf9f489a2ef1c65a815", 4611686018427387904L)) {
            return (ActivityShowCollectionBinding) PatchProxy.accessDispatch(objArr, null, redirect, true, "45b834d0f5d76bf9f489a2ef1c65a815");
        }
        // Goes through the two-argument overload with the default component, ending in an inflate
        // with no parent.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityShowCollectionBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        Object[] objArr = {layoutInflater, obj};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, true, "e2cc221fd8c70deccf070ff8038e22ce", 4611686018427387904L)) {
            return (ActivityShowCollectionBinding) PatchProxy.accessDispatch(objArr, null, redirect, true, "e2cc221fd8c70deccf070ff8038e22ce");
        }
        // Inflates with a null parent and attach set to false, so the caller gets a detached root
        // view and must add it somewhere itself.
        return (ActivityShowCollectionBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_show_collection, null, false, obj);
    }

    public static ActivityShowCollectionBinding bind(@NonNull View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, true, "4506daf2dd5c7417bc43ef9956422fe9", 4611686018427387904L)) {
            return (ActivityShowCollectionBinding) PatchProxy.accessDispatch(objArr, null, redirect, true, "4506daf2dd5c7417bc43ef9956422fe9");
        }
        // Binds a view that was already inflated instead of creating one, using the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityShowCollectionBinding bind(@NonNull View view, @Nullable Object obj) {
        Object[] objArr = {view, obj};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, true, "c4b3317fd8a3a5f001b845653d311c46", 4611686018427387904L)) {
            return (ActivityShowCollectionBinding) PatchProxy.accessDispatch(objArr, null, redirect, true, "c4b3317fd8a3a5f001b845653d311c46");
        }
        // Hands the layout id to the inherited ViewDataBinding.bind, which pairs this layout with
        // the given view, then casts the result to this type.
        return (ActivityShowCollectionBinding) bind(obj, view, R.layout.activity_show_collection);
    }
}
