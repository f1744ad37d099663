/*
 * Declares the data binding for R.layout.user_interest_activity, whose one exposed view is the
 * interest GridView. Four inflate overloads and two bind overloads form pairs: the public one adds
 * DataBindingUtil's default component and calls its deprecated partner, which inflates through
 * ViewDataBinding.inflateInternal or looks up an existing binding with bind. Each method first
 * offers its arguments to PatchProxy with the static changeQuickRedirect and returns the patched
 * result when isSupport says a patch applies.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public abstract class ActivityUserInterestBinding extends ViewDataBinding {
    /**
     * Shared by all methods of this class; each copies it into a local before its PatchProxy
     * check.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned only on the constructor's normal path.
     */
    public GridView interestGrid;

    public ActivityUserInterestBinding(Object obj, View view, int i, GridView interestGrid) {
        // The local field count is forwarded unchanged to the base class and boxed with
        // Integer.valueOf for the patch arguments.
        super(obj, view, i);
        Object[] objArr = {obj, view, Integer.valueOf(i), interestGrid};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Here false goes with the receiver this, while the static methods below pass null and
        // true.
        if (PatchProxy.isSupport(objArr, this, redirect, false, "5254f8b6d50c7d7b2cf108adfe9e0309", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "5254f8b6d50c7d7b2cf108adfe9e0309");
            // When patched, interestGrid stays null unless the patch assigns it.
            return;
        }
        this.interestGrid = interestGrid;
    }

    public static ActivityUserInterestBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The attach flag is packed as a Byte of 1 or 0 before being offered to PatchProxy.
        Object[] objArr = {layoutInflater, viewGroup, Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, true, "081712398f21c0ac6f78757e4c76bf6e", 4611686018427387904L)) {
            return (ActivityUserInterestBinding) PatchProxy.accessDispatch(objArr, null, redirect, true, "081712398f21c0ac6f78757e4c76bf6e");
        }
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityUserInterestBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        Object[] objArr = {layoutInflater, viewGroup, Byte.valueOf(z ? (byte) 1 : 0), obj};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, true, "6d9ec033a4472a0a90df146bc3d1bdff", 4611686018427387904L)) {
            return (ActivityUserInterestBinding) PatchProxy.accessDispatch(objArr, null, redirect, true, "6d9ec033a4472a0a90df146bc3d1bdff");
        }
        // The cast requires the inflated layout to produce an ActivityUserInterestBinding.
        return (ActivityUserInterestBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.user_interest_activity, viewGroup, z, obj);
    }

    public static ActivityUserInterestBinding inflate(LayoutInflater layoutInflater) {
        Object[] objArr = {layoutInflater};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, true, "5f2e69a57ffcadfa66c418459beef66e", 4611686018427387904L)) {
            return (ActivityUserInterestBinding) PatchProxy.accessDispatch(objArr, null, redirect, true, "5f2e69a57ffcadfa66c418459beef66e");
        }
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityUserInterestBinding inflate(LayoutInflater layoutInflater, Object obj) {
        Object[] objArr = {layoutInflater, obj};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, true, "0bdedcd53078d76fbfaf62943e3142fe", 4611686018427387904L)) {
            return (ActivityUserInterestBinding) PatchProxy.accessDispatch(objArr, null, redirect, true, "0bdedcd53078d76fbfaf62943e3142fe");
        }
        // With no parent and no attach, the caller receives a detached root and must add it to a
        // view tree itself.
        return (ActivityUserInterestBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.user_interest_activity, null, false, obj);
    }

    public static ActivityUserInterestBinding bind(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, true, "4ca92f38931233c4b099de072c520cca", 4611686018427387904L)) {
            return (ActivityUserInterestBinding) PatchProxy.accessDispatch(objArr, null, redirect, true, "4ca92f38931233c4b099de072c520cca");
        }
        // Binds an existing view tree rather than inflating one, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityUserInterestBinding bind(View view, Object obj) {
        Object[] objArr = {view, obj};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, true, "7e2d4ccf9a1f4dc8025a2d1e6e646a74", 4611686018427387904L)) {
            return (ActivityUserInterestBinding) PatchProxy.accessDispatch(objArr, null, redirect, true, "7e2d4ccf9a1f4dc8025a2d1e6e646a74");
        }
        // Passes the component first and the view second, the argument order ViewDataBinding.bind
        // takes, together with the layout id.
        return (ActivityUserInterestBinding) bind(obj, view, R.layout.user_interest_activity);
    }
}
