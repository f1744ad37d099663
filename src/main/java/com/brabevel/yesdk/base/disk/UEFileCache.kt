/*
 * A synchronous file cache over one directory. put copies a stream into a file under a per-name
 * write lock and reports progress, completion or error through the callback; get and remove
 * resolve names against the directory. Once setAutoCleaner has been called, each successful write,
 * read of an existing file and removal is reported to the controller; before that these reports
 * are skipped.
 */
package com.brabevel.yesdk.base.disk

import android.content.Context
import com.brabevel.yesdk.base.utils.BaseLogger
import com.brabevel.yesdk.base.utils.UEFileUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

/**
 * file cache操作类
 */
open class UEFileCache {

    private val dirFile: File
    private var mAutoCleanerController: UEAutoCleanController? = null
    private val mWriteLocker = UEDiskWriteLocker()


    constructor(context: Context, dirPath: File) : super() {
        this.dirFile = dirPath
    }

    /**
     * 设置自动清理
     * @param autoCleaner
     */
    fun setAutoCleaner(autoCleaner: UEAutoCleanController) {
        mAutoCleanerController = autoCleaner
    }

    fun put(ips: InputStream, file: File, callback: UEAsyncFileCallback) {
        // The lock is keyed by file name, so two writes to the same name wait for each other; the
        // finally block releases it on every path.
        mWriteLocker.acquire(file.name)
        var fos: FileOutputStream? = null
        val buffer = ByteArray(2048)
        try {
            fos = file.outputStream()
            var len = ips.read(buffer)
            var fileLen: Long = 0
            while (len != -1) {
                fos.write(buffer, 0, len)
                fileLen += len
                // Progress is the running byte total, not a percentage: with full 2048-byte reads,
                // a 5000-byte stream reports 2048, 4096, then 5000.
                callback.progressed(fileLen)
                len = ips.read(buffer)
            }
            fos.flush()
            fos.close()
            callback.finish(file)
            mAutoCleanerController?.put(file)
        } catch (e: Exception) {
            // On any failure the partly written file is dropped from the cleaner and deleted, so
            // get will not find a truncated file.
            callback.error(-2001, "file put exception")
            BaseLogger.e("exception -2001")
            mAutoCleanerController?.remove(file)
            //文件异常后删除文件
            UEFileUtils.deleteAllFile(file)
            e.printStackTrace()
        } finally {
            try {
                ips.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            if (null != fos) {
                try {
                    fos.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            mWriteLocker.release(file.name)
        }
    }

    fun get(fileName: String): File {
        val file = File(dirFile, fileName)
        if (file.exists()){
            mAutoCleanerController?.get(file)
        }
        return file
    }

    fun clean() {
        mAutoCleanerController?.clean()
        UEFileUtils.deleteAllFile(dirFile)
    }

    fun remove(name: String) {
        val file = File(dirFile, name)
        mAutoCleanerController?.remove(file)
        UEFileUtils.deleteAllFile(file)
    }


}
