package com.drarevel.ktx.scenes.util

import android.os.Handler
import android.os.Looper

/**
 * 保证[block]在 MainThread 执行.
 * 已在 MainThread 时直接执行, 否则 post 到 MainThread
 */
fun runOnMainThread(block: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        block()
    } else {
        // A posted block runs later, after the caller returns. On the main thread it runs
        // synchronously.
        Handler(Looper.getMainLooper()).post(block)
    }
}
