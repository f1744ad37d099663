package com.drarevel.ktx.scenes.livedata

import androidx.annotation.CallSuper
import androidx.annotation.MainThread
import androidx.lifecycle.MutableLiveData

/**
 * 自行缓存最近一次设置的值，并由 [getValue] 直接返回该缓存值。
 */
open class ValueLiveData<T> : MutableLiveData<T> {

    @JvmField
    @Volatile
    var currentValue: T? = null

    constructor(value: T) : super(value) {
        this.currentValue = value
    }

    constructor() : super()

    @Suppress("UNCHECKED_CAST")
    @MainThread
    final override fun getValue(): T {
        // Unchecked cast: after the no-arg constructor and before any set, this returns null as T.
        return currentValue as T
    }

    @CallSuper
    @MainThread
    override fun setValue(value: T) {
        // The cache is updated before super, so getValue() already returns the new value while
        // super.setValue runs.
        updateValue(value)
        super.setValue(value)
    }

    @CallSuper
    override fun postValue(value: T) {
        // postValue has no MainThread annotation, and currentValue is Volatile so this write is visible on
        // other threads.
        updateValue(value)
        super.postValue(value)
    }

    private fun updateValue(value: T) {
        currentValue = value
    }
}
