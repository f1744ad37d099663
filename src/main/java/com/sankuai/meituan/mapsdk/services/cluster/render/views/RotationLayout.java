/*
 * A FrameLayout that draws its children turned by a whole number of quarter turns. setViewRotation
 * stores the angle as rotationQuarter, onMeasure swaps the measured width and height for 90 and
 * 270 degrees, and dispatchDraw transforms the canvas before the children are drawn.
 * setViewRotation calls neither requestLayout nor invalidate, so a new angle takes effect only on
 * the next measure and draw pass.
 */
package com.sankuai.meituan.mapsdk.services.cluster.render.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * View whose children are drawn rotated by a multiple of 90 degrees.
 * 1、名称：RotationLayout，指定了layout布局
 * 2、支持的旋转角度：0，90，180，270
 * 3、作用：确定了children的绘制方式
 */
public class RotationLayout extends FrameLayout {
    /**
     * Patch hook for this class; constructors call super first, as Java requires, and only then
     * offer the call to a patch, while the overridden methods return early when a patch handles
     * them.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Holds 0 to 3 after setViewRotation for any angle from -360 upward; the field is public, and
     * dispatchDraw treats any value other than 0, 1 or 2 as 270 degrees, while onMeasure swaps
     * only for 1 and 3.
     */
    public int rotationQuarter; // 度数 / 90

    public RotationLayout(Context context) {
        super(context);
        Object[] args = {context};
        ChangeQuickRedirect redirect = RotationLayout.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "82601f239e34f4ef11694ae5796980d2",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "82601f239e34f4ef11694ae5796980d2");
        }
    }

    public RotationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        Object[] args = {context, attrs};
        ChangeQuickRedirect redirect = RotationLayout.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "a517a046331c887736634616992f79bb",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "a517a046331c887736634616992f79bb");
        }
    }

    public RotationLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Object[] args = {context, attrs, defStyle};
        ChangeQuickRedirect redirect = RotationLayout.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "86c1e90b6db3e2c357ee329bdec60ac0",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "86c1e90b6db3e2c357ee329bdec60ac0");
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Object[] args = {widthMeasureSpec, heightMeasureSpec};
        ChangeQuickRedirect redirect = RotationLayout.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "8b23c601c117643b32ac59756c7d4897",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "8b23c601c117643b32ac59756c7d4897");
            return;
        }
        if (rotationQuarter == 1 || rotationQuarter == 3) {
            // Rotated by an odd number of quarter-circles: swap the measured width and height.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // super.onMeasure has already measured the children with the unrotated specs; only the
            // layout's own size is swapped, so 120x40 becomes 40x120.
            setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }

    public void setViewRotation(int degrees) {
        Object[] args = {degrees};
        ChangeQuickRedirect redirect = RotationLayout.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "6052b0d93204cd9ca9064bfb6e1980e3",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "6052b0d93204cd9ca9064bfb6e1980e3");
            return;
        }
        degrees = (degrees + 360) % 360; // 先将负数转换成[0, 360)区间
        // Integer division rounds down to a quarter: 135 gives 1, 45 gives 0, and -90 becomes 270
        // and gives 3. An input below -360, such as -450, stays negative after the modulo (-90)
        // and yields -1.
        rotationQuarter = degrees / 90;
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        Object[] args = {canvas};
        ChangeQuickRedirect redirect = RotationLayout.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "3787258d58b712b33b9985aa5c2d5e16",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "3787258d58b712b33b9985aa5c2d5e16");
            return;
        }
        // The canvas is transformed before super.dispatchDraw so every child is drawn through it;
        // the layout's own background, drawn earlier by View.draw, stays unrotated.
        switch (rotationQuarter) {
            case 0:
                break;
            case 1:
                // 90°: shift right by the width, rotate about the top center, then re-center.
                canvas.translate(getWidth(), 0);
                // Pivots use integer halves, so an odd width such as 101 pivots at 50, not 50.5.
                canvas.rotate(90, getWidth() / 2, 0);
                canvas.translate(getHeight() / 2, getWidth() / 2);
                break;
            case 2:
                // 180°: rotate about the view center.
                canvas.rotate(180, getWidth() / 2, getHeight() / 2);
                break;
            default:
                // 270°: shift down by the height, rotate about the top center, then re-center.
                canvas.translate(0, getHeight());
                canvas.rotate(270, getWidth() / 2, 0);
                canvas.translate(getHeight() / 2, -getWidth() / 2);
        }

        super.dispatchDraw(canvas);
    }

}
