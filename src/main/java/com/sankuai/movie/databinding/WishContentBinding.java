/*
 * Declares the three views of a wish-content layout (a DigitalScrollTextView, a TextView and a
 * WishUserAutoPlay) as public fields, with static inflate entry points that return a binding for
 * that layout. Both inflate overloads pass DataBindingUtil's default component to a matching
 * private inflateInternal. That method inflates R.layout.drarevel_movie_reputation_wish_content_kt
 * through ViewDataBinding.inflateInternal and casts the result to this type. The one-argument
 * overload inflates with no parent and without attaching. The class is abstract, so a subclass
 * supplies the binding logic, and each method first offers its call to PatchProxy.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.movie.moviedetail.DigitalScrollTextView;
import com.sankuai.movie.reputation.view.WishUserAutoPlay;

public abstract class WishContentBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    public DigitalScrollTextView digitalScrollView;
    public TextView textView;
    public WishUserAutoPlay userAutoPlay;

    /**
     * Stores the three views for direct access; if PatchProxy takes the call, the early return
     * leaves all three fields unset.
     */
    public WishContentBinding(Object obj, View view, int i, DigitalScrollTextView digitalScrollView, TextView textView, WishUserAutoPlay wishUserAutoPlay) {
        // Zero observable fields are passed up whatever i holds, matching onFieldChange in the
        // implementation always returning false.
        super(obj, view, 0);
        // The argument array records 0 in place of i, the same value given to super.
        Object[] args = {obj, view, 0, digitalScrollView, textView, wishUserAutoPlay};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 16126461)) {
            PatchProxy.accessDispatch(args, this, redirect, 16126461);
            return;
        }
        this.digitalScrollView = digitalScrollView;
        this.textView = textView;
        this.userAutoPlay = wishUserAutoPlay;
    }

    /**
     * attachToParent is boxed as a Byte, 1 or 0, so the argument array holds only objects; without
     * a patch, the call delegates with the default component.
     */
    public static WishContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        Object[] args = {inflater, parent, Byte.valueOf(attachToParent ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(args, null, redirect, 7396846) ? (WishContentBinding) PatchProxy.accessDispatch(args, null, redirect, 7396846) : inflateInternal(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    private static WishContentBinding inflateInternal(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        Object[] args = {inflater, parent, Byte.valueOf(attachToParent ? (byte) 1 : (byte) 0), bindingComponent};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(args, null, redirect, 13702661) ? (WishContentBinding) PatchProxy.accessDispatch(args, null, redirect, 13702661) : (WishContentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.drarevel_movie_reputation_wish_content_kt, parent, attachToParent, bindingComponent);
    }

    /**
     * Same path as the three-argument overload, but with no parent.
     */
    public static WishContentBinding inflate(LayoutInflater inflater) {
        Object[] args = {inflater};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(args, null, redirect, 6389175) ? (WishContentBinding) PatchProxy.accessDispatch(args, null, redirect, 6389175) : inflateInternal(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    private static WishContentBinding inflateInternal(LayoutInflater inflater, Object bindingComponent) {
        Object[] args = {inflater, bindingComponent};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Passes a null parent and false, so the returned root is detached, and the caller must
        // add it to a hierarchy itself.
        return PatchProxy.isSupport(args, null, redirect, 9791649) ? (WishContentBinding) PatchProxy.accessDispatch(args, null, redirect, 9791649) : (WishContentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.drarevel_movie_reputation_wish_content_kt, null, false, bindingComponent);
    }
}
