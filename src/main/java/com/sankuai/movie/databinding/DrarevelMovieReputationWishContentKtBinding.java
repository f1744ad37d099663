/*
 * Holds the three views of the wish-count layout (a DigitalScrollTextView counter, a TextView and
 * a WishUserAutoPlay) and offers the static inflate and bind factories for
 * drarevel_movie_reputation_wish_content_kt. Callers get a binding either by inflating the layout,
 * optionally into a parent, or by wrapping a view already inflated from it. The undeprecated
 * overloads supply DataBindingUtil's default component and forward to the deprecated ones. Those
 * pass the layout id to the framework, which creates the concrete subclass whose constructor fills
 * these fields. Each method first lets PatchProxy substitute a registered redirect for its body.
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
import com.sankuai.movie.movie.moviedetail.DigitalScrollTextView;
import com.sankuai.movie.reputation.view.WishUserAutoPlay;

/**
 * Abstract binding for drarevel_movie_reputation_wish_content_kt, with three view fields filled in
 * by its Impl class.
 */
public abstract class DrarevelMovieReputationWishContentKtBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public DigitalScrollTextView tvWishNum;
    @NonNull
    public TextView tvWishNumText;
    @NonNull
    public WishUserAutoPlay wishUserPager;

    /**
     * i is forwarded to ViewDataBinding as the number of observable local fields. When PatchProxy
     * redirects the constructor, the early return skips the three assignments and leaves the
     * fields null.
     */
    public DrarevelMovieReputationWishContentKtBinding(Object obj, View view, int i, DigitalScrollTextView tvWishNum, TextView tvWishNumText, WishUserAutoPlay wishUserPager) {
        super(obj, view, i);
        Object[] objArr = {obj, view, new Integer(i), tvWishNum, tvWishNumText, wishUserPager};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "30dd900d8feb7cf01f7e2678e8aae45c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "30dd900d8feb7cf01f7e2678e8aae45c");
            return;
        }
        this.tvWishNum = tvWishNum;
        this.tvWishNumText = tvWishNumText;
        this.wishUserPager = wishUserPager;
    }

    @NonNull
    public static DrarevelMovieReputationWishContentKtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte of 1 or 0 so the arguments fit one Object[] for
        // PatchProxy; the null receiver and the true flag mark a static call.
        Object[] objArr = {inflater, root, new Byte(attachToRoot ? (byte) 1 : 0)};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "e72db2467c1ff98397f05c6636ee7a1c", 4611686018427387904L)) {
            return (DrarevelMovieReputationWishContentKtBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "e72db2467c1ff98397f05c6636ee7a1c");
        }
        // Passes on the default DataBindingComponent, which is null unless one was installed
        // through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DrarevelMovieReputationWishContentKtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup view, boolean attachToRoot, @Nullable Object obj) {
        Object[] objArr = {inflater, view, new Byte(attachToRoot ? (byte) 1 : 0), obj};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "1c1dbd7620912492cd0bb806e0d17d43", 4611686018427387904L)) {
            return (DrarevelMovieReputationWishContentKtBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "1c1dbd7620912492cd0bb806e0d17d43");
        }
        // When attachToRoot is false, a non-null parent only provides layout params for the
        // inflated root; when it is true, the inflated layout is added to that parent.
        return (DrarevelMovieReputationWishContentKtBinding) ViewDataBinding.inflateInternal(inflater, R.layout.drarevel_movie_reputation_wish_content_kt, view, attachToRoot, obj);
    }

    @NonNull
    public static DrarevelMovieReputationWishContentKtBinding inflate(@NonNull LayoutInflater inflater) {
        Object[] objArr = {inflater};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "1ccb6a0996d3cdad7db6dd01179938b3", 4611686018427387904L)) {
            return (DrarevelMovieReputationWishContentKtBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "1ccb6a0996d3cdad7db6dd01179938b3");
        }
        // Equivalent to inflating with a null parent and attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DrarevelMovieReputationWishContentKtBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object obj) {
        Object[] objArr = {inflater, obj};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "cdb918bf24f03d6358d1b9c1af7d3a9b", 4611686018427387904L)) {
            return (DrarevelMovieReputationWishContentKtBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "cdb918bf24f03d6358d1b9c1af7d3a9b");
        }
        // The null parent means the layout params declared on the XML root are not resolved
        // against any container.
        return (DrarevelMovieReputationWishContentKtBinding) ViewDataBinding.inflateInternal(inflater, R.layout.drarevel_movie_reputation_wish_content_kt, null, false, obj);
    }

    @NonNull
    public static DrarevelMovieReputationWishContentKtBinding bind(@NonNull View view) {
        if (PatchProxy.isSupport(new Object[]{view}, null, changeQuickRedirect, true, "c23cac717a243e1d512551f9f019da62", 4611686018427387904L)) {
            return (DrarevelMovieReputationWishContentKtBinding) PatchProxy.accessDispatch(new Object[]{view}, null, changeQuickRedirect, true, "c23cac717a243e1d512551f9f019da62");
        }
        // Wraps an existing view instead of inflating one, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DrarevelMovieReputationWishContentKtBinding bind(@NonNull View view, @Nullable Object obj) {
        if (PatchProxy.isSupport(new Object[]{view, obj}, null, changeQuickRedirect, true, "5e42db7fe52e5b2a299f295cc8d9677f", 4611686018427387904L)) {
            return (DrarevelMovieReputationWishContentKtBinding) PatchProxy.accessDispatch(new Object[]{view, obj}, null, changeQuickRedirect, true, "5e42db7fe52e5b2a299f295cc8d9677f");
        }
        // The layout id lets the framework pick the matching concrete binding, and the cast
        // assumes the view was inflated from this layout.
        return (DrarevelMovieReputationWishContentKtBinding) bind(obj, view, R.layout.drarevel_movie_reputation_wish_content_kt);
    }
}
