/*
 * Single-method callback that passes a failure's Throwable to its implementer.
 */
package com.drarevel.android.presentation.gallery;

public interface GalleryErrorListener {
    void onError(Throwable throwable);
}
