package com.squareup.picasso;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ImageViewTarget;

/**
 * Remembers the last drawable shown so that onStart() and onStop() can restart or stop its animation.
 */
class DrawableImageViewTarget extends ImageViewTarget<PicassoDrawable> {
    private PicassoDrawable drawable;
    private int loopCount;

    @Override
    protected final void setResource(PicassoDrawable obj) {
        applyDrawable(obj);
    }

    @Override
    public void onResourceReady(PicassoDrawable obj, GlideAnimation<? super PicassoDrawable> animation) {
        showDrawable(obj, animation);
    }

    public DrawableImageViewTarget(ImageView imageView, int loopCount) {
        super(imageView);
        this.loopCount = loopCount;
    }

    public void showDrawable(PicassoDrawable picassoDrawable, GlideAnimation<? super PicassoDrawable> animation) {
        displayDrawable(picassoDrawable, animation);
    }

    @Override
    public void onLoadFailed(Exception exc, Drawable drawable) {
        setDrawable(drawable);
    }

    @Override
    public final void setDrawable(Drawable drawable) {
        this.view.setImageDrawable(drawable);
    }

    /**
     * Drawables for which isAnimated() returns true are shown unchanged.
     */
    final void displayDrawable(PicassoDrawable picassoDrawable, GlideAnimation<? super PicassoDrawable> animation) {
        PicassoDrawable picassoDrawable2;
        if (picassoDrawable.isAnimated()) {
            picassoDrawable2 = picassoDrawable;
        } else {
            // A nearly square drawable in a nearly square view is wrapped to the view's width
            float width = ((float) this.view.getWidth()) / ((float) this.view.getHeight());
            float intrinsicWidth = ((float) picassoDrawable.getIntrinsicWidth()) / ((float) picassoDrawable.getIntrinsicHeight());
            // Within 5% of 1:1 counts as square. A 300x290 view (about 1.03) with a 100x100
            // drawable gets wrapped; a 300x200 view (1.5) does not. A 0x0 view gives NaN, which
            // fails the <= test and so does not count as square.
            if (!(Math.abs(width - 1.0f) <= 0.05f && Math.abs(intrinsicWidth - 1.0f) <= 0.05f)) {
                picassoDrawable2 = picassoDrawable;
            } else {
                picassoDrawable2 = new PicassoSquaringDrawable(picassoDrawable, this.view.getWidth());
            }
        }
        // When there is no animation, or it declines by returning false, the drawable is set
        // directly. Otherwise the animation sets it.
        if (animation == null || !animation.animate(picassoDrawable2, this)) {
            applyDrawable(picassoDrawable2);
        }
        // The drawable is stored and started whether or not the animation handled the display.
        this.drawable = picassoDrawable2;
        picassoDrawable2.setLoopCount(this.loopCount);
        picassoDrawable2.start();
    }

    private void applyDrawable(PicassoDrawable picassoDrawable) {
        this.view.setImageDrawable(picassoDrawable);
    }

    @Override
    public final void onStart() {
        PicassoDrawable picassoDrawable = this.drawable;
        if (picassoDrawable != null) {
            picassoDrawable.start();
        }
    }

    @Override
    public final void onStop() {
        PicassoDrawable picassoDrawable = this.drawable;
        if (picassoDrawable != null) {
            picassoDrawable.stop();
        }
    }
}
