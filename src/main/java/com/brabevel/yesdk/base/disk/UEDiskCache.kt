/*
 * One cache directory is served here: the constructor builds the async file cache and an
 * auto-clean controller for the same folder and links them, then put, get and remove go to the
 * async cache. The folder sits under UEFileUtils.getCatchPath and is created on construction if it
 * does not exist.
 */
package com.brabevel.yesdk.base.disk

import android.content.Context
import android.text.format.Formatter
import com.brabevel.yesdk.base.utils.BaseLogger
import com.brabevel.yesdk.base.utils.UEFileUtils
import java.io.File
import java.io.InputStream

class UEDiskCache private constructor(context: Context, cacheDir: String, maxSize: Long):Any() {
    companion object {
        fun getInstance(context: Context, cacheDir: String, maxSize: Long): UEDiskCache {
            // The lock covers only construction, and each call returns a new instance; reuse per
            // directory comes from UECacheManager's map.
            synchronized(this){
                return UEDiskCache(context, cacheDir, maxSize)
            }
        }
    }

    private var mAsyncFileCache: UEAsyncCache
    private var mAutoCleaner: UEAutoCleanController

    init {
        mAsyncFileCache = UEAsyncCache(context, getFileDir(context, cacheDir))
        // The anonymous subclass tells the controller how to delete a file and logs the total size
        // it reports through computeFinish.
        mAutoCleaner = object:UEAutoCleanController(getFileDir(context, cacheDir), maxSize){
            override fun deleteFile(file : File):Boolean {
                return if (mAsyncFileCache != null) UEFileUtils.deleteAllFile(file) else false
            }

            override  fun computeFinish(cachedSize: Long) {
                val formatSize = Formatter.formatFileSize(context, cachedSize)
                BaseLogger.d("$cacheDir, Cached Size of File: $formatSize")
            }
        }
        // Without this link the file cache would not report writes, reads or removals to the
        // cleaner.
        mAsyncFileCache.setAutoCleaner(mAutoCleaner)
    }

    /**
     * 存
     *
     * @param input
     * @param file
     * @param callback
     */
    fun put(input: InputStream?, file: File, callback: UEAsyncFileCallback) {
        mAsyncFileCache.asyncPut(input, file, callback)
    }

    /**
     * 取, 文件的有效性需要调用者自己判断
     *
     * @param fileName
     * @return
     */
    operator fun get(fileName: String): File {
        return mAsyncFileCache.asyncGet(fileName)
    }

    fun remove(fileName: String) {
        mAsyncFileCache.asyncRemove(fileName)
    }


    private fun getFileDir(context: Context, cacheDir: String): File {
        val dir = File(UEFileUtils.getCatchPath(context), cacheDir)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir
    }
}
