/*
 * Binds a PicassoDrawableTarget to one ImageView, fixed at construction and exposed within the
 * package through getImageView.
 */
package com.squareup.picasso;

import android.widget.ImageView;

public class PicassoDrawableImageViewTarget extends PicassoDrawableTarget {
    private ImageView imageView;

    public PicassoDrawableImageViewTarget(ImageView imageView) {
        this.imageView = imageView;
    }

    final ImageView getImageView() {
        return this.imageView;
    }
}
