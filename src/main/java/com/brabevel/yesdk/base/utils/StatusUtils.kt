package com.brabevel.yesdk.base.utils

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View

/**
 * 状态栏: whether the page draws under a transparent status bar, and whether its icons are dark
 */
object StatusUtils {

    @JvmStatic
    fun setSystemStatus(activity: Activity, isTranslucent: Boolean, isDarkFont: Boolean) {
        val window = activity.window
        var flags = window.decorView.systemUiVisibility
        if (isTranslucent) {
            flags = flags or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            window.statusBarColor = Color.TRANSPARENT
        }
        if (isDarkFont && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        window.decorView.systemUiVisibility = flags
    }
}
