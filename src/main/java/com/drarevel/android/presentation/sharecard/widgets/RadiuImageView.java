/*
 * Clips an image view to a rounded rectangle in which each of the four corners can have its own
 * radius. Radii are read once at construction from the RoundCornerImageView attributes, and a
 * shared radius fills any corner that resolves to zero. onLayout records the view's width and
 * height. onDraw builds a closed path from that size and the radii, clips the canvas to it when
 * the corners fit, and then lets the image view draw inside the clip. Every method first checks
 * PatchProxy with its id and dispatches to a registered replacement instead of running its body.
 */
package com.drarevel.android.presentation.sharecard.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.drarevel.android.presentation.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RadiuImageView extends AppCompatImageView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fallback for every corner attribute, and also the marker for an unset corner: any corner
     * equal to it is replaced by radius.
     */
    public int defaultRadius = 0;
    /**
     * Shared radius in pixels, used for each corner whose own attribute resolves to zero.
     */
    public int radius;
    public int leftTopRadius;
    public int rightTopRadius;
    public int leftBottomRadius;
    public int rightBottomRadius;
    /**
     * view的宽度
     */
    public float viewWidth;
    /**
     * view的高度
     */
    public float viewHeight;

    public RadiuImageView(Context context) {
        // Chains through the two-argument constructor to the three-argument one, where the
        // attributes are read once.
        this(context, null);
        if (!PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 15870554)) {
            return;
        }
        PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 15870554);
    }

    public RadiuImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (!PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 3533262)) {
            return;
        }
        PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 3533262);
    }

    public RadiuImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!PatchProxy.isSupport(new Object[]{context, attrs, Integer.valueOf(defStyleAttr)}, this, changeQuickRedirect, 4962530)) {
            readAttributes(context, attrs);
            return;
        }
        PatchProxy.accessDispatch(new Object[]{context, attrs, Integer.valueOf(defStyleAttr)}, this, changeQuickRedirect, 4962530);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 14663906)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 14663906);
            return;
        }
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RoundCornerImageView);
        // getDimensionPixelOffset converts the dimension to whole pixels by truncating, so 6.7px
        // becomes 6.
        radius = array.getDimensionPixelOffset(R.styleable.RoundCornerImageView_radius, defaultRadius);
        leftTopRadius = array.getDimensionPixelOffset(R.styleable.RoundCornerImageView_left_top_radius, defaultRadius);
        rightTopRadius = array.getDimensionPixelOffset(R.styleable.RoundCornerImageView_right_top_radius, defaultRadius);
        rightBottomRadius = array.getDimensionPixelOffset(R.styleable.RoundCornerImageView_right_bottom_radius, defaultRadius);
        leftBottomRadius = array.getDimensionPixelOffset(R.styleable.RoundCornerImageView_left_bottom_radius, defaultRadius);
        // Compares against the fallback rather than testing whether the attribute is present, so a
        // corner explicitly set to 0 also takes radius. Example: radius 36px and left_top_radius
        // 8px give 8 for the top left and 36 for the other three corners.
        if (defaultRadius == leftTopRadius) {
            leftTopRadius = radius;
        }
        if (defaultRadius == rightTopRadius) {
            rightTopRadius = radius;
        }
        if (defaultRadius == rightBottomRadius) {
            rightBottomRadius = radius;
        }
        if (defaultRadius == leftBottomRadius) {
            leftBottomRadius = radius;
        }
        array.recycle();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (!PatchProxy.isSupport(new Object[]{Byte.valueOf(changed ? (byte) 1 : (byte) 0), Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom)}, this, changeQuickRedirect, 12228905)) {
            super.onLayout(changed, left, top, right, bottom);
            // Stored after super.onLayout so the path uses the final size. Both stay 0 until the
            // first layout, which keeps onDraw from clipping before then.
            viewWidth = getWidth();
            viewHeight = getHeight();
            return;
        }
        PatchProxy.accessDispatch(new Object[]{Byte.valueOf(changed ? (byte) 1 : (byte) 0), Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom)}, this, changeQuickRedirect, 12228905);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, 7630251)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, 7630251);
            return;
        }
        // The wider left and right corners must fit across and the taller top and bottom corners
        // must fit down. With corners 8, 36, 36, 36 the path needs 72px across and more than 72px
        // down.
        int widthRadius = Math.max(leftTopRadius, leftBottomRadius) + Math.max(rightTopRadius, rightBottomRadius);
        int heightRadius = Math.max(leftTopRadius, rightTopRadius) + Math.max(leftBottomRadius, rightBottomRadius);
        // Width may equal the span the corners need, but height must exceed it; otherwise the
        // image is drawn unclipped with square corners. Before layout, with all radii 0, the
        // height test 0 > 0 fails.
        if (viewWidth >= widthRadius && viewHeight > heightRadius) {
            Path path = new Path();
            // The path is traced clockwise, starting where the top-left curve ends.
            path.moveTo(leftTopRadius, 0);
            path.lineTo(viewWidth - rightTopRadius, 0);
            // Each corner is a quadratic curve with the corner point as its control point. A zero
            // radius collapses that curve onto the corner, leaving a square corner.
            path.quadTo(viewWidth, 0, viewWidth, rightTopRadius);
            path.lineTo(viewWidth, viewHeight - rightBottomRadius);
            path.quadTo(viewWidth, viewHeight, viewWidth - rightBottomRadius, viewHeight);
            path.lineTo(leftBottomRadius, viewHeight);
            path.quadTo(0, viewHeight, 0, viewHeight - leftBottomRadius);
            path.lineTo(0, leftTopRadius);
            path.quadTo(0, 0, leftTopRadius, 0);
            // The clip is set before super.onDraw so the image is painted only inside the path.
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }

}
