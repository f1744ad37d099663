/*
 * Runnable that keeps two image views and an animation callback given at construction, and when
 * run passes all three to ApproveAnimationHelper.resetViews.
 */
package com.sankuai.common.serviceimpl;

import android.widget.ImageView;

import com.drarevel.android.service.view.ApproveAnimationProvider;

public final class ApproveAnimationTask implements Runnable {
    public final ImageView view;

    public final ImageView overlayView;

    public final ApproveAnimationProvider.AnimationCallback callback;

    @Override
    public final void run() {
        // The arguments go to resetViews in the order the constructor received them: view first,
        // then overlayView, then the callback.
        ApproveAnimationHelper.resetViews(this.view, this.overlayView, this.callback);
    }

    public ApproveAnimationTask(ImageView imageView,
                                ImageView imageView2,
                                ApproveAnimationProvider.AnimationCallback callback) {
        view = imageView;
        overlayView = imageView2;
        this.callback = callback;
    }
}
