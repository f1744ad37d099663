/*
 * Abstract base binding for the activity_home_new layout; it exposes a list, refresh and state
 * containers, a location view, a LinearLayout and one plain View as public fields. The constructor
 * stores views that a subclass has already looked up. The static inflate overloads create a
 * binding from the layout through ViewDataBinding.inflateInternal, using the default data binding
 * component. When a patch hook is installed, each call is dispatched to it in place of the code
 * after the hook check.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.ktx.scenes.refreshview.CommonRefreshLayout;
import com.drarevel.ktx.scenes.stateview.CommonStateLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.citylist.StartLocationView;

public abstract class HomeActivityBinding extends ViewDataBinding {
    // Robust hotfix hook: when a patch is installed, calls are redirected through PatchProxy
    public static ChangeQuickRedirect changeQuickRedirect;
    public LinearLayout linearLayout;
    public RecyclerView recyclerView;
    public CommonRefreshLayout refreshLayout;
    /**
     * HomeConstraintBinding fills this with the view mapped from R.id.cls_header, not with the
     * layout root passed as view.
     */
    public View rootView;
    public StartLocationView startLocationView;
    public CommonStateLayout stateLayout;

    public HomeActivityBinding(Object obj, View view, int i, View rootView, LinearLayout linearLayout, RecyclerView recyclerView, CommonRefreshLayout refreshLayout, StartLocationView startLocationView, CommonStateLayout stateLayout) {
        // The base always receives 0 as its local field count, whatever i holds.
        super(obj, view, 0);
        Object[] args = {obj, view, 0, rootView, linearLayout, recyclerView, refreshLayout, startLocationView, stateLayout};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 7807853)) {
            PatchProxy.accessDispatch(args, this, redirect, 7807853);
            // The early return skips every assignment below, so this constructor leaves all six
            // fields null.
            return;
        }
        // Fields are stored exactly as passed, with no null checks.
        this.rootView = rootView;
        this.linearLayout = linearLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.startLocationView = startLocationView;
        this.stateLayout = stateLayout;
    }

    public static HomeActivityBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The boolean is boxed as byte 1 or 0 for the patch hook's argument array.
        Object[] args = {layoutInflater, viewGroup, attachToParent ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Uses whatever default component DataBindingUtil holds for the whole app, which may be
        // null.
        return PatchProxy.isSupport(args, null, redirect, 15283613) ? (HomeActivityBinding) PatchProxy.accessDispatch(args, null, redirect, 15283613) : inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    private static HomeActivityBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object obj) {
        Object[] args = {layoutInflater, viewGroup, attachToParent ? (byte) 1 : (byte) 0, obj};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The cast requires the binding built for activity_home_new to be a HomeActivityBinding.
        // With attachToParent true, the root is added to viewGroup.
        return PatchProxy.isSupport(args, null, redirect, 5651874) ? (HomeActivityBinding) PatchProxy.accessDispatch(args, null, redirect, 5651874) : (HomeActivityBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_home_new, viewGroup, attachToParent, obj);
    }

    public static HomeActivityBinding inflate(LayoutInflater layoutInflater) {
        Object[] args = {layoutInflater};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(args, null, redirect, 348029) ? (HomeActivityBinding) PatchProxy.accessDispatch(args, null, redirect, 348029) : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    private static HomeActivityBinding inflate(LayoutInflater layoutInflater, Object obj) {
        Object[] args = {layoutInflater, obj};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Inflates with no parent and attaches nothing, so the caller must add the binding's root
        // view to a container itself.
        return PatchProxy.isSupport(args, null, redirect, 4503768) ? (HomeActivityBinding) PatchProxy.accessDispatch(args, null, redirect, 4503768) : (HomeActivityBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_home_new, null, false, obj);
    }
}
