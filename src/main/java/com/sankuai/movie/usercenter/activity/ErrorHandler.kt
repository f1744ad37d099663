package com.sankuai.movie.usercenter.activity

import android.content.Context
import com.drarevel.android.net.utils.NetErrorHandler

/**
 * Tells the user why a request of the screen failed, as the app's network error handler does.
 */
class ErrorHandler(private val context: Context) {
    fun handle(error: Throwable) {
        NetErrorHandler.handleError(context, error, null)
    }
}
