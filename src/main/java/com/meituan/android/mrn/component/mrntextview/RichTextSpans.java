/*
 * Provides three text spans for rich text. `DashedUnderlineSpan` replaces a run of text, drawing
 * the run itself in a fixed color and then a dashed line below it. `ConfigClickableSpan` carries a
 * `ClickableTextConfig`, and its `onClick` has an empty body. `TextImageSpan` is an `ImageSpan`
 * with a label and click data, and it draws its drawable centered between the font's ascent and
 * descent. `DashedUnderlineSpan.draw` uses the width stored by the last `getSize` call, so a
 * measure must come before a draw.
 */
package com.meituan.android.mrn.component.mrntextview;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.text.style.ClickableSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.text.style.ReplacementSpan;
import android.view.View;

public final class RichTextSpans {
    
    // 自定义虚线下划线Span
    public static final class DashedUnderlineSpan extends ReplacementSpan {
        /**
         * The paint is built from these values once, in the constructor. Changing `color`,
         * `strokeWidth` or `dashIntervals` afterwards does not change `linePaint`.
         */
        public int color;
        public float strokeWidth;
        public float[] dashIntervals;
        public float underlineOffset; // 下划线偏移量
        public int textColor; // 文字颜色
        public DashPathEffect dashEffect;
        public Paint linePaint;
        public float measuredWidth;
        public Path underlinePath;
        
        public DashedUnderlineSpan(int color, float strokeWidth, float[] dashIntervals, float underlineOffset, int textColor) {
            super();
            this.color = color;
            this.strokeWidth = strokeWidth;
            this.dashIntervals = dashIntervals;
            this.underlineOffset = underlineOffset;
            this.textColor = textColor;
            initPaint();
        }
        
        private void initPaint() {
            linePaint = new Paint();
            linePaint.setColor(color);
            linePaint.setStrokeWidth(strokeWidth);
            linePaint.setStyle(Paint.Style.STROKE);
            // `DashPathEffect` needs an even number of intervals, at least two, alternating on and
            // off lengths. Phase 0 starts the pattern with a dash at the run's left edge.
            dashEffect = new DashPathEffect(dashIntervals, 0);
            linePaint.setPathEffect(dashEffect);
            // One `Path` is allocated here and reset on each draw, so drawing does not allocate.
            underlinePath = new Path();
        }
        
        /**
         * The font metrics `fm` are left untouched, so line height comes from the surrounding
         * text. The width is rounded to nearest, so 37.4 becomes 37 and 37.5 becomes 38.
         */
        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end,
                          Paint.FontMetricsInt fm) {
            // 返回文字的实际宽度
            measuredWidth = paint.measureText(text, start, end);
            return (int) (measuredWidth + 0.5f);
        }

        /**
         * A `ReplacementSpan` hides the normal text of its range, so this method must draw the
         * characters itself before adding the underline.
         */
        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
                        int top, int y, int bottom, Paint paint) {
            // 确保绘制文字本身
            // 先设置文字颜色
            paint.setColor(textColor);
            // 绘制文字
            canvas.drawText(text, start, end, x, y, paint);
            
            // 计算下划线位置
            float baseline = y;
            // Descent is positive below the baseline. With y=100, descent 8 and offset 2, the line
            // sits at 110.
            float descent = paint.descent();
            // 可配置的下划线偏移量
            float underlineY = baseline + descent + underlineOffset;
            
            // 使用measuredWidth而不是paint.measureText
            float textWidth = measuredWidth;
            
            // 重置path
            underlinePath.reset();
            // 从文字的起始位置画到结束位置
            underlinePath.moveTo(x, underlineY);
            // The end point uses the width from the most recent `getSize`, not one measured for
            // this draw.
            underlinePath.lineTo(x + textWidth, underlineY);
            
            // 绘制虚线
            canvas.drawPath(underlinePath, linePaint);
        }
    }
    
    // 自定义可点击Span
    public static class ConfigClickableSpan extends ClickableSpan {
        public MRNTextViewConfig.ClickableTextConfig config;

        public ConfigClickableSpan(MRNTextViewConfig.ClickableTextConfig config) {
            this.config = config;
        }

        public MRNTextViewConfig.ClickableTextConfig getConfig() {
            return config;
        }

        @Override
        public void onClick(View widget) {
            
        }

    }

    // 自定义文本图片Span，用于显示文本作为图片（带label）
    public static class TextImageSpan extends ImageSpan {
        public String label; // 文本标签
        public String clickData; // 点击数据
        
        /**
         * The super call always passes `ALIGN_BASELINE`, whatever `verticalAlignment` holds. The
         * vertical position is worked out again in `draw`.
         */
        public TextImageSpan(Drawable d, int verticalAlignment, String label, String clickData) {
            super(d, DynamicDrawableSpan.ALIGN_BASELINE);
            this.label = label;
            this.clickData = clickData;
        }
        
        public String getLabel() {
            return label;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
                        int top, int y, int bottom, Paint paint) {
            Drawable drawable = getDrawable();
            // The save and restore pair keeps the translate from shifting anything drawn later on
            // this canvas.
            canvas.save();

            // 计算垂直居中位置
            Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
            // This reduces to (descent - ascent - imageHeight) / 2 + y + ascent, in integer
            // division. With y=100, ascent -30, descent 8 and a height of 20, the top is 79, so
            // the image spans 79 to 99 and is centered on 89, as is the text box from 70 to 108.
            int transY = ((y + metrics.descent - (y + metrics.ascent) - drawable.getBounds().bottom) / 2 + y + metrics.ascent);

            // 绘制图片
            canvas.translate(x, transY);
            drawable.draw(canvas);
            canvas.restore();
        }
    }
}
