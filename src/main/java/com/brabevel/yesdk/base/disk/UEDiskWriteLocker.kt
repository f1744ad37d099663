package com.brabevel.yesdk.base.disk

import java.util.concurrent.locks.ReentrantLock

/**
 * 按文件名加锁: writes to the same file name run one at a time, other names are not held up
 */
class UEDiskWriteLocker {

    private class Entry {
        val lock = ReentrantLock()
        var holders = 0
    }

    private val locks = HashMap<String, Entry>()

    fun acquire(name: String) {
        val entry: Entry
        synchronized(locks) {
            entry = locks.getOrPut(name) { Entry() }
            entry.holders++
        }
        entry.lock.lock()
    }

    fun release(name: String) {
        synchronized(locks) {
            val entry = locks[name] ?: return
            entry.lock.unlock()
            entry.holders--
            if (entry.holders == 0) locks.remove(name)
        }
    }
}
