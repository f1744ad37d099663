/*
 * Exposes the views of the fragment_tv_list layout as typed fields and offers static factories
 * that either inflate that layout or attach to a view already inflated from it. The inflate and
 * bind overloads without a component argument fetch DataBindingUtil's default component and
 * forward to the overload that takes one, and that overload hands the layout id to the data
 * binding runtime. Every constructor and factory first asks PatchProxy whether a replacement is
 * installed; when one is, the call goes there and the normal body is skipped.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.ktx.scenes.refreshview.CommonRefreshLayout;
import com.drarevel.ktx.scenes.stateview.CommonStateLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public abstract class FragmentTvListBinding extends ViewDataBinding {
    /**
     * Shared static hook passed to every PatchProxy check in this class; each method copies it
     * into a local first, so the check and the dispatch use the same value.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These views are assigned only when the constructor runs its normal body, so after a patched
     * constructor they hold whatever the replacement sets.
     */
    public RecyclerView recyclerView;
    public CommonRefreshLayout refreshLayout;
    public CommonStateLayout stateView;

    /**
     * i is the local field count handed to ViewDataBinding; the concrete binding in this document
     * passes 0 because its layout observes no fields.
     */
    public FragmentTvListBinding(Object obj, View view, int i, RecyclerView recyclerView, CommonRefreshLayout commonRefreshLayout, CommonStateLayout commonStateLayout) {
        super(obj, view, i);
        // Arguments are boxed into one array, the form PatchProxy takes for both the check and the
        // dispatch.
        Object[] objArr = {obj, view, Integer.valueOf(i), recyclerView, commonRefreshLayout, commonStateLayout};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "46a6e69ff1e39a32aa12199f0ba1d364", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "46a6e69ff1e39a32aa12199f0ba1d364");
            // Returning here skips the field assignments below, so the replacement alone decides
            // what the fields hold.
            return;
        }
        this.recyclerView = recyclerView;
        this.refreshLayout = commonRefreshLayout;
        this.stateView = commonStateLayout;
    }

    public static FragmentTvListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The boolean is packed as a Byte, 1 for true and 0 for false, because the argument array
        // holds only objects.
        Object[] objArr = {layoutInflater, viewGroup, new Byte(z ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, true, "774f541d3bc9ca7a53bd0789a90150d1", 4611686018427387904L)) {
            return (FragmentTvListBinding) PatchProxy.accessDispatch(objArr, null, redirect, true, "774f541d3bc9ca7a53bd0789a90150d1");
        }
        // z means attach to viewGroup; when z is false the parent is still passed, so the root
        // gets layout params from it without being added.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentTvListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        Object[] objArr = {layoutInflater, viewGroup, new Byte(z ? (byte) 1 : 0), obj};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, true, "5e866a01e91c0c06f63f91009903ed3c", 4611686018427387904L)) {
            return (FragmentTvListBinding) PatchProxy.accessDispatch(objArr, null, redirect, true, "5e866a01e91c0c06f63f91009903ed3c");
        }
        // inflateInternal inflates R.layout.fragment_tv_list with obj as the binding component and
        // returns the binding that the runtime builds for that layout, cast to this type.
        return (FragmentTvListBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_tv_list, viewGroup, z, obj);
    }

    public static FragmentTvListBinding inflate(LayoutInflater layoutInflater) {
        Object[] objArr = {layoutInflater};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, true, "b474564d625df1f25c5bf58f8dc2b71f", 4611686018427387904L)) {
            return (FragmentTvListBinding) PatchProxy.accessDispatch(objArr, null, redirect, true, "b474564d625df1f25c5bf58f8dc2b71f");
        }
        // Forwards with the default component, so the no-parent path is handled in one overload.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentTvListBinding inflate(LayoutInflater layoutInflater, Object obj) {
        Object[] objArr = {layoutInflater, obj};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, true, "a7f2b2f4197f74566342171dd3790b26", 4611686018427387904L)) {
            return (FragmentTvListBinding) PatchProxy.accessDispatch(objArr, null, redirect, true, "a7f2b2f4197f74566342171dd3790b26");
        }
        // No parent and attach false, so the root gets no layout params from a container and the
        // caller must add it to a hierarchy itself.
        return (FragmentTvListBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_tv_list, null, false, obj);
    }

    public static FragmentTvListBinding bind(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, true, "d8694bb1c10abe23501a299692c107a7", 4611686018427387904L)) {
            return (FragmentTvListBinding) PatchProxy.accessDispatch(objArr, null, redirect, true, "d8694bb1c10abe23501a299692c107a7");
        }
        // view must be the root of an inflated fragment_tv_list layout, since the layout id passed
        // further down tells the runtime which binding to build for it.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentTvListBinding bind(View view, Object obj) {
        Object[] objArr = {view, obj};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, true, "83c481cde1a7e323e64e18a4668f3848", 4611686018427387904L)) {
            return (FragmentTvListBinding) PatchProxy.accessDispatch(objArr, null, redirect, true, "83c481cde1a7e323e64e18a4668f3848");
        }
        // bind is the inherited ViewDataBinding helper; the result is cast because it is declared
        // as the base binding type.
        return (FragmentTvListBinding) bind(obj, view, R.layout.fragment_tv_list);
    }
}
