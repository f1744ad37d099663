/*
 * Abstract data binding base for the movie_overseas_feed_item layout that holds a reference to its
 * cover image view and offers static inflate entry points. Both public inflate overloads take the
 * default binding component from DataBindingUtil and forward to a private inflateInternal. That
 * method asks ViewDataBinding.inflateInternal to inflate the layout and casts the result to this
 * type. The constructor and every method first ask PatchProxy.isSupport whether a redirect is
 * installed in changeQuickRedirect; if so, PatchProxy.accessDispatch runs instead and its result,
 * if any, is returned in place of the normal body.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public abstract class OverseasFeedBinding extends ViewDataBinding {
    /**
     * Shared by every method in this class; PatchProxy reads it on each call to decide whether
     * that call is dispatched elsewhere.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public AppCompatImageView coverImage;

    public OverseasFeedBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView coverImage2) {
        super(_bindingComponent, _root, 0);
        Object[] objArr = {_bindingComponent, _root, 0, coverImage2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When a redirect takes the call, coverImage is never assigned and stays null.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3922843)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3922843);
            return;
        }
        this.coverImage = coverImage2;
    }

    public static OverseasFeedBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, because the argument array
        // holds only objects.
        Object[] objArr = {inflater, root, new Byte(attachToRoot ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 13533110)) {
            return (OverseasFeedBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 13533110);
        }
        return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    private static OverseasFeedBinding inflateInternal(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        Object[] objArr = {inflater, root, new Byte(attachToRoot ? (byte) 1 : 0), component};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 7262403)) {
            return (OverseasFeedBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 7262403);
        }
        // Passing root lets the inflater apply the parent's layout params; with attachToRoot true
        // the inflated view is also added to root.
        return (OverseasFeedBinding) ViewDataBinding.inflateInternal(inflater, R.layout.movie_overseas_feed_item, root, attachToRoot, component);
    }

    public static OverseasFeedBinding inflate(LayoutInflater inflater) {
        Object[] objArr = {inflater};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 2213828)) {
            return (OverseasFeedBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 2213828);
        }
        return inflateInternal(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    private static OverseasFeedBinding inflateInternal(LayoutInflater inflater, Object component) {
        Object[] objArr = {inflater, component};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 6516820)) {
            return (OverseasFeedBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 6516820);
        }
        // No parent and attachToRoot false, so the view gets no parent layout params and the
        // caller must add the binding's root to a container.
        return (OverseasFeedBinding) ViewDataBinding.inflateInternal(inflater, R.layout.movie_overseas_feed_item, null, false, component);
    }
}
