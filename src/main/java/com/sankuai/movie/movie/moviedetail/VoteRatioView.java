/*
 * Draws a horizontal bar split into two filled shapes whose boundary sits at a fraction of the
 * view width and leans diagonally, leaving a thin slanted gap between them. The split fraction and
 * the measured size are cached in fields. updatePaths turns them into two closed Paths, and onDraw
 * only fills those Paths. The Paths are rebuilt whenever measuring sets a new size or setRatio
 * sets a new fraction, so the ratio can be set before or after layout. The colour setters only
 * change a Paint and request a redraw.
 */
package com.sankuai.movie.movie.moviedetail;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class VoteRatioView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Share of the width given to the primary shape, 0 until setRatio is called; values between 0
     * and 1 keep the split inside the view.
     */
    public double ratio;
    public Paint primaryPaint;
    public Paint secondaryPaint;
    /**
     * How far the split leans, in pixels converted from 1dp: the boundary sits this far right of
     * the split point at the top and this far left of it at the bottom.
     */
    public int slantOffset;
    /**
     * Half of the horizontal gap between the two shapes, in pixels converted from 1.5dp; each
     * shape's edge stays this far from the slanted centre line.
     */
    public int slantWidth;
    public Path primaryPath;



    /**
     * Measured width cached by onMeasure; it stays 0 until the first measure, so Paths built
     * before that collapse onto the left edge.
     */
    public int width;
    public Path secondaryPath;

    public VoteRatioView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context},this,changeQuickRedirect,11729727)) {
            PatchProxy.accessDispatch(new Object[]{context},this, changeQuickRedirect,11729727);
            return;
        }
        // Every constructor repeats this same setup. The starting colours are only defaults, which
        // setPrimaryColor and setSecondaryColor overwrite.
        this.ratio = 0.0;
        this.primaryPaint = new Paint();
        this.secondaryPaint = new Paint();
        this.slantOffset = DimensionUtils.dpToPx(1.0f);
        this.slantWidth = DimensionUtils.dpToPx(1.5f);
        this.primaryPath = new Path();
        this.secondaryPath = new Path();
        this.primaryPaint.setAntiAlias(true);
        this.primaryPaint.setStyle(Paint.Style.FILL);
        this.primaryPaint.setColor(-1221998);
        this.secondaryPaint.setAntiAlias(true);
        this.secondaryPaint.setStyle(Paint.Style.FILL);
        this.secondaryPaint.setColor(-10576905);
    }

    public VoteRatioView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet},this,changeQuickRedirect,3435151)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect,3435151);
            return;
        }
        this.ratio = 0.0;
        this.primaryPaint = new Paint();
        this.secondaryPaint = new Paint();
        this.slantOffset = DimensionUtils.dpToPx(1.0f);
        this.slantWidth = DimensionUtils.dpToPx(1.5f);
        this.primaryPath = new Path();
        this.secondaryPath = new Path();
        this.primaryPaint.setAntiAlias(true);
        this.primaryPaint.setStyle(Paint.Style.FILL);
        this.primaryPaint.setColor(-1221998);
        this.secondaryPaint.setAntiAlias(true);
        this.secondaryPaint.setStyle(Paint.Style.FILL);
        this.secondaryPaint.setColor(-10576905);
    }

    public int height;
    public VoteRatioView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet, new Integer(i)},this,changeQuickRedirect,9129858)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, new Integer(i)},this, changeQuickRedirect,9129858);
            return;
        }
        this.ratio = 0.0;
        this.primaryPaint = new Paint();
        this.secondaryPaint = new Paint();
        this.slantOffset = DimensionUtils.dpToPx(1.0f);
        this.slantWidth = DimensionUtils.dpToPx(1.5f);
        this.primaryPath = new Path();
        this.secondaryPath = new Path();
        this.primaryPaint.setAntiAlias(true);
        this.primaryPaint.setStyle(Paint.Style.FILL);
        this.primaryPaint.setColor(-1221998);
        this.secondaryPaint.setAntiAlias(true);
        this.secondaryPaint.setStyle(Paint.Style.FILL);
        this.secondaryPaint.setColor(-10576905);
    }

    public VoteRatioView(Context context, AttributeSet attributeSet, int i, int i2) {
        super(context, attributeSet, i, i2);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet, new Integer(i), new Integer(i2)},this,changeQuickRedirect,14569240)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, new Integer(i), new Integer(i2)},this, changeQuickRedirect,14569240);
            return;
        }
        this.ratio = 0.0;
        this.primaryPaint = new Paint();
        this.secondaryPaint = new Paint();
        this.slantOffset = DimensionUtils.dpToPx(1.0f);
        this.slantWidth = DimensionUtils.dpToPx(1.5f);
        this.primaryPath = new Path();
        this.secondaryPath = new Path();
        this.primaryPaint.setAntiAlias(true);
        this.primaryPaint.setStyle(Paint.Style.FILL);
        this.primaryPaint.setColor(-1221998);
        this.secondaryPaint.setAntiAlias(true);
        this.secondaryPaint.setStyle(Paint.Style.FILL);
        this.secondaryPaint.setColor(-10576905);
    }

    @Override
    public void onMeasure(int i, int i2) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i), new Integer(i2)},this,changeQuickRedirect,3065287)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i), new Integer(i2)},this, changeQuickRedirect,3065287);
            return;
        }
        super.onMeasure(i, i2);
        // The size is cached before rebuilding because updatePaths reads width and height from
        // these fields rather than from the view.
        this.width = getMeasuredWidth();
        this.height = getMeasuredHeight();
        updatePaths();
    }

    // two slanted bars split at width * ratio, separated by a small gap
    private void updatePaths() {
        if (PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,6407105)) {
            PatchProxy.accessDispatch(new Object[0],this, changeQuickRedirect,6407105);
            return;
        }
        this.primaryPath.reset();
        this.secondaryPath.reset();
        // f is the split x. For example, width 200, ratio 0.6, slantOffset 2 and slantWidth 3 give
        // f 120. The primary shape's right edge then runs from x 119 at the top to 115 at the
        // bottom, and the secondary's left edge from 125 to 121, so a 6-pixel slanted gap
        // separates them.
        float f = (float) (((double) this.width) * this.ratio);
        // The primary shape runs from the left edge to the split. With ratio 0 its right edge lies
        // at or left of x 0, so little or nothing of it shows.
        this.primaryPath.moveTo(0.0f, 0.0f);
        this.primaryPath.lineTo(((float) this.slantOffset) + f - ((float) this.slantWidth), 0.0f);
        this.primaryPath.lineTo((f - ((float) this.slantOffset)) - ((float) this.slantWidth), (float) this.height);
        this.primaryPath.lineTo(0.0f, (float) this.height);
        this.primaryPath.close();
        // The secondary shape mirrors the primary from the right edge, so with ratio 1 its left
        // edge lies at or beyond the view's width.
        this.secondaryPath.moveTo((float) this.width, 0.0f);
        this.secondaryPath.lineTo(((float) this.slantOffset) + f + ((float) this.slantWidth), 0.0f);
        this.secondaryPath.lineTo((f - ((float) this.slantOffset)) + ((float) this.slantWidth), (float) this.height);
        this.secondaryPath.lineTo((float) this.width, (float) this.height);
        this.secondaryPath.close();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas},this,changeQuickRedirect,2788257)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect,2788257);
            return;
        }
        super.onDraw(canvas);
        // The primary shape is filled before the secondary; the gap of twice slantWidth keeps the
        // two fills apart.
        canvas.drawPath(this.primaryPath, this.primaryPaint);
        canvas.drawPath(this.secondaryPath, this.secondaryPaint);
    }

    public void setRatio(double d) {
        if (PatchProxy.isSupport(new Object[]{new Double(d)},this,changeQuickRedirect,7323634)) {
            PatchProxy.accessDispatch(new Object[]{new Double(d)},this, changeQuickRedirect,7323634);
            return;
        }
        // The Paths are rebuilt at once from the cached size, and invalidate schedules the redraw;
        // the view's own size is not affected.
        this.ratio = d;
        updatePaths();
        invalidate();
    }

    public void setPrimaryColor(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)},this,changeQuickRedirect,11893394)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)},this, changeQuickRedirect,11893394);
            return;
        }
        // Changes only the Paint and leaves the Paths as they are, so a redraw is all that is
        // needed.
        this.primaryPaint.setColor(i);
        invalidate();
    }

    public void setSecondaryColor(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)},this,changeQuickRedirect,9945642)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)},this, changeQuickRedirect,9945642);
            return;
        }
        this.secondaryPaint.setColor(i);
        invalidate();
    }
}
