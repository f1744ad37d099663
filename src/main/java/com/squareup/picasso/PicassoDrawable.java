package com.squareup.picasso;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;

/**
 * A drawable that a request hands to its target: a still bitmap (PicassoBitmapDrawable), a GIF
 * (PicassoGifDrawable) or one of them squared to a view (PicassoSquaringDrawable). Being a
 * GlideDrawable, it goes to Glide's targets and animations unchanged.
 */
public abstract class PicassoDrawable extends GlideDrawable {
}
