/*
 * Inflates the scene variant of the permission manager layout and exposes its nested scroll root
 * and four child views as public fields. Callers go through one of the two inflate overloads, and
 * the one-argument form delegates with no parent and no attaching. Both overloads finish in the
 * private bind, which resolves every child before calling the private constructor. The
 * constructor, both inflate overloads and bind each offer the call to PatchProxy first and return
 * its dispatched result when it accepts.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

/**
 * View binding for the scene variant of the permission manager layout. It has a nested scroll root
 * with an ivIcon, a title, a description and a container.
 */
public final class PermissionManagerSceneBinding implements ViewBinding {
    /**
     * Shared static hook read by each guarded method and handed to PatchProxy.isSupport along with
     * that method's arguments.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public LinearLayout container;
    @NonNull
    public AppCompatTextView tvDesc;
    @NonNull
    public AppCompatImageView ivIcon;
    /**
     * This is the same object that getRoot returns. It is typed as NestedScrollView because bind
     * casts the inflated root to that class.
     */
    @NonNull
    public NestedScrollView rootView;
    @NonNull
    public AppCompatTextView tvTitle;

    @Override
    public final View getRoot() {
        return getRootView();
    }

    /**
     * The parameter order (ivIcon, container, desc, title) differs from the order of the field
     * declarations. Both texts are AppCompatTextView, so swapping the last two arguments would
     * compile and bind the wrong views.
     */
    private PermissionManagerSceneBinding(@NonNull NestedScrollView nestedScrollView, @NonNull AppCompatImageView appCompatImageView, @NonNull LinearLayout linearLayout, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView2) {
        Object[] objArr = {nestedScrollView, appCompatImageView, linearLayout, appCompatTextView, appCompatTextView2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // A dispatched call returns before any field is set, which leaves all five fields to the
        // dispatched code.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5745672)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5745672);
            return;
        }
        this.rootView = nestedScrollView;
        this.ivIcon = appCompatImageView;
        this.container = linearLayout;
        this.tvDesc = appCompatTextView;
        this.tvTitle = appCompatTextView2;
    }

    @NonNull
    public static PermissionManagerSceneBinding inflate(@NonNull LayoutInflater layoutInflater) {
        Object[] objArr = {layoutInflater};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Delegates with a null parent and attach set to false, so the returned root has no parent
        // and no layout params taken from one.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 10473157) ? (PermissionManagerSceneBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 10473157) : inflate(layoutInflater, null, false);
    }

    @NonNull
    public static PermissionManagerSceneBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        Object[] objArr = {layoutInflater, viewGroup, Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 9933191)) {
            return (PermissionManagerSceneBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 9933191);
        }
        // Inflation never attaches here; the parent only shapes the layout params. Attaching
        // happens in the next step, and only when z is true, which then requires a non-null
        // viewGroup.
        View inflate = layoutInflater.inflate(R.layout.activity_permission_manager_scene, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // bind runs on the inflated root even after it has been attached, so a missing child still
        // throws after the view is already in the parent.
        return bind(inflate);
    }

    @NonNull
    private NestedScrollView getRootView() {
        return this.rootView;
    }

    @NonNull
    private static PermissionManagerSceneBinding bind(@NonNull View view) {
        String str;
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 6199323)) {
            return (PermissionManagerSceneBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 6199323);
        }
        // Lookup order is ivIcon, container, description, title, and only the first missing view is
        // reported. For example, if tv_desc and tv_title are both absent, the message names only
        // "tvDesc".
        AppCompatImageView appCompatImageView = (AppCompatImageView) view.findViewById(R.id.iv_icon);
        if (appCompatImageView != null) {
            LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ll_container);
            if (linearLayout != null) {
                AppCompatTextView appCompatTextView = (AppCompatTextView) view.findViewById(R.id.tv_desc);
                if (appCompatTextView != null) {
                    AppCompatTextView appCompatTextView2 = (AppCompatTextView) view.findViewById(R.id.tv_title);
                    if (appCompatTextView2 != null) {
                        // The root is cast to NestedScrollView without a check, so a root of any
                        // other class throws a ClassCastException.
                        return new PermissionManagerSceneBinding((NestedScrollView) view, appCompatImageView, linearLayout, appCompatTextView, appCompatTextView2);
                    }
                    str = "tvTitle";
                } else {
                    str = "tvDesc";
                }
            } else {
                str = "llContainer";
            }
        } else {
            str = "ivIcon";
        }
        // String.valueOf only formats the chosen field name; each failing branch sets str before
        // reaching this throw.
        throw new NullPointerException("Missing required view with ID: ".concat(String.valueOf(str)));
    }
}
