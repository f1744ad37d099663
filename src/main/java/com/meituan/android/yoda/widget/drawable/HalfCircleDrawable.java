/*
 * Draws a spinning loading indicator made of two opposite circular arcs, each with a short
 * straight tick at its leading end. setBounds stores the bounds and an inset drawing rectangle
 * taken from the stroke padding. draw rotates the canvas by the current angle about the bounds'
 * centre and strokes both arcs. startRotation drives that angle from 0 to 360 with an endlessly
 * repeating animator whose updates trigger redraws, and recycle ends and drops the animator.
 */
package com.meituan.android.yoda.widget.drawable;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

import com.meituan.android.yoda.interfaces.IFinalizer;
import com.meituan.android.yoda.util.Utils;

public final class HalfCircleDrawable extends Drawable implements IFinalizer {

    public static final String TAG = HalfCircleDrawable.class.getSimpleName();
    /**
     * Added to twice the start angle's magnitude to give the tick's direction in degrees: 5 * 2 +
     * 25 = 35.
     */
    public static final int ANGLE_OFFSET = 25;
    /**
     * Divisor applied to the drawing width to get the tick length, so a width of 100 gives a tick
     * of 25.
     */
    public static final int Line2WidthPercent = 4;

    public Paint mPaint;
    /**
     * Current canvas rotation in degrees, written by the animator on each frame and read by draw.
     */
    public float mRotationAngle = 0.f;
    public ValueAnimator mValueAnimator;

    // mRealRectF 为 setBounds 的范围, mDrawRect 为去掉 padding 后的绘制范围
    // 在 setHalfCircleBounds 中根据 padding 的 left/top/right/bottom 计算
    public RectF mRealRectF = new RectF(), mDrawRect = new RectF();
    // 半圆起始角度与扫过角度
    public float mStartAngle = -5, mSweepAngle = 140;
    // 注意是圆环而非实心圆的线宽
    public float mStrokeWidth = 1;
    // 绘制半圆的路径
    public Path mAngle1Path = new Path(), mAngle2Path = new Path();
    // 绘制范围的 padding
    public RectF mDrawablePaddingRect = null;

    public HalfCircleDrawable() {
        // One unit converted by sp2px gives the default stroke; the padding stays at 1dp per side
        // until strokeWidth is called.
        mStrokeWidth = Utils.sp2px(mStrokeWidth); // 默认宽度, 可通过 strokeWidth 方法修改
        mPaint = new Paint();
        mPaint.setColor(Color.parseColor("#06c1ae"));
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setStyle(Paint.Style.STROKE); // 注意是圆环
        mPaint.setStrokeCap(Paint.Cap.ROUND); // 设置成圆角
        mPaint.setStrokeWidth(mStrokeWidth);
        mDrawablePaddingRect =
                new RectF(Utils.dp2px(1), Utils.dp2px(1), Utils.dp2px(1), Utils.dp2px(1));
    }

    /**
     * The padding becomes the stroke width on every side, but mDrawRect is only recomputed in
     * setBounds, so the new inset takes effect at the next setBounds call.
     */
    public final HalfCircleDrawable strokeWidth(int sizeInDp) {
        mStrokeWidth = Utils.dp2px(sizeInDp);
        mPaint.setStrokeWidth(mStrokeWidth);
        mDrawablePaddingRect = new RectF(mStrokeWidth, mStrokeWidth, mStrokeWidth, mStrokeWidth);
        invalidateSelf();
        return this;
    }

    public final HalfCircleDrawable color(int color) {
        mPaint.setColor(color);
        invalidateSelf();
        return this;
    }

