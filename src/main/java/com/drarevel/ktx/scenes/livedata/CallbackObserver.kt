/*
 * Adapts a Kotlin lambda to a LiveData Observer, passing each value through unchanged.
 */
package com.drarevel.ktx.scenes.livedata

import androidx.lifecycle.Observer

internal class CallbackObserver<T: Any?>(
    val callback: (T) -> Unit
) : Observer<T> {

    override fun onChanged(t: T) = callback(t)
}
