/*
 * Draws an image view whose fill background and border are rounded rectangles, using the bounds,
 * paints and cornerRadius field inherited from BezelImageView. setRadius scales a value by the
 * screen density and writes the shared cornerRadius that both drawing overrides read; it does not
 * request a redraw itself. Each method first asks PatchProxy whether a patch handles the call and,
 * if so, dispatches there instead of running its own body.
 */
package com.sankuai.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.drarevel.android.common.view.BezelImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;

/**
 * 圆角矩形ImageView
 */
@Deprecated
public class RoundImageView extends BezelImageView {

    /**
     * Static hook handed to every PatchProxy check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupportConstructor(new Object[]{context, attrs}, this, changeQuickRedirect, false, "13081303d5836f12c7ed8abf6f4ae769", new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "13081303d5836f12c7ed8abf6f4ae769", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        }
    }

    /**
     * The argument is multiplied by DeviceInfo2.density, so f = 4 at density 3.0 stores a radius
     * of 12; returning this allows chained calls.
     */
    public final RoundImageView setRadius(float f) {
        if (PatchProxy.isSupport(new Object[]{new Float(f)}, this, changeQuickRedirect, false, "1fc0c0814314f3b39225d94056a0a345", new Class[]{float.class}, RoundImageView.class)) {
            return (RoundImageView) PatchProxy.accessDispatch(new Object[]{new Float(f)}, this, changeQuickRedirect, false, "1fc0c0814314f3b39225d94056a0a345", new Class[]{float.class}, RoundImageView.class);
        }
        this.cornerRadius = DeviceInfo2.density * f;
        return this;
    }

    @Override
    public final void drawBackgroundLayer(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, "b1f776504c89359ba72b2b6a0576fdbe", new Class[]{Canvas.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, "b1f776504c89359ba72b2b6a0576fdbe", new Class[]{Canvas.class}, Void.TYPE);
        } else {
            // Passing the same value for both corner radii makes each corner a circular arc.
            canvas.drawRoundRect(this.viewBounds, this.cornerRadius, this.cornerRadius, this.fillPaint);
        }
    }

    @Override
    public final void drawBorder(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, "3a89aef56eabfdd54ca0c42a7f24bb44", new Class[]{Canvas.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, "3a89aef56eabfdd54ca0c42a7f24bb44", new Class[]{Canvas.class}, Void.TYPE);
        } else {
            // Uses the same bounds and radius as the background so the outline traces the filled
            // shape exactly.
            canvas.drawRoundRect(this.viewBounds, this.cornerRadius, this.cornerRadius, this.borderPaint);
        }
    }
}
