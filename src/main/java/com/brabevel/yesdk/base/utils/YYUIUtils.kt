/*
 * Reads the screen size from the given Context's display metrics, in pixels or in dp.
 */
package com.brabevel.yesdk.base.utils

import android.content.Context

object YYUIUtils {
    /**
     * Get the screen width(px)
     */
    fun getScreenWidth(context: Context): Int {
        return context.resources.displayMetrics.widthPixels
    }

    /**
     * Get the screen height(px)
     */
    fun getScreenHeight(context: Context): Int {
        return context.resources.displayMetrics.heightPixels
    }

    /**
     * Get screen width (dp)
     */
    fun getScreenWidthDp(context: Context): Float {
        val display = context.resources.displayMetrics
        var density = display.density

        // A zero or negative density is replaced by 1, which avoids an infinite or negative width.
        if (density <= 0) {
            density = 1f
        }
        // 1080 px at density 2.75 gives 392.7 + 0.5 = 393.2; the 0.5 is added but never truncated.
        val dpWidth = display.widthPixels / density + 0.5f
        return dpWidth
    }
}
