package com.meituan.android.mrn.svg;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * An SVG shape: it draws the path it builds, filled (SVG's default fill, black), at the opacity
 * that its group hands down.
 */
public abstract class RenderableShadowNode extends VirtualNode {

    @Override
    public void draw(Canvas canvas, Paint paint, float opacity) {
        Path path = getPath(canvas, paint);
        if (path == null || opacity <= 0) {
            return;
        }
        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF000000);
        paint.setAlpha(Math.round(Math.min(opacity, 1f) * 255));
        canvas.drawPath(path, paint);
    }
}
