/*
 * Observes a LiveData through a proxy owner whose state is raised to at least STARTED, so values
 * are delivered from subscription onward. Registration goes to the real owner's lifecycle, so its
 * DESTROYED event ends the observation.
 */
package com.drarevel.ktx.scenes.livedata

import androidx.annotation.MainThread
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/**
 * 仅在 [owner] 销毁之前接收 [this][LiveData] 的事件。
 *
 * 与 `observe(owner, observer)` 不同，[owner] 尚未到达 STARTED 时也会分发事件，
 * 只有在 [owner] 进入 DESTROYED 时才会移除观察。
 *
 * @param owner [LifecycleOwner]，其销毁时停止观察。
 * @param onStateChanged 用于接收 [this][LiveData] 事件。
 * @receiver 被观察的 [LiveData]。
 */
@MainThread
fun <T> LiveData<T>.observeUntilDestroy(
    owner: LifecycleOwner,
    onStateChanged: (T) -> Unit
) {
    this.observe(
        object : LifecycleOwner {
            // A fresh Lifecycle is built on every call, but it keeps no state and always reads or
            // delegates to owner.lifecycle, so all instances behave alike.
            override fun getLifecycle(): Lifecycle {
                return object : Lifecycle() {
                    /**
                     * LiveData registers its lifecycle wrapper here, so it hears the real owner's
                     * events and then reads this object's adjusted state.
                     */
                    override fun addObserver(observer: LifecycleObserver) {
                        owner.lifecycle.addObserver(observer)
                    }

                    override fun removeObserver(observer: LifecycleObserver) {
                        owner.lifecycle.removeObserver(observer)
                    }

                    // 未销毁时至少视为 STARTED，保持观察处于活跃状态。
                    override fun getCurrentState(): Lifecycle.State {
                        val currentState = owner.lifecycle.currentState
                        if (currentState == Lifecycle.State.DESTROYED) {
                            return Lifecycle.State.DESTROYED
                        }
                        // For example, INITIALIZED or CREATED reports STARTED, so the observer
                        // counts as active, while RESUMED passes through unchanged.
                        if (currentState.isAtLeast(Lifecycle.State.STARTED)) {
                            return currentState
                        }
                        return Lifecycle.State.STARTED
                    }
                }
            }
        },
        CallbackObserver(onStateChanged)
    )
}
