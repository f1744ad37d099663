/*
 * Hands out one coroutine scope per view, stored in an AtomicReference kept in the view's tag. A
 * new scope is built when the stored one is missing or already cancelled, for example after a
 * detach. New scopes run on the main immediate dispatcher under a SupervisorJob, so one failing
 * child does not cancel its siblings. The shared exception handler prints the coroutine name and
 * stack trace; it is not added to these scopes, and callers obtain it through getExceptionHandler.
 */
package com.drarevel.ktx.scenes.viewscope

import android.view.View
import com.drarevel.ktx.scenes.R
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.isActive

object ViewScopes {
    private val exceptionHandler: CoroutineExceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            System.err.println("未捕获异常的协程：${context[CoroutineName]}")
            exception.printStackTrace()
        }
    }

    fun getExceptionHandler(): CoroutineExceptionHandler = exceptionHandler

    fun getViewScope(view: View): CoroutineScope {
        @Suppress("UNCHECKED_CAST")
        val tag = (view.getTag(R.id.kt_view_scope_store) as? AtomicReference<ViewCoroutineScope>)
            ?: AtomicReference<ViewCoroutineScope>().also {
                view.setTag(R.id.kt_view_scope_store, it)
            }
        // 通过 CAS 保证每个 View 只绑定一个作用域
        while (true) {
            val existing = tag.get()
            if (existing != null && existing.isActive) {
                existing.attach()
                return existing
            }
            val newScope = ViewCoroutineScope(view, SupervisorJob() + Dispatchers.Main.immediate)
            // The CAS fails if another thread installed a scope first; the loop then rereads the
            // reference and reuses that scope if it is active.
            if (tag.compareAndSet(existing, newScope)) {
                newScope.attach()
                return newScope
            }
        }
    }
}
