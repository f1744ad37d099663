package com.drarevel.ktx.scenes.livedata

import androidx.annotation.CallSuper
import androidx.annotation.MainThread
import androidx.lifecycle.y

/**
 * 自行缓存最近一次设置的值，并由 [a] 直接返回该缓存值。
 */
open class ValueLiveData<T> : y<T> {

    @JvmField
    @Volatile
    var currentValue: T? = null

    constructor(value: T) : super(value) {
        this.currentValue = value
    }

    constructor() : super()

    @Suppress("UNCHECKED_CAST")
    @MainThread
    final override fun a(): T {
        // Unchecked cast: after the no-arg constructor and before any set, this returns null as T.
        return currentValue as T
    }

    @CallSuper
    @MainThread
    override fun a(value: T) {
        // The cache is updated before super, so a() already returns the new value while super.a
        // runs.
        updateValue(value)
        super.a(value)
    }

    @CallSuper
    override fun b(value: T) {
        // b has no MainThread annotation, and currentValue is Volatile so this write is visible on
        // other threads.
        updateValue(value)
        super.b(value)
    }

    private fun updateValue(value: T) {
        currentValue = value
    }
}
