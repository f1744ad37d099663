/*
 * Converts between dp and pixels using the display density, rounding by adding 0.5 before
 * truncating to Int.
 */
package com.brabevel.yesdk.base.utils

import android.content.Context

class DensityUtil {
    companion object {
        fun dip2px(context: Context, dpValue: Float): Int {
            val scale = context.resources.displayMetrics.density
            // At density 2.75, 10dp gives 27.5 + 0.5 = 28 px.
            return (dpValue * scale + 0.5f).toInt()
        }

        fun px2dip(context: Context, px: Float): Int {
            val scale = context.resources.displayMetrics.density
            return (px / scale + 0.5f).toInt()
        }
    }
}
