/*
 * Draws a span of text as a rounded tag: getSize measures the text with an 11sp copy of the paint
 * plus horizontal padding on both sides and stores that as width, and draw fills or strokes a
 * rounded rectangle of that width between the line's ascent and descent and centres the text
 * inside it. Text size comes from buildTextPaint, which copies the incoming paint and sets the
 * size converted by toSp. Because draw reads width rather than measuring again, it relies on
 * getSize having run for the same text range first.
 */
package com.sankuai.movie.movie.search;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;
import android.util.TypedValue;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.MovieApplication;

/**
 * 带背景的圆角标签 Span.
 */
public final class RoundTagSpan extends ReplacementSpan {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Total tag width in px, written by each getSize call and read by draw for the rectangle's
     * right edge.
     */
    public int width;

    /**
     * 文字大小 单位 sp.
     */
    public int textSize;

    /**
     * 左右padding 单位px.
     */
    public int horizontalPadding;

    /**
     * 矩形的圆角值.
     */
    public int cornerRadius;

    /**
     * 圆角矩形的文字颜色.
     */
    public int textColor;

    /**
     * 圆角矩形的填充颜色.
     */
    public int fillColor;

    /**
     * 圆角矩形的绘制方式.
     */
    public int strokeStyle;

    /**
     * 使用默认配置初始化圆角标签.
     *
     * @param textSizeSp 未使用，字号固定为 11sp
     * @param horizontalPaddingPx 左右内边距
     * @param cornerRadiusPx 圆角值
     * @param textColorValue 文字及描边颜色
     * @param fillColorValue 填充颜色
     */
    public RoundTagSpan(final int textSizeSp,
                        final int horizontalPaddingPx,
                        final int cornerRadiusPx,
                        final int textColorValue,
                        final int fillColorValue) {
        // The public constructor always passes 11 for the size and 0 for the style, so every tag
        // built this way starts filled rather than outlined.
        this(11, horizontalPaddingPx, cornerRadiusPx, textColorValue, fillColorValue, 0);
        Object[] args = new Object[]{11, horizontalPaddingPx, cornerRadiusPx, textColorValue, fillColorValue};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 15619076)) {
            PatchProxy.accessDispatch(args, this, redirect, 15619076);
        }
    }

    private RoundTagSpan(final int textSizeSp,
                         final int horizontalPaddingPx,
                         final int cornerRadiusPx,
                         final int textColorValue,
                         final int fillColorValue,
                         final int strokeStyleValue) {
        Object[] args = new Object[]{textSizeSp, horizontalPaddingPx, cornerRadiusPx, textColorValue, fillColorValue, 0};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 3511556)) {
            PatchProxy.accessDispatch(args, this, redirect, 3511556);
            return;
        }
        this.textSize = textSizeSp;
        this.horizontalPadding = horizontalPaddingPx;
        this.cornerRadius = cornerRadiusPx;
        this.textColor = textColorValue;
        this.fillColor = fillColorValue;
        // strokeStyle is set to 0 whatever value is passed; only a later write to the public field
        // makes draw take the outline branch.
        this.strokeStyle = 0;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Object[] args = new Object[]{paint, text, start, end, fm};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 2023198)) {
            return (Integer) PatchProxy.accessDispatch(args, this, redirect, 2023198);
        }
        TextPaint textPaint = buildTextPaint(paint);
        // Example: text measuring 40px with 8px padding gives 40 + 2 × 8 = 56. The font metrics
        // are left untouched, so the tag does not change the line height.
        width = (int) textPaint.measureText(text, start, end) + horizontalPadding * 2;
        return width;
    }

    @Override
    public void draw(Canvas canvas,
                     CharSequence text,
                     int start,
                     int end,
                     float x,
                     int top,
                     int y,
                     int bottom,
                     Paint paint) {
        Object[] args = new Object[]{canvas, text, start, end, x, top, y, bottom, paint};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 16397269)) {
            PatchProxy.accessDispatch(args, this, redirect, 16397269);
            return;
        }
        TextPaint textPaint = buildTextPaint(paint);
        // The rectangle height comes from the paint handed in, not the 11sp text paint, so the tag
        // spans the surrounding text's ascent to descent around baseline y.
        RectF rectF = new RectF(x,
                y + paint.ascent(),
                x + width,
                y + paint.descent());
        // The rectangle is painted with the paint handed in, whose color and style are set here:
        // an outline in textColor when strokeStyle is 1, otherwise a fill in fillColor.
        if (strokeStyle == 1) {
            paint.setColor(textColor);
            paint.setStyle(Paint.Style.STROKE);
        } else {
            paint.setColor(fillColor);
            paint.setStyle(Paint.Style.FILL);
        }
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);

        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        int textWidth = (int) textPaint.measureText(text, start, end);
        // Centres the text in the tag: a 56px tag around 40px of text gives offset (56 − 40) / 2 =
        // 8, so the text starts at x + 8.
        float offset = (rectF.right - rectF.left - textWidth) / 2;
        canvas.drawText(text, start, end, x + (int) offset, y, textPaint);
    }

    /**
     * 构造文字画笔.
     *
     * @param source 原始画笔
     * @return 处理后的画笔
     */
    private TextPaint buildTextPaint(final Paint source) {
        Object[] args = new Object[]{source};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 10428366)) {
            return (TextPaint) PatchProxy.accessDispatch(args, this, redirect, 10428366);
        }
        // A copy is made so changing the text size does not alter the paint passed in by the
        // layout.
        TextPaint textPaint = new TextPaint(source);
        textPaint.setTextSize(toSp(textSize));
        return textPaint;
    }

    /**
     * sp单位转px单位.
     *
     * @param value sp值
     * @return px值
     */
    private int toSp(final int value) {
        Object[] args = new Object[]{value};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 11096838)) {
            return (Integer) PatchProxy.accessDispatch(args, this, redirect, 11096838);
        }
        // The float from applyDimension is truncated: 11sp at a scaled density of 2.75 gives
        // 30.25, drawn as 30px.
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                value,
                MovieApplication.getInstance().getResources().getDisplayMetrics()
        );
    }
}
