/*
 * Renders a range of text as a tag inside a Spanned. The Builder collects size, colour, background
 * resource, padding, margins and corner radius, and build() turns them into a span whose fields
 * never change afterwards. getSize reports the horizontal room the tag takes so the layout
 * reserves it, and draw paints the background and then the text into that room. Both measure with
 * the span's own text size on the shared Paint and restore the Paint afterwards.
 */
package com.meituan.android.movie.tradebase.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.style.ReplacementSpan;

import androidx.core.content.ContextCompat;

/**
 * Draws its text as a small tag: own text size and colour over a background drawable, with
 * padding inside the background and margins beside it.
 */
public final class TagSpan extends ReplacementSpan {
    private final float textSize;
    private final int textColor;
    private final Drawable background;
    private final int paddingLeft;
    private final int paddingTop;
    private final int paddingRight;
    private final int paddingBottom;
    private final int marginLeft;
    private final int marginRight;

    private TagSpan(Builder builder) {
        this.textSize = builder.textSize;
        this.textColor = builder.textColor;
        // A backgroundRes of 0 means no background. mutate() gives this span its own drawable
        // state, so setting the corner radius does not alter other drawables loaded from the same
        // resource. The radius is applied only to a GradientDrawable and only when it is above
        // zero.
        Drawable drawable = builder.backgroundRes != 0 ? ContextCompat.getDrawable(builder.context, builder.backgroundRes) : null;
        if (drawable != null) {
            drawable = drawable.mutate();
            if (drawable instanceof GradientDrawable && builder.radius > 0) {
                ((GradientDrawable) drawable).setCornerRadius(builder.radius);
            }
        }
        this.background = drawable;
        this.paddingLeft = builder.paddingLeft;
        this.paddingTop = builder.paddingTop;
        this.paddingRight = builder.paddingRight;
        this.paddingBottom = builder.paddingBottom;
        this.marginLeft = builder.marginLeft;
        this.marginRight = builder.marginRight;
    }

    /**
     * Measures with the tag's text size, then puts the Paint's own size back, because the same
     * Paint is used for the rest of the text.
     */
    private float textWidth(Paint paint, CharSequence text, int start, int end) {
        float size = paint.getTextSize();
        paint.setTextSize(this.textSize);
        float width = paint.measureText(text, start, end);
        paint.setTextSize(size);
        return width;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Width is the text plus both paddings plus both margins: for example, text of 40 px,
        // padding 6 and 6 and margins 4 and 4 give 60. fm is not written, so the span does not
        // change the line's metrics.
        return (int) (textWidth(paint, text, start, end) + this.paddingLeft + this.paddingRight + this.marginLeft + this.marginRight);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        float size = paint.getTextSize();
        int color = paint.getColor();
        paint.setTextSize(this.textSize);
        float width = paint.measureText(text, start, end);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // The tag is centred on the line: its text box is ascent..descent around a baseline moved
        // to the middle of top..bottom.
        float baseline = (top + bottom) / 2f - (metrics.ascent + metrics.descent) / 2f;
        // Example: top 0, bottom 40, ascent -10 and descent 4 give baseline 23, so the text box
        // spans 13..27 around the middle, 20. The marginLeft offset keeps the margin outside the
        // background.
        float left = x + this.marginLeft;
        if (this.background != null) {
            // Background bounds grow the text box by the paddings: with paddingTop and
            // paddingBottom of 2, the example box becomes 11..29, and its width equals getSize
            // minus the margins.
            this.background.setBounds((int) left, (int) (baseline + metrics.ascent - this.paddingTop),
                    (int) (left + width + this.paddingLeft + this.paddingRight), (int) (baseline + metrics.descent + this.paddingBottom));
            this.background.draw(canvas);
        }
        paint.setColor(this.textColor);
        canvas.drawText(text, start, end, left + this.paddingLeft, baseline, paint);
        // Colour and size are restored so that text drawn after the span keeps the Paint's own
        // style.
        paint.setColor(color);
        paint.setTextSize(size);
    }

    public static final class Builder {
        private final Context context;
        private float textSize;
        private int textColor;
        private int backgroundRes;
        private int paddingLeft;
        private int paddingTop;
        private int paddingRight;
        private int paddingBottom;
        private int marginLeft;
        private int marginRight;
        private float radius;

        private Builder(Context context) {
            this.context = context;
        }

        public static Builder create(Context context) {
            return new Builder(context);
        }

        /**
         * Text size in pixels.
         */
        public Builder textSize(float textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder textColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder background(int backgroundRes) {
            this.backgroundRes = backgroundRes;
            return this;
        }

        public Builder padding(int left, int top, int right, int bottom) {
            this.paddingLeft = left;
            this.paddingTop = top;
            this.paddingRight = right;
            this.paddingBottom = bottom;
            return this;
        }

        public Builder margin(int left, int right) {
            this.marginLeft = left;
            this.marginRight = right;
            return this;
        }

        public Builder radius(float radius) {
            this.radius = radius;
            return this;
        }

        public TagSpan build() {
            return new TagSpan(this);
        }
    }
}
