/*
 * A process-wide singleton hands out one disk cache per directory name, creating it on first
 * request and returning the same one later. It holds the application context, not the caller's.
 */
package com.brabevel.yesdk.base.disk

import android.content.Context
import com.brabevel.yesdk.base.utils.BaseLogger
import java.util.HashMap

class UECacheManager private constructor(context: Context?) {
    public companion object {
        @Volatile private var INSTANCE: UECacheManager? = null
        fun getInstance(context: Context):UECacheManager =
            INSTANCE ?: synchronized(this){
                // The volatile field is read again inside the lock, so two threads racing on first
                // use build only one manager.
                INSTANCE ?: UECacheManager(context.applicationContext).also { INSTANCE = it }
            }
    }
    private var mContext: Context
    private val mControllerMap = HashMap<String, UEDiskCache>()

    init {
        mContext = checkNotNull(context)
    }

    /**
     * 取对应 模块标志的DiskCacheController
     *
     * @param cacheDir 缓存目录名
     * @param maxSize 缓存最大大小
     * @return
     */
    fun getDiskCache(cacheDir: String, maxSize: Long): UEDiskCache? {
        if (cacheDir.isEmpty()) {
            BaseLogger.e("application cacheDir is null")
            return null
        }
        if (maxSize <= 0) {
            BaseLogger.e("max size must > 0")
            return null
        }
        // The pid string starts with its own underscore, so cacheDir "img" in pid 1234 gives the
        // key "img__1234".
        val cacheKey = cacheDir + "_" + myPid()
        var cacheController = mControllerMap[cacheKey]
        // maxSize counts only when the entry is created; a later call with the same name and
        // another size gets the existing cache.
        if (cacheController == null) {
            cacheController = UEDiskCache.getInstance(mContext, cacheDir, maxSize)
            mControllerMap[cacheKey] = cacheController
        }
        return cacheController
    }

    private fun myPid(): String {
        return "_" + android.os.Process.myPid()
    }

    /**
     * 缺省实现，始终返回 null
     *
     * @return
     */

    fun getDiskCache(): UEDiskCache? {
        return null
    }

}
