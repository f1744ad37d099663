/*
 * ImageView that clips what it draws to a rounded rectangle, each of whose four corner radii is
 * set on its own. Every setter stores the radius and calls invalidate, so the next onDraw uses it.
 * With all four radii at 0, drawing goes straight to the superclass with no clip. The path and
 * rectangle are reused fields, so each clipped draw allocates only the radius array.
 */
package com.sankuai.movie.community;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Feed image whose drawing is clipped to rounded corners; each corner has its own radius in px,
 * 0 leaving it square.
 */
public class FeedCornersGifView extends AppCompatImageView {
    /**
     * Reset before each use, so shapes from earlier draws never pile up.
     */
    private final Path cornerPath = new Path();
    private final RectF cornerRect = new RectF();
    private int leftTopCorner;
    private int rightTopCorner;
    private int rightBottomCorner;
    private int leftBottomCorner;

    public FeedCornersGifView(Context context) {
        this(context, null);
    }

    public FeedCornersGifView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedCornersGifView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getLeftTopCorner() {
        return leftTopCorner;
    }

    public void setLeftTopCorner(int radius) {
        leftTopCorner = radius;
        // invalidate schedules a redraw, so the new corner shows without any other call.
        invalidate();
    }

    public int getRightTopCorner() {
        return rightTopCorner;
    }

    public void setRightTopCorner(int radius) {
        rightTopCorner = radius;
        invalidate();
    }

    public int getRightBottomCorner() {
        return rightBottomCorner;
    }

    public void setRightBottomCorner(int radius) {
        rightBottomCorner = radius;
        invalidate();
    }

    public int getLeftBottomCorner() {
        return leftBottomCorner;
    }

    public void setLeftBottomCorner(int radius) {
        leftBottomCorner = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no rounded corner the clip path is skipped.
        if (leftTopCorner == 0 && rightTopCorner == 0 && rightBottomCorner == 0 && leftBottomCorner == 0) {
            super.onDraw(canvas);
            return;
        }
        cornerPath.reset();
        // The clip covers the full view bounds, padding included.
        cornerRect.set(0, 0, getWidth(), getHeight());
        // addRoundRect takes x,y radius pairs clockwise from top-left: top-left, top-right,
        // bottom-right, bottom-left. Equal x and y values make each corner circular; radii 8, 0,
        // 0, 8 round only the two left corners.
        cornerPath.addRoundRect(cornerRect, new float[]{leftTopCorner, leftTopCorner, rightTopCorner, rightTopCorner,
                rightBottomCorner, rightBottomCorner, leftBottomCorner, leftBottomCorner}, Path.Direction.CW);
        // Save and restore keep the clip to this view's own drawing, so later drawing on the same
        // canvas is not clipped.
        canvas.save();
        canvas.clipPath(cornerPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
