package com.squareup.picasso;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.f.a.e_2;
import com.bumptech.glide.f.b.f_2;
import com.bumptech.glide.f.b.l;

/**
 * Remembers the last drawable shown so that d() and e() can restart or stop its animation.
 */
class DrawableImageViewTarget extends f_2 {
    private PicassoDrawable drawable;
    private int loopCount;

    @Override
    public final void a(Object obj) {
        applyDrawable((PicassoDrawable) obj);
    }

    @Override
    public void a(Object obj, e_2 animation) {
        showDrawable((PicassoDrawable) obj, animation);
    }

    public DrawableImageViewTarget(ImageView imageView, int loopCount) {
        super(imageView);
        this.loopCount = loopCount;
    }

    public void showDrawable(PicassoDrawable picassoDrawable, e_2<? super PicassoDrawable> animation) {
        displayDrawable(picassoDrawable, animation);
    }

    @Override
    public void a(Exception exc, Drawable drawable) {
        setDrawable(drawable);
    }

    final void setDrawable(Drawable drawable) {
        ((ImageView) this.a).setImageDrawable(drawable);
    }

    /**
     * Drawables for which a() returns true are shown unchanged.
     */
    final void displayDrawable(PicassoDrawable picassoDrawable, e_2<? super PicassoDrawable> animation) {
        PicassoDrawable picassoDrawable2;
        if (picassoDrawable.a()) {
            picassoDrawable2 = picassoDrawable;
        } else {
            // A nearly square drawable in a nearly square view is wrapped to the view's width
            float width = ((float) ((ImageView) this.a).getWidth()) / ((float) ((ImageView) this.a).getHeight());
            float intrinsicWidth = ((float) picassoDrawable.getIntrinsicWidth()) / ((float) picassoDrawable.getIntrinsicHeight());
            // Within 5% of 1:1 counts as square. A 300x290 view (about 1.03) with a 100x100
            // drawable gets wrapped; a 300x200 view (1.5) does not. A 0x0 view gives NaN, which
            // fails the > test and so counts as square.
            if (Math.abs(width - 1.0f) > 0.05f || Math.abs(intrinsicWidth - 1.0f) > 0.05f) {
                picassoDrawable2 = picassoDrawable;
            } else {
                picassoDrawable2 = new l(picassoDrawable, ((ImageView) this.a).getWidth());
            }
        }
        // When there is no animation, or it declines by returning false, the drawable is set
        // directly. Otherwise the animation sets it.
        if (animation == null || !animation.a(picassoDrawable2, this)) {
            applyDrawable(picassoDrawable2);
        }
        // The drawable is stored and started whether or not the animation handled the display.
        this.drawable = picassoDrawable2;
        picassoDrawable2.a(this.loopCount);
        picassoDrawable2.start();
    }

    private void applyDrawable(PicassoDrawable picassoDrawable) {
        ((ImageView) this.a).setImageDrawable(picassoDrawable);
    }

    @Override
    public final void d() {
        PicassoDrawable picassoDrawable = this.drawable;
        if (picassoDrawable != null) {
            picassoDrawable.start();
        }
    }

    @Override
    public final void e() {
        PicassoDrawable picassoDrawable = this.drawable;
        if (picassoDrawable != null) {
            picassoDrawable.stop();
        }
    }
}
