/*
 * A lazily created singleton holds one fixed pool of three threads that runs the cache's queued
 * writes and deletes; tasks beyond three wait in the pool's queue.
 */
package com.brabevel.yesdk.base.disk

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * 固定大小的线程池
 */
class UEThreadPoolFactory {

    private val FIX_THREAD_COUNT = 3
    private var fixExecutor: Executor? = null

    init {
        fixExecutor = Executors.newFixedThreadPool(FIX_THREAD_COUNT)
    }

    fun fixExecutor(runnable: Runnable) {
        fixExecutor?.let {
            it.execute(runnable)
        }
    }

    companion object {

        @Volatile
        private var INSTANCE : UEThreadPoolFactory? = null
        fun instance() : UEThreadPoolFactory =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: UEThreadPoolFactory().also { INSTANCE = it }
            }
    }
}
