/*
 * Keeps an access-ordered map from file to length plus a running byte total, and put deletes the
 * least recently used files once the total passes maxSize. A startup thread seeds the map
 * oldest-modified first while the other calls may already be running, and every change to map and
 * total happens under the map's lock. Subclasses do the actual deleting and are told when the
 * startup count ends.
 */
package com.brabevel.yesdk.base.disk

import java.io.File
import java.util.concurrent.atomic.AtomicLong

/**
 * 缓存目录的自动清理: keeps the files of one directory within maxSize bytes, deleting the least
 * recently used first. The sizes already on disk are counted on a worker thread when it is made.
 */
abstract class UEAutoCleanController(private val cacheDir: File, private val maxSize: Long) {

    companion object {
        /** 下载(apk)缓存上限 */
        var mMaxSize_download: Long = 200L * 1024 * 1024

        /** 资源(图片/视频)缓存上限 */
        var mMaxSize_resource: Long = 50L * 1024 * 1024
    }

    private val cacheSize = AtomicLong()
    /**
     * With access order set to true, each read or put moves a key to the end, so the first key is
     * always the least recently used.
     */
    private val lastUsage = LinkedHashMap<File, Long>(16, 0.75f, true)

    init {
        Thread {
            var size = 0L
            cacheDir.listFiles()?.sortedBy { it.lastModified() }?.forEach {
                size += it.length()
                synchronized(lastUsage) {
                    // Files already tracked by an earlier put or get are skipped so their bytes
                    // are not counted twice; the local size still includes them.
                    if (!lastUsage.containsKey(it)) {
                        lastUsage[it] = it.length()
                        cacheSize.addAndGet(it.length())
                    }
                }
            }
            computeFinish(size)
        }.start()
    }

    /** 删除文件 */
    abstract fun deleteFile(file: File): Boolean

    /** 统计完成 */
    abstract fun computeFinish(cachedSize: Long)

    fun put(file: File) {
        val length = file.length()
        synchronized(lastUsage) {
            val old = lastUsage.put(file, length)
            cacheSize.addAndGet(length - (old ?: 0L))
            // With maxSize 100 holding a=60 and b=30, putting c=40 gives 130, so a is deleted and
            // the total drops to 70.
            while (cacheSize.get() > maxSize && lastUsage.size > 1) {
                val eldest = lastUsage.keys.first()
                if (eldest == file) break
                // The entry and its bytes are dropped even when deleteFile returns false.
                val eldestLength = lastUsage.remove(eldest) ?: 0L
                deleteFile(eldest)
                cacheSize.addAndGet(-eldestLength)
            }
        }
    }

    fun get(file: File) {
        synchronized(lastUsage) {
            if (lastUsage.containsKey(file)) lastUsage[file]
            else {
                lastUsage[file] = file.length()
                cacheSize.addAndGet(file.length())
            }
        }
    }

    fun remove(file: File) {
        synchronized(lastUsage) {
            val length = lastUsage.remove(file)
            if (length != null) cacheSize.addAndGet(-length)
        }
    }

    /**
     * Forgets every entry and zeroes the total without deleting any file from disk.
     */
    fun clean() {
        synchronized(lastUsage) {
            lastUsage.clear()
            cacheSize.set(0)
        }
    }
}
