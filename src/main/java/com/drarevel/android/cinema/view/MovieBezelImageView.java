/*
 * Draws an image view's content clipped to a shape that subclasses paint, with an optional stroke
 * border on top. The constructor reads border colour, border thickness and a radius from styled
 * attributes and builds three paints. setFrame records the view's local bounds. onDraw then stacks
 * the drawBackground shape, the image composited onto it with SRC_IN, and finally drawBorder when
 * the thickness is positive. Subclasses override the two empty drawing hooks and share the paints,
 * bounds and borderThickness fields.
 */
package com.drarevel.android.cinema.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import androidx.appcompat.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.drarevel.android.cinema.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieBezelImageView extends AppCompatImageView {
    /**
     * Redirect slot consulted by each PatchProxy.isSupport check below; methods that return right
     * after accessDispatch skip their own body when the call is dispatched.
     */
    public static ChangeQuickRedirect changeRedirect;
    public int layerAlpha;
    /**
     * Local rectangle from 0,0 to width,height, set in setFrame; it limits both saved layers in
     * onDraw.
     */
    public RectF bounds;
    public int borderColor;
    public int borderThickness;
    public float radius;//draw radius
    public Paint fillPaint;
    public Paint maskPaint;
    public Paint borderPaint;

    public MovieBezelImageView(Context context) {
        this(context, null);
        // The check follows the chained constructor, so initialization has already run and the
        // dispatch adds to it rather than replacing it.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeRedirect, false, "2d33897fc493ed6ed19d6dbfcd496794", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeRedirect, false, "2d33897fc493ed6ed19d6dbfcd496794");
        }
    }

    public MovieBezelImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeRedirect, false, "dfab1b72910fc95aeccb74b160e1d3a2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeRedirect, false, "dfab1b72910fc95aeccb74b160e1d3a2");
        }
    }

    public MovieBezelImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyle)}, this, changeRedirect, false, "6412492425fba981bfbc2c1a382f2ec6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyle)}, this, changeRedirect, false, "6412492425fba981bfbc2c1a382f2ec6");
            // Returning here leaves the attributes and paints unset.
            return;
        }
        layerAlpha = 0x1f;// save flags passed to saveLayer (all flags)

        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.MovieBezelImageView, defStyle, 0);
        // Border colour defaults to opaque black and thickness to 0, and a thickness of 0 skips
        // drawBorder in onDraw.
        borderColor = arr.getColor(R.styleable.MovieBezelImageView_movie_common_view_borderColor, 0xFF000000);
        borderThickness = arr.getDimensionPixelSize(R.styleable.MovieBezelImageView_movie_common_view_border_thickness, 0);
        // The default radius is 3dp truncated to whole pixels, e.g. density 2.75 gives 8.25,
        // stored as 8.
        int defaultRadius = (int) (3 * context.getResources().getDisplayMetrics().density);
        radius = arr.getDimension(R.styleable.MovieBezelImageView_movie_common_view_radius, defaultRadius);
        arr.recycle();

        // fillPaint keeps Paint's default colour; only its coverage matters, because the SRC_IN
        // mask keeps image pixels solely where this fill was drawn.
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        maskPaint = new Paint();
        maskPaint.setAntiAlias(true);
        // SRC_IN makes a layer drawn through this paint show only where the layer beneath already
        // has pixels.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderThickness);
        borderPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    public boolean setFrame(int l, int t, int r, int b) {
        if (PatchProxy.isSupport(new Object[]{l, t, r, b}, this, changeRedirect, false, "82a6f5b8e95a0f3c25324517177cf04c", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{l, t, r, b}, this, changeRedirect, false, "82a6f5b8e95a0f3c25324517177cf04c");
        }
        boolean changed = super.setFrame(l, t, r, b);
        // Bounds are in the view's own coordinates: a frame with l=10, r=110, t=20, b=70 gives
        // 0,0,100,50.
        bounds = new RectF(new Rect(0, 0, r - l, b - t));
        return changed;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeRedirect, false, "37790fe106e8d905e37982120703b6bc",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeRedirect, false, "37790fe106e8d905e37982120703b6bc");
            return;
        }
        // The outer layer collects the background shape; its save count is kept so that one
        // restore pops both layers.
        int layer = canvas.saveLayer(bounds, null, layerAlpha);
        drawBackground(canvas);
        // The inner layer is composited through maskPaint on restore, so the image from
        // super.onDraw survives only over the background shape; with the empty base drawBackground
        // none of it is kept.
        canvas.saveLayer(bounds, maskPaint, layerAlpha);// draw mask
        super.onDraw(canvas);
        canvas.restoreToCount(layer);
        // The border is drawn after restoring, onto the real canvas, so the mask does not trim it.
        if (borderThickness > 0) {
            drawBorder(canvas);
        }
    }

    /**
     * Hook for the outline, called only when borderThickness is above 0; the base version draws
     * nothing.
     */
    public void drawBorder(Canvas canvas) {

    }

    /**
     * Hook that paints the mask shape with fillPaint into the outer layer before the image is
     * drawn.
     */
    public void drawBackground(Canvas canvas) {

    }
}
