package com.squareup.picasso;

/**
 * What a request keeps in the disk cache; each value stands for the Glide strategy of its name.
 */
public enum DiskCacheStrategy {
    ALL, NONE, SOURCE, RESULT;

    com.bumptech.glide.load.engine.DiskCacheStrategy toGlide() {
        return com.bumptech.glide.load.engine.DiskCacheStrategy.valueOf(name());
    }
}
