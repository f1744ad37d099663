/*
 * Declares the binding for the fragment_tv_recommend_list layout. It holds a RecyclerView, two
 * TextViews and a bindable Boolean, and leaves setAllIconVisible to a subclass. The static inflate
 * and bind overloads fill in defaults and narrow to two calls: ViewDataBinding.inflateInternal
 * with the layout id, or the protected bind with that id. Each overload casts the result to this
 * type. Each static method first asks PatchProxy, with a null target and the static flag set,
 * whether a redirect is installed, and returns the redirected result if it is. The constructor
 * stores the three views after the superclass has set up the root.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public abstract class FragmentTvRecommendListBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Boxed value that may be null, set through setAllIconVisible; the subclass reads it in
     * executeBindings and unboxes null as false.
     */
    @Bindable
    public Boolean mAllIconVisible;
    public RecyclerView rvRecommend;
    public TextView tvRecommendAll;
    public TextView tvRecommendTitle;

    public abstract void setAllIconVisible(Boolean allIconVisible);

    /**
     * Returns the stored value unchanged, so it is null until setAllIconVisible has been called.
     */
    public Boolean getAllIconVisible() {
        return this.mAllIconVisible;
    }

    public static FragmentTvRecommendListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The boolean is boxed for PatchProxy as a byte: 1 for true and 0 for false.
        Object[] args = {layoutInflater, viewGroup, attachToParent ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = FragmentTvRecommendListBinding.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "01a643b8c213fc869899ab32189e575a", 4611686018427387904L)) {
            return (FragmentTvRecommendListBinding) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "01a643b8c213fc869899ab32189e575a");
        }
        // Fills in the default binding component from DataBindingUtil.
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentTvRecommendListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object bindingComponent) {
        Object[] args = {layoutInflater, viewGroup, attachToParent ? (byte) 1 : (byte) 0, bindingComponent};
        ChangeQuickRedirect changeQuickRedirect = FragmentTvRecommendListBinding.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "bb94eb3cae224303e345f4ad12850c79", 4611686018427387904L)) {
            return (FragmentTvRecommendListBinding) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "bb94eb3cae224303e345f4ad12850c79");
        }
        // Inflates the layout into viewGroup and attaches it only when attachToParent is true; the
        // cast relies on the layout producing a binding of this type.
        return (FragmentTvRecommendListBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_tv_recommend_list, viewGroup, attachToParent, bindingComponent);
    }

    public FragmentTvRecommendListBinding(Object bindingComponent, View view, int localFieldCount, RecyclerView recyclerView, TextView textView, TextView textView2) {
        // Java requires super(...) first, so the patch check can only come after the root is set
        // up, and a redirect then replaces just the field assignments.
        super(bindingComponent, view, localFieldCount);
        Object[] args = {bindingComponent, view, localFieldCount, recyclerView, textView, textView2};
        ChangeQuickRedirect changeQuickRedirect = FragmentTvRecommendListBinding.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "eb1399d90a463fa1e6add03b2cf67df3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "eb1399d90a463fa1e6add03b2cf67df3");
            return;
        }
        // The parameters go to the fields in order: recyclerView to rvRecommend, textView to
        // tvRecommendAll and textView2 to tvRecommendTitle. The subclass passes bindings[2], [1]
        // and [0] for them.
        this.rvRecommend = recyclerView;
        this.tvRecommendAll = textView;
        this.tvRecommendTitle = textView2;
    }

    public static FragmentTvRecommendListBinding inflate(LayoutInflater layoutInflater) {
        Object[] args = {layoutInflater};
        ChangeQuickRedirect changeQuickRedirect = FragmentTvRecommendListBinding.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "6368e792a5b1b6be56805a0e2ada82ce", 4611686018427387904L)) {
            return (FragmentTvRecommendListBinding) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "6368e792a5b1b6be56805a0e2ada82ce");
        }
        // Delegates to the two-argument overload with the default component.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentTvRecommendListBinding inflate(LayoutInflater layoutInflater, Object bindingComponent) {
        Object[] args = {layoutInflater, bindingComponent};
        ChangeQuickRedirect changeQuickRedirect = FragmentTvRecommendListBinding.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "7695813b4516fb2c3c1e5d370760f6ef", 4611686018427387904L)) {
            return (FragmentTvRecommendListBinding) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "7695813b4516fb2c3c1e5d370760f6ef");
        }
        // Passes a null parent and no attachment, so the root is returned on its own and no
        // parent's layout params are applied to it.
        return (FragmentTvRecommendListBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_tv_recommend_list, null, false, bindingComponent);
    }

    /**
     * Meant for a view already inflated from fragment_tv_recommend_list, and uses the default
     * component.
     */
    public static FragmentTvRecommendListBinding bind(View view) {
        Object[] args = {view};
        ChangeQuickRedirect changeQuickRedirect = FragmentTvRecommendListBinding.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "7c12a257727d88a15d289f0c242cd412", 4611686018427387904L)) {
            return (FragmentTvRecommendListBinding) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "7c12a257727d88a15d289f0c242cd412");
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentTvRecommendListBinding bind(View view, Object bindingComponent) {
        Object[] args = {view, bindingComponent};
        ChangeQuickRedirect changeQuickRedirect = FragmentTvRecommendListBinding.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "a7b8be39c1aca0156fa4cc60212e32cd", 4611686018427387904L)) {
            return (FragmentTvRecommendListBinding) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "a7b8be39c1aca0156fa4cc60212e32cd");
        }
        // The cast relies on view having been inflated from fragment_tv_recommend_list.
        return (FragmentTvRecommendListBinding) bind(bindingComponent, view, R.layout.fragment_tv_recommend_list);
    }
}
