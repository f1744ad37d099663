/*
 * Clips an image view's drawing to a rounded rectangle with 2 dp corners. Both constructors create
 * the rect, the radius and two paints, then call init, which gives the mask paint a SRC_IN
 * transfer mode and makes the zone paint white. On each draw, the view bounds become the rect and
 * a layer receives a white rounded rectangle. A second layer then catches the normal image
 * drawing, and restoring that layer blends it with SRC_IN so that only the pixels over the rounded
 * shape remain.
 */
package com.drarevel.android.presentation.mc;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieCoverImageView extends AppCompatImageView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Reused for the view bounds on every draw, so drawing allocates no rectangle.
     */
    public RectF mRectF;
    /**
     * Corner radius in pixels, converted from 2 dp once at construction.
     */
    public float mRadius;
    /**
     * Applied to the inner layer; its SRC_IN mode keeps the image only where the layer below
     * already has pixels.
     */
    public Paint maskPaint;
    /**
     * Opaque white fill for the rounded shape that the image is clipped to; it is also passed to
     * the first saveLayer.
     */
    public Paint zonePaint;

    public MovieCoverImageView(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports a replacement for this constructor, the call goes to the
        // replacement and the body below is skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d9f43b7ff04b7607febf19491e80c99d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d9f43b7ff04b7607febf19491e80c99d");
            return;
        }
        this.mRectF = new RectF();
        this.mRadius = DimensionUtils.dpToPx(2.0f);
        this.maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.zonePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // init must come after the paints are created, because it configures both of them.
        init();
    }

    public MovieCoverImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ea1b6e6f5936bfb44af581fc666129d8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ea1b6e6f5936bfb44af581fc666129d8");
            return;
        }
        this.mRectF = new RectF();
        this.mRadius = DimensionUtils.dpToPx(2.0f);
        this.maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.zonePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Same order as the one-argument constructor: create the paints first, then call init.
        init();
    }

    private void init() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "486c78dc2151a15d492cd892193fffc0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "486c78dc2151a15d492cd892193fffc0");
            return;
        }
        // Set once here; draw relies on this mode when the inner layer is restored onto the
        // rounded shape.
        this.maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        this.zonePaint.setColor(Color.WHITE);
    }

    @Override // android.view.View
    public void draw(Canvas canvas) {
        Object[] objArr = {canvas};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "30ace7714a1645054f592a2de263b1b4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "30ace7714a1645054f592a2de263b1b4");
            return;
        }
        // Bounds are read again on every draw, so a later size change is picked up; a 200x100 view
        // gives a 200x100 rect with 2 dp corners.
        this.mRectF.set(0.0f, 0.0f, (float) getWidth(), (float) getHeight());
        // The outer layer starts empty, so the later blend sees only the rounded shape and not
        // what was drawn under the view.
        canvas.saveLayer(this.mRectF, this.zonePaint, 31);
        RectF rectF = this.mRectF;
        float radius = this.mRadius;
        canvas.drawRoundRect(rectF, radius, radius, this.zonePaint);
        // Everything drawn until the restore, including the whole image, goes into this second
        // layer.
        canvas.saveLayer(this.mRectF, this.maskPaint, 31);
        super.draw(canvas);
        // Restoring the inner layer blends it using maskPaint's SRC_IN: image pixels over the
        // rounded rectangle remain, and those in the four corners are dropped.
        canvas.restore();
    }
}
