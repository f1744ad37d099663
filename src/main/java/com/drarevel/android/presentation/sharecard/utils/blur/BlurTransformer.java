package com.drarevel.android.presentation.sharecard.utils.blur;

import android.content.Context;
import android.graphics.Bitmap;

import com.drarevel.android.image.service.option.Transformation2;
import com.drarevel.android.presentation.actor.BlurUtils;

/**
 * Builds the image transformation that blurs a share card's background picture. The source
 * bitmap is left untouched; a mutable copy is blurred.
 */
public final class BlurTransformer {
    private static final int BLUR_RADIUS = 24;

    private final Context context;

    public BlurTransformer(Context context) {
        this.context = context;
    }

    public Transformation2 build() {
        return new Transformation2() {
            @Override
            public Bitmap transform(Bitmap bitmap, int width, int height) {
                if (bitmap == null) {
                    return null;
                }
                return BlurUtils.blurBitmap(context, bitmap.copy(Bitmap.Config.ARGB_8888, true), BLUR_RADIUS);
            }
        };
    }
}
