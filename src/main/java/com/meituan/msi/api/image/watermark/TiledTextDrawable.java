/*
 * Paints one line of text over and over in staggered, rotated rows so that a repeating watermark
 * covers its bounds. All style values are copied from a WatermarkConfig at construction, and the
 * paint is set up from them again on each draw.
 */
package com.meituan.msi.api.image.watermark;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public final class TiledTextDrawable extends Drawable {
  public Paint paint;
  public String text;
  public int color;
  public float textSize;
  public int alpha;
  public float rotation;

  public TiledTextDrawable(WatermarkConfig config) {
    this.text = config.getText();
    this.color = config.getTextColor();
    this.alpha = config.getTextAlpha();
    this.textSize = config.getTextSize();
    this.rotation = config.getRotation();
    this.paint = new Paint();
  }

  @Override
  public final void draw(Canvas canvas) {
    final int totalWidth = getBounds().right;
    final int totalHeight = getBounds().bottom;
    // 旋转后需覆盖整个区域，按对角线长度铺满
    final int diagonal = (int) Math.sqrt(totalWidth * totalWidth + totalHeight * totalHeight);
    final int rowNum = 8;
    // Rows start a tenth of the diagonal down and step by an eighth of it; e.g. bounds 300×400
    // give diagonal 500, start 50 and step 62, so rows fall at 50, 112, … 484.
    final int startY = diagonal / 10;
    paint.setColor(color);
    paint.setAlpha(alpha);
    paint.setTextSize(textSize);
    paint.setAntiAlias(true);
    float textWidth = paint.measureText(text);
    canvas.drawColor(Color.TRANSPARENT);
    canvas.rotate(rotation);
    int i = 0;
    for (int positionY = startY; positionY <= diagonal; positionY += diagonal / rowNum) {
      // Each row starts a full width left of the origin, and odd rows shift right by one text
      // width, which staggers the tiles; tiles in a row are 2.5 text widths apart.
      float positionX = (float) (-totalWidth) + (float) (i % 2) * textWidth;
      while (positionX < totalWidth) {
        canvas.drawText(text, positionX, positionY, paint);
        positionX = (float) (positionX + textWidth * 2.5);
      }
      i++;
    }
  }

  @Override
  public final int getOpacity() {
    return PixelFormat.TRANSLUCENT;
  }

  @Override
  public final void setAlpha(int alpha) {

  }

  @Override
  public final void setColorFilter(ColorFilter colorFilter) {

  }
}
