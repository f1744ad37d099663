/*
 * Validates arguments and throws IllegalArgumentException with the given message when a check
 * fails. The overload is picked by the argument's static type.
 */
package com.brabevel.yesdk.base.utils

import android.app.Activity
import android.content.Context

object EffectiveConfirm {

    fun confirm(value: Any?, msg: String) {
        value ?: sendException(msg)
    }

    fun confirm(value: String?, msg: String) {
        if (value.isNullOrBlank()) {
            sendException(msg)
        }
    }

    fun confirm(value: Boolean, msg: String) {
        if (!value) {
            sendException(msg)
        }
    }

    /**
     * Throws unconditionally, with value as the message.
     */
    fun confirm(value: String) {
        sendException(value)
    }

    fun confirm(value: Context?, msg: String) {
        // Null and any non-Activity Context both fail.
        if (value !is Activity) {
            sendException(msg)
        }
    }

    private fun sendException(msg: String) {
        throw IllegalArgumentException(msg)
    }
}
