/*
 * Draws thin vertical bars in place of '|' characters in text. createSeparatedText attaches a
 * SeparatorSpan to each '|' it finds. Each span reports its horizontal size to the layout through
 * getSize and then paints a filled rectangle, centred on the text's vertical middle, in draw.
 * Sizes are given in dp and converted to pixels once, in the constructor.
 */
package com.sankuai.movie.span

import android.graphics.Canvas
import android.graphics.Paint
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ReplacementSpan
import com.drarevel.utils.DimensionUtils

class SeparatorSpan : ReplacementSpan {
    companion object {
        // Replaces every '|' in the input with a thin vertical bar.
        fun createSeparatedText(input: String): SpannableString {
            val separatorColor = -2565928;
            val text = SpannableString(input);
            var startIndex = 0;
            while (true) {
                // The search resumes after the previous match, so each '|' is spanned once. Input
                // with no '|' comes back unspanned.
                val index = text.indexOf('|', startIndex);
                if (index == -1) {
                    break;
                }
                // The span is 1 dp wide and 9 dp tall, with 4 dp of padding on each side.
                text.setSpan(SeparatorSpan(separatorColor, 1, 9, 4), index, index + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                startIndex = index + 1;
            }
            return text;
        }
    }

    private val color: Int
    private val width: Int
    private val height: Int
    private val padding: Int

    constructor(color: Int, width: Int, height: Int, padding: Int) {
        this.color = color;
        this.width = dpToPx(width);
        this.height = dpToPx(height);
        this.padding = dpToPx(padding);
    }

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        // At 2 px per dp, this gives 8 + 2 + 8 = 18 px.
        return padding + width + padding;
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val fm = paint.fontMetricsInt;
        // The ascent is negative, so this finds the glyph middle. For example, with an ascent of
        // -30 and a descent of 8, the centre is y - 11.
        val centerY = y + (fm.ascent + fm.descent) / 2;
        val rectTop = centerY - height / 2;
        val rectBottom = centerY + height / 2;
        // The paint is shared with the surrounding text, so its colour is restored after the
        // rectangle is drawn.
        val originalPaint = Paint(paint);
        paint.color = color;
        canvas.drawRect(x + padding, rectTop.toFloat(), x + padding + width, rectBottom.toFloat(), paint);
        paint.set(originalPaint);
    }

    private fun dpToPx(dp: Int): Int {
        return DimensionUtils.dpToPx(dp.toFloat());
    }
}
