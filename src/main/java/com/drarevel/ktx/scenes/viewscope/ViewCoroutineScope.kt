/*
 * Coroutine scope tied to a view. Calling attach registers the scope as an attach-state listener,
 * and the first detach from the window cancels its context and unregisters it. The volatile flag
 * keeps repeated attach calls from adding duplicate listeners.
 */
package com.drarevel.ktx.scenes.viewscope

import android.view.View
import java.io.Closeable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * 视图协程作用域
 */
internal class ViewCoroutineScope(
    private val view: View,
    override val coroutineContext: CoroutineContext
) : View.OnAttachStateChangeListener, Closeable, CoroutineScope {
    @Volatile
    private var attached = false

    override fun close() {
        coroutineContext.cancel()
    }

    override fun onViewAttachedToWindow(v: View) {}

    override fun onViewDetachedFromWindow(v: View) {
        close()
        v.removeOnAttachStateChangeListener(this)
        // Cleared so that a later attach can register the listener again.
        attached = false
    }

    fun attach() {
        if (attached) {
            return
        }
        attached = true
        view.addOnAttachStateChangeListener(this)
    }

}
