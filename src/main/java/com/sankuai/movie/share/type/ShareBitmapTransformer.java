/*
 * Image loader transformation that passes each loaded bitmap to its QQShareBase through the static
 * transformShareBitmap bridge, which saves it to the share cache and returns it unchanged.
 */
package com.sankuai.movie.share.type;

import android.graphics.Bitmap;

import com.drarevel.android.image.service.option.Transformation2;

public final class ShareBitmapTransformer implements Transformation2 {
    public final QQShareBase share;

    public ShareBitmapTransformer(QQShareBase share) {
        this.share = share;
    }

    @Override
    public final Bitmap transform(Bitmap bitmap, int width, int height) {
        return QQShareBase.transformShareBitmap(this.share, bitmap, width, height);
    }
}
