/*
 * Glide ImageViewTarget that shows PicassoDrawable resources. When a drawable arrives, a nearly
 * square static image may be wrapped, and the drawable is then set on the view, given a loop count
 * from the alpha field and started. The latest drawable is kept so that onStart and onStop can
 * restart or pause it. Because alpha is read only when a resource arrives, setAlpha must be called
 * before then for its count to apply. Each method first lets PatchProxy run a replacement through
 * changeQuickRedirect.
 */
package com.sankuai.movie.mine;

import android.widget.ImageView;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.squareup.picasso.PicassoDrawable;
import com.squareup.picasso.PicassoSquaringDrawable;

public final class PicassoDrawableTarget2 extends ImageViewTarget<PicassoDrawable> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This is null until the first onResourceReady and is replaced by each later resource, so
     * onStart and onStop act only on the newest drawable.
     */
    public PicassoDrawable currentDrawable;
    /**
     * Loop count handed to setLoopCount; it is 0 after construction unless setAlpha changes it.
     */
    public int alpha;

    public PicassoDrawableTarget2(ImageView imageView, int i) {
        super(imageView);
        Object[] objArr = {imageView, 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7068185)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7068185);
        } else {
            this.alpha = 0;
        }
    }

    /**
     * Keeps the drawable in currentDrawable so that onStart() and onStop() can start and stop it later.
     */
    @Override
    public final void onResourceReady(PicassoDrawable picassoDrawable, GlideAnimation<? super PicassoDrawable> animation) {
        Object[] objArr = {picassoDrawable, animation};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16549566)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16549566);
            return;
        }
        // Animated drawables are never wrapped; only static ones reach the ratio test below.
        if (!picassoDrawable.isAnimated()) {
            // When both the view and the drawable are almost square, wrap the drawable to fill the view's width
            float width = (((float) this.view.getWidth()) * 1.0f) / ((float) this.view.getHeight());
            float intrinsicWidth = (((float) picassoDrawable.getIntrinsicWidth()) * 1.0f) / ((float) picassoDrawable.getIntrinsicHeight());
            // Worked case: a 300x306 view gives 0.980 and a 200x200 image gives 1.0, both within
            // 0.05, so the image is wrapped with width 300. A 300x330 view gives 0.909 and the
            // image is left as it is. A zero height yields Infinity or NaN, and either one fails
            // the test.
            if (Math.abs(width - 1.0f) <= 0.05f && Math.abs(intrinsicWidth - 1.0f) <= 0.05f) {
                picassoDrawable = new PicassoSquaringDrawable(picassoDrawable, this.view.getWidth());
            }
        }
        // The superclass call puts the drawable into the view, either through setResource below or
        // through the given animation, before it is stored and started here.
        super.onResourceReady(picassoDrawable, animation);
        this.currentDrawable = picassoDrawable;
        // The loop count is set before start so that the first run already uses it.
        picassoDrawable.setLoopCount(this.alpha);
        picassoDrawable.start();
    }

    @Override
    protected final void setResource(PicassoDrawable picassoDrawable) {
        Object[] objArr = {picassoDrawable};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1161518)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1161518);
        } else {
            this.view.setImageDrawable(picassoDrawable);
        }
    }

    @Override
    public final void onStart() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5446535)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5446535);
            return;
        }
        PicassoDrawable picassoDrawable = this.currentDrawable;
        if (picassoDrawable != null) {
            picassoDrawable.start();
        }
    }

    /**
     * Stops the held drawable, skipping null as onStart() does.
     */
    @Override
    public final void onStop() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15670903)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15670903);
            return;
        }
        PicassoDrawable picassoDrawable = this.currentDrawable;
        if (picassoDrawable != null) {
            picassoDrawable.stop();
        }
    }

    public final void setAlpha(int i) {
        Object[] objArr = {i};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15688908)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15688908);
        } else {
            // Positive values get one extra: setAlpha(2) stores 3 and setAlpha(1) stores 2, while
            // 0 or -1 are stored as given.
            this.alpha = i > 0 ? i + 1 : i;
        }
    }
}
