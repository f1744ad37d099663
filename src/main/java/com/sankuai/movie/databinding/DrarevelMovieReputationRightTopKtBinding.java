/*
 * Base binding for the right-top reputation layout; it holds two DigitalScrollTextView views, an
 * ImageView and a TextView, and offers static factories. The three-argument inflate, the
 * inflater-only inflate and the one-argument bind each fill in
 * DataBindingUtil.getDefaultComponent() and call a deprecated overload. That overload calls
 * ViewDataBinding.inflateInternal or bind with R.layout.drarevel_movie_reputation_right_top_kt.
 * Every method, the constructor included, first checks PatchProxy and returns the patch's result
 * when a patch handles the call.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.movie.moviedetail.DigitalScrollTextView;

public abstract class DrarevelMovieReputationRightTopKtBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned in the constructor in parameter order; all four fields stay null if a patch handles
     * construction.
     */
    public DigitalScrollTextView dstvWatchedPeopleNum;
    public DigitalScrollTextView dstvWishPeopleNum;
    public ImageView imgArrow;
    public TextView tvDianyingScore;

    public DrarevelMovieReputationRightTopKtBinding(Object _bindingComponent, View _root, int _localFieldCount, DigitalScrollTextView digitalScrollTextView, DigitalScrollTextView digitalScrollTextView2, ImageView imageView, TextView textView) {
        // The base constructor has already run when the patch check happens, so even a patched
        // construction has its root and field count set.
        super(_bindingComponent, _root, _localFieldCount);
        // The int count is boxed with Integer.valueOf so every argument fits the Object array
        // given to PatchProxy.
        Object[] objArr = {_bindingComponent, _root, Integer.valueOf(_localFieldCount), digitalScrollTextView, digitalScrollTextView2, imageView, textView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d57c30d95c5499f27ac8a6406a8cfbc6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d57c30d95c5499f27ac8a6406a8cfbc6");
            // Returning here skips the four assignments below.
            return;
        }
        // The two DigitalScrollTextView parameters are taken in order: the first becomes
        // dstvWatchedPeopleNum and the second dstvWishPeopleNum, so swapping the arguments in a
        // subclass swaps the fields.
        this.dstvWatchedPeopleNum = digitalScrollTextView;
        this.dstvWishPeopleNum = digitalScrollTextView2;
        this.imgArrow = imageView;
        this.tvDianyingScore = textView;
    }

    public static DrarevelMovieReputationRightTopKtBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // true is passed as Byte 1 and false as Byte 0.
        Object[] objArr = {inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // A patched call returns the patch's binding; otherwise the method falls through to the
        // default-component overload.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "51b0625bc4256077844b4b542fa953a9", 4611686018427387904L)) {
            return (DrarevelMovieReputationRightTopKtBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "51b0625bc4256077844b4b542fa953a9");
        }
        // The default component comes from DataBindingUtil and is the one used when none is given.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DrarevelMovieReputationRightTopKtBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        Object[] objArr = {inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : 0), component};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "f32e06276245acc9cfcf0d5ff845efaa", 4611686018427387904L)) {
            return (DrarevelMovieReputationRightTopKtBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "f32e06276245acc9cfcf0d5ff845efaa");
        }
        // With attachToRoot true the view is added to root; with false, root only supplies layout
        // parameters.
        return (DrarevelMovieReputationRightTopKtBinding) ViewDataBinding.inflateInternal(inflater, R.layout.drarevel_movie_reputation_right_top_kt, root, attachToRoot, component);
    }

    public static DrarevelMovieReputationRightTopKtBinding inflate(LayoutInflater inflater) {
        Object[] objArr = {inflater};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "3b1d6f6f5e723e276c1b56819f290425", 4611686018427387904L)) {
            return (DrarevelMovieReputationRightTopKtBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "3b1d6f6f5e723e276c1b56819f290425");
        }
        // For example, inflate(inflater) becomes inflate(inflater, defaultComponent), which calls
        // inflateInternal with a null parent and false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DrarevelMovieReputationRightTopKtBinding inflate(LayoutInflater inflater, Object component) {
        Object[] objArr = {inflater, component};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "b6b6e06aae9789dffe84a9831699a1c6", 4611686018427387904L)) {
            return (DrarevelMovieReputationRightTopKtBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "b6b6e06aae9789dffe84a9831699a1c6");
        }
        // A null parent with false inflates a detached view that gets no layout parameters from a
        // parent.
        return (DrarevelMovieReputationRightTopKtBinding) ViewDataBinding.inflateInternal(inflater, R.layout.drarevel_movie_reputation_right_top_kt, null, false, component);
    }

    public static DrarevelMovieReputationRightTopKtBinding bind(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "407b9bf79c0083932a30cd172c80ebb7", 4611686018427387904L)) {
            return (DrarevelMovieReputationRightTopKtBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "407b9bf79c0083932a30cd172c80ebb7");
        }
        // Uses the same delegation as inflate, for a view already inflated from this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DrarevelMovieReputationRightTopKtBinding bind(View view, Object component) {
        Object[] objArr = {view, component};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "95d5f907d3b11509f9817acb73cd2893", 4611686018427387904L)) {
            return (DrarevelMovieReputationRightTopKtBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "95d5f907d3b11509f9817acb73cd2893");
        }
        // Builds the binding from the existing view through the mapping for this layout id,
        // instead of inflating a new view.
        return (DrarevelMovieReputationRightTopKtBinding) bind(component, view, R.layout.drarevel_movie_reputation_right_top_kt);
    }
}
