/*
 * Holds direct references to the views of a layout whose root is a CommonStateLayout. Both inflate
 * overloads inflate that layout without attaching it, add the root to the parent afterwards when
 * asked, and pass it to bind. bind finds recyclerView, refreshLayout and stateView by id in that
 * order and throws a NullPointerException naming the first one missing.
 */
package com.drarevel.ktx.scenes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.drarevel.ktx.scenes.R;
import com.drarevel.ktx.scenes.refreshview.CommonRefreshLayout;
import com.drarevel.ktx.scenes.stateview.CommonStateLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * View binding for {@code R.layout.kt_common_recycler_view}.
 */
public final class CommonRecyclerViewBinding implements ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CommonStateLayout root;

    public RecyclerView recyclerView;

    public CommonRefreshLayout refreshLayout;

    /**
     * It is looked up by id separately from root, so it may be the root itself or a nested
     * CommonStateLayout.
     */
    public CommonStateLayout stateView;

    private CommonRecyclerViewBinding(CommonStateLayout root, RecyclerView recyclerView, CommonRefreshLayout refreshLayout, CommonStateLayout stateView) {
        if (PatchProxy.isSupport(new Object[]{root, recyclerView, refreshLayout, stateView}, this, changeQuickRedirect, 13796772)) {
            PatchProxy.accessDispatch(new Object[]{root, recyclerView, refreshLayout, stateView}, this, changeQuickRedirect, 13796772);
            return;
        }
        this.root = root;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.stateView = stateView;
    }

    @Override
    public CommonStateLayout getRoot() {
        // The narrower return type is valid because bind casts the inflated root to
        // CommonStateLayout.
        return root;
    }

    public static CommonRecyclerViewBinding inflate(LayoutInflater inflater) {
        if (PatchProxy.isSupport(new Object[]{inflater}, null, changeQuickRedirect, 651079)) {
            return (CommonRecyclerViewBinding) PatchProxy.accessDispatch(new Object[]{inflater}, null, changeQuickRedirect, 651079);
        }
        // With a null parent, no layout params from a parent are applied to the root view.
        return inflate(inflater, null, false);

    }

    public static CommonRecyclerViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        if (PatchProxy.isSupport(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, 4701137)) {
            return (CommonRecyclerViewBinding) PatchProxy.accessDispatch(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, 4701137);
        }
        // The parent is still passed so that the root's layout params are generated from it, while
        // attaching is done by hand below.
        View root = inflater.inflate(R.layout.kt_common_recycler_view, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null.
            parent.addView(root);
        }
        return bind(root);

    }

    private static CommonRecyclerViewBinding bind(View rootView) {
        if (PatchProxy.isSupport(new Object[]{rootView}, null, changeQuickRedirect, 12583942)) {
            return (CommonRecyclerViewBinding) PatchProxy.accessDispatch(new Object[]{rootView}, null, changeQuickRedirect, 12583942);
        }
        // An inflated view missing several children reports recyclerView first, because the ids
        // are checked in this order.
        int id = R.id.recycler_view;
        RecyclerView recyclerView = rootView.findViewById(id);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("recyclerView"));
        }

        id = R.id.refresh_layout;
        CommonRefreshLayout refreshLayout = rootView.findViewById(id);
        if (refreshLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("refreshLayout"));
        }

        id = R.id.state_view;
        CommonStateLayout stateView = rootView.findViewById(id);
        if (stateView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("stateView"));
        }


        // Any root type other than CommonStateLayout throws ClassCastException here.
        return new CommonRecyclerViewBinding((CommonStateLayout) rootView, recyclerView, refreshLayout, stateView);
    }
}
