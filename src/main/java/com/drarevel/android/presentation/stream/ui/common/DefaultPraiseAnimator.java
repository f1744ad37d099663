/*
 * start adds the icon at its configured size and builds a cubic curve from a start point near the
 * parent's bottom up to y 0, bent by one random horizontal offset. A 0 to 1 animator maps each
 * fraction to a point along the curve's length and sets the icon's position and fading alpha from
 * it. The end listener takes the icon out of the parent.
 */
package com.drarevel.android.presentation.stream.ui.common;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.Random;

/**
 * Flies the icon along a random curve from the bottom centre to the top of the parent, fading
 * it out on the way.
 */
public class DefaultPraiseAnimator extends PraiseAnimator {
    public final Random random = new Random();

    public DefaultPraiseAnimator(Config config) {
        super(config);
    }

    @Override
    public void start(final View child, final ViewGroup parent) {
        parent.addView(child, new RelativeLayout.LayoutParams(config.iconWidth, config.iconHeight));
        int width = parent.getWidth();
        int height = parent.getHeight();
        // Centres the icon when the parent has been laid out, for example (1080 - 120) / 2 = 480;
        // with a width of 0 it falls back to config.initX.
        float startX = width > 0 ? (width - config.iconWidth) / 2f : config.initX;
        // The icon's top starts initY plus its own height above the parent's bottom.
        float startY = height - config.iconHeight - config.initY;
        final Path path = new Path();
        path.moveTo(startX, startY);
        // Gives an integer from -maxOffset to maxOffset: with maxOffset 30, nextInt(61) yields
        // 0..60, minus 30. A negative maxOffset makes nextInt throw.
        float offset = random.nextInt(config.maxOffset * 2 + 1) - config.maxOffset;
        // The control points swing 2×offset to one side at two thirds of the height and to the
        // other at one third, and the curve ends offset from the start at the top.
        path.cubicTo(startX + offset * 2, startY * 2 / 3, startX - offset * 2, startY / 3, startX + offset, 0);
        final PathMeasure measure = new PathMeasure(path, false);
        final float[] point = new float[2];
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(config.duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (Float) animation.getAnimatedValue();
                // Positions are taken by arc length, so the icon moves at an even speed along the
                // curve.
                measure.getPosTan(measure.getLength() * fraction, point, null);
                child.setX(point[0]);
                child.setY(point[1]);
                child.setAlpha(1f - fraction);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                parent.removeView(child);
            }
        });
        animator.start();
    }
}
