/*
 * Suspends a coroutine until an RxJava 1 Observable yields its first item, turning the item, an
 * error or completion into a resume of the continuation. Cancelling the coroutine unsubscribes.
 * When the stream completes empty, FIRST fails with NoSuchElementException and FIRST_OR_DEFAULT
 * resumes with the default argument, which is null as neither caller passes one.
 */
package com.drarevel.ktx.rxjava.observable

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import rx.Observable
import rx.Observer
import rx.Subscription
import java.util.NoSuchElementException

suspend fun <T> Observable<T>.awaitFirst(): T {
    return awaitInternal(AwaitMode.FIRST)
}

suspend fun <T> Observable<T>.awaitFirstOrDefault(): T {
    return awaitInternal(AwaitMode.FIRST_OR_DEFAULT)
}

/**
 * Ties the subscription to the coroutine so that a cancelled await stops upstream work; the
 * isUnsubscribed check skips subscriptions that already ended.
 */
private fun CancellableContinuation<*>.disposeOnCancellation(subscription: Subscription) {
    invokeOnCancellation {
        if (!subscription.isUnsubscribed()) {
            subscription.unsubscribe()
        }
    }
}

@Suppress("UNCHECKED_CAST")
private suspend fun <T> Observable<T>.awaitInternal(mode: AwaitMode, default: T? = null): T =
    suspendCancellableCoroutine { continuation ->
        val single: Observable<T> = when (mode) {
            AwaitMode.FIRST, AwaitMode.FIRST_OR_DEFAULT -> take(1)
            AwaitMode.LAST -> takeLast(1)
            AwaitMode.SINGLE -> single()
        }
        val subscription = single.subscribe(object : Observer<T> {

            public override fun onNext(t: T) {
                continuation.resume(t)
            }

            public override fun onError(e: Throwable) {
                continuation.resumeWithException(e)
            }

            // take(1) completes right after its item, so this also runs after onNext; isActive is
            // false by then, so both branches are skipped.
            public override fun onCompleted() {
                if (continuation.isActive && mode == AwaitMode.FIRST_OR_DEFAULT) {
                    continuation.resume(default as T)
                }
                if (continuation.isActive) {
                    continuation.resumeWithException(
                        NoSuchElementException("No value received via onNext for $mode")
                    )
                }
            }
        })
        continuation.disposeOnCancellation(subscription)
    }
