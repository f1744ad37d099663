/*
 * Draws its bitmap, then floods the entire canvas with one color on top, so a translucent color
 * tints the image beneath it.
 */
package com.meituan.msi.api.image.watermark;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

public final class ColorOverlayDrawable extends BitmapDrawable {
  public int color;

  public ColorOverlayDrawable(Bitmap bitmap, int color) {
    super(bitmap);
    this.color = color;
  }

  @Override
  public final void draw(Canvas canvas) {
   super.draw(canvas);
   canvas.drawColor(color);
  }
}
