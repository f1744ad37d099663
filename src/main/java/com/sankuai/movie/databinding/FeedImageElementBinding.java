/*
 * Inflates the movie_main_falls_feed_image_element layout into a binding that exposes a corners
 * GIF view, an image view and a text view. Each static entry point first calls
 * PatchProxy.isSupport with changeQuickRedirect, and when that reports a patch, returns the
 * dispatched result instead of running its body. Otherwise the public inflate overloads pass
 * DataBindingUtil's default component to a private inflateInternal, which calls
 * ViewDataBinding.inflateInternal. The class is abstract, so a subclass supplies the layout's
 * views to the constructor.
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
import com.sankuai.movie.community.FeedCornersGifView;

public abstract class FeedImageElementBinding extends ViewDataBinding {
    /**
     * Static patch hook consulted by every PatchProxy check in this class; the check decides
     * whether the body or the dispatched patch runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public FeedCornersGifView cornersGifView;
    public ImageView imageView;
    public TextView textView;

    @Deprecated
    private static FeedImageElementBinding inflateInternal(LayoutInflater layoutInflater,
            ViewGroup viewGroup, boolean attachToParent, Object obj) {
        // The boolean is carried as byte 1 or 0 so it fits the argument array handed to the patch
        // dispatcher.
        Object[] objArr = {layoutInflater, viewGroup, attachToParent ? (byte) 1 : (byte) 0, obj};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 3353076)) {
            return (FeedImageElementBinding) PatchProxy.accessDispatch(objArr, null,
                    changeQuickRedirect, 3353076);
        }
        // With attachToParent true, the inflated root is added to viewGroup; with false, viewGroup
        // only supplies layout params.
        return (FeedImageElementBinding) ViewDataBinding.inflateInternal(layoutInflater,
                R.layout.movie_main_falls_feed_image_element, viewGroup, attachToParent, obj);
    }

    public FeedImageElementBinding(Object obj, View view, int localFieldCount, FeedCornersGifView feedCornersGifView,
            ImageView imageView, TextView textView) {
        // Zero observable local fields are registered with the base binding; the localFieldCount
        // argument is not used.
        super(obj, view, 0);
        Object[] objArr = {obj, view, 0, feedCornersGifView, imageView, textView};
        // Java requires super() to run first, so a patch here can replace only the field
        // assignments, not the base setup.
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1428987)) {
            this.cornersGifView = feedCornersGifView;
            this.imageView = imageView;
            this.textView = textView;
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1428987);
    }

    public static FeedImageElementBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup,
            boolean attachToParent) {
        Object[] objArr = {layoutInflater, viewGroup, attachToParent ? (byte) 1 : (byte) 0};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 3349218)) {
            return (FeedImageElementBinding) PatchProxy.accessDispatch(objArr, null,
                    changeQuickRedirect, 3349218);
        }
        return inflateInternal(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static FeedImageElementBinding inflate(LayoutInflater layoutInflater) {
        Object[] objArr = {layoutInflater};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 820740)) {
            return (FeedImageElementBinding) PatchProxy.accessDispatch(objArr, null,
                    changeQuickRedirect, 820740);
        }
        // No parent is given, so the returned root is detached and the caller must add it to a
        // view hierarchy.
        return inflateInternal(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    private static FeedImageElementBinding inflateInternal(LayoutInflater layoutInflater, Object obj) {
        Object[] objArr = {layoutInflater, obj};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 12638369)) {
            return (FeedImageElementBinding) PatchProxy.accessDispatch(objArr, null,
                    changeQuickRedirect, 12638369);
        }
        // A null parent with attachToParent false means no parent layout params are applied to the
        // root.
        return (FeedImageElementBinding) ViewDataBinding.inflateInternal(layoutInflater,
                R.layout.movie_main_falls_feed_image_element, null, false, obj);
    }
}
