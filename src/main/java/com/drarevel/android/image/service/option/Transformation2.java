/*
 * Turns a Bitmap into the Bitmap to use, given a target width and height.
 */
package com.drarevel.android.image.service.option;

import android.graphics.Bitmap;

public interface Transformation2 {
    Bitmap transform(Bitmap bitmap, int width, int height);
}
