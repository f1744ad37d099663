/*
 * Image-loader transformation that keeps a fixed target width and height. For each bitmap it calls
 * WxShare.compressThumbnail with that size and the loader's requested output size.
 */
package com.sankuai.movie.share.type;

import android.graphics.Bitmap;

import com.drarevel.android.image.service.option.Transformation2;

public final class WxShareTransform implements Transformation2 {
    /**
     * Both fields are final, so one instance always applies the same target size.
     */
    public final int height;
    public final int width;

    public WxShareTransform(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override // com.drarevel.android.image.service.option.Transformation2
    public final Bitmap transform(Bitmap bitmap, int outWidth, int outHeight) {
        return WxShare.compressThumbnail(this.width, this.height, bitmap, outWidth, outHeight);
    }
}
