/*
 * Glide image-view target that runs caller-supplied actions when an image finishes loading or
 * fails to load. A caller can react to either outcome while Glide still draws a successful result
 * into the view.
 */
package com.sankuai.movie.welcome;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

import rx.functions.Action0;

public final class CallbackImageTarget extends GlideDrawableImageViewTarget {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Either action may be null; each is checked before it is called.
     */
    public Action0 onLoaded;
    public Action0 onError;

    /**
     * Java runs this(...) first, so the private constructor has already stored both actions by the
     * time the PatchProxy check here runs.
     */
    public CallbackImageTarget(ImageView imageView, Action0 onLoaded2, Action0 onError2) {
        this(imageView, -1, onLoaded2, onError2);
        if (PatchProxy.isSupport(new Object[]{imageView, onLoaded2, onError2}, this, changeQuickRedirect, 8875730)) {
            PatchProxy.accessDispatch(new Object[]{imageView, onLoaded2, onError2}, this, changeQuickRedirect, 8875730);
        }
    }

    private CallbackImageTarget(ImageView imageView, int animationId, Action0 onLoaded2, Action0 onError2) {
        super(imageView, -1);
        if (PatchProxy.isSupport(new Object[]{imageView, -1, onLoaded2, onError2}, this, changeQuickRedirect, 11641690)) {
            PatchProxy.accessDispatch(new Object[]{imageView, -1, onLoaded2, onError2}, this, changeQuickRedirect, 11641690);
            return;
        }
        this.onLoaded = onLoaded2;
        this.onError = onError2;
    }

    @Override
    public final void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
        if (PatchProxy.isSupport(new Object[]{resource, glideAnimation}, this, changeQuickRedirect, 3834872)) {
            PatchProxy.accessDispatch(new Object[]{resource, glideAnimation}, this, changeQuickRedirect, 3834872);
            return;
        }
        // onLoaded runs before super.onResourceReady, so the action fires before the drawable is
        // set on the view.
        if (this.onLoaded != null) {
            this.onLoaded.call();
        }
        super.onResourceReady(resource, glideAnimation);
    }

    @Override
    public final void onLoadFailed(Exception ex, Drawable errorDrawable) {
        if (PatchProxy.isSupport(new Object[]{ex, errorDrawable}, this, changeQuickRedirect, 3405089)) {
            PatchProxy.accessDispatch(new Object[]{ex, errorDrawable}, this, changeQuickRedirect, 3405089);
            return;
        }
        // Only onError is run; super is not called, so this method does not put errorDrawable into
        // the view.
        if (this.onError != null) {
            this.onError.call();
        }
    }
}