    /**
     * The animator is built once and reused; each 700 ms pass runs linearly from 0 to 360 and
     * restarts without end, so the spinner turns at a constant speed until stopped.
     */
    public final void startRotation(boolean start) {
        if (mValueAnimator == null) {
            mValueAnimator = ValueAnimator.ofFloat(0, 360);
            mValueAnimator.setDuration(700);
            mValueAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mValueAnimator.setRepeatMode(ValueAnimator.RESTART);
            mValueAnimator.setInterpolator(new LinearInterpolator());
            mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Invalidating here is what makes each frame redraw with the new angle.
                    mRotationAngle = (float) animation.getAnimatedValue();
                    invalidateSelf();
                }
            });
        }
        if (start) {
            mValueAnimator.start();
        } else {
            // end() jumps to the final value, 360, which draws the same as 0.
            mValueAnimator.end();
        }
    }

    /**
     * Both setBounds overloads are overridden so the arc rectangles stay in step with the bounds
     * whichever one the host calls.
     */
    @Override
    public final void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        setHalfCircleBounds(left, top, right, bottom);
    }

    @Override
    public final void setBounds(Rect bounds) {
        super.setBounds(bounds);
        setHalfCircleBounds(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }

    private void setHalfCircleBounds(int left, int top, int right, int bottom) {
        mRealRectF.set(left, top, right, bottom);
        // 去掉 padding 后的绘制范围
        mDrawRect.set(
                left + mDrawablePaddingRect.left, top + mDrawablePaddingRect.top,
                right - mDrawablePaddingRect.right, bottom - mDrawablePaddingRect.bottom);
    }

    @Override
    public final void draw(Canvas canvas) {
        // 先旋转, 再绘制
        canvas.save(); // 后面绘制完成恢复画布时旋转也恢复
        // The pivot is the centre of the bounds.
        canvas.rotate(mRotationAngle, mRealRectF.centerX(), mRealRectF.centerY());

        // 横向偏移量
        float dx1 = (float) (
                mDrawRect.width() * (1 - Math.cos(Math.abs(mStartAngle) * Math.PI / 180)) / 2);
        // 纵向偏移量
        float dy1 = (float) (
                mDrawRect.width() * Math.sin(Math.abs(mStartAngle) * Math.PI / 180) / 2);
        // dx1/dy1 place the arc's start point on the circle at |mStartAngle| above the horizontal,
        // using half the width as the radius; dx2/dy2 give the tick vector at 35 degrees with
        // length width/4. For a width of 100: dx1 ≈ 0.19, dy1 ≈ 4.36, dx2 ≈ 20.48, dy2 ≈ 14.34.
        float dx2 = (float) (
                mDrawRect.width() * Math.cos(
                        (Math.abs(mStartAngle) * 2 + ANGLE_OFFSET) * Math.PI / 180) / Line2WidthPercent);
        float dy2 = (float) (
                mDrawRect.width() * Math.sin(
                        (Math.abs(mStartAngle) * 2 + ANGLE_OFFSET) * Math.PI / 180) / Line2WidthPercent);

        // 圆弧起点坐标
        float left = mDrawRect.right - dx1;
        float top = mDrawRect.centerY() - dy1;

        // 边角线段的另一端点
        left -= dx2;
        // Stepping left by dx2 and down by dy2 gives the tick's free end, which lies inside the
        // circle below the arc start.
        top += dy2;
        mAngle1Path.reset();
        mAngle1Path.moveTo(left, top);
        mAngle1Path.lineTo(mDrawRect.right - dx1, mDrawRect.centerY() - dy1);
        // addArc starts a new contour at the arc's first point, which matches the end of the line,
        // so tick and arc meet. Angles run clockwise from the positive x axis, so -5 sits just
        // above it.
        mAngle1Path.addArc(mDrawRect, mStartAngle, mSweepAngle);
        canvas.drawPath(mAngle1Path, mPaint);

        // 另一块半圆边角
        mAngle2Path.reset();
        // left, top 关于中心点的对称点
        Point mirroredPoint = Point.mirrorBasedOnCenter(
                left, top, mDrawRect.centerX(), mDrawRect.centerY());
        // mirrorBasedOnCenter returns one shared Point, so its x and y must be read before the
        // next call overwrites them.
        mAngle2Path.moveTo(mirroredPoint.x, mirroredPoint.y);
        // 注意需要 mirror
        mirroredPoint = Point.mirrorBasedOnCenter(
                mDrawRect.right - dx1, mDrawRect.centerY() - dy1,
                mDrawRect.centerX(), mDrawRect.centerY());
        mAngle2Path.lineTo(mirroredPoint.x, mirroredPoint.y);
        // Adding 180 puts the second arc opposite the first, making the pair point-symmetric about
        // the centre.
        mAngle2Path.addArc(mDrawRect, mStartAngle + 180, mSweepAngle);
        canvas.drawPath(mAngle2Path, mPaint);

        canvas.restore(); // 重置旋转角度
    }

    @Override
    public final void setAlpha(int i) {
        mPaint.setAlpha(i);
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public final int getOpacity() {
        // Only the stroked ring is painted; the rest of the bounds stays transparent.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public final int getIntrinsicWidth() {
        // Before any bounds are set the width is 0, so the Drawable default is returned instead.
        return mRealRectF.width() == 0
                ? super.getIntrinsicWidth() : (int) mRealRectF.width();
    }

    @Override
    public final int getIntrinsicHeight() {
        return mRealRectF.height() == 0
                ? super.getIntrinsicHeight() : (int) mRealRectF.height();
    }

    /**
     * After this, a later startRotation builds a fresh animator.
     */
    @Override
    public final void recycle() {
        if (mValueAnimator != null) {
            mValueAnimator.end();
            mValueAnimator = null;
        }
    }

    static class Point {
        public float x, y;

        /**
         * Single instance reused by every mirror call; each caller receives this same object.
         */
        public static Point point = new Point();

        public Point() {
        }

        public Point set(float x, float y) {
            this.x = x;
            this.y = y;
            return this;
        }

        public static Point mirrorBasedOnCenter(
                float origin_x, float origin_y, float centerX, float centerY) {
            // Reflection through the centre, where (x, y) becomes (2cx - x, 2cy - y); with a
            // centre of (50, 50), the point (99, 45) maps to (1, 55).
            return point.set(centerX * 2 - origin_x, centerY * 2 - origin_y);
        }
    }

}
