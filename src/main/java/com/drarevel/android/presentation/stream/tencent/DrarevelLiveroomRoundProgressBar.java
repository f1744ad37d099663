/*
 * Draws a circular progress indicator: a filled background disc, a ring outline and a progress arc
 * on the same circle, plus a centred percentage in style 0. Style 0 strokes the arc clockwise from
 * twelve o'clock, style 1 fills a pie wedge from three o'clock, and other styles draw no arc.
 * Colours, sizes, max, text visibility and style come from XML attributes with defaults;
 * setProgress clamps to max and schedules a redraw, while the other setters only change fields
 * read on the next draw.
 */
package com.drarevel.android.presentation.stream.tencent;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.drarevel.android.presentation.liveroom.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DrarevelLiveroomRoundProgressBar extends View {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both are reused by every onDraw call instead of allocating per frame; the paint's style,
     * colour and width are reset before each shape.
     */
    public RectF arcRect;
    public int bgColor;
    public int cricleColor;
    public int cricleProgressColor;
    public int max;
    public Paint paint;
    public int progress;
    public float roundWidth;
    /**
     * 0 selects the stroked arc with text, 1 the filled wedge; any other value draws neither arc
     * nor text.
     */
    public int style;
    public boolean textIsDisplayable;
    public int textColor;
    public float textSize;

    public DrarevelLiveroomRoundProgressBar(Context context) {

        // Chains to the three-argument constructor, which does all setup; the patch check has to
        // follow because the this call must come first.
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "7e7f7f53bb21c9dd0891a72ee083c8d8", 4611686018427387904L)) {

            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "7e7f7f53bb21c9dd0891a72ee083c8d8");

        }
    }

    public DrarevelLiveroomRoundProgressBar(Context context, AttributeSet attributeSet) {

        this(context, attributeSet, 0);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "4db4803976253e656e56688b49a3b0c6", 4611686018427387904L)) {

            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "4db4803976253e656e56688b49a3b0c6");

        }
    }

    public DrarevelLiveroomRoundProgressBar(Context context, AttributeSet attributeSet, int defStyleAttr) {

        super(context, attributeSet, defStyleAttr);

        if (PatchProxy.isSupport(new Object[]{context, attributeSet, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "74bfd1aa9f11eb42153724571dba2874", 4611686018427387904L)) {

            PatchProxy.accessDispatch(new Object[]{context, attributeSet, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "74bfd1aa9f11eb42153724571dba2874");

            return;
        }

        this.arcRect = new RectF();
        this.paint = new Paint();
        // Reads the custom attributes; the recycle below returns the TypedArray to the framework
        // once all values are read.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.DrarevelLiveroomRoundProgressBar);
        this.bgColor = obtainStyledAttributes.getColor(R.styleable.DrarevelLiveroomRoundProgressBar_drarevel_liveroom_bgColor, 0);
        // Colour defaults are ARGB ints: -65536 is 0xFFFF0000, opaque red, and -16711936 is
        // 0xFF00FF00, opaque green.
        this.cricleColor = obtainStyledAttributes.getColor(R.styleable.DrarevelLiveroomRoundProgressBar_drarevel_liveroom_roundColor, -65536);
        this.cricleProgressColor = obtainStyledAttributes.getColor(R.styleable.DrarevelLiveroomRoundProgressBar_drarevel_liveroom_roundProgressColor, -16711936);
        this.textColor = obtainStyledAttributes.getColor(R.styleable.DrarevelLiveroomRoundProgressBar_drarevel_liveroom_textColorP, -16711936);
        // getDimension returns pixels; the 15 and 5 fallbacks are used as raw pixels.
        this.textSize = obtainStyledAttributes.getDimension(R.styleable.DrarevelLiveroomRoundProgressBar_drarevel_liveroom_textSize, 15.0f);
        this.roundWidth = obtainStyledAttributes.getDimension(R.styleable.DrarevelLiveroomRoundProgressBar_drarevel_liveroom_roundWidth, 5.0f);
        this.max = obtainStyledAttributes.getInteger(R.styleable.DrarevelLiveroomRoundProgressBar_drarevel_liveroom_max, 100);
        this.textIsDisplayable = obtainStyledAttributes.getBoolean(R.styleable.DrarevelLiveroomRoundProgressBar_drarevel_liveroom_textIsDisplayable, true);
        this.style = obtainStyledAttributes.getInt(R.styleable.DrarevelLiveroomRoundProgressBar_drarevel_liveroom_style, 0);
        obtainStyledAttributes.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {

        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, "262b6609fcefcefdfcee23379db25b0d", 4611686018427387904L)) {

            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, "262b6609fcefcefdfcee23379db25b0d");

            return;
        }

        super.onDraw(canvas);
        // Only the width is used: half of it is both the centre's x and y and the outer radius, so
        // a view taller than wide leaves space below the drawing. For example, width 100 gives
        // centre (50, 50) and radius 50.
        int width = getWidth() / 2;
        this.paint.setColor(this.bgColor);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setStrokeWidth((float) width);
        this.paint.setAntiAlias(true);
        canvas.drawCircle((float) width, (float) width, (float) width, this.paint);
        // Pulls the ring in by half its stroke so the stroke stays inside the view: with a
        // half-width of 50 and roundWidth 5, radius is 47 (47.5 truncated).
        int radius = (int) (((float) width) - (this.roundWidth / 2.0f));
        this.paint.setColor(this.cricleColor);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(this.roundWidth);
        this.paint.setAntiAlias(true);
        canvas.drawCircle((float) width, (float) width, (float) radius, this.paint);
        this.paint.setStrokeWidth(0.0f);
        this.paint.setColor(this.textColor);
        this.paint.setTextSize(this.textSize);
        this.paint.setTypeface(Typeface.DEFAULT_BOLD);
        // Float division then truncation: progress 1 of max 3 gives 33.33, shown as 33.
        int percent = (int) ((((float) this.progress) / ((float) this.max)) * 100.0f);
        float measureText = this.paint.measureText(percent + "%");
        // Text appears only in style 0, when enabled and above 0%; x centres the measured string,
        // and adding half the text size to the baseline roughly centres it vertically.
        if (this.textIsDisplayable && percent != 0 && this.style == 0) {
            canvas.drawText(percent + "%", ((float) width) - (measureText / 2.0f), ((float) width) + (this.textSize / 2.0f), this.paint);
        }
        this.paint.setStrokeWidth(this.roundWidth);
        this.paint.setColor(this.cricleProgressColor);
        // Forces full opacity, overriding any alpha in the progress colour.
        this.paint.setAlpha(255);
        // The arc's bounds are the square around the ring's circle, so the arc lies on the ring.
        this.arcRect.bottom = (float) (width + radius);
        this.arcRect.top = (float) (width - radius);
        this.arcRect.left = (float) (width - radius);
        this.arcRect.right = (float) (width + radius);
        if (this.style != 0) {
            if (this.style == 1) {
                this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
                if (this.progress != 0) {
                    // Filled wedge from three o'clock: useCenter true joins the arc to the centre.
                    // The sweep uses integer division, so progress 25 of 100 gives 90 degrees.
                    canvas.drawArc(this.arcRect, 0.0f, (float) ((this.progress * 360) / this.max), true, this.paint);
                }
            }
            return;
        }
        this.paint.setStyle(Paint.Style.STROKE);
        // Open arc from twelve o'clock (-90), drawn clockwise; the sweep is an integer, so
        // progress 1 of 7 gives 51 degrees.
        canvas.drawArc(this.arcRect, -90.0f, (float) ((this.progress * 360) / this.max), false, this.paint);
    }

    public synchronized int getMax() {

        return this.max;
    }

    /**
     * Rejects negative values; zero is accepted. The current progress is not re-clamped and no
     * redraw is requested.
     */
    public synchronized void setMax(int max) {

        if (PatchProxy.isSupport(new Object[]{new Integer(max)}, this, changeQuickRedirect, false, "cbdaaabd127ca7db45aebad00e7c7351", 4611686018427387904L)) {

            PatchProxy.accessDispatch(new Object[]{new Integer(max)}, this, changeQuickRedirect, false, "cbdaaabd127ca7db45aebad00e7c7351");

            return;
        } else if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        } else {
            this.max = max;
        }
    }

    public synchronized int getProgress() {

        return this.progress;
    }

    /**
     * Negative values throw; values above max are cut to max, then stored and redrawn through
     * postInvalidate, which may be called off the UI thread.
     */
    public synchronized void setProgress(int progress) {

        if (PatchProxy.isSupport(new Object[]{new Integer(progress)}, this, changeQuickRedirect, false, "99a37ce7375dc1faf5426930783ea5f6", 4611686018427387904L)) {

            PatchProxy.accessDispatch(new Object[]{new Integer(progress)}, this, changeQuickRedirect, false, "99a37ce7375dc1faf5426930783ea5f6");

            return;
        } else if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        } else {
            if (progress > this.max) {
                progress = this.max;
            }
            if (progress <= this.max) {
                this.progress = progress;
                postInvalidate();
            }
        }
    }

    public int getCricleColor() {

        return this.cricleColor;
    }

    /**
     * These colour and size setters do not invalidate, so a change shows only when something else
     * triggers a redraw.
     */
    public void setCricleColor(int cricleColor) {

        this.cricleColor = cricleColor;
    }

    public int getCricleProgressColor() {

        return this.cricleProgressColor;
    }

    public void setCricleProgressColor(int cricleProgressColor) {

        this.cricleProgressColor = cricleProgressColor;
    }

    public int getTextColor() {

        return this.textColor;
    }

    public void setTextColor(int textColor) {

        this.textColor = textColor;
    }

    public float getTextSize() {

        return this.textSize;
    }

    public void setTextSize(float textSize) {

        this.textSize = textSize;
    }

    public float getRoundWidth() {

        return this.roundWidth;
    }

    public void setRoundWidth(float roundWidth) {

        this.roundWidth = roundWidth;
    }
}
