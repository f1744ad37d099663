/*
 * Declares the data-binding type for the activity_empty layout and exposes that layout's
 * FrameLayout as contentLayout. Callers get an instance in one of two ways: inflate the layout
 * through an inflate overload, or wrap an already inflated view with bind. The shorter overloads
 * pass DataBindingUtil's default component to the deprecated ones, which do the work with
 * R.layout.activity_empty. The constructor and every method first ask PatchProxy whether a
 * replacement is registered through the shared static changeQuickRedirect. When one is, its result
 * is returned and the normal body is skipped.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public abstract class ActivityEmptyBinding extends ViewDataBinding {

    /**
     * Shared by the constructor and every static method. Each reads it once into a local, so the
     * isSupport check and the dispatch use the same value.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Assigned only by the constructor, from the view the subclass finds while mapping the layout.
     */
    public FrameLayout contentLayout;


    public ActivityEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout contentLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        // The arguments are boxed into one Object[] because that is the form the patch check and
        // dispatch accept; the int travels as an Integer.
        Object[] objArr = {_bindingComponent, _root, new Integer(_localFieldCount), contentLayout};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When a replacement runs, the constructor returns before contentLayout is assigned.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "011afdbd2f25c315fe2bc318bb518f30", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "011afdbd2f25c315fe2bc318bb518f30");
            return;
        }
        this.contentLayout = contentLayout;
    }

    public static ActivityEmptyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The boolean travels as a Byte, so attachToRoot=true becomes Byte 1 and false becomes
        // Byte 0.
        Object[] objArr = {inflater, root, new Byte(attachToRoot ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "4d92fdf51a8034ed8147ca1f104bf785", 4611686018427387904L)) {
            return (ActivityEmptyBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "4d92fdf51a8034ed8147ca1f104bf785");
        }
        // Supplies DataBindingUtil's default component and otherwise forwards the arguments
        // unchanged to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityEmptyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        Object[] objArr = {inflater, root, new Byte(attachToRoot ? (byte) 1 : 0), component};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "2f9e7bc91653c86da7fec3420ee66d52", 4611686018427387904L)) {
            return (ActivityEmptyBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "2f9e7bc91653c86da7fec3420ee66d52");
        }
        // inflateInternal inflates activity_empty into root and attaches it only when attachToRoot
        // is true. The cast fails with ClassCastException if the binding produced for that layout
        // is not an ActivityEmptyBinding.
        return (ActivityEmptyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_empty, root, attachToRoot, component);
    }

    public static ActivityEmptyBinding inflate(LayoutInflater inflater) {
        Object[] objArr = {inflater};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "66fb6650d8ec5e0f9d39e01f650b9c21", 4611686018427387904L)) {
            return (ActivityEmptyBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "66fb6650d8ec5e0f9d39e01f650b9c21");
        }
        // Supplies the default component and forwards to the two-argument overload, which inflates
        // without a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityEmptyBinding inflate(LayoutInflater inflater, Object component) {
        Object[] objArr = {inflater, component};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "546edf7cd73afe91545c22d007eb7080", 4611686018427387904L)) {
            return (ActivityEmptyBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "546edf7cd73afe91545c22d007eb7080");
        }
        // The null parent and false attach flag create an unattached root view, so no parent's
        // layout params are applied to it.
        return (ActivityEmptyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_empty, null, false, component);
    }

    public static ActivityEmptyBinding bind(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "d5373d67b15801b6e961371bc467f6a7", 4611686018427387904L)) {
            return (ActivityEmptyBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "d5373d67b15801b6e961371bc467f6a7");
        }
        // Supplies the default component and forwards to the two-argument bind.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityEmptyBinding bind(View view, Object component) {
        Object[] objArr = {view, component};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "cb3f6a138c6ad0aa3e0e1734665321a6", 4611686018427387904L)) {
            return (ActivityEmptyBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "cb3f6a138c6ad0aa3e0e1734665321a6");
        }
        // Calls the inherited static ViewDataBinding.bind, which takes the component first; the
        // view must already hold the activity_empty layout.
        return (ActivityEmptyBinding) bind(component, view, R.layout.activity_empty);
    }
}
