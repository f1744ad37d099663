/*
 * Holds typed references to the news list's RecyclerView, refresh container and state layout, and
 * inflates R.layout.fragment_news_list through the data binding library. The two public inflate
 * overloads add the default binding component and delegate to matching private inflateInternal
 * methods. Those methods pass the layout id to ViewDataBinding.inflateInternal and cast the result
 * to this type. Each method and the constructor first offer the call to the changeQuickRedirect
 * patch hook; when PatchProxy.isSupport accepts, the hook's result replaces the normal path. The
 * three public view fields are set once during construction.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.ktx.scenes.refreshview.CommonRefreshLayout;
import com.drarevel.ktx.scenes.stateview.CommonStateLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public abstract class FragmentNewsListBinding extends ViewDataBinding {
    /**
     * One static hook shared by all instances and all static factories of this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public RecyclerView recyclerView;
    public CommonRefreshLayout refreshLayout;
    public CommonStateLayout stateView;

    /**
     * The superclass always receives 0 here, whatever localFieldCount holds. When the hook
     * intercepts, recyclerView, refreshLayout and stateView remain null.
     */
    public FragmentNewsListBinding(Object bindingComponent, View view, int localFieldCount, RecyclerView recyclerView, CommonRefreshLayout refreshLayout, CommonStateLayout stateView) {
        super(bindingComponent, view, 0);
        Object[] args = {bindingComponent, view, 0, recyclerView, refreshLayout, stateView};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 3579524)) {
            PatchProxy.accessDispatch(args, this, redirect, 3579524);
            return;
        }
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.stateView = stateView;
    }

    public static FragmentNewsListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The flag travels to the hook as a Byte of 1 or 0, because args holds only objects.
        Object[] args = {layoutInflater, viewGroup, Byte.valueOf(attachToParent ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // attachToParent true adds the inflated root to viewGroup; false uses viewGroup only for
        // layout parameters.
        return PatchProxy.isSupport(args, null, redirect, 4111429) ? (FragmentNewsListBinding) PatchProxy.accessDispatch(args, null, redirect, 4111429) : inflateInternal(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentNewsListBinding inflate(LayoutInflater layoutInflater) {
        Object[] args = {layoutInflater};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Delegates to the two-argument inflateInternal, which inflates with no parent and does
        // not attach.
        return PatchProxy.isSupport(args, null, redirect, 5414106) ? (FragmentNewsListBinding) PatchProxy.accessDispatch(args, null, redirect, 5414106) : inflateInternal(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    private static FragmentNewsListBinding inflateInternal(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object bindingComponent) {
        Object[] args = {layoutInflater, viewGroup, Byte.valueOf(attachToParent ? (byte) 1 : 0), bindingComponent};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Relies on the library returning a binding of this layout's type; otherwise the cast
        // fails with ClassCastException.
        return PatchProxy.isSupport(args, null, redirect, 5930778) ? (FragmentNewsListBinding) PatchProxy.accessDispatch(args, null, redirect, 5930778) : (FragmentNewsListBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_news_list, viewGroup, attachToParent, bindingComponent);
    }

    @Deprecated
    private static FragmentNewsListBinding inflateInternal(LayoutInflater layoutInflater, Object bindingComponent) {
        Object[] args = {layoutInflater, bindingComponent};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Same result as the four-argument form called with a null parent and false.
        return PatchProxy.isSupport(args, null, redirect, 933215) ? (FragmentNewsListBinding) PatchProxy.accessDispatch(args, null, redirect, 933215) : (FragmentNewsListBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_news_list, null, false, bindingComponent);
    }
}
