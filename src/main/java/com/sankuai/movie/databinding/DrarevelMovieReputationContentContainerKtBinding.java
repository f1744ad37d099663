/*
 * Gives callers typed access to the two content views of one inflated layout, either by inflating
 * it or by binding a view tree that already exists. The overloads that take no component fetch
 * DataBindingUtil's default component and pass it to the deprecated overload with the same shape,
 * and that overload does the real work through ViewDataBinding. Every method and the constructor
 * first offers its arguments to PatchProxy together with the shared static changeQuickRedirect.
 * Each one runs its own body only when PatchProxy.isSupport returns false.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.reputation.view.MovieReputationScoreContentView;
import com.sankuai.movie.reputation.view.MovieReputationWishContentView;

/**
 * Binding for the reputation content container layout. It exposes the score and wish content
 * views, and every inflate and bind entry point resolves to
 * R.layout.drarevel_movie_reputation_content_container_kt.
 */
public abstract class DrarevelMovieReputationContentContainerKtBinding extends ViewDataBinding {

    /**
     * Every method here reads this one static field, copies it into a local and hands it to
     * PatchProxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set by the constructor from the view the subclass found; stays null if the constructor takes
     * the patch path.
     */
    @NonNull
    public MovieReputationScoreContentView scoreContentView;
    /**
     * Assigned in the same branch as scoreContentView, so the two fields are either both set or
     * both left null.
     */
    @NonNull
    public MovieReputationWishContentView wisContentView;
    /**
     * The two views are supplied by the caller, so this class never looks them up itself;
     * _localFieldCount goes unchanged to ViewDataBinding.
     */
    public DrarevelMovieReputationContentContainerKtBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MovieReputationScoreContentView scoreContentView
        , MovieReputationWishContentView wisContentView
        ) {
        super(_bindingComponent, _root, _localFieldCount);

        // The arguments keep parameter order, with the int boxed, so a dispatched patch receives
        // them in the same positions.
        Object[] args = {_bindingComponent, _root, _localFieldCount, scoreContentView, wisContentView};
        ChangeQuickRedirect changeQuickRedirect = DrarevelMovieReputationContentContainerKtBinding.changeQuickRedirect;
        // When this check is true, accessDispatch runs in place of the field assignments below.
        if (PatchProxy.isSupport (args, this, changeQuickRedirect, false, "655b914b220d0997f8163bb267bc3454",4611686018427387904L)) {
            PatchProxy.accessDispatch (args, this, changeQuickRedirect, false, "655b914b220d0997f8163bb267bc3454");
        } else {
            this.scoreContentView = scoreContentView;
            this.wisContentView = wisContentView;
        }
    }

    @NonNull
    public static DrarevelMovieReputationContentContainerKtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The flag is stored as byte 1 for true and 0 for false rather than as a Boolean.
        Object[] args = {inflater, parent, attachToParent ? (byte)1 : (byte)0};
        ChangeQuickRedirect changeQuickRedirect = DrarevelMovieReputationContentContainerKtBinding.changeQuickRedirect;
        // Static entry points pass null in place of this and true where the instance constructor
        // passes false.
        if (PatchProxy.isSupport (args, null, changeQuickRedirect, true, "c2a78d78f18039b7df1e524b263f55f5",4611686018427387904L)) {
            return (DrarevelMovieReputationContentContainerKtBinding)PatchProxy.accessDispatch (args, null, changeQuickRedirect, true, "c2a78d78f18039b7df1e524b263f55f5");
        } else {
            // Uses DataBindingUtil's default component, so the result matches a call to the
            // four-argument overload with that component.
            return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    @NonNull
    public static DrarevelMovieReputationContentContainerKtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        Object[] args = {inflater, parent, attachToParent ? (byte)1 : (byte)0, component};
        ChangeQuickRedirect changeQuickRedirect = DrarevelMovieReputationContentContainerKtBinding.changeQuickRedirect;
        if (PatchProxy.isSupport (args, null, changeQuickRedirect, true, "169ef4a8d10cefbbf3be31baf3f747e4",4611686018427387904L)) {
            return (DrarevelMovieReputationContentContainerKtBinding)PatchProxy.accessDispatch (args, null, changeQuickRedirect, true, "169ef4a8d10cefbbf3be31baf3f747e4");
        } else {
            // Inflates the container layout into parent, attaching the root only when
            // attachToParent is true; for example, passing false returns a binding whose root has
            // not yet been added to parent.
            return ViewDataBinding.<DrarevelMovieReputationContentContainerKtBinding>inflateInternal(inflater, R.layout.drarevel_movie_reputation_content_container_kt, parent, attachToParent, component);
        }
    }

    @NonNull
    public static DrarevelMovieReputationContentContainerKtBinding inflate(@NonNull LayoutInflater inflater) {
        Object[] args = {inflater};
        ChangeQuickRedirect changeQuickRedirect = DrarevelMovieReputationContentContainerKtBinding.changeQuickRedirect;
        if (PatchProxy.isSupport (args, null, changeQuickRedirect, true, "193d9aace7ffe106af465334930f255a",4611686018427387904L)) {
            return (DrarevelMovieReputationContentContainerKtBinding)PatchProxy.accessDispatch (args, null, changeQuickRedirect, true, "193d9aace7ffe106af465334930f255a");
        } else {
            // Goes through the two-argument overload with the default component, not straight to
            // inflateInternal.
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    @NonNull
    public static DrarevelMovieReputationContentContainerKtBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        Object[] args = {inflater, component};
        ChangeQuickRedirect changeQuickRedirect = DrarevelMovieReputationContentContainerKtBinding.changeQuickRedirect;
        if (PatchProxy.isSupport (args, null, changeQuickRedirect, true, "35cefa41a33f3563fbac461502539544",4611686018427387904L)) {
            return (DrarevelMovieReputationContentContainerKtBinding)PatchProxy.accessDispatch (args, null, changeQuickRedirect, true, "35cefa41a33f3563fbac461502539544");
        } else {
            // A null parent and false for attaching mean the returned root is detached, and the
            // caller must add it to a view group.
            return ViewDataBinding.<DrarevelMovieReputationContentContainerKtBinding>inflateInternal(inflater, R.layout.drarevel_movie_reputation_content_container_kt, null, false, component);
        }
    }

    /**
     * For a view tree already inflated from this layout; the default component is fetched and
     * passed to the two-argument bind.
     */
    public static DrarevelMovieReputationContentContainerKtBinding bind(@NonNull View view) {
        Object[] args = {view};
        ChangeQuickRedirect changeQuickRedirect = DrarevelMovieReputationContentContainerKtBinding.changeQuickRedirect;
        if (PatchProxy.isSupport (args, null, changeQuickRedirect, true, "93dd8475e03bd5562389ca2c5a8d09db",4611686018427387904L)) {
            return (DrarevelMovieReputationContentContainerKtBinding)PatchProxy.accessDispatch (args, null, changeQuickRedirect, true, "93dd8475e03bd5562389ca2c5a8d09db");
        } else {
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    public static DrarevelMovieReputationContentContainerKtBinding bind(@NonNull View view, @Nullable Object component) {
        Object[] args = {view, component};
        ChangeQuickRedirect changeQuickRedirect = DrarevelMovieReputationContentContainerKtBinding.changeQuickRedirect;
        if (PatchProxy.isSupport (args, null, changeQuickRedirect, true, "2813de0a7d18d9b44d1eb6687b83e0a4",4611686018427387904L)) {
            return (DrarevelMovieReputationContentContainerKtBinding)PatchProxy.accessDispatch (args, null, changeQuickRedirect, true, "2813de0a7d18d9b44d1eb6687b83e0a4");
        } else {
            // The inherited helper returns the base binding type, so the result is cast to this
            // class.
            return (DrarevelMovieReputationContentContainerKtBinding)bind(component, view, R.layout.drarevel_movie_reputation_content_container_kt);
        }
    }
}
