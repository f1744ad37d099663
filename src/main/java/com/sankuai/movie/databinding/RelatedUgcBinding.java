/*
 * Abstract data binding base for movie_related_ugc_layout that exposes three views as public
 * fields: the content and ugcText text views and the ugcDivider view. The static inflate overloads
 * take the default component from DataBindingUtil and go through a private inflateInternal. That
 * method casts what ViewDataBinding.inflateInternal returns to this type. The constructor and each
 * method first check PatchProxy against the shared changeQuickRedirect and, when a redirect
 * applies, run the dispatched call instead of their own body.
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

public abstract class RelatedUgcBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView content;
    public View ugcDivider;
    public TextView ugcText;

    /**
     * Parameter order is content, divider, ugcText; since the first and last are both TextView,
     * passing them swapped still compiles but binds each field to the other view.
     */
    public RelatedUgcBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView contentText2, View divider2, TextView ugcText2) {
        super(_bindingComponent, _root, 0);
        Object[] objArr = {_bindingComponent, _root, 0, contentText2, divider2, ugcText2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11218787)) {
            // A redirected call returns before the three fields are assigned, leaving them null.
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11218787);
            return;
        }
        this.content = contentText2;
        this.ugcDivider = divider2;
        this.ugcText = ugcText2;
    }

    public static RelatedUgcBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The boolean travels as a Byte, 1 or 0, because the argument array holds only objects.
        Object[] objArr = {inflater, root, new Byte(attachToRoot ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 8481651)) {
            return (RelatedUgcBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 8481651);
        }
        // DataBindingUtil.getDefaultComponent returns null unless a default component has been
        // set.
        return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    private static RelatedUgcBinding inflateInternal(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        Object[] objArr = {inflater, root, new Byte(attachToRoot ? (byte) 1 : 0), component};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 6209473)) {
            return (RelatedUgcBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 6209473);
        }
        // The layout id fixes what is inflated; a binding not generated for this layout would fail
        // the cast with a ClassCastException.
        return (RelatedUgcBinding) ViewDataBinding.inflateInternal(inflater, R.layout.movie_related_ugc_layout, root, attachToRoot, component);
    }

    public static RelatedUgcBinding inflate(LayoutInflater inflater) {
        Object[] objArr = {inflater};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 8752089)) {
            return (RelatedUgcBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 8752089);
        }
        return inflateInternal(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    private static RelatedUgcBinding inflateInternal(LayoutInflater inflater, Object component) {
        Object[] objArr = {inflater, component};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 3758351)) {
            return (RelatedUgcBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 3758351);
        }
        // Inflates with no parent and without attaching, so the caller adds getRoot() to a
        // container itself.
        return (RelatedUgcBinding) ViewDataBinding.inflateInternal(inflater, R.layout.movie_related_ugc_layout, null, false, component);
    }
}
