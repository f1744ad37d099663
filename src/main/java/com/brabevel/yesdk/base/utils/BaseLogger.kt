/*
 * Routes log calls to android.util.Log under one fixed tag, but only the two-argument error and
 * warning methods write anything, and only when they are given a throwable.
 */
package com.brabevel.yesdk.base.utils

import android.util.Log

class BaseLogger {
    companion object {
        private const val TAG = "Foundation_UEA"

        // no-op
        fun d(msg: String) {
        }

        // no-op
        fun e(msg: String) {
        }

        fun e(msg: String, e: Throwable?) {
            // A null throwable drops the message entirely.
            if (e == null) {
                return
            }
            Log.e(TAG, msg, e)
        }

        // no-op
        fun i(msg: String) {
        }

        // no-op
        fun w(msg: String) {
        }

        fun w(msg: String, e: Throwable?) {
            if (e == null) {
                return
            }
            Log.w(TAG, msg, e)
        }
    }
}
