/*
 * Fills its bounds with a rounded rectangle, painted either in one solid color or with a bitmap
 * through a clamped shader, depending on which constructor built it. The corner radius starts at 3
 * and can be replaced through the chainable radius(). Both setBounds overloads copy the bounds
 * into mRectF, which draw uses as the rectangle's exact area. The intrinsic size comes from the
 * bitmap when one was given and otherwise falls back to the Drawable default.
 */
package com.meituan.android.yoda.widget.drawable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RoundRectangleDrawable extends Drawable {
    // Hot-patch redirect; every patched entry point checks it first
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Radius of round rectangle drawable
     */
    public int mRadius;

    /**
     * Fills the shape: a solid color from the color constructor, or the bitmap shader from the
     * bitmap constructor.
     */
    public Paint mPaint;
    /**
     * Copy of the current bounds; it stays empty until setBounds is called, and until then draw
     * paints nothing visible.
     */
    public RectF mRectF;
    /**
     * Used only to report the intrinsic size; null when the drawable is built from a color.
     */
    public Bitmap mBitmap;

    public RoundRectangleDrawable(Context context, int color) {
        Object[] args = {context, color};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 9602984)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 9602984);
            return;
        }
        // Starts at 3 and is converted from dp below, so at density 3.0 the radius becomes 9 px;
        // the int cast truncates, so 4.5 at density 1.5 becomes 4.
        mRadius = 3;
        mRectF = new RectF();
        mPaint = new Paint();
        mPaint.setColor(color);
        mPaint.setAntiAlias(true);
        mRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                mRadius, context.getResources().getDisplayMetrics());
    }

    public RoundRectangleDrawable(Bitmap bitmap) {
        Object[] args = {bitmap};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 12064602)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 12064602);
            return;
        }
        // Unlike in the color constructor, this 3 is not converted, so it is 3 pixels at any
        // density.
        mRadius = 3;
        mRectF = new RectF();
        mBitmap = bitmap;
        // CLAMP repeats the bitmap's edge pixels beyond its width and height, and the shader maps
        // the bitmap from the canvas origin, not from the bounds' top-left corner.
        BitmapShader mBitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setShader(mBitmapShader);
    }

    public final RoundRectangleDrawable radius(int radius) {
        // Taken as pixels with no conversion, and it replaces the value either constructor set.
        this.mRadius = radius;
        return this;
    }

    @Override
    public final void setBounds(int left, int top, int right, int bottom) {
        Object[] args = {left, top, right, bottom};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 11457756)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 11457756);
            return;
        }
        super.setBounds(left, top, right, bottom);
        // Needed because draw reads mRectF rather than getBounds().
        setRoundRectangleBounds(left, top, right, bottom);
    }

    @Override
    public final void setBounds(Rect bounds) {
        Object[] args = {bounds};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 5581996)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 5581996);
            return;
        }
        super.setBounds(bounds);
        setRoundRectangleBounds(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }

    private void setRoundRectangleBounds(int left, int top, int right, int bottom) {
        Object[] args = {left, top, right, bottom};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 7264987)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 7264987);
            return;
        }
        // A straight copy with no centring or squaring, so the shape fills the bounds exactly.
        mRectF.set(left, top, right, bottom);
    }

    @Override
    public final void draw(Canvas canvas) {
        Object[] args = {canvas};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 6078956)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 6078956);
            return;
        }
        // The same radius is used on both corner axes, so each corner is a circular arc.
        canvas.drawRoundRect(mRectF, mRadius, mRadius, mPaint);
    }

    @Override
    public final void setAlpha(int alpha) {
        Object[] args = {alpha};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 3011567)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 3011567);
            return;
        }
        // With the bitmap shader, the paint's alpha still scales the opacity of the shaded pixels.
        mPaint.setAlpha(alpha);
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        Object[] args = {colorFilter};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 5824846)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 5824846);
            return;
        }
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public final int getOpacity() {
        // Translucent because the rounded corners leave the corner pixels of the bounds unpainted.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public final int getIntrinsicWidth() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 10280199)) {
            return (Integer) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 10280199);
        }
        if (mBitmap == null) {
            // Color-only instances have no bitmap, so the Drawable default of -1 reports no
            // intrinsic size and the bounds decide the size.
            return super.getIntrinsicWidth();
        }
        return mBitmap.getWidth();
    }

    @Override
    public final int getIntrinsicHeight() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 11904256)) {
            return (Integer) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 11904256);
        }
        if (mBitmap == null) {
            return super.getIntrinsicHeight();
        }
        // Matches the bitmap's pixel height, whatever the current bounds are.
        return mBitmap.getHeight();
    }
}
