/*
 * Wraps the synchronous file cache so that writes and deletes run on the shared three-thread pool,
 * while reads stay on the caller's thread; the outcome of a queued write reaches the caller only
 * through the callback.
 */
package com.brabevel.yesdk.base.disk

import android.content.Context
import com.brabevel.yesdk.base.utils.BaseLogger
import java.io.File
import java.io.InputStream

/**
 * 异步文件存储类
 */
class UEAsyncCache : UEFileCache {

    constructor(context: Context, dirPath: File) : super(context, dirPath)

    /**
     * 异步文件存储
     * @param ips
     * @param file
     * @param callback
     */
    fun asyncPut(ips: InputStream?, file: File, callback: UEAsyncFileCallback) {
        ips.let {
            // A null stream is only logged and the method returns, so the callback gets neither
            // finish nor error.
            if (ips == null) {
                BaseLogger.e("I/O Exception, ips is null, Can not write file to Disk")
                return
            }
            val runnable = Runnable {
                super.put(ips,file,callback)
            }
            UEThreadPoolFactory.instance().fixExecutor(runnable)
        }
    }


    /**
     * 异步文件读取 返回文件的有效性需要调用者自己判断
     * @param fileName
     * @return
     */
    fun asyncGet(fileName: String): File {
        return super.get(fileName)
    }

    /**
     * 异步文件删除
     * @param fileName
     */
    fun asyncRemove(fileName: String) {
        val runnable = Runnable { super.remove(fileName) }
        UEThreadPoolFactory.instance().fixExecutor(runnable)
    }


}
