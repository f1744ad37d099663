package com.squareup.picasso;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.Target;

/**
 * Receives a request's result as a PicassoDrawable. It does nothing with the events by itself;
 * subclasses override the ones they need. The image is decoded at its own size unless getSize
 * answers another.
 */
public class PicassoDrawableTarget {

    public void onLoadStarted(Drawable placeholder) {
    }

    public void onLoadFailed(Exception e, Drawable errorDrawable) {
    }

    public void onResourceReady(PicassoDrawable drawable, Picasso.LoadedFrom from) {
    }

    public void getSize(SizeReadyCallback cb) {
        cb.onSizeReady(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
    }
}
