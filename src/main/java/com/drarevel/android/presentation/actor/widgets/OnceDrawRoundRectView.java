/*
 * Paints a two-tone rounded card behind a ConstraintLayout's children. An outer rounded rectangle
 * fills the whole view in one color, and an inner one, inset by the view's padding, is drawn over
 * it in another. Colors and corner radius come from XML attributes read once during construction.
 * onSizeChanged records the size and padding that dispatchDraw later uses to paint both shapes
 * before the children. Each method first asks PatchProxy whether the call is redirected; if so, it
 * dispatches the call and skips its own body.
 */
package com.drarevel.android.presentation.actor.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drarevel.android.presentation.actor.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class OnceDrawRoundRectView extends ConstraintLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Fill for the full view bounds; white unless the outColor attribute overrides it.
     */
    public int outColor;
    /**
     * Fill for the padding-inset area, painted over outColor, so only a ring of outColor as wide
     * as the padding stays visible; white by default.
     */
    public int intColor;
    /**
     * Corner radius in pixels, applied to both axes of both rectangles; 0 gives square corners.
     */
    public float radius;

    public Paint paint;
    /**
     * Width and height stay 0 until the first onSizeChanged, so a draw before layout paints empty
     * rectangles.
     */
    public int width;
    public int height;
    /**
     * Padding in left, top, right, bottom order, matching the indices dispatchDraw reads; all
     * zeros until the first resize.
     */
    public int[] paddings;

    public OnceDrawRoundRectView(Context context) {
        // The call chain runs through to the three-argument constructor before this check, so all
        // setup has already happened when it is reached.
        this(context, null);
        Object[] objArr = {context};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11135810)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11135810);
        }
    }

    public OnceDrawRoundRectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        Object[] objArr = {context, attrs};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8760326)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8760326);
        }
    }

    public OnceDrawRoundRectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Object[] objArr = {context, attrs, Integer.valueOf(defStyleAttr)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12244799)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12244799);
            return;
        }
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outColor = Color.WHITE;
        intColor = Color.WHITE;
        radius = 0;
        paddings = new int[4];
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // The defaults must be assigned first because readAttributes passes the current field
        // values as fallbacks for attributes missing from the XML.
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        Object[] objArr = {context, attrs};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 619112)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 619112);
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.drarevel_actor_OnceDrawRoundRectView);
        outColor = typedArray.getColor(R.styleable.drarevel_actor_OnceDrawRoundRectView_drarevel_actor_outColor, outColor);
        intColor = typedArray.getColor(R.styleable.drarevel_actor_OnceDrawRoundRectView_drarevel_actor_intColor, intColor);
        radius = typedArray.getDimension(R.styleable.drarevel_actor_OnceDrawRoundRectView_drarevel_actor_radius, radius);
        // The TypedArray is recycled once all three values are copied into fields, so nothing
        // reads from it after this point.
        typedArray.recycle();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        Object[] objArr = {Integer.valueOf(w), Integer.valueOf(h), Integer.valueOf(oldw), Integer.valueOf(oldh)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1826871)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1826871);
            return;
        }
        super.onSizeChanged(w, h, oldw, oldh);
        this.width = w;
        this.height = h;
        // The insets are taken from the padding as it is at resize time, so dispatchDraw uses the
        // padding from the last size change.
        this.paddings = new int[] {this.getPaddingLeft(), this.getPaddingTop(), this.getPaddingRight(), this.getPaddingBottom()};
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        Object[] objArr = {canvas};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4033471)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4033471);
            return;
        }
        // Both shapes are painted before super.dispatchDraw, so the child views are drawn on top
        // of them.
        paint.setColor(outColor);
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        paint.setColor(intColor);
        // For a 200x100 view with 4px padding on every side, the inner rectangle spans (4, 4) to
        // (196, 96), leaving a 4px band of outColor.
        canvas.drawRoundRect(new RectF(paddings[0], paddings[1], width - paddings[2], height - paddings[3]), radius, radius, paint);
        super.dispatchDraw(canvas);
    }
}
