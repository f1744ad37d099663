/*
 * Declares the binding type for the user_interest_item layout, which holds a single TextView, and
 * supplies static factories for getting one. The three-argument and one-argument inflate overloads
 * supply DataBindingUtil's default component and forward to the deprecated overloads. Those
 * overloads call ViewDataBinding.inflateInternal with R.layout.user_interest_item. bind(View)
 * forwards in the same way to bind(component, view, layout), for a view that has already been
 * inflated. Every method starts with a PatchProxy check. When a patch is registered, a factory
 * returns the patched result instead, and the constructor skips storing its view.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public abstract class UserInterestItemBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned only in the constructor, from the view the concrete subclass found under the
     * in_text id.
     */
    @NonNull
    public TextView inText;

    /**
     * _localFieldCount is the number of observables the subclass will track;
     * UserInterestItemBindingImpl passes 0.
     */
    public UserInterestItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView inText) {
        super(_bindingComponent, _root, _localFieldCount);
        Object[] args = {_bindingComponent, _root, Integer.valueOf(_localFieldCount), inText};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "8c7d6c21c535b572ee37163c883aea2f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "8c7d6c21c535b572ee37163c883aea2f");
            return;
        }
        this.inText = inText;
    }

    @NonNull
    public static UserInterestItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte of 1 or 0 so it fits the Object array that PatchProxy
        // inspects.
        Object[] args = {inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Static methods pass null as the receiver and true as the static flag, unlike the
        // instance methods, which pass this and false.
        if (PatchProxy.isSupport(args, null, redirect, true, "9ea1d7c65c0300f4b96a71931853e25f", 4611686018427387904L)) {
            return (UserInterestItemBinding) PatchProxy.accessDispatch(args, null, redirect, true, "9ea1d7c65c0300f4b96a71931853e25f");
        }
        // Same as the four-argument overload but with the default component, which avoids calling
        // the deprecated signature directly.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static UserInterestItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        Object[] args = {inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : 0), component};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "8f421ec4684195550450fc33aa1d9e80", 4611686018427387904L)) {
            return (UserInterestItemBinding) PatchProxy.accessDispatch(args, null, redirect, true, "8f421ec4684195550450fc33aa1d9e80");
        }
        // When attachToRoot is true the inflated view is added to root; a null root with false
        // returns a detached view.
        return (UserInterestItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.user_interest_item, root, attachToRoot, component);
    }

    @NonNull
    public static UserInterestItemBinding inflate(@NonNull LayoutInflater inflater) {
        Object[] args = {inflater};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "4e35da1bb5a2df8cbee7587ad3d7620e", 4611686018427387904L)) {
            return (UserInterestItemBinding) PatchProxy.accessDispatch(args, null, redirect, true, "4e35da1bb5a2df8cbee7587ad3d7620e");
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static UserInterestItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        Object[] args = {inflater, component};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "a6c800e16181ce53fe7970df5bed2266", 4611686018427387904L)) {
            return (UserInterestItemBinding) PatchProxy.accessDispatch(args, null, redirect, true, "a6c800e16181ce53fe7970df5bed2266");
        }
        // With a null parent and false for attaching, the item is inflated detached, so no parent
        // supplies layout parameters for its root element.
        return (UserInterestItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.user_interest_item, null, false, component);
    }

    public static UserInterestItemBinding bind(@NonNull View view) {
        Object[] args = {view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "9367db69cadc832ee2fe2992bac2cde4", 4611686018427387904L)) {
            return (UserInterestItemBinding) PatchProxy.accessDispatch(args, null, redirect, true, "9367db69cadc832ee2fe2992bac2cde4");
        }
        // For a view that already exists; nothing is inflated.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UserInterestItemBinding bind(@NonNull View view, @Nullable Object component) {
        Object[] args = {view, component};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "1f6eb6cfecd7796aa7d90b79c1a39247", 4611686018427387904L)) {
            return (UserInterestItemBinding) PatchProxy.accessDispatch(args, null, redirect, true, "1f6eb6cfecd7796aa7d90b79c1a39247");
        }
        // The cast assumes the view was inflated from user_interest_item; the layout id is passed
        // so the matching binding class can be chosen.
        return (UserInterestItemBinding) bind(component, view, R.layout.user_interest_item);
    }
}
