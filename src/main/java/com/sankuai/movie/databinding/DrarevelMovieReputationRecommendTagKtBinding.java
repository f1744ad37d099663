/*
 * Base binding for the recommend-tag layout, which holds its single TextView and offers static
 * ways to create one. The inflate and bind overloads each lead to a deprecated form that takes an
 * explicit component; the shorter forms supply DataBindingUtil.getDefaultComponent(). Those
 * deprecated forms then call ViewDataBinding.inflateInternal or bind with
 * R.layout.drarevel_movie_reputation_recommend_tag_kt. Every method first asks PatchProxy whether
 * a patch handles the call and, if so, returns the patch's result instead of running its own body.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public abstract class DrarevelMovieReputationRecommendTagKtBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by the constructor; it stays null if a patch takes over construction.
     */
    public TextView tvTag;

    public DrarevelMovieReputationRecommendTagKtBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView textView) {
        // Java requires super to run first, so the base is set up even when a patch returns early.
        super(_bindingComponent, _root, _localFieldCount);
        Object[] objArr = {_bindingComponent, _root, Integer.valueOf(_localFieldCount), textView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d45fd3e1ee5d5b047520b2baf7eeefb8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d45fd3e1ee5d5b047520b2baf7eeefb8");
            return;
        }
        this.tvTag = textView;
    }

    public static DrarevelMovieReputationRecommendTagKtBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, in the argument array passed
        // to the patch check.
        Object[] objArr = {inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Static methods pass null where instance methods pass this, and true where instance
        // methods pass false.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "e1ece45ba754e8de6e58ea8c527f85fd", 4611686018427387904L)) {
            return (DrarevelMovieReputationRecommendTagKtBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "e1ece45ba754e8de6e58ea8c527f85fd");
        }
        // For example, inflate(inflater, parent, false) becomes inflate(inflater, parent, false,
        // defaultComponent).
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DrarevelMovieReputationRecommendTagKtBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        Object[] objArr = {inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : 0), component};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "0937dc6c2ae430813e22f448b4e47808", 4611686018427387904L)) {
            return (DrarevelMovieReputationRecommendTagKtBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "0937dc6c2ae430813e22f448b4e47808");
        }
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout parameters.
        return (DrarevelMovieReputationRecommendTagKtBinding) ViewDataBinding.inflateInternal(inflater, R.layout.drarevel_movie_reputation_recommend_tag_kt, root, attachToRoot, component);
    }

    public static DrarevelMovieReputationRecommendTagKtBinding inflate(LayoutInflater inflater) {
        Object[] objArr = {inflater};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "7f5407b47d5395deacc2aabb67cda897", 4611686018427387904L)) {
            return (DrarevelMovieReputationRecommendTagKtBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "7f5407b47d5395deacc2aabb67cda897");
        }
        // Without a parent, the view is inflated detached through the two-argument overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DrarevelMovieReputationRecommendTagKtBinding inflate(LayoutInflater inflater, Object component) {
        Object[] objArr = {inflater, component};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "e4131346028c220706a1b0c47ffa8d6e", 4611686018427387904L)) {
            return (DrarevelMovieReputationRecommendTagKtBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "e4131346028c220706a1b0c47ffa8d6e");
        }
        // Passing null as the parent and false means the root view gets no layout parameters from
        // a parent.
        return (DrarevelMovieReputationRecommendTagKtBinding) ViewDataBinding.inflateInternal(inflater, R.layout.drarevel_movie_reputation_recommend_tag_kt, null, false, component);
    }

    public static DrarevelMovieReputationRecommendTagKtBinding bind(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "b0271e707bb1afaf8df1cb728a3817ef", 4611686018427387904L)) {
            return (DrarevelMovieReputationRecommendTagKtBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "b0271e707bb1afaf8df1cb728a3817ef");
        }
        // Follows the same delegation as the inflate overloads and supplies the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DrarevelMovieReputationRecommendTagKtBinding bind(View view, Object component) {
        Object[] objArr = {view, component};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "45075d3f304eb9e394448b077f7236d7", 4611686018427387904L)) {
            return (DrarevelMovieReputationRecommendTagKtBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "45075d3f304eb9e394448b077f7236d7");
        }
        // Builds the binding from an already inflated view for this layout id instead of inflating
        // a new one.
        return (DrarevelMovieReputationRecommendTagKtBinding) bind(component, view, R.layout.drarevel_movie_reputation_recommend_tag_kt);
    }
}
