package com.belvevex.live.weight.pulltorefresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.belvevex.live.R;

/**
 * Pull-to-refresh header whose image turns with the pull distance and spins continuously once
 * startRotateAnimation runs.
 */
public class RotateLoadingLayout extends LoadingLayout {

    private final Animation rotateAnimation;
    private final Matrix rotateMatrix;

    private final boolean rotateWhilePulling;
    private float centerX;
    private float centerY;

    public RotateLoadingLayout(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.ScrollDirection scrollDirection, TypedArray attrs) {
        super(context, mode, scrollDirection, attrs);

        this.rotateWhilePulling = attrs.getBoolean(R.styleable.qiju_PullToRefresh_qiju_ptrRotateDrawableWhilePulling, true);

        // The ImageView only applies the matrix set in onPull when the scale type is MATRIX.
        headerImage.setScaleType(ImageView.ScaleType.MATRIX);
        rotateMatrix = new Matrix();
        headerImage.setImageMatrix(rotateMatrix);

        // Two full turns per 1200 ms cycle around the view's centre, restarting until
        // resetRotation clears it.
        rotateAnimation = new RotateAnimation(0, 720, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(ANIMATION_INTERPOLATOR);
        rotateAnimation.setDuration(1200);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.RESTART);
    }

    @Override
    public void onLoadingDrawableSet(Drawable drawable) {
        if (null != drawable) {
            // The pivot is the drawable's centre in its own pixels, rounded; a 45 px width gives
            // 23. A null drawable keeps the previous pivot.
            this.centerX = Math.round(drawable.getIntrinsicWidth() / 2f);
            this.centerY = Math.round(drawable.getIntrinsicHeight() / 2f);
        }
    }

    @Override
    protected void onPull(float scaleOfLayout) {
        float angle;
        if (this.rotateWhilePulling) {
            // Scale 0.5 gives 45°, scale 1 gives 90°.
            angle = 90f * scaleOfLayout;
        } else {
            // Holds still for the first half of the pull, then turns up to 180°: 0.5 gives 0°,
            // 0.75 gives 90°, 1 or more stays at 180°.
            angle = Math.max(0f, Math.min(180f, 360f * scaleOfLayout - 180f));
        }
        this.rotateMatrix.setRotate(angle, this.centerX, this.centerY);
        headerImage.setImageMatrix(this.rotateMatrix);
    }

    @Override
    protected void onReleaseToRefresh() {
        // NO-OP
    }

    @Override
    protected void onRefreshing() {
        // NO-OP
    }

    @Override
    protected void startRotateAnimation() {
        headerImage.startAnimation(this.rotateAnimation);
    }

    @Override
    protected int getDefaultDrawableResId() {
        return R.drawable.qiju_default_ptr_rotate;
    }

    @Override
    protected void resetRotation() {
        headerImage.clearAnimation();
        resetMatrix();
    }

    private void resetMatrix() {
        // This field is null only if the method runs before the constructor body assigns it.
        if (null != this.rotateMatrix) {
            this.rotateMatrix.reset();
            headerImage.setImageMatrix(this.rotateMatrix);
        }
    }
}
