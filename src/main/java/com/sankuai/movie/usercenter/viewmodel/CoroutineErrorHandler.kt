/*
 * Supplies a coroutine context element that reacts to uncaught exceptions by running a callback.
 */
package com.sankuai.movie.usercenter.viewmodel

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

class CoroutineErrorHandler(
    private val onError: () -> Unit
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // The exception itself is ignored; callers only learn that something failed.
        onError()
    }
}
