/*
 * Target base class whose load, failure and prepare callbacks do nothing; subclasses override what
 * they need.
 */
package com.squareup.picasso;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.Target;

public class BaseTarget {
    Target target;

    public void onBitmapFailed(Exception exc, Drawable drawable) {
    }

    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
    }

    public void onPrepareLoad(Drawable drawable) {
    }

    void setTarget(Target target) {
        this.target = target;
    }

    public void getSize(SizeReadyCallback sizeReadyCallback) {
        // Answers at once, on the calling thread, with Integer.MIN_VALUE for both width and
        // height.
        sizeReadyCallback.onSizeReady(Integer.MIN_VALUE, Integer.MIN_VALUE);
    }
}
