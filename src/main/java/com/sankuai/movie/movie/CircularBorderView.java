/*
 * Draws a ring inside the view's bounds, stroked with a linear gradient that runs from the
 * top-left corner to the bottom-right. Border width and both colours come from XML attributes when
 * given, else from 1 dp and two colour resources. Every constructor chains into the three-argument
 * one, which loads these values before any drawing. setBorderWidth takes dp and converts it, while
 * the XML width is already in pixels.
 */
package com.sankuai.movie.movie;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public class CircularBorderView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stroke width in pixels, used both for the paint and for insetting the oval.
     */
    public int borderWidth;
    public int endColor;
    public Paint paint;
    public int startColor;

    public CircularBorderView(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // This check runs only after the chained constructor has already loaded the attributes.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2124606)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2124606);
        }
    }

    public CircularBorderView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1457607)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1457607);
        }
    }

    public CircularBorderView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13232710)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13232710);
            return;
        }
        initAttributes(attributeSet);
    }

    private void initAttributes(AttributeSet attributeSet) {
        Object[] objArr = {attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2321896)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2321896);
            return;
        }
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (attributeSet != null) {
            // Index 0 gives the border width, index 2 the start colour and index 1 the end colour;
            // any attribute left out falls back to the same defaults as the no-attribute branch
            // below.
            TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, R.styleable.CircularBorderView);
            this.borderWidth = obtainStyledAttributes.getDimensionPixelSize(0, DimensionUtils.dpToPx(1.0f));
            this.startColor = obtainStyledAttributes.getColor(2, androidx.core.content.ContextCompat.getColor(getContext(), R.color.hex_FFECD0));
            this.endColor = obtainStyledAttributes.getColor(1, androidx.core.content.ContextCompat.getColor(getContext(), R.color.hex_FFD7AC));
            // The TypedArray is recycled before the early return, which skips the defaults below.
            obtainStyledAttributes.recycle();
            return;
        }
        this.borderWidth = DimensionUtils.dpToPx(1.0f);
        this.startColor = androidx.core.content.ContextCompat.getColor(getContext(), R.color.hex_FFECD0);
        this.endColor = androidx.core.content.ContextCompat.getColor(getContext(), R.color.hex_FFD7AC);
    }

    @Override // android.view.View
    public void onDraw(Canvas canvas) {
        Object[] objArr = {canvas};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8971717)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8971717);
            return;
        }
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Stroke, style and gradient are set on every draw, so a new width or view size takes
        // effect on the next redraw.
        this.paint.setStrokeWidth((float) this.borderWidth);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setShader(new LinearGradient(0.0f, 0.0f, (float) width, (float) height, this.startColor, this.endColor, Shader.TileMode.CLAMP));
        // The oval is inset by half the stroke on each side because a stroke is centred on its
        // path: in a 100 px wide view with a 4 px border the oval spans 2 to 98, so the stroke
        // covers 0 to 100 without being clipped.
        canvas.drawOval(new RectF(((float) this.borderWidth) / 2.0f, ((float) this.borderWidth) / 2.0f, ((float) width) - (((float) this.borderWidth) / 2.0f), ((float) height) - (((float) this.borderWidth) / 2.0f)), this.paint);
    }

    private int dpToPx(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10413587)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10413587)).intValue();
        }
        // Rounds to the nearest pixel: 3 dp at density 2.75 gives 8.25, returned as 8.
        return Math.round(((float) i) * getResources().getDisplayMetrics().density);
    }

    public void setBorderWidth(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10260527)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10260527);
            return;
        }
        // Unlike the XML attribute, this argument is in dp; invalidate then redraws the ring with
        // the converted width.
        this.borderWidth = dpToPx(i);
        invalidate();
    }
}
