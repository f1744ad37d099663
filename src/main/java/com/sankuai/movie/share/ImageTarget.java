package com.sankuai.movie.share;

import android.graphics.Bitmap;

import com.drarevel.android.image.service.BitmapCallback;

/**
 * Puts the loaded poster into the comment share card; a failed load leaves the poster empty.
 */
final class ImageTarget extends BitmapCallback {
    private final ShareCommentFragment fragment;

    ImageTarget(ShareCommentFragment fragment, byte unused) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Bitmap bitmap) {
        if (fragment.posterView != null) {
            fragment.posterView.setImageBitmap(bitmap);
        }
    }

    @Override
    public void onError(Exception e) {
    }
}
