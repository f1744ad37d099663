package com.sankuai.movie.usercenter.nation

import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/**
 * 在原有宽度上额外增加[padding]的[ImageSpan]
 */
class PaddedImageSpan(
    private val padding: Int,
    private val background: Drawable,
    drawable: Drawable,
    width: Int
) : ImageSpan(drawable, ALIGN_BASELINE) {

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int = super.getSize(paint, text, start, end, fm) + padding
}
