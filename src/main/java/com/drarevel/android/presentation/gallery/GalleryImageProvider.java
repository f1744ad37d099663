/*
 * Supplies gallery images as an Rx Observable for a celebrity, type and start value, and caches or
 * saves Bitmaps by index.
 */
package com.drarevel.android.presentation.gallery;

import android.graphics.Bitmap;

import java.util.List;

import rx.Observable;

public interface GalleryImageProvider {
    Observable<? extends List<GalleryImageBean>> loadImages(long celebrityId, int type, long start);

    void cacheBitmap(Bitmap bitmap, int index);

    void saveBitmap(Bitmap bitmap, int index, String type);
}
