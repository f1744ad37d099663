/*
 * Holds the text, color, alpha, size and rotation used to draw the tiled watermark text. Values
 * are set on the nested builder, and build() swaps any field still at zero for a default before
 * copying all five into an instance. Only the text has a setter, so the other fields reach the
 * config through the builder's public fields or through those defaults.
 */
package com.meituan.msi.api.image.watermark;

import com.meituan.msi.util.DisplayUtils;

public final class WatermarkConfig {
  public String text;
  public int textColor;
  public int textAlpha;
  public float textSize;
  public float rotation;

  public final String getText() {
    return text;
  }

  public final int getTextColor() {
    return textColor;
  }

  public final int getTextAlpha() {
    return textAlpha;
  }

  public final float getTextSize() {
    return textSize;
  }

  public final float getRotation() {
    return rotation;
  }

  /**
   * Private, so instances come only from WatermarkConfigBuilder.build(), after its defaults are
   * applied.
   */
  private WatermarkConfig(WatermarkConfigBuilder builder) {
    this.text = WatermarkConfigBuilder.getText(builder);
    this.textColor = WatermarkConfigBuilder.getTextColor(builder);
    this.textAlpha = WatermarkConfigBuilder.getTextAlpha(builder);
    this.textSize = WatermarkConfigBuilder.getTextSize(builder);
    this.rotation = WatermarkConfigBuilder.getRotation(builder);
  }

  @Override
  public final String toString() {
    return "WaterMarkConfig{" +
        "mWaterMarkText='" + text + '\'' +
        ", mWaterMarkTextColor=" + textColor +
        ", mWaterMarkTextSize=" + textSize +
        ", mWaterMarkRotation=" + rotation +
        '}';
  }

  public static final class WatermarkConfigBuilder {
    public String text;
    public int textColor;
    public int textAlpha;
    public float textSize;
    public float rotation;

    // 获取Config的时候
    public static String getText(WatermarkConfigBuilder builder) {
      return builder.text;
    }

    public static int getTextColor(WatermarkConfigBuilder builder) {
      return builder.textColor;
    }

    public static int getTextAlpha(WatermarkConfigBuilder builder) {
      return builder.textAlpha;
    }

    public static float getTextSize(WatermarkConfigBuilder builder) {
      return builder.textSize;
    }

    public static float getRotation(WatermarkConfigBuilder builder) {
      return builder.rotation;
    }

    public final WatermarkConfigBuilder setText(String str) {
      text = str;
      return this;
    }

    /**
     * Zero means unset, so an explicit zero can't be kept: a zero color, alpha, size or rotation
     * is replaced, and the size default is 10 dp converted to pixels for the current display.
     */
    public final WatermarkConfig build() {
      if (this.textColor == 0) {
        this.textColor = 0xFF000000;
      }
      if (this.textAlpha == 0) {
        this.textAlpha = 0x0F;
      }
      if (this.textSize == 0) {
        this.textSize = DisplayUtils.dp2pxFloat(10.0F);
      }
      if (this.rotation == 0) {
        this.rotation = -20;
      }
      return new WatermarkConfig(this);
    }
  }
}
