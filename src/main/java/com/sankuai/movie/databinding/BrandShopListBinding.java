/*
 * Wraps R.layout.brand_shop_list_new, whose root is a LinearLayout holding a RecyclerView and an
 * inner LinearLayout, as a view binding. Both inflate overloads end in bind(), which looks up the
 * two child views by id. It either builds the binding or throws a NullPointerException naming the
 * first missing view. The constructor and each static method first let PatchProxy take over the
 * call when it reports support.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public final class BrandShopListBinding implements ViewBinding {
    /**
     * The inflated root; bind() casts the view it receives to LinearLayout and stores it here.
     */
    public LinearLayout rootView;
    /**
     * Found under R.id.cv_brands.
     */
    public RecyclerView brandsRecycler;
    /**
     * Found under R.id.ll_container.
     */
    public LinearLayout containerLayout;
    public static ChangeQuickRedirect changeQuickRedirect;

    private BrandShopListBinding(LinearLayout rootView, RecyclerView brandsRecycler, LinearLayout containerLayout) {
        Object[] args = {rootView, brandsRecycler, containerLayout};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 3951904)) {
            PatchProxy.accessDispatch(args, this, redirect, 3951904);
            return;
        }
        this.rootView = rootView;
        this.brandsRecycler = brandsRecycler;
        this.containerLayout = containerLayout;
    }

    /**
     * Unlike the item binding, the typed root is private here, so callers reach it through getRoot().
     */
    private LinearLayout getRootView() {
        return this.rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return getRootView();
    }

    /**
     * Parentless inflation: delegates with a null parent and false, so the returned root is
     * detached.
     */
    public static BrandShopListBinding inflate(LayoutInflater layoutInflater) {
        Object[] args = {layoutInflater};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 15095692)) {
            return (BrandShopListBinding) PatchProxy.accessDispatch(args, null, redirect, 15095692);
        }
        return inflate(layoutInflater, null, false);
    }

    public static BrandShopListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        Object[] args = {layoutInflater, viewGroup, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 5307476)) {
            return (BrandShopListBinding) PatchProxy.accessDispatch(args, null, redirect, 5307476);
        }
        // Inflated with attachToRoot false even when attaching is wanted. A non-null viewGroup
        // then only supplies layout params, and inflate returns the new root rather than the
        // parent, so bind() receives the layout's own LinearLayout.
        View root = layoutInflater.inflate(R.layout.brand_shop_list_new, viewGroup, false);
        // With true, viewGroup must be non-null, because addView is called on it.
        if (attachToRoot) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * Expects the root of brand_shop_list_new: the view itself is cast to LinearLayout, and the
     * two children are searched for beneath it.
     */
    public static BrandShopListBinding bind(View view) {
        String missingId;
        Object[] args = {view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 11747772)) {
            return (BrandShopListBinding) PatchProxy.accessDispatch(args, null, redirect, 11747772);
        }
        // Lookups run in a fixed order, cv_brands before ll_container, and the first null decides
        // the message; with both missing, the message ends in "cvBrands".
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.cv_brands);
        if (recyclerView != null) {
            LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ll_container);
            if (linearLayout != null) {
                return new BrandShopListBinding((LinearLayout) view, recyclerView, linearLayout);
            }
            missingId = "llContainer";
        } else {
            missingId = "cvBrands";
        }
        // The message is the fixed prefix plus the camel-case name, for example "Missing required
        // view with ID: llContainer".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
