/*
 * Declares the typed view fields for the movie_related_ugc_layout layout, two text views separated
 * by a divider view, and the static factories that create its binding. The inflate overloads
 * without a component pass DataBindingUtil.getDefaultComponent to the overload that takes one, and
 * that overload inflates the layout with ViewDataBinding.inflateInternal. bind(View) likewise
 * forwards to bind(View, Object), which resolves the binding for a view already inflated from this
 * layout. The constructor and every factory check PatchProxy first, and a redirected call returns
 * the dispatched result in place of the normal path.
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

public abstract class MovieRelatedUgcLayoutBinding extends ViewDataBinding {
    /**
     * Read by every PatchProxy check here. The static factories pass null as the instance and true
     * as the static flag.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public TextView content;
    @NonNull
    public View ugcDivider;
    @NonNull
    public TextView ugcText;

    public MovieRelatedUgcLayoutBinding(Object component, View view, int localFieldCount, TextView content, View ugcDivider, TextView ugcText) {
        // Java requires the base constructor to run first, so it comes before the redirect check.
        // localFieldCount is the number of observed fields the subclass tracks.
        super(component, view, localFieldCount);
        Object[] args = {component, view, Integer.valueOf(localFieldCount), content, ugcDivider, ugcText};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "99262b1a237b75eb3209481090dadfdc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "99262b1a237b75eb3209481090dadfdc");
            // A dispatched call returns here, leaving the three fields below unassigned.
            return;
        }
        this.content = content;
        this.ugcDivider = ugcDivider;
        this.ugcText = ugcText;
    }

    @NonNull
    public static MovieRelatedUgcLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The flag is boxed as a Byte, 1 for true and 0 for false, to fit in the argument array.
        Object[] args = {layoutInflater, viewGroup, Byte.valueOf(attachToParent ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "3e7666608e01b5b1bf1d15989ed20da9", 4611686018427387904L)) {
            return (MovieRelatedUgcLayoutBinding) PatchProxy.accessDispatch(args, null, redirect, true, "3e7666608e01b5b1bf1d15989ed20da9");
        }
        // Fills in the default component and delegates to the four-argument overload.
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MovieRelatedUgcLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object component) {
        Object[] args = {layoutInflater, viewGroup, Byte.valueOf(attachToParent ? (byte) 1 : 0), component};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "047766a39c6dda935ac8a7b29de2fbfa", 4611686018427387904L)) {
            return (MovieRelatedUgcLayoutBinding) PatchProxy.accessDispatch(args, null, redirect, true, "047766a39c6dda935ac8a7b29de2fbfa");
        }
        // Inflates the layout under viewGroup, attaching it only when attachToParent is true. The
        // binding created for that layout id is returned as this type.
        return (MovieRelatedUgcLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.movie_related_ugc_layout, viewGroup, attachToParent, component);
    }

    @NonNull
    public static MovieRelatedUgcLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        Object[] args = {layoutInflater};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "ad5c62c5619e110f28d7bbe77dafff39", 4611686018427387904L)) {
            return (MovieRelatedUgcLayoutBinding) PatchProxy.accessDispatch(args, null, redirect, true, "ad5c62c5619e110f28d7bbe77dafff39");
        }
        // Fills in the default component and delegates to the two-argument overload.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MovieRelatedUgcLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        Object[] args = {layoutInflater, component};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "8896b2d045b3c334b1cfbd2fbd5e23a0", 4611686018427387904L)) {
            return (MovieRelatedUgcLayoutBinding) PatchProxy.accessDispatch(args, null, redirect, true, "8896b2d045b3c334b1cfbd2fbd5e23a0");
        }
        // Inflates with a null parent and no attachment, so the caller must place the returned
        // root into a hierarchy.
        return (MovieRelatedUgcLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.movie_related_ugc_layout, null, false, component);
    }

    public static MovieRelatedUgcLayoutBinding bind(@NonNull View view) {
        Object[] args = {view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "70053a20a58ae1aaa5ac812cd98ba095", 4611686018427387904L)) {
            return (MovieRelatedUgcLayoutBinding) PatchProxy.accessDispatch(args, null, redirect, true, "70053a20a58ae1aaa5ac812cd98ba095");
        }
        // Fills in the default component and delegates to the two-argument bind.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MovieRelatedUgcLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        Object[] args = {view, component};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "1215818d0eb6897b46fa88f2eb97f4e9", 4611686018427387904L)) {
            return (MovieRelatedUgcLayoutBinding) PatchProxy.accessDispatch(args, null, redirect, true, "1215818d0eb6897b46fa88f2eb97f4e9");
        }
        // Passing this layout's id lets the runtime return the binding that matches a view
        // inflated from movie_related_ugc_layout.
        return (MovieRelatedUgcLayoutBinding) bind(component, view, R.layout.movie_related_ugc_layout);
    }
}
