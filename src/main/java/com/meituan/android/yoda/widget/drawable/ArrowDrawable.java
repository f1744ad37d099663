/*
 * Draws a stroked chevron, two segments meeting at a tip, that points left by default or right
 * after reverse(). The chainable setters adjust the paint, the direction and the arm height, and
 * each returns the same instance. Both setBounds overloads pass the new bounds to
 * setRoundDrawable, which stores the largest square centred in them. draw rebuilds the path from
 * that square and the current settings on every call, so setter changes show at the next draw with
 * no further call. Once bounds are set, the intrinsic size reports that square's side.
 */
package com.meituan.android.yoda.widget.drawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.meituan.android.yoda.util.Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ArrowDrawable extends Drawable
{
    // Hot-patch redirect; every public entry point checks it first
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Largest square centred in the bounds; it stays empty, all zero, until a setBounds call, and
     * every point draw plots is derived from it.
     */
    public RectF mDrawRectF;
    /**
     * Reused across draws; draw resets it before adding points.
     */
    public Path mDrawPath;
    /**
     * Arm height in pixels, set by height(); zero or below means the arrow spans the full square
     * height.
     */
    public float mDrawableHeight;
    /**
     * Whether this Drawable is reversed or not
     * The reversed arrow:right
     * The nonreversed arrow:left
     */
    public boolean mDrawReverse;
    /**
     * Stroke-only paint, so only the two arm lines are painted, with round caps on their open
     * ends.
     */
    public Paint mPaint;

    public ArrowDrawable()
    {
        // When a patch claims the call, the body below is skipped and none of these fields is
        // created here.
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 15826419))
        {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 15826419);
            return;
        }
        mDrawRectF = new RectF();
        mDrawPath = new Path();
        mDrawableHeight = 0;
        mDrawReverse = false;
        mPaint = new Paint();
        mPaint.setColor(Color.parseColor("#333333")); // default color
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStyle(Paint.Style.STROKE);
        // The width goes through Utils.dp2px with 2.0F, the same conversion strokeWidth applies to
        // its argument.
        mPaint.setStrokeWidth(Utils.dp2px(2.0F));
    }

    public final ArrowDrawable color(int color)
    {
        Object[] args = {color};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 12921430))
        {
            return (ArrowDrawable) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 12921430);
        }
        // setColor replaces the whole ARGB value, so an alpha set earlier through setAlpha is
        // overwritten by this color's alpha.
        mPaint.setColor(color);
        return this;
    }

    /** The arrow points the other way (right). */
    public final ArrowDrawable reverse()
    {
        this.mDrawReverse = true;
        return this;
    }

    /** The arms' width, in dp. */
    public final ArrowDrawable strokeWidth(float width)
    {
        mPaint.setStrokeWidth(Utils.dp2px(width));
        return this;
    }

    public final ArrowDrawable height(float height)
    {
        Object[] args = {height};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 13951604))
        {
            return (ArrowDrawable) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 13951604);
        }
        // Stored after conversion, so draw compares and divides it in pixels; passing 0 or a
        // negative value brings back the full-square shape.
        this.mDrawableHeight = Utils.dp2px(height);
        return this;
    }

    @Override
    public final void setBounds(int left, int top, int right, int bottom)
    {
        Object[] args = {left, top, right, bottom};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 13504333))
        {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 13504333);
            return;
        }
        super.setBounds(left, top, right, bottom);
        // The square must be recomputed here because draw reads only mDrawRectF, not getBounds().
        setRoundDrawable(left, top, right, bottom);
    }

    @Override
    public final void setBounds(Rect bounds)
    {
        Object[] args = {bounds};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 365489))
        {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 365489);
            return;
        }
        super.setBounds(bounds);
        setRoundDrawable(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }

    private void setRoundDrawable(int left, int top, int right, int bottom)
    {
        Object[] args = {left, top, right, bottom};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 14175264))
        {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 14175264);
            return;
        }
        // Worked example: bounds (0, 0, 100, 40) give centre (50, 20); the shorter side, 40, is wh
        // and its half is 20, so the square is (30, 0, 70, 40).
        float centerX = (float) (right + left) / 2;
        float centerY = (float) (bottom + top) / 2;
        // Takes the shorter of width and height, so the square fits inside both.
        float wh = right - left > bottom - top ? bottom - top : right - left;
        float halfWH = wh / 2;
        mDrawRectF.set(centerX - halfWH, centerY - halfWH, centerX + halfWH, centerY + halfWH);
    }

    @Override
    public final void draw(Canvas canvas)
    {
        Object[] args = {canvas};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 7296846))
        {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 7296846);
            return;
        }
        // Without this reset each draw would append another chevron to the same path.
        mDrawPath.reset();
        if (mDrawReverse)
        {
            if (mDrawableHeight <= 0)
            {
                // Here x is a fraction of the square's width, counted from its left edge, and y
                // runs from the square's top to its bottom.
                mDrawPath.moveTo(mDrawRectF.left + mDrawRectF.width() / 4, mDrawRectF.top);
                // For the square (30, 0, 70, 40) the reversed path runs from (40, 0) to the tip
                // (60, 20) and on to (40, 40): a chevron half the square wide, pointing right.
                mDrawPath.lineTo(mDrawRectF.left + mDrawRectF.width() * 3 / 4, mDrawRectF.centerY());
                mDrawPath.lineTo(mDrawRectF.left + mDrawRectF.width() / 4, mDrawRectF.bottom);
            }
            else
            {
                // With a height h in pixels the chevron is h tall and h/2 wide, centred on the
                // square's centre whatever the square's size; h = 20 at centre (50, 20) gives (45,
                // 10), tip (55, 20), (45, 30).
                mDrawPath.moveTo(mDrawRectF.centerX() - mDrawableHeight / 4, mDrawRectF.centerY() - mDrawableHeight / 2);
                mDrawPath.lineTo(mDrawRectF.centerX() + mDrawableHeight / 4, mDrawRectF.centerY());
                mDrawPath.lineTo(mDrawRectF.centerX() - mDrawableHeight / 4, mDrawRectF.centerY() + mDrawableHeight / 2);
            }
        }
        else
        {
            if (mDrawableHeight <= 0)
            {
                // Mirror of the reversed case: for (30, 0, 70, 40) the points are (60, 0), tip
                // (40, 20), (60, 40), pointing left.
                mDrawPath.moveTo(mDrawRectF.left + mDrawRectF.width() * 3 / 4, mDrawRectF.top);
                mDrawPath.lineTo(mDrawRectF.left + mDrawRectF.width() / 4, mDrawRectF.centerY());
                mDrawPath.lineTo(mDrawRectF.left + mDrawRectF.width() * 3 / 4, mDrawRectF.bottom);
            }
            else
            {
                // Mirror of the reversed fixed-height case, with the tip now at centerX - h/4 on
                // the left.
                mDrawPath.moveTo(mDrawRectF.centerX() + mDrawableHeight / 4, mDrawRectF.centerY() - mDrawableHeight / 2);
                mDrawPath.lineTo(mDrawRectF.centerX() - mDrawableHeight / 4, mDrawRectF.centerY());
                mDrawPath.lineTo(mDrawRectF.centerX() + mDrawableHeight / 4, mDrawRectF.centerY() + mDrawableHeight / 2);
            }
        }
        canvas.drawPath(mDrawPath, mPaint);
    }

    @Override
    public final void setAlpha(int alpha)
    {
        Object[] args = {alpha};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 4782730))
        {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 4782730);
            return;
        }
        // Alpha applies to the whole arrow through the shared paint.
        mPaint.setAlpha(alpha);
    }

    @Override
    public final void setColorFilter(ColorFilter cf)
    {
        Object[] args = {cf};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 2705405))
        {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 2705405);
            return;
        }
        // The filter stays on the paint across later color calls, since setColor does not touch
        // the color filter.
        mPaint.setColorFilter(cf);
    }

    @Override
    public final int getOpacity()
    {
        // Translucent because the strokes leave most of the bounds unpainted.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public final int getIntrinsicWidth()
    {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 14276913))
        {
            return (Integer) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 14276913);
        }
        // Before any setBounds the square is empty, and the superclass default of -1 signals no
        // intrinsic size.
        if (this.mDrawRectF.width() == 0)
        {
            return super.getIntrinsicWidth();
        }
        // Reports the square's side, which is the shorter bounds side: 40 for bounds 100 by 40,
        // not the full bounds width.
        return (int) this.mDrawRectF.width();
    }

    @Override
    public final int getIntrinsicHeight()
    {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 3614984))
        {
            return (Integer) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 3614984);
        }
        if (this.mDrawRectF.height() == 0)
        {
            return super.getIntrinsicHeight();
        }
        // Equal to the intrinsic width, since the stored rectangle is square.
        return (int) this.mDrawRectF.height();
    }
}
