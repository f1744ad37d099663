/*
 * Drives the pull-to-refresh header image through an image matrix while the user pulls, and
 * through a looping rotation once refreshing starts. The constructor switches the image to matrix
 * scaling and builds the animation. onLoadingDrawableSet records the pivot from the drawable's
 * size, and onPullImpl rotates the matrix about that pivot on each pull step. refreshingImpl
 * starts the spin, and resetImpl stops it and returns the matrix to identity.
 */
package com.belvevex.live.weight.pulltorefresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.belvevex.live.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.internal.BaseLoadingLayout;

/**
 * Pull-to-refresh header whose image turns with the pull distance and spins continuously once
 * it refreshes.
 */
public class RotateLoadingLayout extends BaseLoadingLayout {

    private final Animation rotateAnimation;
    private final Matrix rotateMatrix;

    private final boolean rotateWhilePulling;
    private float centerX;
    private float centerY;

    public RotateLoadingLayout(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.Orientation scrollDirection, TypedArray attrs) {
        super(context, mode, scrollDirection, attrs);

        // Defaults to true when the attribute is absent, which selects the steady
        // 90-degrees-per-layout rotation in onPullImpl over the clamped half-turn.
        this.rotateWhilePulling = attrs.getBoolean(R.styleable.qiju_PullToRefresh_qiju_ptrRotateDrawableWhilePulling, true);

        // Matrix scale type is what makes the image matrix set here and in onPullImpl take effect
        // on the drawn image.
        progressBar.setScaleType(ImageView.ScaleType.MATRIX);
        rotateMatrix = new Matrix();
        progressBar.setImageMatrix(rotateMatrix);

        // Two full turns per 1200 ms cycle around the view's centre, restarting until
        // resetImpl clears it.
        rotateAnimation = new RotateAnimation(0, 720, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(1200);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.RESTART);
    }

    @Override
    public void onLoadingDrawableSet(Drawable drawable) {
        if (null != drawable) {
            // The pivot is the drawable's intrinsic centre, so 48x36 gives (24, 18). A null
            // drawable keeps the previous pivot, which starts at (0, 0).
            this.centerX = Math.round(drawable.getIntrinsicWidth() / 2f);
            this.centerY = Math.round(drawable.getIntrinsicHeight() / 2f);
        }
    }

    @Override
    protected void onPullImpl(float scaleOfLayout) {
        float angle;
        if (this.rotateWhilePulling) {
            // Grows without a clamp: scale 0.5 gives 45 degrees and 2.0 gives 180.
            angle = 90f * scaleOfLayout;
        } else {
            // Stays at 0 until half the layout is pulled, then makes half a turn over the next
            // half: scale 0.5 gives 0, 0.75 gives 90, and 1.0 or more stays at 180.
            angle = Math.max(0f, Math.min(180f, 360f * scaleOfLayout - 180f));
        }
        this.rotateMatrix.setRotate(angle, this.centerX, this.centerY);
        progressBar.setImageMatrix(this.rotateMatrix);
    }

    @Override
    protected void releaseToRefreshImpl() {
        // NO-OP
    }

    @Override
    protected void pullToRefreshImpl() {
        // NO-OP
    }

    @Override
    protected void refreshingImpl() {
        progressBar.startAnimation(this.rotateAnimation);
    }

    @Override
    protected int getDefaultDrawableResId() {
        return R.drawable.qiju_default_ptr_rotate;
    }

    @Override
    protected void resetImpl() {
        progressBar.clearAnimation();
        resetMatrix();
    }

    private void resetMatrix() {
        if (null != this.rotateMatrix) {
            this.rotateMatrix.reset();
            progressBar.setImageMatrix(this.rotateMatrix);
        }
    }
}
